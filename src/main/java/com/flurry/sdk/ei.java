/*
 * Keys under which an eo's first hs, read through c(), files event tracker URLs.
 */
package com.flurry.sdk;

/**
 * VAST tracking event kinds.
 */
public enum ei {
	creativeView, start, firstQuartile, midpoint, thirdQuartile, complete
}
