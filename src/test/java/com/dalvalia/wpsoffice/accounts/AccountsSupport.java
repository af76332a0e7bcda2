/*
 * Helpers for account tests built on AppTestSupport. Every test begins with the agreement already
 * accepted. The helpers can store a server session as a login would, and start the launcher
 * through to the Me tab. They move between screens by pausing, stopping and hiding the one
 * beneath, then restarting it once the one above finishes. Callers pair open with backTo so the
 * lower controller comes back resumed and visible.
 */
package com.dalvalia.wpsoffice.accounts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvalia.wpsoffice.AppTestSupport;
import com.dalvalia.wpsoffice.helper.LoadingDialog;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Screens opened over one another as the activity manager would, and a ready logged-in user. */
abstract class AccountsSupport extends AppTestSupport {
    static final String ACCOUNT = "13800000000";
    /**
     * The application context, used by every UserPrefs read and write in these helpers.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void agreementAccepted() {
        // Clearing the first-start flag before any screen starts keeps the agreement dialog from
        // opening and covering the views the tests click.
        UserPrefs.setSecond2(false, ctx);
    }

    /** Logs in on the server and stores the session as the login screen would; answers the token. */
    String loggedIn() {
        String token = server.login(ACCOUNT, "secret");
        UserPrefs.setToken(token, ctx);
        UserPrefs.setUserName(ACCOUNT, ctx);
        // The description is read from the server's record for the same account, so the cached
        // value matches the server's.
        UserPrefs.setUserDesc((String) server.user(ACCOUNT).get("desc"), ctx);
        UserPrefs.setLoginState(true, ctx);
        return token;
    }

    /** The launcher activity as Android starts it, kept as a controller so it can be resumed. */
    @SuppressWarnings("unchecked")
    ActivityController<Activity> startApp() throws ClassNotFoundException {
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        ActivityController<Activity> main = start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        // A user would wait for the launcher's loading dialog to go, so this waits too.
        idleUntil(() -> !LoadingDialog.create(main.get()).isShowing());
        return main;
    }

    /** Starts the app and opens the Me tab. */
    ActivityController<Activity> meTab() throws ClassNotFoundException {
        ActivityController<Activity> main = startApp();
        if (UserPrefs.isLoginState(ctx)) {
            // A fresh account is offered a coupon at the start; close it.
            idleUntil(() -> screenText().contains("送你一张优惠券"));
            click("close");
        }
        // rb_5 is looked up in the top window, so any dialog still open there makes this click
        // fail.
        click("rb_5");
        if (UserPrefs.isLoginState(ctx)) {
            // With a cached name, the Me tab refreshes the profile from the server when shown.
            idleUntil(() -> UserPrefs.getUserName(ctx).isEmpty() || UserPrefs.getUser(ctx) != null);
        }
        return main;
    }

    /** Opens the screen the given one asked Android to start, stopping the given one beneath it. */
    @SuppressWarnings("unchecked")
    <T extends Activity> ActivityController<T> open(ActivityController<? extends Activity> from) throws ClassNotFoundException {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        // The opener is paused and stopped before the new screen is created, and its decor view is
        // hidden so that visibleWindows and find ignore it.
        from.pause().stop();
        from.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Returns to a screen once the one above it has closed, as Android would. */
    static void backTo(ActivityController<? extends Activity> under, ActivityController<? extends Activity> closed) {
        // Fails unless the upper screen has called finish. No result is handed back here.
        assertTrue(closed.get().isFinishing());
        closed.pause().stop().destroy();
        // restart runs onRestart and onStart before resume, and showing the decor view again makes
        // this screen's windows count as visible.
        under.restart().resume();
        under.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
        settle();
    }

    /** Gives requests whose answer changes nothing on screen a second to answer. */
    static void waitForAnswers() throws InterruptedException {
        // No frame is drawn afterwards, so a scroll waiting on a draw does not advance here.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    static boolean started(Activity from, Class<?> type) {
        // peek leaves the intent queued, so a later open can still take it. Only the first pending
        // start is checked.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
    }
}
