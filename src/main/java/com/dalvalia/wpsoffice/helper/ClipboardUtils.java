/*
 * Puts plain text on the system clipboard and formats dates with a pattern in the default locale.
 */
package com.dalvalia.wpsoffice.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clipboard and date text helpers.
 */
public class ClipboardUtils {

    public static String formatDate(String pattern, Date date) {
        // A new SimpleDateFormat is made per call because the class is not thread-safe. Month
        // names and digits follow the device locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Puts text on the clipboard, replacing what was there.
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the label of the clip; the clip's content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The text to put on the clipboard for the given value: the value itself, "" for null.
     */
    public static CharSequence resolveText(String text, Context context) {
        // The context parameter does not affect the result; only null is replaced.
        return text == null ? "" : text;
    }
}
