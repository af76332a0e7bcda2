/*
 * Event carrying the level exactly as passed in, read through getLevel.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the user switched to another level (1 or 2).
 */
public class SelectTopMode {
    private int level;

    public SelectTopMode(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
