/*
 * Gives the course tests a shared start on a tall screen. home() launches the app as a returning
 * user and closes the coupon prompt that a logged-in start shows. nextStarted() reads the activity
 * the app queued last from the application's shadow, whichever component started it. shown()
 * reports visibility as a plain boolean.
 */
package com.dalvalia.wpsoffice.courses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvalia.wpsoffice.AppTestSupport;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starting the app past the agreement, logging in, and opening and closing screens. */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class CoursesSupport extends AppTestSupport {
    static final String ACCOUNT = "13800000000";
    final Context ctx = RuntimeEnvironment.getApplication();

    /** The app as a returning user opens it. */
    Activity home() throws Exception {
        UserPrefs.setSecond2(false, ctx);
        Activity main = launchApp();
        if (UserPrefs.isLoginState(ctx)) {
            // A logged-in start offers a coupon first.
            idleUntil(() -> shown("coupon_receive"));
            click("close");
        }
        return main;
    }

    /** The screen the app opens next from anywhere (a fragment, a listener, a static helper). */
    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static boolean shown(String idName) {
        try {
            return find(idName).getVisibility() == View.VISIBLE;
        } catch (AssertionError e) {
            return false;
        }
    }
}
