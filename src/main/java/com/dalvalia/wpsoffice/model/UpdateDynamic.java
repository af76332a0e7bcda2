/*
 * Event object with one update flag, set at construction, with no getter.
 */
package com.dalvalia.wpsoffice.model;

/**
 * Event: a post was viewed or liked.
 */
public class UpdateDynamic {
    private boolean update;

    public UpdateDynamic(boolean update) {
        this.update = update;
    }
}
