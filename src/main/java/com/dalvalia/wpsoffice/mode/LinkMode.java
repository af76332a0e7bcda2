/*
 * A title and url pair, filled reflectively and read through getters only.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * A titled web link.
 */
public class LinkMode {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
