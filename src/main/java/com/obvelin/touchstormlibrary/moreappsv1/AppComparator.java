/*
 * Orders AppList entries by ascending rank so FetchResultHandler can sort fetched apps; ranks 1
 * and 3 give 1 - 3 = -2, placing rank 1 first.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import java.util.Comparator;

class AppComparator implements Comparator {
    final FetchResultHandler handler;

    AppComparator(FetchResultHandler fetchResultHandler) {
        this.handler = fetchResultHandler;
    }

    public int compareByRank(AppList list1, AppList list2) {
        return list1.getRank() - list2.getRank();
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByRank((AppList) obj, (AppList) obj2);
    }

}
