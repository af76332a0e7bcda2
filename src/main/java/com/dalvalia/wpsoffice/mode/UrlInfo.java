/*
 * Carries seven link strings from the backend's answer. There are only getters, so deserialization
 * fills the fields. Any link missing from the answer stays null, and callers must check for that
 * themselves.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Links the backend supplies for the query and download pages.
 */
public class UrlInfo {
    private String scoreUrl;
    private String certificateUrl;
    private String fxbgUrl;
    private String certificatePost;
    private String computerDownUrl;
    private String softDownUrl;
    private String filesDownUrl;

    public String getScoreUrl() {
        return scoreUrl;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public String getFxbgUrl() {
        return fxbgUrl;
    }

    public String getCertificatePost() {
        return certificatePost;
    }

    public String getComputerDownUrl() {
        return computerDownUrl;
    }

    public String getSoftDownUrl() {
        return softDownUrl;
    }

    public String getFilesDownUrl() {
        return filesDownUrl;
    }
}
