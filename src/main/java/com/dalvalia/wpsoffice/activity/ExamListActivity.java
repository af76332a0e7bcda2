/*
 * Shows exam statistics for the user's current level. These are the share of exams practised at
 * least once, drawn on a ring progress bar, and the count, best grade and average grade of the
 * saved records for that level, which are listed newest first. loadStatistics must run before
 * loadRecords, because it sets level and, through initRecyclerView, creates the adapter that
 * loadRecords refreshes. The records come from UserPrefs and the practice counts from the DAO
 * session in AppApplication.
 */
package com.dalvalia.wpsoffice.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.adapter.BaseRecyclerAdapter;
import com.dalvalia.wpsoffice.adapter.BaseViewHolder2;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.ExamRecord;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.dalvalia.wpsoffice.view.CircleProgressBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExamListActivity extends BaseActivity {

    @BindView(R.id.circle_progressbar)
    CircleProgressBar circleProgressbar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_exam_num)
    TextView tvExamNum;
    @BindView(R.id.tv_average_num)
    TextView tvAverageNum;
    @BindView(R.id.tv_exam_histroy)
    TextView tvExamHistroy;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.noitemview)
    RelativeLayout noitemview;

    /**
     * The adapter holds records by reference, so that list is changed in place and then announced
     * with notifyDataSetChanged.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * Rows shown in the list; they are replaced only when loadRecords finds records for the level.
     */
    private List<ExamRecord> records = new ArrayList<>();
    /**
     * Read from UserPrefs in loadStatistics; loadRecords keeps only the records with this level.
     */
    private int level;
    private List<ExamRecord> levelRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ksjl);
        ButterKnife.bind(this);
        // Clears the translucent status flag and lets the window draw system bar backgrounds. It
        // then makes the status bar transparent on API 21 and up, where setStatusBarColor exists.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        loadStatistics();
        loadRecords();
    }

    private void loadRecords() {
        List<ExamRecord> examRecords = UserPrefs.getGrades(this);
        List<ExamRecord> matchedRecords = new ArrayList<>();
        if (examRecords != null && examRecords.size() > 0) {
            for (int i = 0; i < examRecords.size(); i++) {
                if (examRecords.get(i).getLevel() == level) {
                    matchedRecords.add(examRecords.get(i));
                }
            }
            // The previous contents are kept if nothing matches; on first load both lists start
            // empty, so the empty branch below is taken.
            if (matchedRecords.size() > 0) {
                levelRecords.clear();
                levelRecords.addAll(matchedRecords);
            }

            // Sorting by grade in descending order puts the best grade at index 0; grades 62, 95,
            // 80 become 95, 80, 62.
            Collections.sort(levelRecords, new Comparator<ExamRecord>() {
                @Override
                public int compare(ExamRecord n1, ExamRecord n2) {
                    return n2.getGrade() - n1.getGrade();
                }
            });

            if(levelRecords.size()>0){
                tvExamHistroy.setText(levelRecords.get(0).getGrade()+"");
                tvExamNum.setText(levelRecords.size() +"");
                int gradeSum=0;
                for (int i = 0; i < levelRecords.size(); i++) {
                    gradeSum+=levelRecords.get(i).getGrade();
                }
                // Integer division truncates: 95 + 80 + 62 = 237, and 237 / 3 shows 79.
                tvAverageNum.setText(gradeSum/levelRecords.size()+"");
            }else{
                noitemview.setVisibility(View.VISIBLE);
            }
        }else{
            noitemview.setVisibility(View.VISIBLE);
        }


        // sortByDateDesc sorts levelRecords in place and returns it, so after this step
        // levelRecords is in date order too.
        if (matchedRecords.size() > 0) {
            records.clear();
            records.addAll(sortByDateDesc(levelRecords));
        }

        // Needs the adapter created in loadStatistics, so this method must run after it.
        adapter.notifyDataSetChanged();
    }


    private void loadStatistics() {
        level = UserPrefs.getLevel2(this);
        List<OneLevelExam> list = AppApplication.getDaoSession().getOneLevelExamDao().queryBuilder().list();
        int practisedCount = 0;
        // Each exam with a practice count above zero counts once, however often it was practised.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPracticeTimes() > 0) {
                practisedCount++;
            }
        }
        // This is the share of exams practised at least once. For example, 3 of 8 gives 0.375, and
        // an empty table gives 0.
        double rate = list.size() == 0 ? 0 : (double) (practisedCount) / list.size();
        // The pattern "#.00" drops the leading zero: 37.5 becomes "37.50", 0 becomes ".00" and 0.5
        // becomes ".50". The branches below put the zero back, giving "37.50%", "0%" and "0.50%".
        String percent = new DecimalFormat("#.00").format(rate * 100);
        if (percent.equals(".00")) {
            tvNum.setText("0" + "%");
        } else {
            if (percent.startsWith(".")) {
                tvNum.setText("0" + percent + "%");
            } else {
                tvNum.setText(percent + "%");
            }
        }

        //环形进度赋值
        circleProgressbar.setProgress(rate);

        // Creating the adapter here is what lets loadRecords refresh it.
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<ExamRecord>(this, records, R.layout.item_ksjl) {
            @Override
            protected BaseViewHolder2 createViewHolder(View view, int viewType) {
                return new ViewHolder(view);
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, ExamRecord item) {
                ViewHolder vh = (ViewHolder) holder;
                vh.examNum.setText(item.getGrade() + "分");
                vh.examTime.setText(item.getScends() + "秒");
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                // A record without a date leaves the date view as it was.
                if (item.getDate() != null) {
                    vh.examDate.setText(format.format(item.getDate()));
                }

                // applyGradeStyle colours the view as a side effect and returns the label.
                vh.examType.setText(applyGradeStyle(vh.examType, item.getGrade()));

            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyview.setLayoutManager(layoutManager);
        recyview.setAdapter(adapter);
    }

    /**
     * Picks a label and a colour by grade band. Grades of 90 and up, 70 to 89 and 60 to 69 are
     * shown in blue, and grades below 60 in red. A grade of 75 falls in the second band.
     */
    private String applyGradeStyle(TextView textView, int examGrade) {
        String type;
        if (examGrade >= 90) {
            type = "考试优秀";
            textView.setTextColor(getResources().getColor(R.color.custom_blue));
        } else if (examGrade >= 70) {
            type = "考试良好";
            textView.setTextColor(getResources().getColor(R.color.custom_blue));
        } else if (examGrade >= 60) {
            type = "考试及格";
            textView.setTextColor(getResources().getColor(R.color.custom_blue));
        } else {
            type = "考试未通过";
            textView.setTextColor(getResources().getColor(R.color.red));
        }
        return type;
    }

    /**
     * Row holder for item_ksjl; ButterKnife fills its four fields through its binding class.
     */
    static class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.exam_date)
        TextView examDate;
        @BindView(R.id.exam_type)
        TextView examType;
        @BindView(R.id.exam_time)
        TextView examTime;
        @BindView(R.id.exam_num)
        TextView examNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Sorts the given list in place and returns that same list, not a copy.
     */
    private List<ExamRecord> sortByDateDesc(List<ExamRecord> examRecords) {

        Collections.sort(examRecords, new Comparator<ExamRecord>() {
            @Override
            public int compare(ExamRecord exam1, ExamRecord exam2) {
                // A record without a date goes last; records of the same date keep their order.
                if (exam1.getDate() == null || exam2.getDate() == null) {
                    return Boolean.compare(exam1.getDate() == null, exam2.getDate() == null);
                }
                return exam2.getDate().compareTo(exam1.getDate());
            }
        });
        return examRecords;
    }

    @OnClick({R.id.cjd_back, R.id.tv_practise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjd_back:
                clearActivityStack();
                break;
        }
    }
}
