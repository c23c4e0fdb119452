package com.flurry.sdk;

public class en$a {
	private en a = new en();

	public en$a a(String id) {
		a.a = id;

		return this;
	}

	public en$a a(int sequence) {
		a.b = sequence;

		return this;
	}

	public en$a a(long duration) {
		a.c = duration;

		return this;
	}

	public en$a a(eo content) {
		a.d = content;

		return this;
	}

	public en a() {
		return a;
	}
}
