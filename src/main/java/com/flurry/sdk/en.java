/*
 * A creative with an id, a sequence number, a duration stored as a long, and eo content, built
 * through the nested builder a. a(int) sets the sequence and a(long) sets the duration, so a
 * literal such as 30L selects the duration setter.
 */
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

	public static class a {
		private en a = new en();

		public a a(String id) {
			a.a = id;

			return this;
		}

		public a a(int sequence) {
			a.b = sequence;

			return this;
		}

		public a a(long duration) {
			a.c = duration;

			return this;
		}

		public a a(eo content) {
			a.d = content;

			return this;
		}

		public en a() {
			return a;
		}
	}
}
