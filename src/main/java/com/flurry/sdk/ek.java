package com.flurry.sdk;

/**
 * A VAST ad.
 */
public class ek {
	String a;
	int b;
	em c;

	ek() {}

	public String a() {
		return a;
	}

	public int b() {
		return b;
	}

	public em c() {
		return c;
	}
}
