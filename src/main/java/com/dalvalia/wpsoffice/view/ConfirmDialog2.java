/*
 * All constructors feed the five-argument one, which only stores values. onCreate inflates the
 * layout, applies the cancel flag, hides the left button when its text is null and sizes the
 * window. Each click handler forwards to whatever listener is set at that moment and never
 * dismisses the dialog.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;

/**
 * A message with a left and a right button, both labelled by the caller. The buttons only report
 * to the listener; dismissing is up to the caller. Without a left text only the right button is
 * shown.
 */
public class ConfirmDialog2 extends Dialog {

    private final Context context;
    private final String message, leftText, rightText;
    private final boolean cancelable;
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onLeftClick();

        void onRightClick();
    }

    public ConfirmDialog2(Context context, String message, String leftText, String rightText) {
        // The two-button form is never cancelable: back and outside touches are ignored, so one of
        // the buttons has to be used.
        this(context, message, leftText, rightText, false);
    }

    /**
     * One-button form: the single button is the right one.
     */
    public ConfirmDialog2(Context context, String message, String buttonText, boolean cancelable) {
        this(context, message, null, buttonText, cancelable);
    }

    /**
     * @param cancelable whether back and an outside touch close the dialog as well as the buttons
     */
    public ConfirmDialog2(Context context, String message, String leftText, String rightText, boolean cancelable) {
        // CardDialogStyle is passed through the Dialog constructor, since the theme must be in
        // place before the window is created.
        super(context, R.style.CardDialogStyle);
        this.context = context;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.cancelable = cancelable;
    }

    /**
     * Read at click time, so it can be set before or after show.
     */
    public void setConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = View.inflate(context, R.layout.dialog_confirm2, null);
        setContentView(dialogView);
        // Both calls follow the single cancelable value, so back and an outside touch always
        // behave the same way.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        TextView messageView = dialogView.findViewById(R.id.confirm_message);
        TextView leftButton = dialogView.findViewById(R.id.confirm_left);
        TextView rightButton = dialogView.findViewById(R.id.confirm_right);
        messageView.setText(message);
        rightButton.setText(rightText);
        // With no left text, the left button is removed and the right button's left margin is
        // zeroed, so the gap meant for the missing button does not shift it. The cast requires the
        // buttons' parent to be a LinearLayout.
        if (leftText == null) {
            leftButton.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) rightButton.getLayoutParams()).leftMargin = 0;
        } else {
            leftButton.setText(leftText);
        }
        // The listener is looked up inside the click, so with no listener the buttons do nothing
        // and the dialog stays open.
        leftButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
            }
        });
        rightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer arithmetic: a 1080 px wide screen gives 1080 * 8 / 10 = 864 px. Multiplying
        // first matters, because 8 / 10 alone would truncate to 0.
        params.width = context.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
