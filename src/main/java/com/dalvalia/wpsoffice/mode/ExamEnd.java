/*
 * A row of EXAM_END with a no-arg constructor, a full constructor and a setter for every column,
 * so it can be created empty and filled, or loaded in one call. id is a nullable Long, unlike the
 * primitive columns.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * A finished mock exam (table EXAM_END): when ({@code date}, milliseconds), the score
 * ({@code fraction}) and the time taken in seconds.
 */
public class ExamEnd {
    private Long id;
    /**
     * Epoch milliseconds need a long; an int would overflow after about 24.8 days' worth of
     * milliseconds.
     */
    private long date;
    private int fraction;
    /**
     * The duration in seconds, for example 1800 for a 30-minute exam.
     */
    private int second;

    public ExamEnd() {
    }

    public ExamEnd(Long id, long date, int fraction, int second) {
        this.id = id;
        this.date = date;
        this.fraction = fraction;
        this.second = second;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
