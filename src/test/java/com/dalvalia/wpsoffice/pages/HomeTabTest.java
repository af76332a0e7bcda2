/*
 * Checks the home tab of the started app. This covers the row types in its RecyclerView, the
 * server banners and what tapping them opens, and the ticker and chapter cards further down. It
 * also covers the grid and practice blocks and the screens they start, the follow and share
 * actions without WeChat, the rows a VIP sees, and the single placeholder banner when the server
 * is down. rowTypes reads view types straight from the adapter, so row order is checked without
 * scrolling. tapBanner selects a banner page and clicks its bound view holder, as a touch would.
 */
package com.dalvalia.wpsoffice.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.dalvalia.wpsoffice.model.BannerBean;
import com.youth.banner.Banner;

import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends PagesSupport {

    private static List<Integer> rowTypes(RecyclerView rows) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            types.add(rows.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** Taps the banner page at the adapter position, as a finger would. */
    private static void tapBanner(Banner<?, ?> banner, int position) {
        // Jumping without smooth scroll and then settling lays out the holder at that position.
        // Without this, findViewHolderForAdapterPosition would find nothing to click.
        banner.setCurrentItem(position, false);
        settle();
        ViewPager2 pager = banner.getViewPager2();
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        settle();
    }

    @Test
    public void homeShowsRowsInOrderAndTheirTapsOpenScreens() throws Exception {
        Activity main = startApp(false);
        RecyclerView rows = main.findViewById(R.id.recycleView);
        // Rows and banners arrive separately, so the wait needs both the full row list and three
        // real banners.
        idleUntil(() -> rowTypes(rows).equals(List.of(1, 2, 4, 5, 9, 13, 13, 13))
                && ((Banner<?, ?>) main.findViewById(R.id.banner)).getRealCount() == 3);
        settle();
        Banner<?, ?> banner = main.findViewById(R.id.banner);

        // The third server banner is a web page (type 7) with its URL.
        tapBanner(banner, 3);
        Intent page = started(main);
        assertEquals("com.dalvalia.wpsoffice.base.BaseWebActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("web/outline-wps.html"));

        // Scrolling to the last row binds the ticker and chapter cards, so screenText can read
        // them.
        rows.scrollToPosition(7);
        settle();
        String text = screenText();
        assertTrue(text.contains("[最新购买] [李** 购买了 计算机一级上机题库 2分钟前]"));
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, ((Banner<?, ?>) main.findViewById(R.id.banner1)).getViewPager2().getOrientation());
        assertTrue(text.contains("[分享给微信好友] [分享到朋友圈] [章节练习] [计算机基础知识] [共 10 节] [WPS 文字处理] [共 10 节] [WPS 表格与演示] [共 10 节]"));
        // Position 6 is the second chapter card, marked with the number-2 icon.
        View card = rows.findViewHolderForAdapterPosition(6).itemView;
        assertEquals(R.mipmap.icon_num_2, shadowOf(((ImageView) card.findViewById(R.id.iv_num)).getDrawable()).getCreatedFromResId());

        card.performClick();
        Intent chapter = started(main);
        assertEquals(2, chapter.getIntExtra("type", 0));
        // The second card sends pos 1, so positions count from 0, while type is 2.
        assertEquals(1, chapter.getIntExtra("pos", 0));
        // Starting the chapter list with that intent must show the chosen chapter's title.
        start(com.dalvalia.wpsoffice.activity.ZjlxListActivity.class, chapter);
        assertTrue(screenText().contains("[WPS 文字处理]"));
    }

    @Test
    public void gridAndPracticeBlocksOpenTheirScreensAndTranscriptNeedsLogin() throws Exception {
        // Practice counts questions, not attempts: the first and sixth questions give 2 of 36,
        // even though their times add up to 4.
        List<OneLevelExam> bank = AppApplication.getDaoSession().getOneLevelExamDao().loadAll();
        bank.get(0).setPracticeTimes(1);
        bank.get(5).setPracticeTimes(3);
        AppApplication.getDaoSession().getOneLevelExamDao().updateInTx(bank.subList(0, 6));
        UserPrefs.setFive(false, ctx); // an earlier start made its one-time reset
        Activity main = startApp(false);
        assertTrue(screenText().contains("[顺序练习] [已练习 2/36 题] [模拟考试] [未登录]"));

        String[][] taps = {{"multi_main1_type_4_fun1", "ComputerQuestionActivity"}, {"multi_main1_type_4_fun2", "ReceiveActivity"},
                {"multi_main1_type_4_fun3", "ErrorAndCollectActivity"}, {"multi_main1_type_4_fun4", "PastQusetionActivity"},
                {"multi_main1_type_4_fun5", "RequiredForTheExamActivity"}, {"multi_main1_type_4_fun6", "BrushQuestionsActivity"},
                {"multi_main1_type_4_fun7", "ErrorAndCollectActivity"}, {"ll_do_exam", "OrderPracticeActivity"},
                {"ll_exam", "SimulationTestActivity"}};
        for (String[] tap : taps) {
            click(tap[0]);
            // The view id is the assertion message, so a failure names the tap that started the
            // wrong screen.
            assertEquals(tap[0], tap[1], startedClass(main));
        }
        // fun3 and fun7 open the same screen, told apart by a type extra of 0 and 1.
        click("multi_main1_type_4_fun3");
        assertEquals(0, started(main).getIntExtra("type", -1));
        click("multi_main1_type_4_fun7");
        assertEquals(1, started(main).getIntExtra("type", -1));

        // Logged out, the transcript starts nothing and shows the login dialog instead. Once the
        // login state is set, the same tap starts ExamListActivity.
        click("multi_main1_type_4_fun8");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(screenText().contains("[账号登录] [微信登录]"));
        click("login_close");
        UserPrefs.setLoginState(true, ctx);
        click("multi_main1_type_4_fun8");
        assertEquals("ExamListActivity", startedClass(main));
    }

    @Test
    public void followDialogCopiesTheAccountAndSaysWeChatIsMissing() throws Exception {
        Activity main = startApp(false);
        // The dialog copies the stored account name, so the test waits for the server value before
        // tapping.
        idleUntil(() -> UserPrefs.getOfficialAccount(ctx).equals("计算机一级考试助手"));
        noOtherApps();
        click("rlShowWeCharDialog");
        assertTrue(screenText().contains("[复制并打开微信]"));
        click("follow");
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("计算机一级考试助手", clipboard.getText().toString());
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", lastToast());
        assertFalse(screenText().contains("[复制并打开微信]"));
    }

    @Test
    public void shareButtonsSayWeChatIsMissing() throws Exception {
        Activity main = startApp(false);
        RecyclerView rows = main.findViewById(R.id.recycleView);
        // Both share buttons sit in the last row, which must be bound before they can be clicked.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        click("ll_share_weixin");
        assertEquals("您还没有安装微信", lastToast());
        // Clearing toasts makes sure the second check sees a toast from the second button, not the
        // first.
        ShadowToast.reset();
        click("ll_share_weixin_friend");
        assertEquals("您还没有安装微信", lastToast());
    }

    @Test
    public void vipSeesNoBuyTicker() throws Exception {
        server.login("13800000000", "secret");
        server.grantVip("13800000000", 2, 1);
        Activity main = startApp(true);
        RecyclerView rows = main.findViewById(R.id.recycleView);
        idleUntil(() -> UserPrefs.isAnyVip(ctx));
        settle();
        // The VIP's list lacks type 5, the buy-ticker row, while every other row keeps its order.
        assertEquals(List.of(1, 2, 4, 9, 13, 13, 13), rowTypes(rows));
    }

    @Test
    public void withoutServerBannersThePlaceholderShowsAndIgnoresTaps() throws Exception {
        // With the server stopped, the banner keeps one placeholder page with image "def", and
        // tapping it starts nothing.
        server.stop();
        Activity main = startApp(false);
        settle();
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        assertEquals(1, banner.getRealCount());
        assertEquals("def", ((BannerBean) banner.getAdapter().getData(0)).getImg());
        tapBanner(banner, 1);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
