/*
 * Has no constructor arguments or setters, so its three fields are filled reflectively by a
 * deserializer and read through the getters.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * A recent purchase shown in the home page ticker: who, what and when.
 */
public class BuyMode {
    private String name;
    private String product;
    private String time;

    public String getName() {
        return name;
    }

    public String getProduct() {
        return product;
    }

    public String getTime() {
        return time;
    }
}
