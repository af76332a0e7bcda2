package com.dalvalia.wpsoffice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the launcher activity of the manifest, under AppApplication,
 * against the backend stand-in. Prints what the screen shows and writes target/screens/start-*.png.
 * Optional: -Dtaps=id1,id2,... clicks those views (resource id names) one after another and prints
 * the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = launch(launcher, launch);
        // The start-up requests have answered once the server's settings and URLs are stored.
        idleUntil(() -> !UserPrefs.getNotice1(activity).isEmpty()
                && !UserPrefs.getScoreUrl(activity).endsWith("score2.html"));
        show("start");
        String taps = System.getProperty("taps", "");
        int step = 0;
        Activity current = activity;
        for (String id : taps.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (id.trim().equals("KEY_BACK")) {
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                idle();
            } else {
                click(id.trim());
            }
            Thread.sleep(300);
            idle();
            // A screen the tap asked Android to open is started, as Android would.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
                Thread.sleep(300);
                idle();
            }
            show("tap" + (++step) + "-" + id.trim());
        }
    }

    private static void show(String name) throws Exception {
        System.out.println("=== " + name + " ===");
        System.out.println(screenText());
        String toast = lastToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        screenshot(name);
    }
}
