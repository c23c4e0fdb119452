package com.flurry.sdk;

import java.util.List;

/**
 * The content of a VAST ad.
 */
public class em {
	ef a;
	String b;
	int c;
	List d;
	List e;
	List f;
	List g;

	em() {}

	public ef a() {
		return a;
	}

	public String b() {
		return b;
	}

	public int c() {
		return c;
	}

	/**
	 * Ad tag URLs, in the order they were followed.
	 */
	public List d() {
		return d;
	}

	public List e() {
		return e;
	}

	public List f() {
		return f;
	}

	public List g() {
		return g;
	}
}
