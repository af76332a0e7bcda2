/*
 * Tests the course tab: its list of past-exam video groups, the player holding the first video,
 * the description and download views, login and VIP gates on groups, and retry when offline. The
 * helpers reach rows in the nested RecyclerViews by position and tap them, settling after each
 * click so the player and lists update before the asserts.
 */
package com.dalvalia.wpsoffice.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.news.BaseVideoCourseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.server.BackendServer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest extends CoursesSupport {

    /** Home → the course tab, its list loaded. */
    Activity courseTab() throws Exception {
        // Waiting for the second group's title means the list is bound before any row is looked
        // up.
        Activity main = home();
        click("rb_2");
        idleUntil(() -> screenText().contains("历年真题2"));
        // The first video's description is loaded at the start; a later one must not race it.
        idleUntil(() -> ((TextView) main.findViewById(R.id.tv_desc)).length() > 0);
        return main;
    }

    /**
     * Reads the URL currently set on the player.
     */
    static String playing() {
        return ((StandardGSYVideoPlayer) find("video_player")).getUrl();
    }

    /** The row of group g (0-based), or of video v in it when v >= 0. */
    static View row(int g, int v) {
        // findViewByPosition returns null for rows not laid out, so only rows on screen can be
        // reached; row(1, 3) is the fourth video in the second group's inner x_recycle.
        View group = ((RecyclerView) find("lb_recycle")).getLayoutManager().findViewByPosition(g);
        return v < 0 ? group : ((RecyclerView) group.findViewById(R.id.x_recycle)).getLayoutManager().findViewByPosition(v);
    }

    static void tap(View row) {
        row.performClick();
        // settle runs the pending work so the click's effect is visible to the next assert.
        settle();
    }

    @Test
    public void courseTabListsPastExamVideosWithFirstInPlayer() throws Exception {
        courseTab();
        String text = screenText();
        assertTrue(text.contains("历年真题1:windows基本操作") && text.contains("历年真题3") && text.contains("演示文稿"));
        assertEquals(UrlConfig.host + "files/videos/2011.mp4", playing());

        // kc_desc shows the description in place of the list, kc_xz shows kc_recycle and hides
        // both, and kc_lb brings the list back.
        click("kc_desc");
        idleUntil(() -> screenText().contains("WPS Office 历年真题1·windows基本操作"));
        assertFalse(screenText().contains("历年真题2"));
        click("kc_xz");
        assertFalse(shown("tv_desc") || shown("lb_recycle"));
        assertTrue(shown("kc_recycle"));
        click("kc_lb");
        assertTrue(shown("lb_recycle") && !shown("tv_desc"));
    }

    @Test
    public void loggedOutTapsAskForLogin() throws Exception {
        courseTab();
        // Logged out, opening group 1 and tapping a video in group 0 both ask for login, while the
        // player and the collapsed group stay as they were.
        tap(row(1, -1));
        assertTrue(shown("login_account"));
        click("login_close");
        tap(row(0, 2));
        assertTrue(shown("login_account"));
        click("login_close");
        assertEquals(UrlConfig.host + "files/videos/2011.mp4", playing());
        assertEquals(View.GONE, row(1, -1).findViewById(R.id.x_recycle).getVisibility());
    }

    @Test
    public void loggedInFirstTwoGroupsPlayLaterOnesNeedComputerVip() throws Exception {
        logIn();
        Activity main = courseTab();
        // A tap on a group header toggles its inner list: the first tap shows it and the later tap
        // hides it.
        tap(row(1, -1));
        assertEquals(View.VISIBLE, row(1, -1).findViewById(R.id.x_recycle).getVisibility());
        // Choosing a video sets the player's URL, starts playing and changes the description to
        // that video.
        tap(row(1, 3));
        assertEquals(UrlConfig.host + "files/videos/2024.mp4", playing());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, ((StandardGSYVideoPlayer) find("video_player")).getCurrentState());
        click("kc_desc");
        idleUntil(() -> screenText().contains("WPS Office 历年真题2·电子表格"));
        click("kc_lb");
        tap(row(1, -1));
        assertEquals(View.GONE, row(1, -1).findViewById(R.id.x_recycle).getVisibility());

        // Group 2 needs computer VIP: a dialog shows vip_desc formatted with 10, and confirming
        // starts BaseVideoCourseActivity with type 1.
        tap(row(2, -1));
        assertTrue(screenText().contains(ctx.getString(R.string.vip_desc, 10)));
        click("confirm_right");
        Intent intent = nextStarted();
        assertEquals(BaseVideoCourseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
    }

    @Test
    public void computerVipOpensAndPlaysLaterGroups() throws Exception {
        logIn();
        server.grantVip(ACCOUNT, 2, 7);
        courseTab();
        // Waiting for the flag makes sure the VIP refresh has landed before the group is tapped.
        idleUntil(() -> UserPrefs.isComputerVip(ctx, 2));
        tap(row(2, -1));
        tap(row(2, 0));
        assertEquals(UrlConfig.host + "files/videos/2031.mp4", playing());
        click("kc_desc");
        idleUntil(() -> screenText().contains("WPS Office 历年真题3·windows"));
    }

    @Test
    public void noNetworkShowsRetryWhichReloads() throws Exception {
        // With the server down the tab shows no_network; a restarted server and a tap on retry
        // load the list and hide it.
        server.stop();
        home();
        click("rb_2");
        idleUntil(() -> shown("no_network"));
        server = BackendServer.start();
        click("btn_retry");
        idleUntil(() -> screenText().contains("历年真题3"));
        assertFalse(shown("no_network"));
    }
}
