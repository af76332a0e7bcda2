/*
 * Single-flag event payload; receivers read the flag through getBack.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the video page should leave full screen.
 */
public class IsBack {
    private boolean back;

    public IsBack(boolean back) {
        this.back = back;
    }

    public boolean getBack() {
        return back;
    }
}
