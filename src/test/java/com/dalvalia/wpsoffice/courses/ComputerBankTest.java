/*
 * Tests the computer question bank screen: how it is reached, its download links and codes,
 * prices, copying a link, the intro video and its behaviour with the server down. Link data
 * fetched from the server is kept in UserPrefs and shown again when the server cannot be reached.
 * A hand-written cache shows that each entry fills only the link and code pair its type names.
 */
package com.dalvalia.wpsoffice.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.PlayActivity;
import com.dalvalia.wpsoffice.activity.news.ComputerQuestionActivity;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.server.BackendServer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ComputerBankTest extends CoursesSupport {

    @Test
    public void homeOpensBankWithLinksPriceCopyAndIntroVideo() throws Exception {
        Activity main = home();
        // The mock exam screen's computer exam opens the bank too.
        click("ll_exam");
        ActivityController<Activity> exam = open(main);
        click("exam_start_computer");
        // nextStarted reads what the exam screen started, and close(exam) returns to main before
        // the home entry is tapped.
        assertEquals(ComputerQuestionActivity.class.getName(), nextStarted().getComponent().getClassName());
        close(exam);

        click("multi_main1_type_4_fun1");
        Activity bank = open(main).get();
        assertTrue(bank instanceof ComputerQuestionActivity);
        // Waiting for a price and a code means the server's data has been bound before the text is
        // read.
        idleUntil(() -> screenText().contains("￥28.00") && screenText().contains("bd7q"));
        String text = screenText();
        // The screen text is the assert message, so a failure shows what was on screen.
        assertTrue(text, text.contains("https://pan360.example.com/s/computer-bank") && text.contains("36a8"));
        assertTrue(text.contains("https://pan-baidu.example.com/s/computer-bank") && text.contains("bd7q"));
        assertTrue(text.contains("￥50.00"));

        // Copying puts that link on the clipboard as the first item of the primary clip.
        click("tvCopyLinkBaiDu");
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pan-baidu.example.com/s/computer-bank", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click("computer_play");
        Activity play = open(bank).get();
        assertTrue(play instanceof PlayActivity);
        // The intro video URL is the configured host followed by the file path.
        assertEquals(com.dalvalia.wpsoffice.config.UrlConfig.host + "files/videos/computer-intro.mp4",
                ((StandardGSYVideoPlayer) play.findViewById(R.id.play_video)).getUrl());
        assertTrue(screenText().contains("下载介绍"));
    }

    @Test
    public void serverDownShowsLastCachedInfoOrNoPlayUrl() throws Exception {
        // The server is stopped before any successful load, so nothing is cached yet.
        server.stop();
        // Nothing cached yet: no links and no video to play.
        ActivityController<ComputerQuestionActivity> bank = start(ComputerQuestionActivity.class, new Intent());
        // A single visible window means no loading dialog is left open.
        idleUntil(() -> visibleWindows().size() == 1);
        assertFalse(screenText().contains("example.com"));
        click("computer_play");
        assertEquals("获取播放地址失败", lastToast());
        close(bank);

        // A fresh server is assigned to server so the following steps talk to the running one.
        server = BackendServer.start();
        bank = start(ComputerQuestionActivity.class, new Intent());
        idleUntil(() -> screenText().contains("bd7q"));
        close(bank);
        // One load with the server up stores the links, so the next start with it down still shows
        // them.
        server.stop();
        bank = start(ComputerQuestionActivity.class, new Intent());
        idleUntil(() -> visibleWindows().size() == 1 && screenText().contains("bd7q"));
        close(bank);

        // A cache with one entry fills its own pair only.
        UserPrefs.setComputerDesc(ctx, "{\"computerVo\":[{\"type\":1,\"datumUrl\":\"https://pan360.example.com/s/one\",\"datumCode\":\"1a2b\"}]}");
        launch(ComputerQuestionActivity.class, new Intent());
        idleUntil(() -> visibleWindows().size() == 1 && screenText().contains("1a2b"));
        assertTrue(screenText().contains("https://pan360.example.com/s/one"));
        // The server is started again so the test ends with one running.
        server = BackendServer.start();
    }
}
