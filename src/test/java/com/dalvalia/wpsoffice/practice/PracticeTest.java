/*
 * Runs the practice screens end to end on Robolectric. Each test starts from home(false), reaches
 * a practice screen by tapping through the home tab, and then answers, swipes and uses menus
 * through PracticeBase. It checks the shown texts and colors, the stored prefs, and the question
 * rows read back with stored. The screen stack is a field of the test instance, so every test
 * begins with an empty stack.
 */
package com.dalvalia.wpsoffice.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.RandomSelectAct;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.OneLevelExam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Answering on the practice screen, its modes and menus, and the resumable practices. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends PracticeBase {

    private int color(View view) {
        // Throws ClassCastException when the background is not a plain color drawable, so it is
        // used only on views whose background is a color.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private Activity sequential() throws Exception {
        // false keeps the free limit off for the sequential practice that follows.
        home(false);
        tap("ll_do_exam");
        return tap("practice_order");
    }

    /**
     * The first answer on a question decides: picking wrong B marks B wrong and A right at once
     * and counts one error. Picking A afterwards changes no count.
     */
    @Test
    public void answerModeMarksAtOnceCountsAndMovesOnRightAnswers() throws Exception {
        Activity act = sequential();
        assertEquals("1/36", text(act, R.id.tv_pos));
        assertTrue(title(act).startsWith("1. 计算机硬件中"));
        answer(act, "B");
        assertEquals(ctx.getColor(R.color.exercise_option_wrong), color(option(act, "B")));
        assertEquals(ctx.getColor(R.color.exercise_option_right), color(option(act, "A")));
        // The second answer on an already answered question adds nothing: tv_right stays "0".
        answer(act, "A");
        assertEquals("0", text(act, R.id.tv_right));
        assertEquals("1", text(act, R.id.tv_error));
        // The counts are stored as soon as the answer is given, without leaving the screen.
        OneLevelExam q1 = stored(1);
        assertEquals(1, q1.getPracticeTimes());
        assertEquals(1, q1.getErrorCount());

        // Auto-next (menu) moves on after a right answer only.
        tap("rightbtn");
        // tap opens the menu; these clicks switch auto-next on and close the menu.
        click("menu_next");
        click("menu_close");
        assertTrue(UserPrefs.isNext(ctx));
        // Page 1 answered with A stays on item 1 (a wrong answer). Page 2 answered with D moves on
        // to item 3 and makes the right count 1.
        swipe(act, 1);
        answer(act, "A");
        assertEquals(1, pager(act).getCurrentItem());
        swipe(act, 2);
        answer(act, "D");
        assertEquals(3, pager(act).getCurrentItem());
        assertEquals("1", text(act, R.id.tv_right));
        assertEquals(1, stored(3).getCorrectCount());

        // The question list jumps to the picked question; the last one says so.
        tap("tv_pay_deposit");
        // The list is opened with tv_pay_deposit and question 36 is picked there. Landing on the
        // last page shows the toast.
        tapText("36");
        assertEquals("36/36", text(act, R.id.tv_pos));
        assertTrue(title(act).startsWith("36. "));
        assertEquals("已经是最后一道题", lastToast());
    }

    /**
     * In study mode every page shows its explanation and its right option colored, and a wrong
     * pick counts no error. Back in answer mode the explanation hides and errors count again.
     */
    @Test
    public void studyModeShowsAnswerAndExplanationOnEveryPage() throws Exception {
        Activity act = sequential();
        tap("tv_study_mode");
        View analysis = page(act).findViewById(R.id.tv_exercise_analysis);
        assertEquals(View.VISIBLE, analysis.getVisibility());
        assertTrue(((android.widget.TextView) analysis).getText().toString().contains("CPU 由运算器和控制器组成"));
        answer(act, "B");
        assertEquals("0", text(act, R.id.tv_error));
        swipe(act, 1);
        assertEquals(View.VISIBLE, page(act).findViewById(R.id.tv_exercise_analysis).getVisibility());
        // Nothing was picked on page 2, yet B already shows the right color, so study mode colors
        // the right option itself.
        assertEquals(ctx.getColor(R.color.exercise_option_right), color(option(act, "B")));

        tap("tv_anwer_mode");
        assertEquals(View.GONE, page(act).findViewById(R.id.tv_exercise_analysis).getVisibility());
        answer(act, "C");
        assertEquals("1", text(act, R.id.tv_error));
    }

    /**
     * One menu visit turns on night mode and turns off auto-save of wrong answers. The colors
     * change at once, before the menu closes.
     */
    @Test
    public void menuSwitchesNightModeAtOnceAndStoresSettings() throws Exception {
        Activity act = sequential();
        tap("rightbtn");
        click("menu_night");
        click("menu_save_cuoti");
        int night = ctx.getColor(R.color.night_mode_bg);
        // Both the screen's action area and the shown page take the night background.
        assertEquals(night, color(act.findViewById(R.id.activity_selection_action)));
        assertEquals(night, color(page(act)));
        assertTrue(UserPrefs.isNightMode(ctx));
        assertFalse(UserPrefs.isSaveCuoti(ctx));
        click("menu_close");

        // With auto-save off, a wrong answer is not stored as an error on leaving.
        answer(act, "B");
        // Leaving after a wrong answer with auto-save off leaves isError at 0 on row 1.
        back();
        assertEquals(0, stored(1).getIsError());
    }

    /**
     * The prompt counts from 1: leaving on item 3 offers the 4th question, and continuing lands on
     * item 3 again.
     */
    @Test
    public void sequentialResumesWhereItWasLeft() throws Exception {
        Activity act = sequential();
        swipe(act, 3);
        back();
        act = tap("practice_order");
        assertTrue(screenText().contains("你上次做到第4道，是否继续练习？"));
        // confirm_right continues; the pager returns to item 3.
        click("confirm_right");
        assertEquals(3, pager(act).getCurrentItem());
        assertEquals("4/36", text(act, R.id.tv_pos));

        // Left on the first question: nothing to resume.
        swipe(act, 0);
        // Leaving on item 0 stores nothing to resume, so no prompt appears the next time.
        back();
        tap("practice_order");
        assertFalse(screenText().contains("你上次做到"));
    }

    /**
     * Each past paper and topic keeps its own last position. Leaving topic "WPS 表格" on item 4 does
     * not change set 3's item 2, which is offered again as "第3道" at the end.
     */
    @Test
    public void pastPaperAndTopicKeepTheirOwnPositions() throws Exception {
        home(false);
        tap("multi_main1_type_4_fun4");
        Activity set3 = tapText("第3套真题 (12题)");
        assertEquals("1/12", text(set3, R.id.tv_pos));
        assertTrue(title(set3).contains("下列设备中，属于输入设备的是"));
        swipe(set3, 2);
        back();
        // Two backs: the first closes the practice screen, the second the list of sets.
        back();

        chapter("WPS 表格与演示");
        assertTrue(screenText().contains("共6题"));
        Activity topic = tapText("WPS 表格");
        assertEquals("1/6", text(topic, R.id.tv_pos));
        // A topic never opened before shows no prompt.
        assertFalse(screenText().contains("你上次做到"));
        swipe(topic, 4);
        back();
        tapText("WPS 表格");
        assertTrue(screenText().contains("你上次做到第5道"));
        click("confirm_left");
        back();
        back();

        // homeTap is used because the home list was left scrolled down to the chapter cards.
        homeTap("multi_main1_type_4_fun4");
        tapText("第3套真题 (12题)");
        assertTrue(screenText().contains("你上次做到第3道"));
    }

    /**
     * Wrong answers are stored only on leaving. The test takes row 2 as the answered first
     * question of set 2 and row 5 as a question left unanswered.
     */
    @Test
    public void receivedSetOpensItsQuestionsAndStoresWrongAnswersOnLeaving() throws Exception {
        home(false);
        tap("multi_main1_type_4_fun2");
        Activity act = tapText("第2套真题 (12题)");
        assertEquals("1/12", text(act, R.id.tv_pos));
        assertTrue(title(act).contains("断电后其中的信息会丢失"));
        answer(act, "A");
        back();
        assertEquals(1, stored(2).getIsError());
        assertEquals(0, stored(5).getIsError());
    }

    /**
     * All 36 questions are each seen once. Titles are compared without their number, since the
     * order is random: "7. X" becomes " X" (the text from the first space on).
     */
    @Test
    public void randomPracticeTakesEveryQuestionOnceUpToFifty() throws Exception {
        home(false);
        tap("ll_do_exam");
        RandomSelectAct act = tap("practice_random");
        assertEquals("1/36", text(act, R.id.tv_pos));
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 36; i++) {
            swipe(act, i);
            titles.add(title(act).substring(title(act).indexOf(' ')));
        }
        // 36 distinct titles on 36 pages means none repeats and none is missing.
        assertEquals(36, titles.size());
    }
}
