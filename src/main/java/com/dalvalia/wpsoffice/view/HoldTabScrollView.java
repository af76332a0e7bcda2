/*
 * Overrides onScrollChanged to pass each change, after the ScrollView's own handling, to the
 * single listener if one is set. Setting a new listener replaces the old one, and null stops the
 * reports.
 */
package com.dalvalia.wpsoffice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change, so its owner can pin a tab row once the inline
 * one has scrolled away.
 */
public class HoldTabScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(HoldTabScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public HoldTabScrollView(Context context) {
        super(context);
    }

    public HoldTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the view's own scroll handling is done before the owner reacts to
        // the new y.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
