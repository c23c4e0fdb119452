/*
 * The two ad types an em can hold; the tests merge a Wrapper parent with an InLine child.
 */
package com.flurry.sdk;

/**
 * VAST ad type.
 */
public enum ef {
	Wrapper, InLine
}
