/*
 * Base class of the tests. Before each test the backend server is started and reset. start and
 * launch build activities through Robolectric and record every controller. After each test all of
 * them are destroyed and EventBus's default instance is dropped. Time passes only when idle,
 * idleUntil or settle run the main looper, and background threads post their answers to it. Screen
 * reading goes through visibleWindows, which filters window roots by their owner's visibility.
 * collect, find and onScreen then walk each root and keep only views with a visible rectangle.
 */
package com.dalvalia.wpsoffice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dalvalia.wpsoffice.helper.LoadingDialog;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared host work for the tests: the backend stand-in, starting screens as Android would,
 * idling the main looper until background answers arrive, and reading what the screen shows.
 */
public abstract class AppTestSupport {
    /**
     * Started fresh for each test; subclasses use it to create sessions and read user records.
     */
    protected BackendServer server;
    /**
     * Every controller started during the test, including ones already closed; closeScreens' catch
     * covers controllers that are already destroyed.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() {
        server = BackendServer.start();
        // Reset right after starting, so each test begins from the server's initial data.
        server.reset();
    }

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        // A new bus per test, so no screen of an earlier test receives this test's events.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        // With the static field set to null, the next EventBus.getDefault() builds a new bus that
        // has no registrations.
        field.set(null, null);
    }

    /** Starts the activity class with the intent, as Android would, and keeps it for cleanup. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Returns only the activity; the controller stays in the list so it is cleaned up.
        return start(type, intent).get();
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the screen is in front and
        // attached to a window before idle runs its posted work.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller;
    }

    /** Starts the launcher activity of the manifest, as Android does when the app is opened. */
    @SuppressWarnings("unchecked")
    protected Activity launchApp() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        // The course tab loads its videos behind a loading dialog; a user waits for it to go.
        idleUntil(() -> !LoadingDialog.create(main).isShowing());
        return main;
    }

    /** Starts the screen the given one asked Android to start and returns its controller. */
    @SuppressWarnings("unchecked")
    protected ActivityController<Activity> open(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, so a second open without a new start fails
        // the assertion. The opener is left running and visible.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Closes a screen as Android does once it has finished. */
    protected static void close(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        // settle lets the remaining screens run whatever the close posted.
        settle();
    }

    /** A user logged in earlier: the server's session and the stored login state. */
    protected void logIn() {
        // Stores only the token and the login flag; the user name and description stay as they
        // were.
        UserPrefs.setToken(server.login("13800000000", "secret"), RuntimeEnvironment.getApplication());
        UserPrefs.setLoginState(true, RuntimeEnvironment.getApplication());
    }

    /**
     * Lets time pass as for a user and draws a frame, as the display would: posted work runs and
     * pagers finish their scroll (a scroll advances when its view is drawn).
     */
    public static void settle() {
        // idleFor moves the looper's clock forward 500 ms and runs the delayed posts due within
        // that time, whereas idle runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A 1x1 canvas is enough, because the frame is drawn for what drawing triggers, not for
        // its pixels.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            root.draw(frame);
        }
        // The draw may post more work, which this idle runs.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds (background threads post to it). */
    protected static void idleUntil(BooleanSupplier cond) {
        // The ten-second limit uses the wall clock, because background threads run in real time.
        // Between checks the looper runs and the thread sleeps 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The condition is checked once more after the loop, so one met on the last pass still
        // passes.
        assertTrue("condition not met in time", cond.getAsBoolean());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The windows a user sees, bottom first: not those of a screen that is stopped. */
    public static List<View> visibleWindows() {
        List<View> roots = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = root.getContext();
            // Dialog and popup roots may hold a ContextWrapper around the activity, so the loop
            // unwraps until it reaches an Activity or a context that wraps nothing.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A window whose owning activity cannot be found counts as not hidden.
            boolean ownerHidden = context instanceof Activity
                    && ((Activity) context).getWindow().getDecorView().getVisibility() != View.VISIBLE;
            if (root.isShown() && !ownerHidden) {
                roots.add(root);
            }
        }
        // A screen's own window lies below its dialogs and popups, whenever these were added.
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type
                == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
        // The last element is taken as the top window by find.
        return roots;
    }

    /** The texts of every shown TextView in every visible window, top window last. */
    public static String screenText() {
        StringBuilder sb = new StringBuilder();
        for (View root : visibleWindows()) {
            collect(root, sb);
            sb.append("\n");
        }
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Pages a pager keeps beside the current one are laid out but off screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped. Each text is bracketed, as in [OK] [Cancel], and every
            // window ends with a newline.
            if (text != null && text.length() > 0) {
                sb.append("[").append(text).append("] ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Writes one PNG per shown window to target/screens/NAME-i.png. */
    public static void screenshot(String name) throws Exception {
        int i = 0;
        for (View root : visibleWindows()) {
            // A window that has not been laid out has zero size, which createBitmap rejects, so it
            // is skipped and takes no index.
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // The path is relative to the working directory, and i counts only the windows
            // actually written, from 0 at the bottom.
            File out = new File("target/screens/" + name + "-" + (i++) + ".png");
            // The folder is created before opening the file, because FileOutputStream does not
            // create folders.
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        }
    }

    /** Types text into the shown field with the resource id name in the top window. */
    public static void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
    }

    /** Clicks the shown view with the resource id name in the top window, as a finger would. */
    public static View click(String idName) {
        View view = find(idName);
        // performClick calls the click handling directly rather than dispatching a touch. settle
        // then runs what the click posted.
        view.performClick();
        settle();
        return view;
    }

    /** The text a TextView shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with the id in the screen. */
    public static String text(Activity act, int id) {
        return text(act.findViewById(id));
    }

    /** The shown view with the resource id name in the top window. */
    public static View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> roots = visibleWindows();
        // Only the top window is searched, so a view on a screen beneath an open dialog cannot be
        // found.
        View top = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        // Prefer the one on screen; one further down a scroll view counts too (a user scrolls to it).
        View view = top == null ? null : onScreen(top, id);
        // This fallback finds views that are shown but clipped off screen, such as those further
        // down a ScrollView.
        if (view == null && top != null) {
            view = top.findViewById(id);
        }
        if (view == null || !view.isShown()) {
            throw new AssertionError("no shown view with id " + idName + " in the top window");
        }
        return view;
    }

    /** The view with the id that is on screen, not on a page a pager keeps beside the shown one. */
    private static View onScreen(View view, int id) {
        // Whole subtrees that are off screen are pruned. This skips the neighbouring pages a pager
        // keeps, whose views share ids with the current page.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first in child order, so the first match wins when several
                // on-screen views share the id.
                View found = onScreen(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
