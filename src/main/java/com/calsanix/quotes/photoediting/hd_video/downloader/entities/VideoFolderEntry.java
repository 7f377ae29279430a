/*
 * ORMLite row for a named folder; Serializable so a DownloadEntry that points to it can be
 * serialized too.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A user folder that downloads can be moved into.
 */
@DatabaseTable(tableName = "video_folder")
public class VideoFolderEntry implements Serializable {
    /**
     * Assigned by the database on insert; it is 0 until then.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "folder_name")
    public String folderName;

    public VideoFolderEntry() {
    }
}
