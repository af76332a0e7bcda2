/*
 * Display state of one option, Serializable like the Exam that lists it, so the two travel
 * together. option never changes after construction. select and mode have setters, so the screen
 * can mark a choice or switch mode in place: for example, setSelect(1) on the second row marks B
 * as chosen.
 */
package com.dalvalia.wpsoffice.mode;

import java.io.Serializable;

/**
 * One option of a question on the practice screen. {@code select}: 0 = not chosen, 1 = chosen.
 * {@code mode}: 1 = answer mode, 2 = study mode, 3 = exam.
 */
public class SelectionInfo implements Serializable {
    private String option;
    private int select;
    private int mode;

    public SelectionInfo(String option, int select, int mode) {
        this.option = option;
        this.select = select;
        this.mode = mode;
    }

    public String getOption() {
        return option;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
