/*
 * ORMLite row for one download that is also Serializable, so DownloadService can receive it as an
 * Intent extra; DownloadService then changes its status, lengths and percent as bytes arrive.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One download, kept in the downloader database. Its id is its file name, so a name is used once.
 */
@DatabaseTable(tableName = "download_entry")
public class DownloadEntry implements Serializable {

    /**
     * DownloadService sets downloading, completed and error; DataChanger counts waiting and
     * downloading entries as active.
     */
    public enum DownloadStatus {idle, waiting, downloading, completed, error}

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String url;
    @DatabaseField
    public String path;
    @DatabaseField
    public String website;
    @DatabaseField
    public String type;
    @DatabaseField
    public DownloadStatus status = DownloadStatus.idle;
    @DatabaseField
    public long currentLength;
    @DatabaseField
    public long totalLength;
    @DatabaseField
    public int percent;
    @DatabaseField
    public boolean isSupportRange;
    @DatabaseField
    public boolean isPaused;
    /**
     * Foreign field: only the folder's id is stored in this row, and the folder's other fields
     * stay unset until it is read from its own table.
     */
    @DatabaseField(foreign = true)
    public VideoFolderEntry videoFolderEntry;

    public DownloadEntry() {
    }

    /**
     * Lengths and percent start at 0 and status at idle.
     */
    public DownloadEntry(String website, String url, String path, String name, boolean isSupportRange, boolean isPaused, String type) {
        this.id = name;
        this.website = website;
        this.url = url;
        this.path = path;
        this.name = name;
        this.isSupportRange = isSupportRange;
        this.isPaused = isPaused;
        this.type = type;
    }
}
