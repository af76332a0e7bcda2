package com.dalvalia.wpsoffice.model;

/**
 * A user's evaluation of a course; {@code evaluate} is the score given.
 */
public class Evaluation {
    private String name;
    private String content;
    private int evaluate;
    private String createTime;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public String getCreateTime() {
        return createTime;
    }
}
