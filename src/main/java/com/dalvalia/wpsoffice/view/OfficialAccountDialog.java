/*
 * Shows a prompt dialog whose follow button copies a stored account name to the clipboard, toasts,
 * starts another app's launcher activity and then closes the dialog. show builds a new Dialog on
 * each call and stores it for the button handlers and for release.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.helper.ClipboardUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;

public class OfficialAccountDialog {

    private Dialog dialog;

    /**
     * The clipboard copy and the first toast happen before startActivity, so the text is already
     * copied when the app is missing and the catch shows the second toast.
     */
    private void openWeChat(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // An explicit component for the app's launcher screen; if no such activity is
            // installed, startActivity throws ActivityNotFoundException, which is handled below.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is required when startActivity is called from a non-Activity context, and
            // show accepts any Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将内容设置到剪切板
            clipboardManager.setText(ClipboardUtils.resolveText(UserPrefs.getOfficialAccount(context), context));
            Toast.makeText(context, "公众号已复制，微信搜索公众号粘贴即可！", Toast.LENGTH_SHORT).show();
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    public void show(Context context) {
        dialog = new Dialog(context, R.style.NormalDialogStyle);
        View view = View.inflate(context, R.layout.dialog_official_account, null);
        TextView follow = view.findViewById(R.id.follow);
        ImageView closeButton = view.findViewById(R.id.close);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeChat(context);
                dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // 70% of the screen width with integer math: 1080 * 7 / 10 = 756 pixels.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels * 7 / 10;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        dialog.show();
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }


}
