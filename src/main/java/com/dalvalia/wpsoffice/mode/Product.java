/*
 * Read-only product data. Both amounts are strings, so comparing sum with price needs parsing
 * first.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * A product on sale: its id, the price paid ({@code sum}) and the list price.
 */
public class Product {
    private int id;
    private String sum;
    private String price;

    public int getId() {
        return id;
    }

    public String getSum() {
        return sum;
    }

    public String getPrice() {
        return price;
    }
}
