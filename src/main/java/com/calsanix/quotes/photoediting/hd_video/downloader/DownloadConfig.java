/*
 * Lazily created singleton that maps a download's file name to a File or an absolute path. The
 * location is a fixed folder at the root of external storage, named by
 * MyApplication.Download_Folder_Name.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader;

import android.os.Environment;

import com.calsanix.quotes.photoediting.MyApplication;

import java.io.File;

/**
 * Where downloads go: the folder named MyApplication.Download_Folder_Name on external storage.
 */
public class DownloadConfig {
    public static DownloadConfig config;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized DownloadConfig getConfig() {
        if (config == null) {
            config = new DownloadConfig();
        }
        return config;
    }

    public File getDownloadDir() {
        // Recomputed on every call; this only builds the path and does not create the folder.
        return new File(Environment.getExternalStorageDirectory(), MyApplication.Download_Folder_Name);
    }

    public File getDownloadFile(String name) {
        return new File(getDownloadDir(), name);
    }

    public String getDownloadPath(String name) {
        return getDownloadFile(name).getAbsolutePath();
    }
}
