/*
 * Carries one question's choices between components. The array is stored by reference, not copied,
 * so a receiver that changes it also changes the sender's array.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the options chosen for the question at 0-based {@code position}
 * (0 = unanswered, 1..6 = option A..F).
 */
public class Event {
    private int position;
    private Integer[] selectPos;

    public Event(int position, Integer[] selectPos) {
        this.position = position;
        this.selectPos = selectPos;
    }

    public int getPosition() {
        return position;
    }

    public Integer[] getSelectPos() {
        return selectPos;
    }
}
