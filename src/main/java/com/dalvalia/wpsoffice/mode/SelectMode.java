/*
 * A single int read through getMode. SelectionInfo numbers its modes differently, starting from 1.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the practice screen switched mode (0 = answer mode, 1 = study mode).
 */
public class SelectMode {
    private int mode;

    public SelectMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
