package com.calsanix.quotes.photoediting.utils;

import java.io.File;
import java.net.URLConnection;

public class FileUtils {

    /**
     * MIME type from the file name, for example "video/mp4"; null when the extension is unknown.
     */
    public static String getMimeType(File file) {
        // Judged from the extension alone. The file's contents are never read.
        return URLConnection.guessContentTypeFromName(file.getName());
    }
}
