/*
 * Checks how practice answers feed the stored question records and the lists built from them:
 * notes, collections, the error book, removal from those lists, and the reset on the Me tab. Each
 * test starts at home, works through sequential practice with practise, and backs out twice to
 * home. It then checks the counts on the Me tab or the error book and opens the matching list.
 * stored reads a question record back from the database by its number, so view assertions are
 * paired with what was persisted. Page numbers in list titles are positions, not question numbers.
 */
package com.dalvalia.wpsoffice.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.EditActivity;
import com.dalvalia.wpsoffice.activity.RandomSelectAct;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.fragment.main.MainFragment5;
import com.dalvalia.wpsoffice.helper.ClipboardUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.OneLevelExam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** Notes, collections, the error book, removing questions from their lists, and the reset. */
@RunWith(RobolectricTestRunner.class)
public class BookTest extends PracticeBase {
    /**
     * Uses the same format as the collect time the app stores, so a collection made during the
     * test compares equal.
     */
    private final String today = ClipboardUtils.formatDate("yyyy-MM-dd", new Date());

    /** Sequential practice: answers the first questions with these letters ("" skips), then leaves. */
    private Activity practise(String... letters) throws Exception {
        tap("ll_do_exam");
        Activity act = tap("practice_order");
        for (int i = 0; i < letters.length; i++) {
            // Page i shows question i + 1, so passing "" at index 1 still moves to question 2
            // without answering it.
            swipe(act, i);
            if (!letters[i].isEmpty()) {
                answer(act, letters[i]);
            }
        }
        return act;
    }

    @Test
    public void noteIsSavedShownStoredAndListed() throws Exception {
        home(false);
        // Two blank entries leave the practice on question 2, where the note is written.
        Activity act = practise("", "");
        EditActivity edit = tapOnPage(act, "tv_exercise_note_edit");
        tap("tv_save");
        // An empty note is refused with a toast, and the editor stays open.
        assertEquals("笔记不能为空", lastToast());
        type("et_note", "RAM 断电丢失");
        // Saving returns to the practice screen and finishes the editor.
        assertTrue(tap("tv_save") instanceof RandomSelectAct);
        assertTrue(edit.isFinishing());
        assertEquals("RAM 断电丢失", ((android.widget.TextView) page(act).findViewById(R.id.tv_exercise_note)).getText().toString());
        assertEquals("RAM 断电丢失", stored(2).getNote());
        // Two backs leave the practice screen and then the practice menu that practise opened.
        back();
        back();

        tap("rb_5");
        // The Me tab counts notes, one here.
        assertEquals("1", text(top(), R.id.fragment5_notebook_num));
        act = tap("fragment5_note");
        assertEquals("1/1", text(act, R.id.tv_pos));
        assertTrue(title(act).contains("断电后其中的信息会丢失"));
        // Deleting the only note empties the list, which reports it with a toast; the note on
        // question 2 is cleared and the Me tab count drops to 0.
        tap("tv_delete");
        assertEquals("暂无笔记", lastToast());
        assertNull(stored(2).getNote());
        assertEquals("0", text(top(), R.id.fragment5_notebook_num));

        // With no notes the list says so and closes at once.
        tap("fragment5_note");
        assertEquals("暂无笔记", lastToast());
        assertFalse(top() instanceof RandomSelectAct);
    }

    @Test
    public void collectToggleStoresAndClearsWithTodaysDate() throws Exception {
        home(false);
        Activity act = practise("");
        // The first tap collects question 1 with today's date; the second un-collects it, leaving
        // an empty date rather than null.
        tap("tv_collect");
        assertEquals(1, stored(1).getIsCollect());
        assertEquals(today, stored(1).getCollectTime());
        tap("tv_collect");
        assertEquals(0, stored(1).getIsCollect());
        assertEquals("", stored(1).getCollectTime());
        // Question 7 is collected and kept, so the collect list holds exactly one question.
        swipe(act, 6);
        tap("tv_collect");
        back();
        back();

        tap("rb_5");
        assertEquals("1", text(top(), R.id.fragment5_collect_num));
        tap("fragment5_collect");
        // The collect screen uses the error book's counters: total, today and type 1 each read 1.
        assertEquals("1", text(top(), R.id.tvAllErrorNum));
        assertEquals("1", text(top(), R.id.tvToDayErrorNum));
        assertEquals("1", text(top(), R.id.tvType1Num));
        act = tap("llToDayError");
        assertTrue(title(act).contains("二进制数 1010"));
        // Pages opened from this list hide the collect button.
        assertEquals(View.GONE, act.findViewById(R.id.tv_collect).getVisibility());
    }

