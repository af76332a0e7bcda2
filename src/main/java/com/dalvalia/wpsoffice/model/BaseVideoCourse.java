/*
 * Read-only course record. Every field has only a getter, so deserialization fills it. Being
 * Serializable, it can be put into an Intent or Bundle whole.
 */
package com.dalvalia.wpsoffice.model;

import java.io.Serializable;

/**
 * A video course: product id ({@code pid}), price paid ({@code sum}) and list price, cover, the
 * download link and code, the discount window ({@code isDiscounts} 2 = discounted between
 * startTime and stopTime, checked against the server's {@code now}) and its texts.
 */
public class BaseVideoCourse implements Serializable {
    private int id;
    private int pid;
    private String title;
    /**
     * Money values stay as the backend's strings, both the amount paid and the list price. Callers
     * must parse them before comparing or adding, and a missing one is null.
     */
    private String sum;
    private String price;
    private String cover;
    private String datumUrl;
    private String datumCode;
    private int isDiscounts;
    /**
     * The window bounds and now are kept as raw strings and are not parsed here, so any format
     * check happens where they are compared.
     */
    private String startTime;
    private String stopTime;
    private String now;
    private String liveIntroduction;
    private String courseIntroduction;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getSum() {
        return sum;
    }

    public String getPrice() {
        return price;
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

    public int getIsDiscounts() {
        return isDiscounts;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getNow() {
        return now;
    }

    public String getLiveIntroduction() {
        return liveIntroduction;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }
}
