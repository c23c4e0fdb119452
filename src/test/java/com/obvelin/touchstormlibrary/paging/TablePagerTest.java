/*
 * Tests that TablePager gathers all pages of a table before calling its listener, and calls it
 * exactly once, whether it succeeds or fails. The listener only records each call. load() waits
 * for the first answer and then a further second, so that a late second delivery would still be
 * counted.
 */
package com.obvelin.touchstormlibrary.paging;

import static org.junit.Assert.assertEquals;

import com.obvelin.agescanner.AndroidHost;
import com.parse.ParseException;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TablePagerTest extends AndroidHost {
    private final List<List> loaded = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();

    private final TablePagerListener listener = new TablePagerListener() {
        @Override
        public void onLoaded(List items) {
            loaded.add(items);
        }

        @Override
        public void onError(Exception e) {
            errors.add(e);
        }
    };

    /** Loads the table and waits a while after the first answer, so a second one would be seen. */
    private void load(String table) throws Exception {
        new TablePager(table, listener).load();
        waitFor(() -> loaded.size() + errors.size() > 0);
        // The extra second gives a stray second callback time to arrive before the counts are
        // checked.
        Thread.sleep(1000);
        waitFor(() -> true);
    }

    @Test
    public void gathersEveryPageAndHandsTheWholeListOnce() throws Exception {
        load("MoreAppsV1");
        assertEquals(0, errors.size());
        assertEquals(1, loaded.size());
        // All four rows arrive in one list, however many pages the pager needed to fetch them.
        assertEquals(4, loaded.get(0).size());
    }

    @Test
    public void serverErrorReachesTheListenerOnce() throws Exception {
        load("NoSuchTable");
        assertEquals(0, loaded.size());
        assertEquals(1, errors.size());
        // A table the server refuses gives ParseException.OPERATION_FORBIDDEN.
        assertEquals(ParseException.OPERATION_FORBIDDEN, ((ParseException) errors.get(0)).getCode());
    }
}
