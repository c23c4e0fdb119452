/*
 * Loads every row of a Parse table through repeated background queries of up to 1000 rows, each
 * one skipping the rows already gathered. load() resets the list and skip count and calls
 * fetchPage(). Its TablePagerCallback appends each page, advances skipCount and fetches again
 * until an empty page arrives, then passes the whole list to the listener. skipCount, items and
 * listener are package-visible state shared with that callback.
 */
package com.obvelin.touchstormlibrary.paging;

import com.parse.ParseQuery;
import com.obvelin.touchstormlibrary.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TablePager {
    private String tableName;
    private String primaryFilter;
    private String secondaryFilter;
    private String orderField;
    private String orderDirection;

    int skipCount;
    List items;
    TablePagerListener listener;

    public TablePager(String tableName, TablePagerListener listener) {
        this.tableName = tableName;
        this.listener = listener;
    }

    final void fetchPage() {
        ParseQuery query = new ParseQuery(tableName);
        // Page size: a table of 2500 rows takes four queries returning 1000, 1000, 500 and then 0
        // rows.
        query.setLimit(1000);

        // A non-empty primaryFilter sorts descending and takes precedence, and secondaryFilter
        // sorts ascending only when primaryFilter is empty.
        if (!StringUtil.isEmpty(this.primaryFilter))
            query.orderByDescending(this.primaryFilter);
        else if (!StringUtil.isEmpty(this.secondaryFilter))
            query.orderByAscending(this.secondaryFilter);
        // Any direction other than desc, in any letter case, sorts ascending.
        if (!StringUtil.isEmpty(this.orderField) && !StringUtil.isEmpty(this.orderDirection)) {
            if ("desc".equalsIgnoreCase(this.orderDirection)) query.addDescendingOrder(this.orderField);
            else query.addAscendingOrder(this.orderField);
        }

        // Continue after the rows that were already loaded
        query.setSkip(this.skipCount);
        query.findInBackground(new TablePagerCallback(this));
    }

    public void load() {
        if (StringUtil.isEmpty(this.tableName))
            throw new IllegalStateException("Table name is null");

        this.items = new ArrayList();
        this.skipCount = 0;

        this.fetchPage();
    }

    public void setPrimaryFilter(String primaryFilter) {
        this.primaryFilter = primaryFilter;

        // There is a single filter supported at a time
        if (!StringUtil.isEmpty(primaryFilter))
            this.secondaryFilter = null;
    }
}
