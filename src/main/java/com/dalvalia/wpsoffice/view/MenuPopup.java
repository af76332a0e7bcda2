/*
 * A popup of three practice switches, each read from UserPrefs when the popup is built and written
 * back the moment it flips. Only the night-mode switch also posts a SettingInfo on the default
 * EventBus. The popup is 80% of the screen width and closes on an outside touch, on back, or
 * through its close control.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.SettingInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Practice settings: night mode, moving on after a right answer, and saving wrong answers. Each
 * switch starts at the stored value and stores its new value at once; night mode is also
 * announced with SettingInfo so the open practice screen repaints.
 */
public class MenuPopup extends PopupWindow {

    public MenuPopup(Activity activity) {
        super(activity);
        View contentView = View.inflate(activity, R.layout.popup_menu, null);
        setContentView(contentView);
        // Integer arithmetic: on a 1080-pixel-wide screen, 1080 * 8 / 10 gives 864 pixels.
        setWidth(activity.getResources().getDisplayMetrics().widthPixels * 8 / 10);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Switch nightSwitch = contentView.findViewById(R.id.menu_night);
        Switch nextSwitch = contentView.findViewById(R.id.menu_next);
        Switch saveSwitch = contentView.findViewById(R.id.menu_save_cuoti);
        // The stored values are applied before any listener is attached, so loading them neither
        // writes to UserPrefs nor posts an event.
        nightSwitch.setChecked(UserPrefs.isNightMode(activity));
        nextSwitch.setChecked(UserPrefs.isNext(activity));
        saveSwitch.setChecked(UserPrefs.isSaveCuoti(activity));

        nightSwitch.setOnCheckedChangeListener((buttonView, on) -> {
            UserPrefs.setNightMode(on, activity);
            EventBus.getDefault().post(new SettingInfo(true, on));
        });
        // UserPrefs.setNext takes the context first, unlike the other two setters, so mind the
        // argument order when editing these lines.
        nextSwitch.setOnCheckedChangeListener((buttonView, on) -> UserPrefs.setNext(activity, on));
        saveSwitch.setOnCheckedChangeListener((buttonView, on) -> UserPrefs.setSaveCuoti(on, activity));
        contentView.findViewById(R.id.menu_close).setOnClickListener(v -> dismiss());
    }
}
