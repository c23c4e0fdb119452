/*
 * Holds an ad as a list of entries plus a version number and two flags, and merges a Wrapper ad
 * with the ad it leads to. Instances are filled through the nested builder, whose setters write
 * straight into one object. The static merge takes the first entry of each side, joins their url,
 * impression and companion lists and folds their first creatives together. The getters read from
 * the first entry and its first creative, returning null or an empty list when any link in that
 * chain is missing.
 */
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.List;

public class ec {
	/**
	 * Version number, set by the builder's int setter and read by b(); the merge copies it from
	 * the parent.
	 */
	int a;
	/**
	 * Set to true only by the builder's no-argument a(); the merge never calls it, so merged
	 * results keep false.
	 */
	boolean d;
	/**
	 * True when the merged child's type was InLine; read by c().
	 */
	boolean c;
	/**
	 * Entries of the ad; every reader uses only element 0, cast to ek.
	 */
	List b;

	/**
	 * Package-private, so code outside this package gets instances only through the nested
	 * builder.
	 */
	ec() {}

	public List a() {
		return b;
	}

	/**
	 * Returns null unless both inputs have a first entry with content, the parent's type is
	 * Wrapper, the child's type is InLine or Wrapper and the child has a creative. The result's
	 * content type is always Wrapper, so it can be passed as parentAd in a further call.
	 */
	public static ec a(ec parentAd, ec childAd) {
		ec result = null;
		if (parentAd != null && childAd != null) {
			List parentAds = parentAd.a();
			List childAds = childAd.a();

			if (parentAds != null && !parentAds.isEmpty() && childAds != null && !childAds.isEmpty()) {
				ek parentAdContent = (ek) parentAds.get(0);
				ek childAdContent = (ek) childAds.get(0);

				em parentContent = parentAdContent.c();
				em childContent = childAdContent.c();

				if (parentContent != null && childContent != null) {
					ef parentType = parentContent.a();
					ef childType = childContent.a();

					if (ef.Wrapper.equals(parentType) && (ef.InLine.equals(childType) || ef.Wrapper.equals(childType))) {
						List parentCreatives = parentContent.g();
						List childCreatives = childContent.g();

						if (childCreatives != null && !childCreatives.isEmpty()) {
							List creatives = new ArrayList(1);

							// Load creative.
							if (parentCreatives != null && !parentCreatives.isEmpty()) {
								en parentCreative = (en) parentCreatives.get(0);
								en childCreative = (en) childCreatives.get(0);

								eo parentCreativeContent = parentCreative.d();
								eo childCreativeContent = childCreative.d();

								if (parentCreativeContent != null && childCreativeContent != null) {
									// Only the first creative of each side is merged; a null from
									// eo.a aborts the whole merge.
									eo content = eo.a(parentCreativeContent, childCreativeContent);

									// Check if an error has occurred.
									if (content == null) {
										return null;
									}

									// Build the creative from the child's values and the merged content.
									en.a creativeBuilder = new en.a();
									// The child's a(), b() and c() values are kept, so the built
									// creative differs from the child's only in its d() content.
									creativeBuilder.a(childCreative.a());
									creativeBuilder.a(childCreative.b());
									creativeBuilder.a(childCreative.c());
									creativeBuilder.a(content);

									creatives.add(creativeBuilder.a());
								} else {
									// Return null to signify an error has occurred.
									return null;
								}
							} else {
								// The parent did not have a creative so we can just set the child's creative.
								creatives.addAll(childCreatives);
							}

							// Build the merged ad content.
							em.a contentBuilder = new em.a();
							// Type stays Wrapper whatever the child's type; whether the child was
							// InLine goes into the result's c flag instead.
							contentBuilder.a(ef.Wrapper);
							contentBuilder.a(childContent.b());
							// Keep the parent's value.
							contentBuilder.a(parentContent.c());

							// Joins the parent's urls with the child's urls.
							List urls = new ArrayList();
							List parentUrls = parentContent.d();
							if (parentUrls != null) {
								urls.addAll(parentUrls);
							}
							List childUrls = childContent.d();
							if (childUrls != null) {
								// Check for a cyclic redirect.
								for (Object url : childUrls) {
									// Parent [A, B] with child [C] gives [A, B, C], but child [B]
									// returns null. Child urls are compared only with the
									// parent's, since they are added after this loop.
									if (urls.contains(url)) {
										return null;
									}
								}
								urls.addAll(childUrls);
							}
							contentBuilder.a(urls);

							// Joins the parent's and the child's lists.
							List impressions = new ArrayList();
							List parentImpressions = parentContent.e();
							// Parent entries come first and duplicates are kept.
							if (parentImpressions != null) {
								impressions.addAll(parentImpressions);
							}
							List childImpressions = childContent.e();
							if (childImpressions != null) {
								impressions.addAll(childImpressions);
							}
							contentBuilder.b(impressions);

							// Joins the parent's and the child's lists.
							List companions = new ArrayList();
							List parentCompanions = parentContent.f();
							if (parentCompanions != null) {
								companions.addAll(parentCompanions);
							}
							List childCompanions = childContent.f();
							if (childCompanions != null) {
								companions.addAll(childCompanions);
							}
							contentBuilder.c(companions);

							contentBuilder.d(creatives);

							em adContent = contentBuilder.a();

							ek.a adBuilder = new ek.a();
							// The outer entry keeps the parent's a() and b() values around the
							// merged content.
							adBuilder.a(parentAdContent.a());
							adBuilder.a(parentAdContent.b());
							adBuilder.a(adContent);

							ek ad = adBuilder.a();

							List ads = new ArrayList(1);
							ads.add(ad);

							ec.a vastAdBuilder = new ec.a();
							vastAdBuilder.a(ads);
							// Version comes from the parent; the d flag is left false.
							vastAdBuilder.a(parentAd.b());
							vastAdBuilder.a(ef.InLine.equals(childType));

							result = vastAdBuilder.b();
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Walks first entry, content, first creative and its content's c() set, returning that set's
	 * list for the kind; any missing link yields null.
	 */
	public List a(ei trackerKind) {
		List ads = a();
		if (ads != null && !ads.isEmpty()) {
			em content = ((ek) ads.get(0)).c();
			if (content != null) {
				List creatives = content.g();
				if (creatives != null && !creatives.isEmpty()) {
					en creative = (en) creatives.get(0);
					eo creativeContent = creative.d();
					if (creativeContent != null) {
						hs trackerSet = creativeContent.c();
						if (trackerSet != null) {
							return trackerSet.a(trackerKind);
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same walk over the creative content's d() set, but always returns a new list, empty when any
	 * link is missing.
	 */
	public List a(ej eventType) {
		List trackers = new ArrayList();
		List ads = a();
		if (ads != null && !ads.isEmpty()) {
			em content = ((ek) ads.get(0)).c();
			if (content != null) {
				List creatives = content.g();
				if (creatives != null && !creatives.isEmpty()) {
					en creative = (en) creatives.get(0);
					eo creativeContent = creative.d();
					if (creativeContent != null) {
						hs trackerSet = creativeContent.d();
						if (trackerSet != null) {
							trackers.addAll(trackerSet.a(eventType));
						}
					}
				}
			}
		}

		return trackers;
	}

	public int b() {
		return a;
	}

	public boolean c() {
		return c;
	}

	public boolean d() {
		return d;
	}

	/**
	 * Returns the last url; after a merge this is the deepest child's last one, so [A, B, C] gives
	 * C.
	 */
	public String e() {
		List ads = a();
		if (ads != null && !ads.isEmpty()) {
			em content = ((ek) ads.get(0)).c();
			if (content != null) {
				List urls = content.d();
				if (urls != null && !urls.isEmpty()) {
					return (String) urls.get(urls.size() - 1);
				}
			}
		}
		return null;
	}

	public String f() {
		List ads = a();
		if (ads != null && !ads.isEmpty()) {
			em content = ((ek) ads.get(0)).c();
			if (content != null) {
				List creatives = content.g();
				if (creatives != null && !creatives.isEmpty()) {
					en creative = (en) creatives.get(0);
					eo creativeContent = creative.d();
					if (creativeContent != null) {
						ep mediaFile = creativeContent.e();
						// Both the media file and its a() value must be non-null.
						if (mediaFile != null && mediaFile.a() != null) {
							return mediaFile.a();
						}
					}
				}
			}
		}

		return null;
	}

	public List g() {
		List ads = a();
		if (ads != null && !ads.isEmpty()) {
			em content = ((ek) ads.get(0)).c();
			if (content != null) {
				// After a merge this holds the parent's companions followed by the child's.
				return content.f();
			}
		}

		return null;
	}

	public List h() {
		List ads = a();
		if (ads != null && !ads.isEmpty()) {
			em content = ((ek) ads.get(0)).c();
			if (content != null) {
				// After a merge this holds the parent's impressions followed by the child's.
				return content.e();
			}
		}

		return null;
	}

	public String i() {
		List trackers = a(ej.ClickThrough);
		// The list from a(ej) is never null, so only an empty list gives null here.
		if (trackers != null && trackers.size() > 0) {
			return (String) trackers.get(0);
		}

		return null;
	}

	public static class a {
		/**
		 * One instance is made per builder and b() returns that same object, so setters called
		 * after b() change the ad already handed out.
		 */
		private ec a = new ec();

		public a a() {
			a.d = true;

			return this;
		}

		public a a(int version) {
			a.a = version;

			return this;
		}

		public a a(List ads) {
			a.b = ads;

			return this;
		}

		public a a(boolean inLine) {
			a.c = inLine;

			return this;
		}

		public ec b() {
			return a;
		}
	}
}
