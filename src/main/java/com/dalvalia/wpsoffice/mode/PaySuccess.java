/*
 * The result is carried as an int, so a subscriber compares getIsSuccss against 1 or 404.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: result of a payment or activation (1 = success, 404 = failure).
 */
public class PaySuccess {
    private int isSuccss;

    public PaySuccess(int isSuccss) {
        this.isSuccss = isSuccss;
    }

    public int getIsSuccss() {
        return isSuccss;
    }
}
