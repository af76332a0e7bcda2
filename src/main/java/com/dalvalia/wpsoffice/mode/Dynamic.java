/*
 * Being Serializable, a post can be placed whole in an Intent or Bundle extra; every field is a
 * String or an int. There are no setters, and titile is the post title, spelled as it stands.
 */
package com.dalvalia.wpsoffice.mode;

import java.io.Serializable;

/**
 * A post of the news feed.
 */
public class Dynamic implements Serializable {
    private String id;
    private String userImg;
    private String userName;
    private String createTime;
    private String titile;
    private String imgUrl;
    private int lookTimes;

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitile() {
        return titile;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLookTimes() {
        return lookTimes;
    }

    public String getId() {
        return id;
    }
}
