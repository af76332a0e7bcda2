/*
 * Implements MultiItemEntity so a multi-type adapter can pick each item's layout from getItemType.
 * size is the span out of 8 columns: 4 fills half a row, 8 a full row. object stays null when the
 * two-argument constructor is used.
 */
package com.dalvalia.wpsoffice.mode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An item of the home page list: its view type, its span (of 8) and
 * optional data.
 */
public class MyMultiItemEntity implements MultiItemEntity {
    private int itemType;
    private int size;
    private Object object;

    public MyMultiItemEntity(int itemType, int size) {
        this.itemType = itemType;
        this.size = size;
    }

    public MyMultiItemEntity(int itemType, int size, Object object) {
        this.itemType = itemType;
        this.size = size;
        this.object = object;
    }

    public int getSize() {
        return size;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
