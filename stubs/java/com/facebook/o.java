package com.facebook;

/**
 * Stand-in for the Facebook SDK's exception.
 */
public class o extends RuntimeException {
    public o(String message) {
        super(message);
    }
}
