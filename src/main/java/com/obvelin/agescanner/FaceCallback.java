/*
 * Receives the outcome of face detection: a list of results, or a cause.
 */
package com.obvelin.agescanner;

import java.util.List;

public interface FaceCallback {
    void onSuccess(List faceResults);

    void onFailure(Object cause);
}
