/*
 * A single int num, read through getNum; there is no setter.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * A comment-time limit from the backend.
 */
public class Limit {
    private int num;

    public int getNum() {
        return num;
    }
}
