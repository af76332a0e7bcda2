/*
 * pos is 1-based, unlike the 0-based positions of Event and LastPostion, so subtract 1 before
 * indexing a 0-based list.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the note of the question at 1-based {@code pos} was saved.
 */
public class NoteInfo {
    private String note;
    private int pos;

    public NoteInfo(String note, int pos) {
        this.note = note;
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public String getNote() {
        return note;
    }
}
