/*
 * Immutable event carrying one update flag, set at construction and read by subscribers through
 * isUpdate.
 */
package com.dalvalia.wpsoffice.model;

/**
 * Event: an evaluation was added; the list is reloaded.
 */
public class UpdateEvaluation {
    private boolean update;

    public UpdateEvaluation(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
