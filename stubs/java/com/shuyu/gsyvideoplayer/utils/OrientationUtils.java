// Stand-in for the screen rotation helper of an outside video player library that no registry
// here serves. It reports landscape while its player is in fullscreen; it turns no screen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private StandardGSYVideoPlayer player;

    /**
     * The activity is ignored, while the library's helper uses it to turn the screen.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.player = player;
    }

    public int getScreenType() {
        return player != null && player.isIfCurrentIsFullscreen()
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** Stops following the player. */
    public void releaseListener() {
        player = null;
    }
}
