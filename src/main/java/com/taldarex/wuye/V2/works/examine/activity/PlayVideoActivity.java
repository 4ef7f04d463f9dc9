/*
 * Plays the video file whose path comes in the file_path extra, in a VideoView with standard media
 * controls, starting at once. The back view closes the screen.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 播放录像（文件路径在 file_path）
 */
public class PlayVideoActivity extends TaldarexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoView video = (VideoView) findViewById(R.id.video_view);
        // The controller adds play, pause and seek controls over the video.
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra("file_path"));
        video.start();
    }
}
