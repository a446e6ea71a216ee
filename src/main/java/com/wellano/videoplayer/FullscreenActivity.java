/*
 * Builds a VideoView in code, adds playback controls, points it at the URI taken from the vidurl
 * extra and starts playing as soon as the activity is created.
 */
package com.wellano.videoplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

// Plays the "vidurl" extra full screen (the manifest gives it a full-screen theme).
public class FullscreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("vidurl")));
        setContentView(video);
        // start is called before the view is laid out; VideoView records the request and begins
        // playing once the media is prepared.
        video.start();
    }
}
