/*
 * Answers whether apps are installed and whether any activity can handle an intent, by asking the
 * PackageManager.
 */
package com.dalvalia.wpsoffice.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Checks for installed apps and for activities that handle an intent.
 */
public class AppInstallChecker {

    /**
     * True when QQ or TIM is installed.
     */
    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        // A flags value of 0 applies no match filter. An empty result means starting the intent
        // would find no activity, so this returns false.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo returns only when the package is known and throws
            // NameNotFoundException otherwise; that exception becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
