/*
 * Event whose flag has no getter, so receivers can act only on the event's arrival.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the practice records were reset.
 */
public class RefreshRecord {
    private boolean refresh;

    public RefreshRecord(boolean refresh) {
        this.refresh = refresh;
    }
}
