/*
 * Extends the stored question with state that exists only on screen: the current choice and
 * per-option display rows. Because it is Serializable, and SelectionInfo is too, a question with
 * its on-screen state can be passed between screens.
 */
package com.dalvalia.wpsoffice.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A question on the practice screen: the stored question plus the user's current choice and its
 * options. {@code selectPos[0]} is 0 while unanswered, 1..6 for option A..F.
 */
public class Exam extends OneLevelExam implements Serializable {
    /**
     * A one-element array holding 0, so a new question reads as unanswered. setSelectPos replaces
     * the array rather than copying into it.
     */
    private Integer[] selectPos = {0};
    /**
     * Option rows built for display; they are not among the superclass columns.
     */
    private List<SelectionInfo> selectionInfos;

    public Exam(Long id, String title, String selection, String desc, String answer, int title_type,
                int num, int isError, String errorTime, int isCollect, String collectTime,
                int practiceTimes, int errorCount, String note, int correctCount,
                List<SelectionInfo> selectionInfos) {
        // All fifteen stored columns go to OneLevelExam unchanged. Only selectionInfos is kept
        // here, and selectPos keeps its default.
        super(id, title, selection, desc, answer, title_type, num, isError, errorTime, isCollect, collectTime,
                practiceTimes, errorCount, note, correctCount);
        this.selectionInfos = selectionInfos;
    }

    public Integer[] getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(Integer[] selectPos) {
        this.selectPos = selectPos;
    }

    public List<SelectionInfo> getSelectionInfos() {
        return selectionInfos;
    }
}
