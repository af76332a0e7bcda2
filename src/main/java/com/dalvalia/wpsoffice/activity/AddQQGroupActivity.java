/*
 * Shows the group number and, on the join button, checks whether QQ is installed before it builds
 * a mqqapi group-card link that carries the number as uin. Without QQ, a toast asks the user to
 * install it first.
 */
package com.dalvalia.wpsoffice.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.helper.AppInstallChecker;

/**
 * 加入学习群: shows the study group's number and joins it through QQ.
 */
public class AddQQGroupActivity extends BaseActivity {

    /**
     * Used both in the label and in the uin parameter of the link, so one change updates both.
     */
    private static final String GROUP_NUMBER = "123456789";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qq_group);
        ((TextView) findViewById(R.id.title)).setText("加入学习群");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());

        ((TextView) findViewById(R.id.qq_group_number)).setText("学习群号：" + GROUP_NUMBER);
        findViewById(R.id.qq_group_join).setOnClickListener(v -> joinGroup());
    }

    /**
     * Opens QQ's group card. With QQ installed but nothing resolving the intent, nothing happens,
     * as in AppActions.contactQq.
     */
    private void joinGroup() {
        if (AppInstallChecker.isQqInstalled(this)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin="
                    + GROUP_NUMBER + "&card_type=group&source=qrcode"));
            // Being installed does not guarantee an activity that handles the mqqapi scheme, and
            // startActivity with an unresolved intent throws ActivityNotFoundException.
            if (AppInstallChecker.canHandleIntent(this, intent)) {
                startActivity(intent);
            }
        } else {
            showToast("安装qq后才能加群！");
        }
    }
}
