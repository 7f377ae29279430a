package com.calsanix.quotes.photoediting.hd_video.downloader.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One searched word or visited URL; the text is the key, so it is stored once.
 */
@DatabaseTable(tableName = "search_history")
public class SearchHistoryEntry {
    @DatabaseField(id = true)
    public String str;

    /**
     * ORMLite needs a no-argument constructor to build rows read from the table.
     */
    public SearchHistoryEntry() {
    }

    public SearchHistoryEntry(String str) {
        this.str = str;
    }
}
