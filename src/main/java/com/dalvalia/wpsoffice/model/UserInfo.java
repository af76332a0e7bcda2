/*
 * Read-only profile record of four strings: id, name, picture link and description. Any field
 * missing from the answer stays null.
 */
package com.dalvalia.wpsoffice.model;

/**
 * The logged-in user's profile.
 */
public class UserInfo {
    private String userId;
    private String name;
    private String pic;
    private String desc;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getDesc() {
        return desc;
    }
}
