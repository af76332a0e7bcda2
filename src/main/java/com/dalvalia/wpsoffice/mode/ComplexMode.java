/*
 * Pairs a heading with its videos. typeName has no getter, so only the list is read back. The list
 * is stored as passed in, not copied.
 */
package com.dalvalia.wpsoffice.mode;

import java.util.List;

/**
 * A group of past-paper videos under one heading.
 */
public class ComplexMode {
    private String typeName;
    private List<ExamVideoMode> data;

    public ComplexMode(String typeName, List<ExamVideoMode> data) {
        this.typeName = typeName;
        this.data = data;
    }

    public List<ExamVideoMode> getData() {
        return data;
    }
}
