// Stand-in for the standard video player view of an outside video player library that no
// registry here serves. It records what it is asked to play (url, title, position, state) and
// shows the title, a cover, a start button, a back button and a fullscreen button; it decodes
// and plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    /** Nothing started yet (or released). */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final FrameLayout thumbContainer;
    private final TextView titleView;
    private final TextView backButton;
    private final TextView startButton;
    private final TextView fullscreenButton;

    private String url;
    private long seekOnStart;
    private int position;
    private int state = CURRENT_STATE_NORMAL;
    private boolean fullscreen;
    /**
     * Stored but never called, whereas the library's player reports its playback events to this
     * listener.
     */
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = control("返回", 0x66000000);
        titleView = control("", Color.TRANSPARENT);
        topBar.addView(backButton);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = control("播放", 0xFF2F7BF5);
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        startButton.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (state == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = control("全屏", 0x66000000);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    private TextView control(String text, int background) {
        TextView view = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setBackgroundColor(background);
        view.setText(text);
        return view;
    }

    /**
     * Takes a new video: it is shown by its title and starts from the beginning, not playing.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored and nothing is answered, unlike the library's setUp, which
        // returns a boolean and can cache while playing.
        this.url = url;
        titleView.setText(title);
        position = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    /** Shows the view as the cover of the video. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    // Rotation, animation and touch gestures belong to real playback, which the stand-in lacks.
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Position in milliseconds where the next start begins. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /** The stand-in is ready at once, so starting always begins playing. */
    public void setStartAfterPrepared(boolean startAfterPrepared) {
    }

    /** Starts the video at the seek position; any other player stops. */
    public void startPlayLogic() {
        GSYVideoManager.setCurrentPlayer(this);
        position = (int) seekOnStart;
        setState(CURRENT_STATE_PLAYING);
    }

    /** Pauses a playing video; otherwise nothing changes. */
    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /** Resumes a paused video; otherwise nothing changes. */
    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Position in milliseconds while playing or paused, 0 otherwise. */
    public int getCurrentPositionWhenPlaying() {
        return state == CURRENT_STATE_NORMAL ? 0 : position;
    }

    /** Enters fullscreen, or leaves it when already there. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Here a flag on this same view toggles and nothing is returned, whereas the library's
        // call opens a separate fullscreen player and returns it.
        fullscreen = !fullscreen;
        fullscreenButton.setText(fullscreen ? "退出全屏" : "全屏");
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public int getCurrentState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    /** Stops the video and goes back to its start. */
    public void release() {
        position = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        startButton.setText(state == CURRENT_STATE_PLAYING ? "暂停" : "播放");
    }
}
