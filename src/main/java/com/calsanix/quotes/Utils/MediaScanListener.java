package com.calsanix.quotes.Utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Passed where a scan-completed callback is required; it takes no action when the scan ends.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String name, Uri path) {
        // Nothing to do once the scan has finished.
    }
}
