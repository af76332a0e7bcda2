/*
 * Coupon data with getters only. id identifies the coupon, and sum is kept as a string, so any
 * arithmetic on it needs parsing first.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * A coupon offered to the user: its category {@code type} (1..7) and amount.
 */
public class DiscountBeans {
    private int id;
    private int type;
    private String sum;

    public int getType() {
        return type;
    }

    public String getSum() {
        return sum;
    }

    public int getId() {
        return id;
    }
}
