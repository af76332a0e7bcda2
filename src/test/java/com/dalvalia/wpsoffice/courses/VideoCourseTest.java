/*
 * Checks the video course pages that AppActions.openCourse opens, one per course type: title,
 * cover, tabs and pager, copied share code, evaluations, the buy button, and the flash-sale
 * countdown driven by a sale window set on the test server. course() opens a type and waits until
 * the page is in front and filled. at() builds server timestamps relative to now. countdown()
 * reads the hour, minute and second fields back as seconds, so a test can advance the main looper
 * and measure the drop. Types that open no course page are checked through the next started intent
 * instead.
 */
package com.dalvalia.wpsoffice.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.PlayActivity;
import com.dalvalia.wpsoffice.activity.news.BaseVideoCourseActivity;
import com.dalvalia.wpsoffice.activity.news.ComputerQuestionActivity;
import com.dalvalia.wpsoffice.activity.news.MultipleChoiceVideoActivity;
import com.dalvalia.wpsoffice.base.BaseWebActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest extends CoursesSupport {

    /** The course page of a type, as AppActions.openCourse opens it, once loaded. */
    ActivityController<Activity> course(Activity from, int type) throws Exception {
        AppActions.openCourse(type, from, "");
        ActivityController<Activity> page = open(from);
        // Two visible windows plus the intro text mean the page is in front and its content
        // arrived. settle then lets pending layout finish before the caller reads views.
        idleUntil(() -> visibleWindows().size() == 2 && screenText().contains("课程介绍"));
        settle();
        return page;
    }


    @Test
    public void pointVideoPageShowsCoverTabsDownloadAndBuy() throws Exception {
        Activity main = home();
        Activity page = course(main, 1).get();
        assertTrue(page instanceof BaseVideoCourseActivity);
        assertEquals("综合题考点视频", text(page, R.id.title));
        // The cover loads asynchronously, so the test polls for a drawable rather than checking
        // once.
        idleUntil(() -> ((ImageView) page.findViewById(R.id.top_image)).getDrawable() != null);
        ViewPager pager = page.findViewById(R.id.viewpager);
        assertTrue(screenText().contains("每周两次直播串讲"));
        assertTrue(page.findViewById(R.id.tv_tab1).isSelected() && page.findViewById(R.id.tv_tab1_real).isSelected());

        // Tapping a tab's real view moves the pager to that page. The selection moves from the
        // first tab's pair of views to the second's, as the next assertion requires.
        click("tv_tab2_real");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page.findViewById(R.id.tv_tab2).isSelected() && !page.findViewById(R.id.tv_tab1_real).isSelected());
        assertTrue(screenText().contains("共 86 节"));

        click("tv_tab3_real");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(screenText().contains("https://pan.example.com/s/video-notes"));
        click("tv_copy_code");
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the short code on the clipboard, not the link shown on the same
        // tab.
        assertEquals("k7d2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click("tv_tab4_real");
        assertEquals(3, pager.getCurrentItem());
        idleUntil(() -> screenText().contains("暂无评价"));

        // No sale on this course: the plain buy button, which asks a logged-out user to log in.
        assertFalse(shown("liner_limit_offers"));
        assertEquals("立即购买", text(page, R.id.go_pay));
        click("go_pay");
        assertTrue(shown("login_account"));
    }

    /**
     * Converts the three countdown fields to seconds, so 0 h, 59 min, 57 s gives 3597. parseLong
     * throws if a field is empty or not a number, which fails the test.
     */
    static long countdown(Activity page) {
        return Long.parseLong(text(page, R.id.tv_hour)) * 3600 + Long.parseLong(text(page, R.id.tv_minute)) * 60
                + Long.parseLong(text(page, R.id.tv_seconds));
    }

    /**
     * Formats now plus the offset in the default locale, using the same pattern as the literal
     * dates passed to setSale below. at(-3_600_000) is one hour ago and at(60_000) is one minute
     * ahead.
     */
    static String at(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Test
    public void saleWindowShowsCountdownAndFlashPriceOutsideItBuyNow() throws Exception {
        Activity main = home();
        // The Excel course on sale for an hour either side of now.
        server.setSale(3, at(-3_600_000), at(3_600_000));
        ActivityController<Activity> excel = course(main, 3);
        Activity page = excel.get();
        assertEquals("Excel考点视频", text(page, R.id.title));
        assertEquals("￥19.90 限时抢购", text(page, R.id.go_pay));
        assertEquals("￥19.90", text(page, R.id.preferential_price));
        assertEquals("￥49.00", text(page, R.id.original_price));
        // Two seconds after opening, a sale ending one hour from now has just under 3600 seconds
        // left. The lower bound of 3500 leaves room for time spent loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long left = countdown(page);
        assertTrue(left > 3500 && left < 3600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A smaller value after three more seconds proves the countdown keeps ticking on the
        // looper rather than being drawn once.
        assertTrue(countdown(page) < left);
        close(excel);

        // A sale that ended, and one ending within a minute.
        server.setSale(4, "2020-01-01 00:00:00", "2020-01-31 23:59:59");
        ActivityController<Activity> word = course(main, 4);
        assertFalse(shown("liner_limit_offers"));
        assertEquals("立即购买", text(word.get(), R.id.go_pay));
        close(word);
        server.setSale(5, at(-60_000), at(60_000));
        page = course(main, 5).get();
        assertTrue(shown("liner_limit_offers"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This sale ends 60 seconds after at() ran, so after loading and one more second, between
        // 45 and 60 seconds should remain.
        assertTrue(countdown(page) > 45 && countdown(page) < 60);
        // Idling past the end must remove the sale block and restore the plain buy label on the
        // open page, without reopening it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle();
        assertFalse(shown("liner_limit_offers"));
        assertEquals("立即购买", text(page, R.id.go_pay));
    }

    @Test
    public void loggedInBuyOpensPayDialogWithTheTypesProduct() throws Exception {
        logIn();
        Activity main = home();
        course(main, 3);
        click("go_pay");
        // The dialog carries type 3's product name and its price.
        assertEquals("Excel考点视频", text(find("pay_name")));
        assertEquals("¥19.90", text(find("pay_sum")));
    }

    @Test
    public void vipSeesNoBuyBarAndWritesEvaluations() throws Exception {
        logIn();
        server.grantVip(ACCOUNT, 2, 4);
        Activity main = home();
        // The page is opened only after the Word VIP flag is stored, so it is built as a VIP sees
        // it.
        idleUntil(() -> UserPrefs.isWordVip(ctx));
        Activity page = course(main, 4).get();
        assertFalse(shown("liner_buy"));
        // A VIP lands on the second tab rather than the first.
        assertTrue(page.findViewById(R.id.tv_tab2_real).isSelected());

        click("tv_tab4_real");
        idleUntil(() -> screenText().contains("暂无评价"));
        click("edit_evaluation");
        click("evaluation_submit");
        // The empty submit stores nothing: the server ends with exactly one evaluation, from the
        // second submit.
        assertEquals("评论内容不能为空", lastToast());
        type("evaluation_content", "讲得清楚");
        click("evaluation_submit");
        idleUntil(() -> screenText().contains("讲得清楚"));
        assertEquals("评价成功", lastToast());
        assertTrue(screenText().contains("★★★★★"));
        // The server keys evaluations by course type 4 and 2.
        assertEquals(1, server.evaluations(4, 2).size());
    }

    @Test
    public void openCourseOpensThePageOfEachTypeAndConsultNeedsQq() throws Exception {
        Activity main = home();
        // Indexed by type minus 1. Type 2 has null because it opens a different screen, checked
        // below.
        String[] titles = {"综合题考点视频", null, "Excel考点视频", "Word考点视频", "PPT考点视频"};
        for (int type : new int[]{1, 3, 4, 5}) {
            ActivityController<Activity> page = course(main, type);
            assertEquals(titles[type - 1], text(page.get(), R.id.title));
            close(page);
        }
        String url = UrlConfig.host + "web/score.html";
        // Indexed by type minus 2, covering types 2 to 9. Nulls skip types 3 to 5, which open
        // course pages checked above, and type 6, which opens nothing. Types 7, 8 and 9 start the
        // web, play and question screens.
        Class<?>[] screens = {MultipleChoiceVideoActivity.class, null, null, null, null, BaseWebActivity.class,
                PlayActivity.class, ComputerQuestionActivity.class};
        for (int type = 2; type <= 9; type++) {
            if (screens[type - 2] != null) {
                AppActions.openCourse(type, main, url);
                Intent intent = nextStarted();
                assertEquals(screens[type - 2].getName(), intent.getComponent().getClassName());
                // Only the web and play screens receive the given url as the "url" extra.
                if (type == 7 || type == 8) {
                    assertEquals(url, intent.getStringExtra("url"));
                }
            }
        }
        // Types outside the handled set, 0, 6 and 10, start no activity, so nextStarted returns
        // null.
        for (int type : new int[]{0, 6, 10}) {
            AppActions.openCourse(type, main, url);
            assertNull(nextStarted());
        }

        course(main, 1);
        click("consult");
        // Consult needs QQ installed; without it, only a toast appears.
        assertEquals("安装qq后才能联系客服！", lastToast());
    }
}
