/*
 * Maps one ZHT_MODE row: an id, an int type and an int level, with a no-argument constructor and
 * setters so the values can be filled in after creation.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * One category type shown on the home page for a level (table ZHT_MODE, shipped in
 * assets/zht_mode.json).
 */
public class ZhtMode {
    /**
     * A Long, so unlike type and level it can be null.
     */
    private Long id;
    private int type;
    private int level;

    public ZhtMode() {
    }

    public ZhtMode(Long id, int type, int level) {
        this.id = id;
        this.type = type;
        this.level = level;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
