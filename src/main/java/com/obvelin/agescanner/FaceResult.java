/*
 * Holds one detected face: its rectangle in the coordinates of the labelled image, an estimated
 * age and a male flag.
 */
package com.obvelin.agescanner;

import android.graphics.Rect;

public class FaceResult {
    public Rect bounds;
    public float age;
    public boolean male;

    /**
     * The argument order is bounds, male, age, which differs from the order of the fields.
     */
    public FaceResult(Rect bounds, boolean male, float age) {
        this.age = age;
        this.bounds = bounds;
        this.male = male;
    }

    @Override
    public String toString() {
        return String.format("Face age=%f, gender=%b, rectangle=%s", age, male, bounds.toShortString());
    }
}
