/*
 * Read-only order record: name, amount, time and status are all strings. There are no setters, so
 * only deserialization fills it.
 */
package com.dalvalia.wpsoffice.model;

/**
 * An order of the user.
 */
public class Order {
    private String name;
    private String sum;
    private String createTime;
    private String status;

    public String getName() {
        return name;
    }

    public String getSum() {
        return sum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
