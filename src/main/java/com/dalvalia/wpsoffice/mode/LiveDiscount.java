/*
 * Event payload. price is kept as a string, and neither field has a getter.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: the course price, and whether a time-limited discount is running.
 */
public class LiveDiscount {
    private String price;
    private boolean discount;

    public LiveDiscount(String price, boolean discount) {
        this.price = price;
        this.discount = discount;
    }
}
