/*
 * Holds three banner values. img and isNative can be changed after creation, while url can only be
 * read, so url comes from deserialization alone.
 */
package com.dalvalia.wpsoffice.model;

/**
 * A home page banner: its image and the course it opens ({@code isNative} is the
 * course type, or a drawable id for the local placeholder).
 */
public class BannerBean {
    private int isNative;
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsNative() {
        return isNative;
    }

    public void setIsNative(int isNative) {
        this.isNative = isNative;
    }

    public String getUrl() {
        return url;
    }
}
