/*
 * Full-screen dialog that offers two level choices. show creates the Dialog and view, then calls
 * bindViews before updateLevelStyles and bindListeners, because both use the button fields that
 * bindViews fills. Picking a choice restyles the two buttons, saves the level through
 * UserPrefs.setLevel, posts a SelectTopMode event carrying 1 or 2 on the default EventBus and
 * closes the dialog. The close icon or an outside touch closes it without saving, and release
 * dismisses, cancels and forgets the current dialog.
 */
package com.dalvalia.wpsoffice.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.SelectTopMode;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public class SwitchLevelDialog {
    /**
     * Shared by the listeners and release; replaced on each show.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView levelOneButton, levelTwoButton;
    private ImageView closeButton;

    private void bindViews() {
        levelOneButton = dialogView.findViewById(R.id.line_test);
        levelTwoButton = dialogView.findViewById(R.id.public_foundation);
        closeButton = dialogView.findViewById(R.id.close_dialog);
    }

    /**
     * Highlights the stored choice read from UserPrefs.getLevel2: 1 highlights the first button
     * and 2 the second; any other value keeps the styles from the layout file.
     */
    private void updateLevelStyles(Context context) {
        if (UserPrefs.getLevel2(context) == 1) {
            levelOneButton.setBackgroundResource(R.drawable.shape_switch_level_true);
            levelOneButton.setTextColor(context.getResources().getColor(R.color.white));
            levelTwoButton.setBackgroundResource(R.drawable.shape_switch_level_false);
            levelTwoButton.setTextColor(context.getResources().getColor(R.color.gray_font));
        } else if (UserPrefs.getLevel2(context) == 2) {
            levelOneButton.setBackgroundResource(R.drawable.shape_switch_level_false);
            levelOneButton.setTextColor(context.getResources().getColor(R.color.gray_font));
            levelTwoButton.setBackgroundResource(R.drawable.shape_switch_level_true);
            levelTwoButton.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    @SuppressLint("ResourceAsColor")
    private void selectLevel(int level, Context context) {
        if (level == 1) {
            levelOneButton.setBackgroundResource(R.drawable.shape_switch_level_true);
            levelOneButton.setTextColor(context.getResources().getColor(R.color.white));
            levelTwoButton.setBackgroundResource(R.drawable.shape_switch_level_false);
            levelTwoButton.setTextColor(context.getResources().getColor(R.color.gray_font));
            UserPrefs.setLevel(context, level);
            EventBus.getDefault().post(new SelectTopMode(1));
            dialog.dismiss();
        } else if (level == 2) {
            levelOneButton.setBackgroundResource(R.drawable.shape_switch_level_false);
            levelOneButton.setTextColor(context.getResources().getColor(R.color.gray_font));
            levelTwoButton.setBackgroundResource(R.drawable.shape_switch_level_true);
            levelTwoButton.setTextColor(context.getResources().getColor(R.color.white));
            UserPrefs.setLevel(context, level);
            EventBus.getDefault().post(new SelectTopMode(2));
            dialog.dismiss();
        }
    }

    private void bindListeners(Context context) {
        levelOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLevel(1, context);
            }
        });
        levelTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLevel(2, context);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    public void show(Context context) {
        dialog = new Dialog(context, R.style.SwitchDialogStyle);
        dialogView = View.inflate(context, R.layout.switch_level_dialog, null);

        // The window draws its own system bar backgrounds, with a non-translucent status bar and a
        // translucent navigation bar that lets content extend behind it.
        Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // The light status bar flag exists from API 23 (M), so older versions skip it; it switches
        // the status bar icons to a dark colour for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        bindViews();
        updateLevelStyles(context);
        bindListeners(context);

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT in both directions makes the dialog cover the whole screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        dialog.show();
    }
}
