/*
 * Builds a list of question categories from the local greenDAO database. It loads every
 * OneCumpterType row of the given type and, for each, counts the OneLevelExam rows whose
 * Title_type equals the category id. Each row shows the name and that count, and opens
 * RandomSelectAct with type 8, the category id and the same pos.
 */
package com.dalvalia.wpsoffice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.greendao.OneCumpterTypeDao;
import com.dalvalia.wpsoffice.greendao.OneLevelExamDao;
import com.dalvalia.wpsoffice.mode.OneCumpterType;

import java.util.List;

/**
 * The question categories of one chapter card (extras "type", the ZhtMode type, and "pos", the
 * card index). A category opens its questions in RandomSelectAct (type 8, "topicType").
 */
public class ZjlxListActivity extends BaseActivity {

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        Bundle extras = getIntent().getExtras();
        // Missing extras give type 0 and pos 0.
        int type = extras != null ? extras.getInt("type") : 0;
        // pos also indexes the item_video_s string array for the title, so it must lie within that
        // array or the lookup throws.
        int pos = extras != null ? extras.getInt("pos") : 0;

        ((TextView) findViewById(R.id.title)).setText(getResources().getStringArray(R.array.item_video_s)[pos]);
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());
        list = findViewById(R.id.list);

        OneLevelExamDao examDao = AppApplication.getDaoSession().getOneLevelExamDao();
        List<OneCumpterType> categories = AppApplication.getDaoSession().getOneCumpterTypeDao().queryBuilder()
                .where(OneCumpterTypeDao.Properties.Type.eq(type)).list();
        // With no categories of this type the list stays empty; this screen sets no empty label.
        for (OneCumpterType category : categories) {
            // Counts are taken once while the screen is built; for example, a category with 30
            // questions shows 共30题 until the screen is opened again.
            long count = examDao.queryBuilder().where(OneLevelExamDao.Properties.Title_type.eq(category.getId())).count();
            View row = getLayoutInflater().inflate(R.layout.item_simple_row, list, false);
            ((TextView) row.findViewById(R.id.row_title)).setText(category.getName());
            ((TextView) row.findViewById(R.id.row_detail)).setText("共" + count + "题");
            row.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putInt("type", 8);
                // The Long id is narrowed to int for the extra.
                b.putInt("topicType", category.getId().intValue());
                b.putInt("pos", pos);
                startActivityWithBundle(RandomSelectAct.class, b);
            });
            list.addView(row);
        }
    }
}
