/*
 * Receives a fetch's outcome: the sorted app list, or a failure whose exception may be null.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import java.util.List;

public interface FetchCallback {
    void onLoaded(List list);
    void onFailure(Exception exception);
}
