/*
 * Wraps one media file URL, read back through a().
 */
package com.flurry.sdk;

/**
 * A VAST media file.
 */
public class ep {
	private final String a;

	public ep(String url) {
		a = url;
	}

	public String a() {
		return a;
	}
}
