package com.calsanix.quotes.photoediting.utils;

import android.content.Context;
import android.util.Log;

/**
 * App log: writes only when init was given debug = true.
 */
public class LogUtils {
    public static String tag = "LogUtils";
    /**
     * False until init is called, so nothing is logged before that.
     */
    public static boolean debug;

    public static void init(Context context, String tag, boolean debug) {
        LogUtils.tag = tag;
        LogUtils.debug = debug;
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
