/*
 * Shows the same per-set list as PastQusetionActivity, built with that class's static helpers, but
 * a tap sends type 9 and the set number under a different key.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.RandomSelectAct;
import com.dalvalia.wpsoffice.base.BaseActivity;

import java.util.Map;

/**
 * 领取资料: the past-paper sets as practice material; a set opens in RandomSelectAct (type 9,
 * "receiveNum" = the set number).
 */
public class ReceiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        ((TextView) findViewById(R.id.title)).setText("领取资料");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());

        LinearLayout list = findViewById(R.id.list);
        for (Map.Entry<Integer, Integer> set : PastQusetionActivity.countBySet().entrySet()) {
            int num = set.getKey();
            list.addView(PastQusetionActivity.createSetRow(list, num, set.getValue(), v -> {
                Bundle b = new Bundle();
                b.putInt("type", 9);
                // There is no minus one here: set 3 sends receiveNum 3, where PastQusetionActivity
                // would send pos 2.
                b.putInt("receiveNum", num);
                startActivityWithBundle(RandomSelectAct.class, b);
            }));
        }
    }
}
