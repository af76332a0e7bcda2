/*
 * Covers the first start and the main screen: the agreement dialog, seeded local data, the daily
 * study count, tab switching, double-back exit, and a logged-in start that refreshes VIP from the
 * server. launchApp starts the main screen, and the preferences set before it decide which
 * start-up path is taken.
 */
package com.dalvalia.wpsoffice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.dalvalia.wpsoffice.AppTestSupport;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.fragment.videoCourse.ComprehensiveVideoFragment;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void firstStartShowsAgreementLoadsDataAndSettings() throws Exception {
        Activity main = launchApp();
        assertTrue(screenText().contains("用户协议与隐私政策"));
        // The first start fills the local database with 6 mode rows and 36 exam rows and counts
        // one study day.
        assertEquals(6, AppApplication.getDaoSession().getZhtModeDao().count());
        assertEquals(36, AppApplication.getDaoSession().getOneLevelExamDao().count());
        assertEquals(1, UserPrefs.getXxts(main));
        // Notices and the score page address arrive from the server after start, so the test waits
        // for them.
        idleUntil(() -> UserPrefs.getNotice1(main).contains("30") && UserPrefs.getScoreUrl(main).endsWith("web/score.html"));

        click("agreement_agree");
        // Agreeing leaves isSecond2 false, while disagreeing sets it and finishes the activity.
        assertFalse(UserPrefs.isSecond2(main));
        assertFalse(screenText().contains("用户协议与隐私政策"));

        // A second start on the same day counts no new study day and asks no more.
        launchApp();
        assertEquals(1, UserPrefs.getXxts(main));
        assertFalse(screenText().contains("用户协议与隐私政策"));
    }

    @Test
    public void disagreeingLeavesTheApp() throws Exception {
        Activity main = launchApp();
        click("agreement_disagree");
        assertTrue(main.isFinishing());
        assertTrue(UserPrefs.isSecond2(main));
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() throws Exception {
        Activity main = launchApp();
        click("agreement_agree");
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // rb_2 selects page 1, rb_5 page 2 and rb_1 page 0, so the pager holds three pages; the
        // fragment at index 1 is the course list.
        click("rb_2");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(screenText().contains("课程列表"));
        assertTrue(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()
                .get(1) instanceof ComprehensiveVideoFragment);
        click("rb_5");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(screenText().contains("激活码"));
        click("rb_1");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(screenText().contains("顺序练习"));

        // The first back only toasts, and a second back right after it finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(lastToast().startsWith("再按一次退出"));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInStartRefreshesVipAndOffersCoupon() throws Exception {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        UserPrefs.setToken(server.login("13800000000", "secret"), ctx);
        UserPrefs.setLoginState(true, ctx);
        // isSecond2 false matches the state after agreeing, so no agreement dialog covers the
        // start.
        UserPrefs.setSecond2(false, ctx);
        // The stored flag is true, but this account has no VIP grant on the server, so the refresh
        // must clear it.
        UserPrefs.setComputerVip(true, ctx, 2);
        launchApp();
        // The coupon offer and the cleared flag are waited for together because both come from
        // start-up requests.
        idleUntil(() -> screenText().contains("电脑题库专用") && !UserPrefs.isComputerVip(ctx, 2));
        assertTrue(screenText().contains("10"));
        assertFalse(UserPrefs.isComputerVip(ctx, 2));
        // The server's limit raises the stored comment threshold.
        idleUntil(() -> UserPrefs.getCommentTime(ctx) > 0);
    }
}
