package com.calsanix.quotes.vplayer;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.R;

/**
 * Plays the video in the "video_path" extra (a file path, or a uri string when "is_uri" is set)
 * in a VideoView with the platform controls.
 */
public class ActivityPlayer extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        String path = getIntent().getStringExtra("video_path");
        // Without "is_uri" the extra is treated as a file path.
        if (getIntent().getBooleanExtra("is_uri", false)) {
            videoView.setVideoURI(Uri.parse(path));
        } else {
            videoView.setVideoPath(path);
        }
        // Called before the video is prepared; VideoView starts playback once preparation
        // completes.
        videoView.start();
    }
}
