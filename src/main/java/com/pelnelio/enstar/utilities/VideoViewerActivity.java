/*
 * Activity that builds its screen in code (a black frame with a centred video view) and plays the
 * video at the URL returned by Constant, with a media controller attached. It closes itself when
 * playback completes or fails.
 */
package com.pelnelio.enstar.utilities;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.pelnelio.enstar.application.Utility.SLog;

/**
 * Plays the registration video tutorial (Constant.VIDEO_TUTORIAL_URL) full screen, with the
 * standard playback controls; closes when the video ends or cannot be played.
 */
public class VideoViewerActivity extends Activity {

    private static final String TAG = "VideoViewerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(videoView, params);
        setContentView(root);

        String url = Constant.Companion.getVIDEO_TUTORIAL_URL();
        SLog.d(TAG, "Video url " + url);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(mp -> finish());
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own. The toast and finish take its place.
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(getApplicationContext(), "Unable to play the video.", Toast.LENGTH_SHORT).show();
            finish();
            return true;
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        // Calling start before the video is prepared is allowed: VideoView begins playback once
        // the URI has loaded.
        videoView.start();
    }
}
