/*
 * Checks the settings and profile flows: logout with confirmation, account cancellation and
 * renaming through the edit screen. Logout and cancellation assert both the local preferences and
 * the server side, where the old token answers 401 or the user record is gone. The rename follows
 * the result handed from the edit screen back to the profile screen and on to the Me tab.
 */
package com.dalvalia.wpsoffice.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.news.EditUserInfoActivity;
import com.dalvalia.wpsoffice.activity.news.SetUpActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsProfileTest extends AccountsSupport {

    @Test
    public void logoutAsksThenClearsLoginAndTellsTheServer() throws Exception {
        // loggedIn returns the session token, so it can be replayed after logout.
        String token = loggedIn();
        ActivityController<Activity> main = meTab();
        click("fragment5_set");
        open(main);
        click("set_exit");
        assertTrue(screenText().contains("是否确定退出登录？"));
        // confirm_left cancels: the dialog closes and the login state stays.
        click("confirm_left");
        assertFalse(screenText().contains("是否确定退出登录？"));
        assertTrue(UserPrefs.isLoginState(ctx));

        click("set_exit");
        // confirm_right confirms; the login flag is cleared at once, but the token only after the
        // logout request, hence the idleUntil below.
        click("confirm_right");
        assertEquals("退出登录成功", lastToast());
        assertFalse(UserPrefs.isLoginState(ctx));
        assertFalse(screenText().contains("退出登录"));
        // LoginSuccessInfo reached the Me tab beneath.
        assertEquals("点击登录", ((TextView) main.get().findViewById(R.id.fragment5_name)).getText().toString());
        idleUntil(() -> UserPrefs.getToken(ctx).isEmpty());
        // The old token is put back only to ask the server, which must answer 401 because logout
        // ended that session.
        UserPrefs.setToken(token, ctx);
        assertEquals(401, BaseRequest.getInstance(ctx).getApiService(UrlConfig.userUrl)
                .getUserInfo().toBlocking().first().getCode());
    }

    @Test
    public void cancelAccountClearsLoginOnlyWhenTheServerDeletesIt() throws Exception {
        // Started straight into settings while logged out, so the cancel entry is hidden.
        ActivityController<SetUpActivity> set = start(SetUpActivity.class, new Intent(ctx, SetUpActivity.class));
        assertFalse(screenText().contains("注销账号"));
        // Logged in, but the server refuses (no session): nothing is cleared.
        UserPrefs.setLoginState(true, ctx);
        // The pause and resume comes after the flag is set and before the entry is tapped, so the
        // entry can appear.
        set.pause().resume();
        click("set_cancellation");
        click("confirm_right");
        waitForAnswers();
        // The login flag alone comes with no token, so the server refuses and nothing local is
        // cleared.
        assertTrue(UserPrefs.isLoginState(ctx));
        assertEquals("请先登录", lastToast());
        // The refusal leaves the question open: asked again with a session, the server deletes it
        // and the question closes.
        loggedIn();
        click("confirm_right");
        idleUntil(() -> "注销账号成功".equals(lastToast()));
        // A single visible window means the question dialog closed after the success.
        assertEquals(1, visibleWindows().size());
        assertNull(server.user(ACCOUNT));
        assertFalse(UserPrefs.isLoginState(ctx));
        assertTrue(UserPrefs.getToken(ctx).isEmpty());
    }

    @Test
    public void profileEditsNameThroughEditScreen() throws Exception {
        loggedIn();
        ActivityController<Activity> main = meTab();
        click("fragment_liner_user");
        ActivityController<Activity> profile = open(main);
        assertTrue(screenText().contains(ACCOUNT));
        assertTrue(screenText().contains("这个人很懒，什么都没有写"));
        // The head image must already have a drawable when the profile opens.
        assertNotNull(((android.widget.ImageView) find("user_info_head")).getDrawable());

        click("user_info_name_row");
        // The pending request is kept so its intent can be passed to receiveResult below;
        // Robolectric does not deliver results between activities on its own.
        ShadowActivity.IntentForResult request = shadowOf(profile.get()).peekNextStartedActivityForResult();
        ActivityController<EditUserInfoActivity> edit = open(profile);
        assertTrue(screenText().contains("修改昵称"));
        // A single space counts as empty, so the name is trimmed before the check.
        type("edFun", " ");
        click("tvBtn");
        assertEquals("昵称不能为空", lastToast());
        type("edFun", "小明");
        click("tvBtn");
        idleUntil(edit.get()::isFinishing);
        assertEquals("小明", server.user(ACCOUNT).get("name"));
        // The edit screen finishes with result code 164; that code and the result intent are
        // handed to the profile screen by hand so it shows the new name.
        assertEquals(164, shadowOf(edit.get()).getResultCode());
        shadowOf(profile.get()).receiveResult(request.intent, 164, shadowOf(edit.get()).getResultIntent());
        backTo(profile, edit);
        assertTrue(screenText().contains("小明"));

        click("back");
        // Going back to main shows the new name on the Me tab as well.
        backTo(main, profile);
        assertTrue(screenText().contains("小明"));
    }
}
