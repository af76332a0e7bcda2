/*
 * Shows the stored avatar, name and description from UserPrefs and lets the user edit the name or
 * the description. A row click opens the editor with the current value, a label and a key. When
 * the editor returns, onActivityResult writes the new value to UserPrefs, both as its own entry
 * and inside the stored profile JSON, and then redraws through showProfile.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.helper.ImageLoader;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 个人资料: the stored avatar, name and description. The name and description rows open
 * EditUserInfoActivity, which uploads the change and returns the new value.
 */
public class MyUserInfoActivity extends BaseActivity {

    /** Request and result codes of EditUserInfoActivity.start. */
    private static final int REQUEST_CODE_EDIT = 163;
    private static final int RESULT_CODE_EDIT = 164;

    private TextView name;
    private TextView desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_info);
        ((TextView) findViewById(R.id.title)).setText("个人资料");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());
        name = findViewById(R.id.user_info_name);
        desc = findViewById(R.id.user_info_desc);

        ImageView head = findViewById(R.id.user_info_head);
        // With no stored image address, the bundled default icon is loaded instead.
        if (UserPrefs.getUserImg(this).isEmpty()) {
            ImageLoader.loadResImage(this, R.drawable.touxiang_icon, head);
        } else {
            ImageLoader.loadUserIcon(this, UserPrefs.getUserImg(this), head);
        }
        showProfile();

        findViewById(R.id.user_info_name_row).setOnClickListener(v ->
                EditUserInfoActivity.start(this, UserPrefs.getUserName(this), "昵称", "name"));
        findViewById(R.id.user_info_desc_row).setOnClickListener(v ->
                EditUserInfoActivity.start(this, UserPrefs.getUserDesc(this), "个人简介", "desc"));
    }

    /**
     * Reads UserPrefs on every call, so calling it after a save shows the new values. An empty or
     * null name falls back to the exam_login_success_name string.
     */
    private void showProfile() {
        String userName = UserPrefs.getUserName(this);
        name.setText(TextUtils.isEmpty(userName) ? getString(R.string.exam_login_success_name) : userName);
        desc.setText(UserPrefs.getUserDesc(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the editor that carries its own result code and extras is handled; a
        // cancelled edit returns a different code and changes nothing.
        if (requestCode != REQUEST_CODE_EDIT || resultCode != RESULT_CODE_EDIT || data == null) {
            return;
        }
        String value = data.getStringExtra("nameEdit");
        String key = data.getStringExtra("nameKey");
        // Any key other than "name", including a missing one, is treated as the description: key
        // "desc" with value "hi" stores "hi" as the description.
        if ("name".equals(key)) {
            UserPrefs.setUserName(value, this);
        } else {
            UserPrefs.setUserDesc(value, this);
        }
        // The stored profile JSON carries the same field, under the same key.
        UserInfo user = UserPrefs.getUser(this);
        if (user != null) {
            // The profile is serialised again with only the one property overwritten, so its other
            // fields keep their values. When no profile is stored, only the separate entry is
            // updated.
            JsonObject json = new Gson().toJsonTree(user).getAsJsonObject();
            json.addProperty("name".equals(key) ? "name" : "desc", value);
            UserPrefs.setUser(json.toString(), this);
        }
        showProfile();
    }
}
