package com.a.a;

/**
 * Stand-in for the crash-reporting kit handed to c.a.a.a.f at start.
 */
public class h {
}
