/*
 * Sets the colour of the activity window's status bar and whether its icons are drawn dark.
 * initStatusBar pairs a colour choice with setLightMode(true). setTransparent changes only the
 * colour and leaves the icon mode as it was.
 */
package com.dalvalia.wpsoffice.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode (API 21+; dark icons need API 23).
 */
public class StatusBarUtils {

    /**
     * White status bar with dark icons; black below API 23, where the icons are always light.
     */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // so this flag is set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Below API 23 dark icons cannot be requested, so a black bar keeps the light icons
        // readable.
        window.setStatusBarColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Color.WHITE : Color.BLACK);
        setLightMode(activity, true);
    }

    /**
     * Transparent status bar over the window background; the content stays below it.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // With the translucent-status flag set, the system draws its own scrim over the colour, so
        // the flag is cleared before the transparent colour is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * light true gives dark icons for a light status bar, false light icons.
     */
    public static void setLightMode(Activity activity, boolean light) {
        // Returns without any change below API 23, where the light-status-bar flag does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, so any other system
        // UI flags already set are kept.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
