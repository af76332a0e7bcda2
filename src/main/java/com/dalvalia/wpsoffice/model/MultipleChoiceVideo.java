/*
 * Serializable, read-only record of the multiple-choice course. It carries BaseVideoCourse's
 * fields without the id, the list price and the discount window. Only getters exist, so
 * deserialization fills every value.
 */
package com.dalvalia.wpsoffice.model;

import java.io.Serializable;

/**
 * The multiple-choice video course: product id, price, cover, download link and code, and its texts.
 */
public class MultipleChoiceVideo implements Serializable {
    private int pid;
    private String title;
    /**
     * The amount is a string, as in BaseVideoCourse, so it must be parsed before any arithmetic
     * and is null when absent.
     */
    private String sum;
    private String cover;
    private String datumUrl;
    private String datumCode;
    private String liveIntroduction;
    private String courseIntroduction;

    public int getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getSum() {
        return sum;
    }

    public String getCover() {
        return cover;
    }

    public String getDatumUrl() {
        return datumUrl;
    }

    public String getDatumCode() {
        return datumCode;
    }

    public String getLiveIntroduction() {
        return liveIntroduction;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }
}
