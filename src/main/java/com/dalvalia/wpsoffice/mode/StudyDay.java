/*
 * Holds one row of the STUDY_DAY table: a Long id that can be null and the day string, with an
 * empty constructor and setters beside the full constructor.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * A day on which the app was used (table STUDY_DAY); {@code time} is "yyyyMMdd".
 */
public class StudyDay {
    private Long id;
    private String time;

    public StudyDay() {
    }

    public StudyDay(Long id, String time) {
        this.id = id;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
