/*
 * Drives the app's Me tab under Robolectric and checks what each of its buttons starts. These are
 * web pages whose address depends on the stored exam level, app-market links, the study group,
 * settings and a share chooser. Every test goes through openMeTab, which starts the app with
 * startApp and then selects the tab, so all assertions read the screen or the intent queue of that
 * one main activity. Link buttons make a request before they start their page, so their intents
 * are awaited with idleUntil instead of being read at once. With the test server stopped, the same
 * tap ends in a toast and starts nothing.
 */
package com.dalvalia.wpsoffice.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends PagesSupport {

    /**
     * Returns the main activity, not the tab: started intents and the Me tab's views are both
     * reached through it.
     */
    private Activity openMeTab(boolean loggedIn) throws Exception {
        Activity main = startApp(loggedIn);
        click("rb_5");
        return main;
    }

    /** Taps the button and waits for the web page it opens; returns that page's intent. */
    private Intent linkOf(Activity main, String button) {
        click(button);
        // This uses peek rather than get, so the wait leaves the intent in the queue for started
        // to consume on the next line.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = started(main);
        assertEquals("com.dalvalia.wpsoffice.base.BaseWebActivity", page.getComponent().getClassName());
        return page;
    }

    @Test
    public void loggedInHeaderRefreshesTheProfile() throws Exception {
        // A name is stored before login; the header must still come to show the logged-in account
        // and write the server's description back to prefs.
        UserPrefs.setUserName("旧名字", ctx);
        Activity main = openMeTab(true);
        idleUntil(() -> screenText().contains("[13800000000]"));
        assertEquals("这个人很懒，什么都没有写", UserPrefs.getUserDesc(main));
    }

    @Test
    public void loggedOutHeaderAndLinkButtonsOpenTheirWebPageByLevel() throws Exception {
        Activity main = openMeTab(false);
        assertTrue(screenText().contains("[点击登录] [登录后可保存考试成绩和学习记录]"));
        // Each row holds the button id, the expected title extra and the page slug. At the default
        // level the level-dependent slugs end in -wps; for example, the outline button must ask
        // for host + "web/outline-wps.html".
        String[][] links = {{"fragment5_query_results", "成绩查询", "score"}, {"fragment5_query_certificate", "证书查询", "certificate"},
                {"fragment5_certificate_direct_mail", "证书直邮", "certificate-post"}, {"fragment5_performance_analysis_report", "成绩分析报告", "report"},
                {"fragment5_receive_data", "领取资料", "materials-wps"}, {"fragment5_computer_download", "电脑下载", "computer-download"},
                {"fragment5_exam_outline", "考试大纲", "outline-wps"}};
        for (String[] link : links) {
            Intent page = linkOf(main, link[0]);
            assertEquals(link[1], page.getStringExtra("title"));
            assertEquals(UrlConfig.host + "web/" + link[2] + ".html", page.getStringExtra("url"));
        }
        // Level 1 switches the materials and outline pages to their -ms slugs, and the other rows
        // do not depend on the level, so only these two are checked again.
        UserPrefs.setLevel(ctx, 1);
        assertTrue(linkOf(main, "fragment5_receive_data").getStringExtra("url").endsWith("materials-ms.html"));
        Intent outline = linkOf(main, "fragment5_exam_outline");
        assertTrue(outline.getStringExtra("url").endsWith("outline-ms.html"));

        // Starting the web screen with the exact intent the button produced shows that the url
        // extra reaches the WebView unchanged.
        Activity page = start(com.dalvalia.wpsoffice.base.BaseWebActivity.class, outline).get();
        assertTrue(screenText().contains("[考试大纲]"));
        assertEquals(outline.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aLinkTheServerCannotGiveShowsTheDataError() throws Exception {
        Activity main = openMeTab(false);
        // The server is stopped only after the tab is up, so the link request fails but the app
        // start does not.
        server.stop();
        click("fragment5_query_results");
        idleUntil(() -> "获取数据失败，请稍后重试".equals(lastToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void marketButtonsOpenTheMarketOrSayThereIsNone() throws Exception {
        Activity main = openMeTab(false);
        click("fragment5_download");
        // The download button points at another package's market page, and the praise button
        // points at this app's own package.
        assertEquals("market://details?id=com.dalvalia.secondoffice", started(main).getDataString());
        click("fragment5_give_praise");
        assertEquals("market://details?id=" + ctx.getPackageName(), started(main).getDataString());

        noOtherApps();
        click("fragment5_download");
        assertEquals("您的手机没有安装Android应用市场", lastToast());
        // Both taps show the same text, so the first toast is cleared; otherwise lastToast would
        // pass even if the second tap showed nothing.
        ShadowToast.reset();
        click("fragment5_give_praise");
        assertEquals("您的手机没有安装Android应用市场", lastToast());
    }

    @Test
    public void studyGroupSettingsAndRecommendOpenTheirScreens() throws Exception {
        Activity main = openMeTab(false);
        click("fragment5_add_study_group");
        // open follows the screen the tap started and returns its controller, so close can finish
        // it before the next tap on the Me tab.
        ActivityController<Activity> group = open(main);
        assertTrue(screenText().contains("[加入学习群]") && screenText().contains("[学习群号：123456789]"));
        click("qq_group_join");
        assertEquals("安装qq后才能加群！", lastToast());
        close(group);

        click("fragment5_set");
        assertEquals("SetUpActivity", startedClass(main));

        click("fragment5_recommend");
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the shared text must end
        // with the share URL on its own line.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + UrlConfig.shareUrl));
    }
}
