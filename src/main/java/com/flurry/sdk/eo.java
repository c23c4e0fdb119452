/*
 * Creative content with event trackers keyed by ei, click trackers keyed by ej, and an optional ep
 * media file, all final. The static a(parent, child) builds fresh hs sets for its result and
 * leaves both inputs unchanged.
 */
package com.flurry.sdk;

/**
 * The content of a VAST creative: its trackers and its media file.
 */
public class eo {
	private final hs a;
	private final hs b;
	private final ep c;

	public eo(hs trackers, hs clickTrackers, ep mediaFile) {
		a = trackers;
		b = clickTrackers;
		c = mediaFile;
	}

	/**
	 * Trackers by ei.
	 */
	public hs c() {
		return a;
	}

	/**
	 * Trackers by ej.
	 */
	public hs d() {
		return b;
	}

	public ep e() {
		return c;
	}

	/**
	 * Merges a Wrapper's creative content with its child's: the parent's trackers followed by the
	 * child's, and the child's media file. Returns null when the parent has a media file of its own.
	 */
	public static eo a(eo parent, eo child) {
		if (parent.e() != null) {
			return null;
		}
		hs trackers = new hs();
		// Example: parent start [p] and child start [c] give start [p, c]. A null hs on either
		// side is skipped by hs.a.
		trackers.a(parent.c());
		trackers.a(child.c());
		hs clickTrackers = new hs();
		clickTrackers.a(parent.d());
		clickTrackers.a(child.d());
		return new eo(trackers, clickTrackers, child.e());
	}
}
