/*
 * An ad with an id, a sequence number and em content. It is filled in through the nested builder
 * a, whose overloaded a setters choose the field by argument type.
 */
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

	public static class a {
		private ek a = new ek();

		public a a(String id) {
			a.a = id;

			return this;
		}

		public a a(int sequence) {
			a.b = sequence;

			return this;
		}

		public a a(em content) {
			a.c = content;

			return this;
		}

		public ek a() {
			return a;
		}
	}
}
