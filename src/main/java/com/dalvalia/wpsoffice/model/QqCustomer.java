/*
 * Holds one string field, filled only by deserialization.
 */
package com.dalvalia.wpsoffice.model;

/**
 * The QQ number of customer service.
 */
public class QqCustomer {
    private String number;

    public String getNumber() {
        return number;
    }
}
