package com.flurry.sdk;

import java.util.List;

public class em$a {
	private em a = new em();

	public em$a a(ef type) {
		a.a = type;

		return this;
	}

	public em$a a(String adSystem) {
		a.b = adSystem;

		return this;
	}

	public em$a a(int errorCode) {
		a.c = errorCode;

		return this;
	}

	public em$a a(List adTagUrls) {
		a.d = adTagUrls;

		return this;
	}

	public em$a b(List impressions) {
		a.e = impressions;

		return this;
	}

	public em$a c(List companions) {
		a.f = companions;

		return this;
	}

	public em$a d(List creatives) {
		a.g = creatives;

		return this;
	}

	public em a() {
		return a;
	}
}
