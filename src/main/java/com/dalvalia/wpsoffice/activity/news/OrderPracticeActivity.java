/*
 * Wires the back button and two practice buttons. Both practice buttons go through openPractice,
 * which differs between them only in the mode number.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.RandomSelectAct;
import com.dalvalia.wpsoffice.base.BaseActivity;

/**
 * 顺序练习: practise every question in order (RandomSelectAct type 3) or shuffled (type 1).
 */
public class OrderPracticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_practice);
        ((TextView) findViewById(R.id.title)).setText("顺序练习");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());
        findViewById(R.id.practice_order).setOnClickListener(v -> openPractice(3));
        findViewById(R.id.practice_random).setOnClickListener(v -> openPractice(1));
    }

    /**
     * Sends the mode as the only extra, under "type". No set number or position is passed, unlike
     * on the past-paper screens.
     */
    private void openPractice(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        startActivityWithBundle(RandomSelectAct.class, b);
    }
}
