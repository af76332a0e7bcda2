/*
 * Drives the app under Robolectric through a stack of ActivityControllers that follows the screens
 * the app starts and finishes. open pauses and stops the top controller, hides its window and
 * pushes a controller for the started intent. next pops every finishing screen, restarts and
 * resumes the one beneath, and opens whatever intent the app queued, repeating until nothing
 * changes. Each user action (tap, tapText, back, tapOnPage) ends in next, so the stack keeps up
 * with the app. The page helpers find the practice pager, the page at its scroll offset, and that
 * page's title and lettered options, while stored reads a question row fresh from the database.
 */
package com.dalvalia.wpsoffice.practice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvalia.wpsoffice.AppTestSupport;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.OneLevelExam;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app from its start, with the screens it opens and closes kept as Android would (the one
 * below a new screen is stopped, a closed screen's caller resumes), and the practice screen's
 * pages acted on as a user would.
 */
abstract class PracticeBase extends AppTestSupport {
    protected final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The newest screen is at the head, where peek, push and pop act. The stack is empty before
     * home and again after the last screen finishes; next then answers null.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts the app (agreement accepted earlier); once the server's setting is in, sets the free limit. */
    protected Activity home(boolean limit) throws Exception {
        // Set before the launch intent is opened, so the first screen already finds it stored.
        UserPrefs.setSecond2(false, ctx);
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        open(intent);
        // The start-up answers are in once the server's setting and links are stored and the
        // course tab's loading dialog has gone.
        idleUntil(() -> UserPrefs.isLimit(ctx) && UserPrefs.getScoreUrl(ctx).endsWith("web/score.html")
                && visibleWindows().size() == 1);
        // Written only after the wait, which needs isLimit to be true, so this value replaces the
        // one stored during start-up.
        UserPrefs.setLimit(limit, ctx);
        settle();
        // home never calls next, so a screen the launch activity started stays queued until the
        // next call of next opens it.
        return top();
    }

    /**
     * peek answers null on an empty stack, so this throws a NullPointerException once every screen
     * has finished.
     */
    protected Activity top() {
        return stack.peek().get();
    }

    /** Starts the screen of the intent on top of the others. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            // The covered screen goes through pause and then stop, and its decor view is hidden,
            // so only the new screen's window stays shown.
            stack.peek().pause().stop();
            top().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        // Needs an explicit component, because getComponent() is null for an implicit intent and
        // the call then throws. The pushed controller comes from start, so the new screen is on
        // top before top() is read.
        stack.push(start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
        // The cast is unchecked: a caller expecting the wrong activity type gets a
        // ClassCastException at its own call site.
        return (T) top();
    }

    /** After a step: closes finished screens (the one below resumes) and opens the one the app started. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() throws Exception {
        Intent intent;
        // Alternates until stable. First every finishing screen on top is destroyed and the one
        // beneath is restarted, resumed and shown again. Then one queued intent is opened, and the
        // loop repeats because the new screen may finish or start others. Example: back on a
        // screen that finishes while its caller starts a third pops one controller, resumes the
        // caller, pushes the third, and finds no more intents.
        do {
            while (!stack.isEmpty() && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                    top().getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
            }
            // Each call takes one intent off Robolectric's queue of started activities, so every
            // intent is opened once and in the order it was started.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                open(intent);
            }
        } while (intent != null);
        settle();
        // null means every screen has finished, for instance after back on the last one.
        return stack.isEmpty() ? null : (T) top();
    }

    protected <T extends Activity> T tap(String idName) throws Exception {
        // Clicks by id name, then follows whatever screens the click opened or closed.
        click(idName);
        return next();
    }

    /** Clicks the shown view of the top window whose text is exactly this (or its clickable parent). */
    protected <T extends Activity> T tapText(String text) throws Exception {
        // The last of the visible windows is taken as the top one, so text in a dialog is found
        // before text on the screen beneath it.
        View view = findText(visibleWindows().get(visibleWindows().size() - 1), text);
        assertTrue("no view shows " + text, view != null);
        // Climbs to the nearest clickable ancestor, so a label inside a clickable row clicks the
        // row. If no ancestor is clickable, the loop runs past the root and fails with an
        // exception.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        return next();
    }

    /** Presses back on the top window (a dialog or the screen). */
    protected <T extends Activity> T back() throws Exception {
        View window = visibleWindows().get(visibleWindows().size() - 1);
        // Both DOWN and UP are sent because Android handles back on key up for activities and
        // dialogs, so DOWN alone would close nothing.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return next();
    }

    /** Home tab: scrolls back to the top and clicks the view with this id name. */
    protected <T extends Activity> T homeTap(String idName) throws Exception {
        ((RecyclerView) top().findViewById(R.id.recycleView)).scrollToPosition(0);
        // The scroll to the top comes first, so the row holding the id is laid out again before
        // click looks it up.
        settle();
        return tap(idName);
    }

    /** Home tab: scrolls to the chapter cards and opens the card with this title. */
    protected Activity chapter(String title) throws Exception {
        RecyclerView list = top().findViewById(R.id.recycleView);
        // The chapter cards are the last rows of the list, so scrolling to the last item brings
        // them into view before the title is searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        return tapText(title);
    }

    protected static ViewPager pager(Activity act) {
        return act.findViewById(R.id.index_viewpager);
    }

    /** The page the pager shows. */
    protected static View page(Activity act) {
        ViewPager pager = pager(act);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Pages sit side by side, so the shown page is the child whose left edge equals
            // scrollX. Example: with 1080-pixel pages, no margin and item 2 shown, scrollX is
            // 2160, and the child at left 2160 is returned.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        // Also thrown while a scroll is unfinished and no child is aligned with scrollX.
        throw new AssertionError("no page in view");
    }

    /** Swipes to page index (0-based). */
    protected static void swipe(Activity act, int index) {
        // setCurrentItem animates once the pager has been laid out, so the settle that follows
        // must run before page() compares scroll offsets.
        pager(act).setCurrentItem(index);
        settle();
    }

    protected static String title(Activity act) {
        return text(page(act).findViewById(R.id.tv_exercise_title));
    }

    protected static TextView option(Activity act, String letter) {
        ViewGroup options = page(act).findViewById(R.id.ll_exercise_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            // Matches the letter followed by a dot, so "B" finds an option reading "B. …" and not
            // one that merely contains B.
            if (option.getText().toString().startsWith(letter + ".")) {
                return option;
            }
        }
        throw new AssertionError("no option " + letter);
    }

    protected static void answer(Activity act, String letter) {
        option(act, letter).performClick();
        settle();
    }

    /** Clicks the view with this id name on the shown page and follows the screen it opens. */
    protected <T extends Activity> T tapOnPage(Activity act, String idName) throws Exception {
        // The id name is resolved at run time, and the lookup is limited to the shown page because
        // every page of the pager holds views with the same ids.
        page(act).findViewById(ctx.getResources().getIdentifier(idName, "id", ctx.getPackageName())).performClick();
        settle();
        return next();
    }

    protected static OneLevelExam stored(long id) {
        // detachAll empties the DAO's identity scope, so load reads the row from the database
        // rather than answering a cached entity. load gives null when no row has this id.
        AppApplication.getDaoSession().getOneLevelExamDao().detachAll();
        return AppApplication.getDaoSession().getOneLevelExamDao().load(id);
    }

    private static View findText(View view, String text) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped. The first match in depth-first child order wins.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
