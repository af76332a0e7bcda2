/*
 * A row of ONE_CUMPTER_TYPE with a no-arg constructor, a full constructor and a setter for each
 * column. Categories are grouped by type, and a question joins its category when its title_type
 * equals the category id. For example, the category with id 12 owns every question whose
 * title_type is 12.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * A question category (table ONE_CUMPTER_TYPE): {@code type} is the category type 1..3 it
 * belongs to; questions point at its id through {@code title_type}.
 */
public class OneCumpterType {
    private Long id;
    private int type;
    private String name;

    public OneCumpterType() {
    }

    public OneCumpterType(Long id, int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
