/*
 * Event object carrying one success flag, fixed at construction, with no getter.
 */
package com.dalvalia.wpsoffice.model;

/**
 * Event: a free live lesson was booked.
 */
public class AppointmentFreeLive {
    private boolean success;

    public AppointmentFreeLive(boolean success) {
        this.success = success;
    }
}
