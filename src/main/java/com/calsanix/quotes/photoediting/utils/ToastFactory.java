/*
 * Shows a toast with the long duration; call it on a thread with a Looper, normally the main one.
 */
package com.calsanix.quotes.photoediting.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
