/*
 * Fixed after construction. The constructor parameters score and time are stored in the fields
 * grade and scends. Gson uses field names as JSON keys, so renaming these fields stops earlier
 * saved records from loading into them. dateText has no getter.
 */
package com.dalvalia.wpsoffice.mode;

import java.util.Date;

/**
 * A mock exam result, saved with Gson by UserPrefs: the score ({@code grade})
 * and the time taken in seconds ({@code scends}).
 */
public class ExamRecord {
    private String dateText;
    private int level;
    private int grade;
    private Date date;
    private int scends;

    public ExamRecord(String dateText, int level, int score, Date date, int time) {
        this.dateText = dateText;
        this.level = level;
        this.grade = score;
        this.date = date;
        this.scends = time;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public Date getDate() {
        return date;
    }

    public int getScends() {
        return scends;
    }
}
