package com.flurry.sdk;

import java.util.List;

public class ec$a {
	private ec a = new ec();

	public ec$a a() {
		a.d = true;

		return this;
	}

	public ec$a a(int version) {
		a.a = version;

		return this;
	}

	public ec$a a(List ads) {
		a.b = ads;

		return this;
	}

	public ec$a a(boolean inLine) {
		a.c = inLine;

		return this;
	}

	/**
	 * Always returns the same instance, so setters called later change an ad already handed out.
	 */
	public ec b() {
		return a;
	}
}
