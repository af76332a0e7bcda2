/*
 * Builds each toast with LENGTH_SHORT on the application context stored at construction.
 * Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.dalvalia.wpsoffice.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. getInstance returns a new wrapper each time, so no Context outlives its
 * application.
 */
public class ToastUtils {
    private final Context context;

    private ToastUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ToastUtils getInstance(Context context) {
        return new ToastUtils(context);
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
