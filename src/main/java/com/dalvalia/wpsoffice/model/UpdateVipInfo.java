/*
 * Immutable event with one update flag, set at construction and read through isUpdate.
 */
package com.dalvalia.wpsoffice.model;

/**
 * Event: the user's memberships were reloaded.
 */
public class UpdateVipInfo {
    private boolean update;

    public UpdateVipInfo(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
