/*
 * Sends downloader errors to Logcat under one tag; String.valueOf turns a null message into the
 * text "null".
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.utilities;

import android.util.Log;

/**
 * Log of the downloader.
 */
public class Trace {
    public static final String TAG = "Downloader";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
