/*
 * Base for the page tests. startApp brings the app to its main screen with no dialog left open.
 * started, startedClass and noOtherApps read or change what happens to the screens the app asks
 * Android to start.
 */
package com.dalvalia.wpsoffice.pages;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvalia.wpsoffice.AppTestSupport;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.robolectric.RuntimeEnvironment;

/** Starting the app past the agreement, and following and closing the screens it opens. */
abstract class PagesSupport extends AppTestSupport {
    protected final Context ctx = RuntimeEnvironment.getApplication();

    /** The app started as Android does, the agreement already accepted on an earlier start. */
    protected Activity startApp(boolean loggedIn) throws Exception {
        UserPrefs.setSecond2(false, ctx);
        if (loggedIn) {
            // Logging in happens before launchApp, so the start already sees the session and shows
            // the coupon dialog that is awaited below.
            logIn();
        }
        Activity main = launchApp();
        if (loggedIn) {
            // A logged-in start offers the coupon the user has not received yet.
            idleUntil(() -> screenText().contains("[立即领取]"));
            click("close");
        }
        // The course tab shows its loading dialog until its list has answered.
        idleUntil(() -> visibleWindows().size() == 1);
        return main;
    }

    /** The intent the screen last asked Android to start, or fails. */
    protected static Intent started(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each call returns the
        // following start, and a second call for a single tap fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    protected static String startedClass(Activity from) {
        // Strips everything up to the last dot; for example, ".activity.SetUpActivity" becomes
        // "SetUpActivity".
        return started(from).getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** Makes starting an activity that nothing on the device handles fail, as on a phone. */
    protected void noOtherApps() {
        // With this on, an intent that no activity resolves throws on start instead of being
        // recorded, so the app's own fallback, a toast, runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }
}
