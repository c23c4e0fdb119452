/*
 * Keys under which an eo's second hs, read through d(), files click URLs.
 */
package com.flurry.sdk;

/**
 * VAST video click kinds.
 */
public enum ej {
	ClickThrough, ClickTracking, CustomClick
}
