/*
 * Receives each page from the pager's background query and drives the loop. An error goes to
 * onError, an empty page hands the accumulated items to onLoaded, and any other page is appended,
 * advances skipCount by its size and triggers the next fetchPage.
 */
package com.obvelin.touchstormlibrary.paging;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class TablePagerCallback implements FindCallback<ParseObject> {

    final TablePager pager;

    TablePagerCallback(TablePager pager) {
        this.pager = pager;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        this.handlePage(objects, e);
    }

    public void handlePage(List objects, ParseException e) {
        if (e != null) {
            if (this.pager.listener != null)
                this.pager.listener.onError(e);
            return;
        }

        // An empty page means every row has been read
        if (objects.size() <= 0) {
            if (this.pager.listener != null)
                this.pager.listener.onLoaded(this.pager.items);
            return;
        }

        this.pager.items.addAll(objects);
        this.pager.skipCount += objects.size();

        this.pager.fetchPage();
    }
}
