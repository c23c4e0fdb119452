package com.facebook;

/**
 * Stand-in for the Facebook callback manager factory.
 */
public class l {
    public static k a() {
        return new k();
    }
}
