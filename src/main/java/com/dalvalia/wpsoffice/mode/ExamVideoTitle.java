/*
 * Holds one title string, with a getter and no setter.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * The text shown under a past-paper video.
 */
public class ExamVideoTitle {
    private String title;

    public String getTitle() {
        return title;
    }
}
