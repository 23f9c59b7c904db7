/*
 * Plays one video: the title and URL arrive as intent extras, and the VideoView starts as soon as
 * the screen is created.
 */
package com.example.administrator.fupin.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.administrator.fupin.R;

/**
 * 视频播放: plays the "videoUrl" extra that VideoFragment passes, under its "title".
 */
public class VideoPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        TextView tvTitle = (TextView) findViewById(R.id.tvVideoTitle);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // MediaController gives the user play, pause and seek controls over the VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        // Calling start before the video is prepared only marks playback as wanted; VideoView
        // begins once the stream is ready.
        videoView.start();
    }
}
