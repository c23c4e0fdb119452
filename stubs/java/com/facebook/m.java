package com.facebook;

/**
 * Stand-in for the Facebook callback: success with a result, cancel, or error.
 */
public interface m {
    void a(Object result);

    void a();

    void a(o error);
}
