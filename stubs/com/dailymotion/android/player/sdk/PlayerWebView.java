// Stand-in for PlayerWebView of the Dailymotion player SDK (com.dailymotion.android.player.sdk;
// its AAR is not served here): a WebView that shows the video page; pause and release act on
// the WebView.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PlayerWebView extends WebView {
    public PlayerWebView(Context context) {
        super(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause() {
        // Pauses WebView; SDK pauses the player.
        onPause();
    }

    public void release() {
        destroy();
    }
}
