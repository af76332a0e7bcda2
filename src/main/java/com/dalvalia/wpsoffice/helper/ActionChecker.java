/*
 * A single shared counter, kept in UserPrefs, of questions viewed without membership. Every call
 * to checkLogin adds one view, and once the total passes the free limit, the callback runs on that
 * call and on every later call.
 */
package com.dalvalia.wpsoffice.helper;

import android.app.Activity;

import com.dalvalia.wpsoffice.view.LoginDialog;

/**
 * Counts the questions viewed without membership and reports when the free limit is reached.
 */
public class ActionChecker {
    private static final ActionChecker INSTANCE = new ActionChecker();

    /**
     * Run for each question viewed past the free limit.
     */
    public interface Callback {
        void onLimitReached();
    }

    public static ActionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Counts one more viewed question (UserPrefs "flag") and runs callback once the count is past
     * UserPrefs.getLimitTimes, the number of free questions. The caller's loginDialog is not used
     * here; the callback shows it.
     */
    public void checkLogin(Activity activity, LoginDialog loginDialog, Callback callback) {
        // The count is stored as soon as it is raised, so it survives even when the callback below
        // is not run.
        int viewed = UserPrefs.getFlag(activity) + 1;
        UserPrefs.setFlag(activity, viewed);
        // With a limit of 5, the calls that bring the count to 1 through 5 pass silently, and the
        // call that brings it to 6 runs the callback.
        if (viewed > UserPrefs.getLimitTimes(activity)) {
            callback.onLimitReached();
        }
    }
}
