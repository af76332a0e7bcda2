/*
 * Single-flag event payload; subscribers read it through isExit.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the login expired; the user is logged out.
 */
public class ExitEvent {
    private boolean exit;

    public ExitEvent(boolean exit) {
        this.exit = exit;
    }

    public boolean isExit() {
        return exit;
    }
}
