/*
 * A row of LAST_POSTION with a setter for every column and both constructors, so it can be built
 * empty and filled or loaded in one call. The triple level, index and type identifies one practice
 * context. position is the resume point within it: for example, position 9 means the tenth
 * question.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Where the user left a practice (table LAST_POSTION): keyed by level, index (set) and type,
 * {@code position} is the 0-based question index.
 */
public class LastPostion {
    /**
     * The only nullable column; all the others are primitive ints that default to 0.
     */
    private Long id;
    private int level;
    private int index;
    private int type;
    private int position;

    public LastPostion() {
    }

    public LastPostion(Long id, int level, int index, int type, int position) {
        this.id = id;
        this.level = level;
        this.index = index;
        this.type = type;
        this.position = position;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
