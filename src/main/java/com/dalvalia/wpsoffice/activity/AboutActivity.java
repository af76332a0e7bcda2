/*
 * Shows a fixed title, the app name resource and the installed version name read from the package
 * manager. The back button closes the screen through clearActivityStack.
 */
package com.dalvalia.wpsoffice.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;

/**
 * 关于我们: the app name and its version name.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());

        ((TextView) findViewById(R.id.about_name)).setText(R.string.app_name);
        // Stays empty if the package lookup fails, so the label then reads just 版本号：.
        String version = "";
        try {
            // Flags 0 asks for no extra package details; only versionName is read.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText("版本号：" + version);
    }
}
