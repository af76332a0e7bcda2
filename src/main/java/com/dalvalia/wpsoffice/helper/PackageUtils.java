/*
 * Looks up this app's own PackageInfo by its package name with flags 0, so only the basic fields
 * are filled. A NameNotFoundException is swallowed and turned into null.
 */
package com.dalvalia.wpsoffice.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package information of this app.
 */
public class PackageUtils {

    /**
     * The PackageInfo of this app (always known to the package manager, so never null in use).
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
