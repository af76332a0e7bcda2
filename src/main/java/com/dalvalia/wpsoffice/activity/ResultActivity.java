/*
 * Reads four integers from the intent and shows them as score, question count, wrong count, and
 * minutes and seconds. It records the exam in UserPrefs under the current level and offers a
 * button to the exam list.
 */
package com.dalvalia.wpsoffice.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.helper.UserPrefs;

/**
 * The result of a mock exam (extras from RandomSelectAct.openResult): score, question count,
 * wrong answers and time used. The exam is recorded once, when the screen first opens.
 */
public class ResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ((TextView) findViewById(R.id.title)).setText("考试结果");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());

        Bundle extras = getIntent().getExtras();
        // Without extras every value is 0; a missing key also gives 0 through getInt.
        int totalNum = extras != null ? extras.getInt("totalNum") : 0;
        int errorNum = extras != null ? extras.getInt("errorNum") : 0;
        int score = extras != null ? extras.getInt("score") : 0;
        // Seconds used, shown split by integer division, so 125 reads 2分5秒.
        int second = extras != null ? extras.getInt("second") : 0;

        ((TextView) findViewById(R.id.result_score)).setText("得分：" + score);
        ((TextView) findViewById(R.id.result_total)).setText("总题数：" + totalNum);
        ((TextView) findViewById(R.id.result_error)).setText("错题数：" + errorNum);
        ((TextView) findViewById(R.id.result_time)).setText("用时：" + second / 60 + "分" + second % 60 + "秒");

        // A screen recreated from saved state has recorded its exam already.
        if (savedInstanceState == null) {
            // The record is tagged with UserPrefs.getLevel2 for this context and stores only score
            // and seconds.
            UserPrefs.addExamRecord(UserPrefs.getLevel2(this), this, score, second);
        }

        findViewById(R.id.result_transcript).setOnClickListener(v -> {
            // The exam list is started before this screen closes, so the user lands on it rather
            // than on the screen below.
            startActivityWithAnim(ExamListActivity.class);
            clearActivityStack();
        });
    }
}
