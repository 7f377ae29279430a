package com.calsanix.quotes.photoediting.hd_video.downloader.db.entry;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A WhatsApp status that was saved; its id is the status file's path.
 */
@DatabaseTable(tableName = "status_download")
public class StatusDownloadEntry {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String path;

    /**
     * ORMLite needs a no-argument constructor to build rows read from the table.
     */
    public StatusDownloadEntry() {
    }

    public StatusDownloadEntry(String id, String path) {
        this.id = id;
        this.path = path;
    }
}
