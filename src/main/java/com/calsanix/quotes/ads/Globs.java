/*
 * Opens this app's store page by appending its package name to the playstorurl_front string
 * resource and sending an ACTION_VIEW intent.
 */
package com.calsanix.quotes.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calsanix.quotes.R;

public class Globs {
    /** Opens the app's store page. */
    public static void rateus(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.playstorurl_front) + activity.getPackageName())));
    }
}
