/*
 * Plays one local video file with standard playback controls. start passes the display name and
 * file path, and readIntent rejects a launch with no path. initView then sets the title and starts
 * playback.
 */
package com.welsaZa.android.view.realview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.welsaZa.android.view.GoSee09WithBackActivity;

import top.kdzn.gosee.android.R;

/**
 * Plays a recording of the album (extra "path"); the title is its folder, the camera's name.
 */
public class GoSee09LocalVideoPlayActivity extends GoSee09WithBackActivity {
    public VideoView videoView;

    public static void start(Context context, String name, String path) {
        context.startActivity(new Intent(context, GoSee09LocalVideoPlayActivity.class)
                .putExtra("name", name).putExtra("path", path));
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_local_video_play;
    }

    @Override
    public boolean readIntent(Intent intent) {
        // Only the path is required; a missing name leaves the title empty.
        return intent.getStringExtra("path") != null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.id__tx_title)).setText(getIntent().getStringExtra("name"));
        videoView = findViewById(R.id.id__video_view);
        // MediaController adds play, pause and seek controls attached to the VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // VideoView accepts start before the file is prepared and begins playback once the file
        // has loaded.
        videoView.start();
    }
}
