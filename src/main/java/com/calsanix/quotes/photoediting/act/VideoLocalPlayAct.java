package com.calsanix.quotes.photoediting.act;

import android.os.Bundle;

import com.calsanix.quotes.vplayer.ActivityPlayer;

/**
 * Plays a downloaded file, given as the "URL" extra, in the app's player.
 */
public class VideoLocalPlayAct extends ActivityPlayer {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so "video_path" is already in the intent when the player's
        // own onCreate runs.
        getIntent().putExtra("video_path", getIntent().getStringExtra("URL"));
        super.onCreate(savedInstanceState);
    }
}
