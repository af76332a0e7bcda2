/*
 * setCancelable is overridden to remember the flag and, once the layout exists, to switch the
 * close control; the flag can therefore be set before or after show. onCreate disables outside
 * touches, shows the close control according to the stored flag, and routes the two login buttons
 * to the current listener. The close control dismisses the dialog directly.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dalvalia.wpsoffice.R;

/**
 * Asks the user to log in: "账号登录" and "微信登录" report to the listener, which also decides
 * when to dismiss. The close control is shown only while the dialog is cancelable, so a dialog
 * made non-cancelable by its owner can be left only the way the owner allows.
 */
public class LoginDialog extends Dialog {

    private final Context context;
    private LoginDialogListener listener;
    /**
     * Starts true, as a Dialog does, and is stored here because onCreate needs the value before
     * closeView exists.
     */
    private boolean cancelable = true;
    private View closeView;

    public interface LoginDialogListener {
        void onAccountLogin();

        void onWechatLogin();
    }

    public LoginDialog(Context context) {
        super(context, R.style.CardDialogStyle);
        this.context = context;
    }

    /**
     * Read at click time, so it can be set before or after show.
     */
    public void setListener(LoginDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        // closeView stays null until onCreate runs; in that case the stored flag is applied later.
        if (closeView != null) {
            closeView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = View.inflate(context, R.layout.dialog_login, null);
        setContentView(dialogView);
        // Outside touches never close the dialog, even while it is cancelable; back still does
        // when it is cancelable.
        setCanceledOnTouchOutside(false);

        closeView = dialogView.findViewById(R.id.login_close);
        closeView.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        // dismiss bypasses the cancel path, so an OnCancelListener is not called when the close
        // control is used.
        closeView.setOnClickListener(v -> dismiss());
        dialogView.findViewById(R.id.login_account).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAccountLogin();
            }
        });
        dialogView.findViewById(R.id.login_wechat).setOnClickListener(v -> {
            if (listener != null) {
                listener.onWechatLogin();
            }
        });

        // 80% of the screen width, as the other dialogs of the app.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
