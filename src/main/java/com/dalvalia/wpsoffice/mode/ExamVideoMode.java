/*
 * Read-only video data filled by deserialization. type is an int question-type code, and videoUrl
 * is the address to play.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * A past-paper video: its id, question type and address.
 */
public class ExamVideoMode {
    private int id;
    private int type;
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
