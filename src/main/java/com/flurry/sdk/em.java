/*
 * Holds one ad's content: its ef type, an ad system string, an error code and four raw lists (ad
 * tag URLs, impressions, companions and creatives). The constructor is package-private, so code
 * outside the package sets these fields only through the nested builder a; b(), c() and d() there
 * set the remaining lists.
 */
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

	public static class a {
		private em a = new em();

		public a a(ef type) {
			a.a = type;

			return this;
		}

		public a a(String adSystem) {
			a.b = adSystem;

			return this;
		}

		public a a(int errorCode) {
			a.c = errorCode;

			return this;
		}

		/**
		 * The list is stored as given, not copied, so later changes to the caller's list show
		 * through d().
		 */
		public a a(List adTagUrls) {
			a.d = adTagUrls;

			return this;
		}

		public a b(List impressions) {
			a.e = impressions;

			return this;
		}

		public a c(List companions) {
			a.f = companions;

			return this;
		}

		public a d(List creatives) {
			a.g = creatives;

			return this;
		}

		public em a() {
			return a;
		}
	}
}
