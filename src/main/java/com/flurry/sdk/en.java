package com.flurry.sdk;

/**
 * A VAST creative.
 */
public class en {
	String a;
	int b;
	long c;
	eo d;

	en() {}

	public String a() {
		return a;
	}

	public int b() {
		return b;
	}

	public long c() {
		return c;
	}

	public eo d() {
		return d;
	}
}
