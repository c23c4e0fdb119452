/*
 * Receives the outcome of a TablePager load: either all rows or the error.
 */
package com.obvelin.touchstormlibrary.paging;

import java.util.List;

public interface TablePagerListener {
    void onLoaded(List items);

    void onError(Exception e);
}
