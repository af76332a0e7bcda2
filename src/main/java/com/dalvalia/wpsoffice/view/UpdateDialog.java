/*
 * Message dialog with one or two buttons that passes clicks to an UpdateCallback. The constructors
 * only store the text and the mode. onCreate, run when the dialog is first shown, inflates the
 * layout, applies any non-empty text over the layout defaults, picks the button set and registers
 * this class as the click listener for all three buttons. onClick only calls the callback and
 * never dismisses, so the callback's owner has to close the dialog.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private TextView okButton, cancelButton, tipsView, okButton2, titleView;
    private String okText, cancelText, titleText, tipsText;
    private Context context;
    /**
     * When true, the single OK button is shown, the two-button row is hidden, and back presses and
     * outside touches cannot close the dialog.
     */
    private boolean singleButtonMode;
    private View oneButtonLine;
    private LinearLayout buttonLayout;
    /**
     * May be null; every click branch checks it, so clicks do nothing when no callback is set.
     */
    private UpdateCallback callback;

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public interface UpdateCallback {
        void onOk();

        void onCancel();
    }

    /**
     * Two-button mode with the layout's default title and button labels, because onCreate skips
     * null strings through its isEmpty checks.
     */
    public UpdateDialog(Context context, @androidx.annotation.NonNull String tipsText) {
        this(context, tipsText, null, null, null, false);
    }

    public UpdateDialog(Context context, @androidx.annotation.NonNull String tipsText, boolean singleButtonMode) {
        this(context, tipsText, null, null, null, singleButtonMode);
    }

    public UpdateDialog(Context context, @androidx.annotation.NonNull String tipsText, String titleText, String okText, String cancelText, boolean singleButtonMode) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.tipsText = tipsText;
        this.titleText = titleText;
        this.okText = okText;
        this.cancelText = cancelText;
        this.singleButtonMode = singleButtonMode;
    }

    @Override
    public void onClick(View view) {
        // update_ok is the single-mode button and update_ok2 sits in the two-button row; both
        // report onOk, so callers need not know which mode is active.
        switch (view.getId()) {
            case R.id.update_ok:
                if (callback != null)
                    callback.onOk();
                break;
            case R.id.update_cancel:
                if (callback != null)
                    callback.onCancel();
                break;
            case R.id.update_ok2:
                if (callback != null)
                    callback.onOk();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(context).
                inflate(R.layout.dialog_updata, null);
        buttonLayout = dialogView.findViewById(R.id.update_two_button);
        okButton2 = dialogView.findViewById(R.id.update_ok2);
        cancelButton = dialogView.findViewById(R.id.update_cancel);
        okButton = dialogView.findViewById(R.id.update_ok);
        tipsView = dialogView.findViewById(R.id.update_tips);
        titleView= dialogView.findViewById(R.id.update_title);
        oneButtonLine=dialogView.findViewById(R.id.one_button_line);

        setContentView(dialogView);
        // Single mode turns off both ways of cancelling, which leaves the OK button as the only
        // way to answer.
        setCanceledOnTouchOutside(!singleButtonMode);
        setCancelable(!singleButtonMode);

        // TextUtils.isEmpty treats null and empty strings alike, so either one keeps the text
        // defined in the layout.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView.setText(tipsText);
        }
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
            okButton2.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (singleButtonMode) {
            buttonLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
            oneButtonLine.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            oneButtonLine.setVisibility(View.GONE);
        }
        //调整dialog背景大小
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Three quarters of the screen width with integer math: 1080 * 3 / 4 = 810 pixels; the
        // height follows the content.
        layoutParams.width = dm.widthPixels * 3 / 4;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton2.setOnClickListener(this);
    }
}
