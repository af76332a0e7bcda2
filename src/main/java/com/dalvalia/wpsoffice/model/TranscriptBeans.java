/*
 * Holds one int count; if it is absent from the answer it reads as 0.
 */
package com.dalvalia.wpsoffice.model;

/**
 * The user's exam transcript: the number of exams taken.
 */
public class TranscriptBeans {
    private int examNum;

    public int getExamNum() {
        return examNum;
    }
}
