/*
 * Tests the choice-question video course screen: reaching it from topic practice, its four tabs,
 * the buy bar for a non-VIP and writing evaluations as a VIP. text(id) reads a view's text by id
 * name so titles and prices can be compared directly.
 */
package com.dalvalia.wpsoffice.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.news.MultipleChoiceVideoActivity;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceVideoTest extends CoursesSupport {

    /**
     * Resolves the view by id name and reads its text.
     */
    static String text(String idName) {
        return text(find(idName));
    }

    @Test
    public void topicPracticeOpensChoiceVideoWithTabsAndBuy() throws Exception {
        logIn();
        Activity main = home();
        click("multi_main1_type_4_fun6");
        Activity brush = open(main).get();
        assertEquals("专题练习", text("title"));
        click("ivStudyVideo");
        // ivStudyVideo on the practice screen opens the course screen.
        Activity page = open(brush).get();
        assertTrue(page instanceof MultipleChoiceVideoActivity);
        idleUntil(() -> screenText().contains("选择题高频考点直播串讲"));
        assertEquals("选择题考点视频", text("title"));
        ViewPager pager = page.findViewById(R.id.viewpager);

        // The "_real" ids are the ones tapped; tab 3 moves the pager to page 2 and marks tv_tab3
        // selected.
        click("tv_tab2_real");
        assertTrue(screenText().contains("选择题考点 32 节"));
        click("tv_tab3_real");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page.findViewById(R.id.tv_tab3).isSelected());
        assertTrue(screenText().contains("c2q6"));
        click("tv_tab4_real");
        idleUntil(() -> screenText().contains("暂无评价"));
        // A non-VIP gets no evaluation button.
        assertFalse(shown("edit_evaluation"));

        // go_pay fills the pay sheet with the course name and price.
        click("go_pay");
        assertEquals("选择题考点视频", text("pay_name"));
        assertEquals("¥39.00", text("pay_sum"));
    }

    @Test
    public void choiceVipSeesNoBuyBarAndWritesEvaluations() throws Exception {
        logIn();
        // grantVip(ACCOUNT, 2, 2) makes isMultipleChoiceVip true once home refreshes the flags,
        // which is waited for below.
        server.grantVip(ACCOUNT, 2, 2);
        Activity main = home();
        idleUntil(() -> UserPrefs.isMultipleChoiceVip(ctx));
        // openCourse(2, main, "") opens the same screen without the practice path.
        AppActions.openCourse(2, main, "");
        Activity page = open(main).get();
        // A VIP starts on the course introduction.
        idleUntil(() -> page.findViewById(R.id.tv_tab2_real).isSelected());
        // settle lets the introduction tab render before its text is read.
        settle();
        assertTrue(screenText().contains("选择题考点 32 节"));
        assertFalse(shown("liner_buy"));

        click("tv_tab4_real");
        click("edit_evaluation");
        // An empty submit is refused in the app and nothing reaches the server; the second submit
        // lists the evaluation and leaves one in server.evaluations(2, 2).
        click("evaluation_submit");
        assertEquals("评论内容不能为空", lastToast());
        assertTrue(server.evaluations(2, 2).isEmpty());
        type("evaluation_content", "例题很多");
        click("evaluation_submit");
        idleUntil(() -> screenText().contains("例题很多"));
        assertEquals("评价成功", lastToast());
        assertEquals(1, server.evaluations(2, 2).size());
    }
}
