/*
 * Static string constants, built once when the class loads, each made by appending a fixed path to
 * host; changing the property later in the same process has no effect.
 */
package com.dalvalia.wpsoffice.config;

/**
 * Base URLs of the backend services. Every service lives under one host, which the system
 * property "wpsoffice.server" can point elsewhere (default: this machine, port 8866).
 */
public class UrlConfig {
    /**
     * The property value is used as given and paths are appended directly, so it must end with a
     * slash: a host of H/ gives H/api/ as baseUrl.
     */
    public static final String host = System.getProperty("wpsoffice.server", "http://127.0.0.1:8866/");

    /**
     * Passed to BaseRequest.getApiService as the service base, as EvaluationFragment does.
     */
    public static final String baseUrl = host + "api/";
    public static final String publicUrl = host + "public/";
    public static final String userUrl = host + "user/";
    public static final String courseUrl = host + "course/";
    public static final String subjectUrl = host + "subject/";
    public static final String stateUrl = host + "state/";
    public static final String customPageUrl = host + "page/";
    /**
     * Same value as customPageUrl, not a path of its own.
     */
    public static final String linkUrl = customPageUrl;
    public static final String examUrl = host + "exam/";
    public static final String productUrl = host + "product/";
    public static final String customLinkUrl = host + "link/";
    public static final String informationUrl = host + "information/";
    public static final String discountUrl = host + "discount/";

    /** Prefix of image paths that the server returns without a host. */
    public static final String serverBase = host + "files/";
    /** Page shared with friends. */
    public static final String shareUrl = host + "web/share.html";

    // Default pages until the server sends its own (see UserPrefs and MainActivity.loadUrlInfo).
    public static final String zscx2Url = host + "web/zscx2.html";
    public static final String zszy2Url = host + "web/zszy2.html";
    public static final String scoreQuery2Url = host + "web/score2.html";
    public static final String ncre2Url = host + "web/ncre2.html";
    public static final String wxArticle4Url = host + "web/article4.html";
    public static final String wxArticle5Url = host + "web/article5.html";
    public static final String wxArticle6Url = host + "web/article6.html";
}
