/*
 * Maps one row of the SearchHistoryInfo table: an id column and the keyword.
 */
package com.fentetia.dyshop.customer.model.domain;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** A searched keyword, kept in the local database. */
@Table(name = "SearchHistoryInfo")
public class SearchHistoryInfo {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "key")
    private String key;

    /**
     * No-argument constructor for the database layer to create objects when reading rows.
     */
    public SearchHistoryInfo() {
    }

    public SearchHistoryInfo(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
