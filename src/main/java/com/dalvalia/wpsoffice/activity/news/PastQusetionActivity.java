/*
 * Builds a tappable list of past-paper sets from the local question table. countBySet groups every
 * stored question by its set number, and createSetRow inflates one row per set. Tapping a row
 * starts RandomSelectAct with the zero-based index of that set. ReceiveActivity reuses both static
 * helpers to build the same list.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.RandomSelectAct;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.mode.OneLevelExam;

import java.util.Map;
import java.util.TreeMap;

/**
 * 历年真题: one row per past-paper set; a set opens in RandomSelectAct (type 5, "pos" = set - 1).
 */
public class PastQusetionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        ((TextView) findViewById(R.id.title)).setText("历年真题");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());

        LinearLayout list = findViewById(R.id.list);
        // With no stored questions the map is empty and the list stays blank.
        for (Map.Entry<Integer, Integer> set : countBySet().entrySet()) {
            int num = set.getKey();
            list.addView(createSetRow(list, num, set.getValue(), v -> {
                Bundle b = new Bundle();
                b.putInt("type", 5);
                // num is a fresh local on each pass of the loop, so each lambda keeps its own set
                // number; set 1 sends pos 0 and set 4 sends pos 3.
                b.putInt("pos", num - 1);
                startActivityWithBundle(RandomSelectAct.class, b);
            }));
        }
    }

    /**
     * The question count of each past-paper set number, in set order.
     */
    static Map<Integer, Integer> countBySet() {
        Map<Integer, Integer> counts = new TreeMap<>();
        // Loads every question row and counts the rows in memory. The TreeMap keeps its keys
        // ascending, so rows with set numbers 2, 1, 2 give {1=1, 2=2}, and set 1 is listed first.
        for (OneLevelExam exam : AppApplication.getDaoSession().getOneLevelExamDao().queryBuilder().list()) {
            Integer count = counts.get(exam.getNum());
            counts.put(exam.getNum(), count == null ? 1 : count + 1);
        }
        return counts;
    }

    /**
     * A row "第n套真题 (m题)" of activity_simple_list.
     */
    static View createSetRow(LinearLayout list, int num, int count, View.OnClickListener listener) {
        // attachToRoot is false, so the row comes back detached and the caller adds it. The list
        // is still passed so the row's layout params are built for a LinearLayout.
        View row = LayoutInflater.from(list.getContext()).inflate(R.layout.item_simple_row, list, false);
        ((TextView) row.findViewById(R.id.row_title)).setText("第" + num + "套真题 (" + count + "题)");
        row.findViewById(R.id.row_detail).setVisibility(View.GONE);
        row.setOnClickListener(listener);
        return row;
    }
}
