/*
 * Records a playback stop point: group and item index, link, texts and position. It has no
 * getters, so only a reflective serializer such as Gson reads its fields.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Where the user stopped a video, saved with Gson by UserPrefs.
 */
public class VideoTime {
    private int groupIndex;
    private int itemIndex;
    private String url;
    private String title;
    private String desc;
    private int position;

    public VideoTime(int groupIndex, int itemIndex, String url, String title, String desc, int position) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.position = position;
    }
}