    @Test
    public void errorBookCountsOpensListsAndRemovesTheirQuestions() throws Exception {
        home(false);
        // Wrong on 1 and 2 (type 1) and 13 (type 2); right on 3; the rest unanswered.
        Activity act = practise("B", "A", "D");
        // Page index 12 is question 13.
        swipe(act, 12);
        answer(act, "D");
        back();
        back();

        tap("multi_main1_type_4_fun3");
        // Three wrong answers split as 2 of type 1, 1 of type 2 and 0 of type 3, and all were made
        // today.
        assertEquals("3", text(top(), R.id.tvErrorNum));
        assertEquals("3", text(top(), R.id.tvAllErrorNum));
        assertEquals("3", text(top(), R.id.tvToDayErrorNum));
        assertEquals("2", text(top(), R.id.tvType1Num));
        assertEquals("1", text(top(), R.id.tvType2Num));
        assertEquals("0", text(top(), R.id.tvType3Num));
        tap("llType3");
        // An empty type shows a toast instead of opening a list.
        assertEquals("该分类暂无错题", lastToast());

        act = tap("llType2");
        assertEquals("1/1", text(act, R.id.tv_pos));
        // Removing the list's only question returns to the error book and clears that question's
        // error flag; the total drops from 3 to 2.
        assertTrue(tap("rlDelete") instanceof com.dalvalia.wpsoffice.activity.news.ErrorAndCollectActivity);
        assertEquals(0, stored(13).getIsError());
        assertEquals("2", text(top(), R.id.tvAllErrorNum));
        assertEquals("0", text(top(), R.id.tvType2Num));

        // The whole list: removing the first question drops its page; the pages after it move up
        // and keep their own answers.
        act = tap("llAllError");
        assertEquals("1/2", text(act, R.id.tv_pos));
        tap("rlDelete");
        // Removing the first page leaves one page in the adapter, and the position reads 1/1.
        assertEquals(1, pager(act).getAdapter().getCount());
        assertEquals("1/1", text(act, R.id.tv_pos));
        assertTrue(title(act).startsWith("1. 断电后"));
        answer(act, "B");
        // The right-answer counter reads 1, and option B takes the right-answer colour.
        assertEquals("1", text(act, R.id.tv_right));
        assertEquals(ctx.getColor(R.color.exercise_option_right),
                ((android.graphics.drawable.ColorDrawable) option(act, "B").getBackground()).getColor());
        // Question 1, the removed page, is no longer an error.
        assertEquals(0, stored(1).getIsError());
        tap("rlDelete");
        // Removing the last question leaves zero errors, and the list then refuses to open.
        assertEquals("0", text(top(), R.id.tvAllErrorNum));
        tap("llAllError");
        assertEquals("该分类暂无错题", lastToast());
        // Opened with none left, the list has no pages and collect has nothing to mark.
        act = open(new android.content.Intent(ctx, RandomSelectAct.class).putExtra("type", 6));
        tap("tv_collect");
        // Tapping collect with no page to mark must not close the screen.
        assertFalse(act.isFinishing());
    }

    @Test
    public void notePagesRenumberAfterARemoval() throws Exception {
        home(false);
        Activity act = practise("");
        // Notes "note 1" to "note 3" go on questions 1 to 3, one per page.
        for (int i = 0; i < 3; i++) {
            swipe(act, i);
            tapOnPage(act, "tv_exercise_note_edit");
            type("et_note", "note " + (i + 1));
            tap("tv_save");
        }
        back();
        back();
        tap("rb_5");
        act = tap("fragment5_note");
        // Page index 1 holds question 2's note.
        swipe(act, 1);
        tap("tv_delete");
        // After the removal the list has two pages and stays on the second, which now shows
        // question 3 numbered as 2.
        assertEquals("2/2", text(act, R.id.tv_pos));
        assertTrue(title(act).startsWith("2. 下列设备中"));
        tapOnPage(act, "tv_exercise_note_edit");
        // The editor opens with that page's own note, so the removal did not shift notes onto
        // other questions.
        assertEquals("note 3", text(top(), R.id.et_note));
        type("et_note", "changed");
        tap("tv_save");
        // Saving writes to question 3; question 1 keeps its note, and question 2's note was
        // cleared by the removal.
        assertEquals("changed", stored(3).getNote());
        assertEquals("note 1", stored(1).getNote());
        assertNull(stored(2).getNote());
    }

    @Test
    public void resetClearsTheRecordsOfTheLevel() throws Exception {
        Activity main = home(false);
        Activity act = practise("B", "B");
        tap("tv_collect");
        tapOnPage(act, "tv_exercise_note_edit");
        type("et_note", "note");
        tap("tv_save");
        back();
        back();
        // Two exam records are added; after the reset only the one whose level is 1 remains.
        UserPrefs.addExamRecord(1, ctx, 90, 100);
        UserPrefs.addExamRecord(2, ctx, 80, 100);
        // Leaving practice stored one last position, which the reset must delete as well.
        assertEquals(1, AppApplication.getDaoSession().getLastPostionDao().count());

        tap("rb_5");
        assertEquals("1", text(main, R.id.fragment5_error_num));
        MainFragment5 me = null;
        // The Me tab fragment is found by type among the main activity's fragments, so its reset
        // dialog can be shown directly.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment5) {
                me = (MainFragment5) fragment;
            }
        }
        me.showResetDialog();
        settle();
        // confirm_right dismisses the dialog without resetting, so the error count is still 1.
        click("confirm_right");
        assertEquals("1", text(main, R.id.fragment5_error_num));
        me.showResetDialog();
        settle();
        // confirm_left performs the reset.
        click("confirm_left");
        assertEquals("重置成功", lastToast());
        for (int id : new int[]{R.id.fragment5_error_num, R.id.fragment5_collect_num, R.id.fragment5_notebook_num}) {
            assertEquals("0", text(main, id));
        }
        OneLevelExam q2 = stored(2);
        // The four counters on question 2 are summed, so the total is zero only if every one of
        // them was reset.
        assertEquals(0, q2.getPracticeTimes() + q2.getErrorCount() + q2.getIsError() + q2.getIsCollect());
        assertNull(q2.getNote());
        assertEquals(0, AppApplication.getDaoSession().getLastPostionDao().count());
        assertEquals(1, UserPrefs.getGrades(ctx).size());
        assertEquals(1, UserPrefs.getGrades(ctx).get(0).getLevel());
    }
}
