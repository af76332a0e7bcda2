/*
 * Holds one immutable home-page card: every value is fixed in the constructor and only read back
 * through getters. The counts are kept as ready-made display strings, not numbers.
 */
package com.dalvalia.wpsoffice.mode;

import android.graphics.drawable.Drawable;

/**
 * A category card of the home page.
 */
public class VideoMode {
    private String numStr;
    private String titleStr;
    private String allNumStr;
    /**
     * Despite the name, this holds the Drawable itself and not a resource id, so the caller
     * resolves the image before it builds the card.
     */
    private Drawable drawableID;
    private int videoType;
    private int pos;

    public VideoMode(String numStr, String titleStr, String allNumStr, Drawable drawableID, int videoType, int pos) {
        this.numStr = numStr;
        this.titleStr = titleStr;
        this.allNumStr = allNumStr;
        this.drawableID = drawableID;
        this.videoType = videoType;
        this.pos = pos;
    }

    public String getNumStr() {
        return numStr;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getAllNumStr() {
        return allNumStr;
    }

    public Drawable getDrawableID() {
        return drawableID;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getPos() {
        return pos;
    }
}
