/*
 * Holds two ints per membership; a field absent from the answer reads as 0.
 */
package com.dalvalia.wpsoffice.model;

/**
 * A membership the user holds: software type and course type.
 */
public class VipBean {
    private int softwareType;
    private int type;

    public int getSoftwareType() {
        return softwareType;
    }

    public int getType() {
        return type;
    }
}
