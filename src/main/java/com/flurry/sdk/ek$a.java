package com.flurry.sdk;

public class ek$a {
	private ek a = new ek();

	public ek$a a(String id) {
		a.a = id;

		return this;
	}

	public ek$a a(int sequence) {
		a.b = sequence;

		return this;
	}

	public ek$a a(em content) {
		a.c = content;

		return this;
	}

	public ek a() {
		return a;
	}
}
