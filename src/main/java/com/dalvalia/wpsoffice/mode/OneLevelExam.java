/*
 * A question-bank row that keeps the fixed question content and the user's progress on it in the
 * same record. Exam extends it for the practice screen, and LocalDataReader.QuestionBank holds a
 * list of these for the bundled JSON. The no-arg constructor and setters allow reflective filling,
 * while the full constructor takes all fifteen columns at once. Being Serializable, a whole
 * question can be passed between screens.
 */
package com.dalvalia.wpsoffice.mode;

import java.io.Serializable;

/**
 * A question of the bank (table ONE_LEVEL_EXAM). {@code selection} holds a JSON array of the
 * option texts, {@code answer} the right letter ("A".."D"), {@code desc} the explanation,
 * {@code title_type} the id of its OneCumpterType and {@code num} its past-paper set. The other
 * columns are the user's own state: wrong/collected flags with their "yyyy-MM-dd" dates, counters
 * and the note.
 */
public class OneLevelExam implements Serializable {
    /**
     * id is a nullable Long, but questions refer to categories through the int title_type, so
     * category ids must fit in an int.
     */
    private Long id;
    private String title;
    /**
     * Raw JSON text, for example a four-element array of option texts for options A..D; it must be
     * parsed before display.
     */
    private String selection;
    private String desc;
    /**
     * A letter string; "A" corresponds to the first element of the selection array, "B" to the
     * second, and so on.
     */
    private String answer;
    /**
     * Kept in column style, so the JSON key, the getter getTitle_type and the setter setTitle_type
     * all share the underscored name.
     */
    private int title_type;
    private int num;
    /**
     * An int flag, not a boolean, so an entry that omits it reads as 0 after the no-arg
     * constructor.
     */
    private int isError;
    private String errorTime;
    private int isCollect;
    private String collectTime;
    /**
     * These counters start at 0 when the no-arg constructor is used, so a question loaded from
     * JSON without them begins with clean counts.
     */
    private int practiceTimes;
    private int errorCount;
    /**
     * Stays null unless a note is set.
     */
    private String note;
    private int correctCount;

    public OneLevelExam() {
    }

    /**
     * Takes every column in the order Exam passes them. Exam forwards its first fifteen arguments
     * here unchanged.
     */
    public OneLevelExam(Long id, String title, String selection, String desc, String answer, int title_type,
                        int num, int isError, String errorTime, int isCollect, String collectTime,
                        int practiceTimes, int errorCount, String note, int correctCount) {
        this.id = id;
        this.title = title;
        this.selection = selection;
        this.desc = desc;
        this.answer = answer;
        this.title_type = title_type;
        this.num = num;
        this.isError = isError;
        this.errorTime = errorTime;
        this.isCollect = isCollect;
        this.collectTime = collectTime;
        this.practiceTimes = practiceTimes;
        this.errorCount = errorCount;
        this.note = note;
        this.correctCount = correctCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getTitle_type() {
        return title_type;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIsError() {
        return isError;
    }

    public void setIsError(int isError) {
        this.isError = isError;
    }

    public String getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(String errorTime) {
        this.errorTime = errorTime;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public int getPracticeTimes() {
        return practiceTimes;
    }

    public void setPracticeTimes(int practiceTimes) {
        this.practiceTimes = practiceTimes;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }
}
