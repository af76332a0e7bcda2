/*
 * Shows a centred confirmation dialog with a headline, a left-aligned message and one confirm
 * button whose label comes from the constructor. The constructor only stores the three strings.
 * The views are inflated and filled in onCreate, which the Dialog base class runs when the dialog
 * is first shown, so setConfirmListener can be called any time before the click.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;

public class ConfirmDialog extends Dialog {
    private TextView headlineView, messageView, leftButton, rightButton;
    private String headlineText, confirmText, messageText;
    private Context context;
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context, String headlineText, String confirmText, String messageText) {
        super(context, R.style.app_dialog);
        this.context = context;
        this.headlineText = headlineText;
        this.confirmText = confirmText;
        this.messageText = messageText;
    }

    private void setupViews() {
        View dialogView = View.inflate(context, R.layout.custom_dialog_layout, null);
        headlineView = dialogView.findViewById(R.id.title_tz);
        messageView = dialogView.findViewById(R.id.tv_title);
        leftButton = dialogView.findViewById(R.id.text_left);
        rightButton = dialogView.findViewById(R.id.text_right);

        // The layout's left button is hidden, which leaves the right button as the only action.
        headlineView.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
        headlineView.setText(headlineText);
        messageView.setText(messageText);
        rightButton.setText(confirmText);
        messageView.setGravity(Gravity.LEFT);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    dismiss();
                }
            }
        });

        setContentView(dialogView);
        // Outside touches do not close the dialog, so it ends through the confirm button or the
        // back key, since cancelable keeps its default.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the screen width with integer math: a 720-pixel-wide screen gives 576.
        params.width = context.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
