/*
 * Drives the app from its launcher intent through a scripted run. It starts the app, waits for the
 * start-up data to reach UserPrefs, then prints and captures the screen. For each entry in the
 * taps property it acts, waits, mirrors activity starts and finishes on its own controller stack,
 * and prints and captures again. The stack's head is the screen in front. followScreens keeps the
 * stack in step with what the app asked for, handing results back and resuming the screen
 * underneath.
 */
package com.dalvalia.wpsoffice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as Android would: the launcher activity of the manifest, under AppApplication,
 * against the backend stand-in. Prints what the screen shows and writes target/screens/start-*.png.
 * Optional: -Dtaps=id1,id2,... clicks those views (resource id names) one after another and prints
 * the screen after each; "id=text" types text into a field, "KEY_BACK" presses back. Screens the
 * app opens or closes are started, stopped and resumed as Android would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {
    /**
     * Controllers of the open screens, front screen first, since push adds at the head and peek
     * reads it.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is read from the manifest through the launch intent, so changing the
        // launcher activity needs no edit here.
        stack.push(start((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch));
        Activity main = stack.peek().get();
        // The start-up requests have answered once the server's settings and URLs are stored.
        idleUntil(() -> !UserPrefs.getNotice1(main).isEmpty()
                && UserPrefs.getScoreUrl(main).endsWith("web/score.html"));
        show("start");
        int step = 0;
        // An unset property gives one empty entry, which is skipped, so the run then shows only
        // the start screen. In an id=text entry only the id is trimmed; the text keeps its spaces.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            if (tap.trim().equals("KEY_BACK")) {
                Activity top = stack.peek().get();
                // Sends a full down-and-up pair, because an activity acts on back when the key
                // comes up.
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (tap.contains("=")) {
                type(tap.substring(0, tap.indexOf('=')).trim(), tap.substring(tap.indexOf('=') + 1));
            } else {
                click(tap.trim());
            }
            waitForAnswers();
            followScreens();
            // Steps are numbered from 1, so the images are start-0.png, tap1-<entry>-0.png and so
            // on, one per visible window.
            show("tap" + (++step) + "-" + tap.trim());
        }
    }

    /** Gives background requests a second to answer. */
    private static void waitForAnswers() throws InterruptedException {
        // Twenty rounds of a 50 ms sleep and an idle give background threads about a second to
        // post, and settle then draws a frame.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        settle();
    }

    /** Closes finished screens and opens started ones, as the activity manager would. */
    @SuppressWarnings("unchecked")
    private void followScreens() throws Exception {
        // Repeats until a pass changes nothing, because closing a screen may start another one and
        // a newly started screen may finish at once.
        boolean changed = true;
        while (changed) {
            changed = false;
            // Iterates over a copy, because matching controllers are removed from the deque inside
            // the loop.
            for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    stack.remove(c);
                    changed = true;
                    if (!stack.isEmpty()) {
                        // The result goes to whichever screen is on top once the finished one has
                        // been removed.
                        handResultBack(c.get(), stack.peek().get());
                    }
                }
            }
            // getNextStartedActivity consumes one intent per pass; any further ones are picked up
            // on the next round.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (!stack.isEmpty()) {
                    stack.peek().pause().stop();
                    // Hiding the stopped screen's decor view keeps its windows out of
                    // visibleWindows, so text and clicks reach only the new screen.
                    stack.peek().get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
                }
                stack.push(start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next));
                waitForAnswers();
                changed = true;
            } else if (changed && !stack.isEmpty()) {
                Activity top = stack.peek().get();
                if (top.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
                    stack.peek().restart().resume();
                    top.getWindow().getDecorView().setVisibility(View.VISIBLE);
                    waitForAnswers();
                }
            }
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
        }
    }

    /** Hands a finished screen's result to the screen below, if it asked for one. */
    private static void handResultBack(Activity finished, Activity below) {
        try {
            // A RuntimeException from receiveResult is taken to mean the finished screen was not
            // started for a result.
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: nothing to hand back
        }
    }

    private static void show(String name) throws Exception {
        System.out.println("=== " + name + " ===");
        System.out.println(screenText());
        // ShadowToast keeps the latest toast, so a toast from an earlier step is printed again
        // until a new one appears.
        String toast = lastToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        screenshot(name);
    }
}
