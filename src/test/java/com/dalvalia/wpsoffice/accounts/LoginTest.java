/*
 * Exercises the login flow end to end under Robolectric against the test backend held in server.
 * It covers the Me tab's login dialog, the account and password screen, what UserPrefs keeps after
 * a good or a failed login, and how an expired token is handled at start. Each test drives the UI
 * by view id name, then checks stored preferences, visible text and started activities. idleUntil
 * waits for asynchronous answers before the asserts that depend on them.
 */
package com.dalvalia.wpsoffice.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvalia.wpsoffice.activity.news.SimulationTestActivity;
import com.dalvalia.wpsoffice.activity.user.LoginActivity;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountsSupport {

    @Test
    public void loginDialogOpensAccountLoginAndClosesOnWechat() throws Exception {
        // meTab returns the main screen's controller, so the activity a tap starts can be picked
        // up later with open(main).
        ActivityController<Activity> main = meTab();
        click("fragment_liner_user");
        assertTrue(screenText().contains("微信登录"));
        // No WeChat app here: the request goes nowhere, nothing breaks and the dialog closes.
        click("login_wechat");
        assertFalse(screenText().contains("微信登录"));
        // Closing through the WeChat button must start no activity; peeking leaves Robolectric's
        // started-activity queue as it is for the later open(main).
        assertNull(shadowOf(main.get()).peekNextStartedActivity());

        click("fragment_liner_user");
        click("login_account");
        // The dialog closes before the login screen is started, so the dialog text is already gone
        // when the new activity is checked.
        assertFalse(screenText().contains("微信登录"));
        assertTrue(open(main).get() instanceof LoginActivity);
    }

    @Test
    public void loginStoresProfileAndEveryScreenShowsTheUser() throws Exception {
        // The account exists on the server with this password before the UI tries it;
        // grantVip(ACCOUNT, 2, 7) is what later makes isComputerVip(ctx, 2) true.
        server.login(ACCOUNT, "secret");
        server.grantVip(ACCOUNT, 2, 7);
        ActivityController<Activity> main = meTab();
        click("fragment_liner_user");
        click("login_account");
        ActivityController<Activity> login = open(main);
        type("login_account", ACCOUNT);
        type("login_password", "secret");
        click("login_submit");
        // Waiting for the login screen to finish orders the preference checks after the stored
        // login.
        idleUntil(login.get()::isFinishing);

        assertTrue(UserPrefs.isLoginState(ctx));
        assertFalse(UserPrefs.getToken(ctx).isEmpty());
        assertEquals(ACCOUNT, UserPrefs.getUserName(ctx));
        // The server's description for the account is checked here and then again on the Me tab
        // and the exam screen.
        assertEquals("这个人很懒，什么都没有写", UserPrefs.getUserDesc(ctx));
        assertEquals(ACCOUNT, UserPrefs.getUser(ctx).getName());
        // MainActivity heard LoginSuccessInfo: VIP flags refreshed, the offer shown.
        idleUntil(() -> UserPrefs.isComputerVip(ctx, 2));
        // backTo hands control back to main after login closes, so the offer dialog raised there
        // becomes visible.
        backTo(main, login);
        idleUntil(() -> screenText().contains("电脑题库专用"));
        // Closing the offer dialog uncovers the Me tab, which must already show the new name and
        // description.
        click("close");
        assertTrue(screenText().contains(ACCOUNT));
        assertTrue(screenText().contains("这个人很懒，什么都没有写"));

        // rb_1 switches to the first tab, and its ll_exam entry opens the mock exam screen, which
        // must show the user and no "点击登录" prompt.
        click("rb_1");
        click("ll_exam");
        ActivityController<Activity> exam = open(main);
        assertTrue(exam.get() instanceof SimulationTestActivity);
        assertTrue(screenText().contains(ACCOUNT));
        assertTrue(screenText().contains("这个人很懒，什么都没有写"));
        assertFalse(screenText().contains("点击登录"));
    }

    @Test
    public void emptyFieldsSendNothingAndWrongPasswordStaysLoggedOut() throws Exception {
        server.login(ACCOUNT, "secret");
        // Launched on its own, without the Me tab, because only the login screen's own checks
        // matter here.
        Activity login = launch(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        // The account is checked before the password, so the two toasts come in this order;
        // neither case reaches the server, which server.user("13900000000") being null confirms.
        click("login_submit");
        assertEquals("请输入账号", lastToast());
        type("login_account", "13900000000");
        click("login_submit");
        assertEquals("请输入密码", lastToast());
        assertNull(server.user("13900000000"));

        type("login_account", ACCOUNT);
        type("login_password", "wrong");
        click("login_submit");
        // A wrong password is only reported by toast: nothing is stored and the screen stays open
        // for another try.
        idleUntil(() -> "密码错误".equals(lastToast()));
        assertFalse(UserPrefs.isLoginState(ctx));
        assertTrue(UserPrefs.getToken(ctx).isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() throws Exception {
        // Preferences are seeded as a logged-in user whose token the server does not know, so the
        // requests at start answer 401.
        UserPrefs.setToken("expired", ctx);
        UserPrefs.setUserName(ACCOUNT, ctx);
        UserPrefs.setLoginState(true, ctx);
        UserPrefs.setComputerVip(true, ctx, 2);
        Activity main = startApp().get();
        idleUntil(() -> started(main, LoginActivity.class));
        // getNextStartedActivity consumes the login start, so the null check below sees only
        // starts made after it.
        shadowOf(main).getNextStartedActivity();
        // The start's other requests with that token answer 401 as well: one login screen only.
        waitForAnswers();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(UserPrefs.isLoginState(ctx));
        assertTrue(UserPrefs.getToken(ctx).isEmpty());
        assertEquals("", UserPrefs.getUserName(ctx));
        // After the 401 the token, name, login state and computer VIP flag are all cleared.
        assertFalse(UserPrefs.isComputerVip(ctx, 2));
    }
}
