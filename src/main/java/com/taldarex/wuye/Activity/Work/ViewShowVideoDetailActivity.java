/*
 * Plays one video, given as a local path or a URL in the "video_path" extra, in a VideoView with
 * the platform's playback controls; startAction builds that intent.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 描述:点击视频查看（本地路径或网址）
 */
public class ViewShowVideoDetailActivity extends TaldarexBaseActivity {

    /**
     * No new-task flag is added, so the context must be an Activity; Android refuses to start an
     * activity this way from other contexts.
     */
    public static void startAction(Context context, String videoPath) {
        Intent intent = new Intent(context, ViewShowVideoDetailActivity.class);
        intent.putExtra("video_path", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_show_video_detail);
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("video_path");
        VideoView videoView = (VideoView) findViewById(R.id.video_detail_view);
        videoView.setMediaController(new MediaController(this));
        // Without the extra, nothing is loaded or played; otherwise the string is parsed as a Uri
        // and playback starts at once.
        if (path != null) {
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();
        }
    }
}
