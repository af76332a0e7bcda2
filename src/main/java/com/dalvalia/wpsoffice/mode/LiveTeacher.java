/*
 * Event payload of a show flag and a tab index; neither field has a getter.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the course page selected the tab at {@code position}.
 */
public class LiveTeacher {
    private boolean show;
    private int position;

    public LiveTeacher(boolean show, int position) {
        this.show = show;
        this.position = position;
    }
}
