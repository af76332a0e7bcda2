/*
 * Single-flag event payload, read through isSuccessful.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the login state or the profile changed.
 */
public class LoginSuccessInfo {
    private boolean successful;

    public LoginSuccessInfo(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
