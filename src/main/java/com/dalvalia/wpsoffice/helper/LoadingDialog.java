package com.dalvalia.wpsoffice.helper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading dialog of a screen: a spinner and a message. create returns the same dialog for
 * the same Context, so whoever dismisses it reaches the one that is showing.
 */
public class LoadingDialog extends Dialog {
    // Both sides weak: the dialog refers to its Context, and a dialog that is showing is held by
    // its window, so it stays the one returned while it shows.
    private static final Map<Context, WeakReference<LoadingDialog>> DIALOGS = new WeakHashMap<>();

    private final TextView messageView;

    /**
     * requestWindowFeature must come before setContentView, because Android rejects window feature
     * requests once content has been added.
     */
    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.loading_message);
    }

    /**
     * The first call for a Context builds the dialog and records it. Later calls return that same
     * dialog until it has been collected, and then a new one is built and recorded. Two different
     * screens each get their own dialog.
     */
    public static LoadingDialog create(Context context) {
        WeakReference<LoadingDialog> ref = DIALOGS.get(context);
        LoadingDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            // Only a weak reference is stored, so the map alone never keeps the dialog or its
            // Context alive.
            DIALOGS.put(context, new WeakReference<>(dialog));
        }
        return dialog;
    }

    /**
     * The text under the spinner; an empty message shows the spinner alone.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        // GONE rather than INVISIBLE, so an empty message takes up no space under the spinner.
        // Both null and "" count as empty.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
