/*
 * Wraps a GSY standard player. onCreate reads url and title from the extras, sets the player up,
 * shows its title and back button and starts playback at once. The lifecycle callbacks pause and
 * resume the video along with the screen, and onDestroy releases the player manager.
 */
package com.dalvalia.wpsoffice.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays the video of the extra "url" full screen, titled with the extra "title".
 */
public class PlayActivity extends BaseActivity {

    private StandardGSYVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        videoPlayer = findViewById(R.id.play_video);

        Bundle extras = getIntent().getExtras();
        // Missing extras and missing keys both fall back to an empty string.
        String url = extras != null ? extras.getString("url", "") : "";
        String title = extras != null ? extras.getString("title", "") : "";
        videoPlayer.setUp(url, true, title);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // The player's back button is given the screen's close action.
        videoPlayer.getBackButton().setOnClickListener(v -> clearActivityStack());
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos acts on GSYVideoManager's shared player, not only on this view.
        GSYVideoManager.releaseAllVideos();
    }
}
