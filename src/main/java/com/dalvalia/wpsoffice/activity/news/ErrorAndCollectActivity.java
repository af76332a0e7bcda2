/*
 * Shows how many questions the user got wrong, or has collected, using the local greenDAO
 * database, and opens a practice screen over the chosen subset. The mode comes from the "type"
 * extra at creation and is stored as llAllError's tag, 0 for wrong answers and 1 for collected.
 * getData reads that tag each time it runs, so setupByType has to set it first. getData runs at
 * creation and again on every resume, recomputing the total, today's count and one count for each
 * category group 1 to 3. The click handlers read those counts back from the text views and start
 * RandomSelectAct with type 6 for wrong answers or 7 for collected, plus a filter for today or for
 * one group.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.RandomSelectAct;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.helper.ClipboardUtils;
import com.dalvalia.wpsoffice.helper.StatusBarUtils;
import com.dalvalia.wpsoffice.greendao.OneCumpterTypeDao;
import com.dalvalia.wpsoffice.greendao.OneLevelExamDao;
import com.dalvalia.wpsoffice.mode.OneCumpterType;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

public class ErrorAndCollectActivity extends BaseActivity {
    @BindView(R.id.rlErrorTop)
    RelativeLayout rlErrorTop;
    @BindView(R.id.llAllError)
    LinearLayout llAllError;
    @BindView(R.id.tvAllErrorDesc)
    TextView tvAllErrorDesc;
    @BindView(R.id.tvAllErrorNum)
    TextView tvAllErrorNum;
    @BindView(R.id.llToDayError)
    LinearLayout llToDayError;
    @BindView(R.id.tvToDayErrorDesc)
    TextView tvToDayErrorDesc;
    @BindView(R.id.tvToDayErrorNum)
    TextView tvToDayErrorNum;
    @BindView(R.id.tvErrorNum)
    TextView tvErrorNum;
    @BindView(R.id.ivNumBg)
    ImageView ivNumBg;
    @BindView(R.id.tvNumDesc)
    TextView tvNumDesc;
    @BindView(R.id.tvType1Num)
    TextView tvType1Num;
    @BindView(R.id.tvType2Num)
    TextView tvType2Num;
    @BindView(R.id.tvType3Num)
    TextView tvType3Num;
    @BindView(R.id.tvExercise)
    TextView tvExercise;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Maps group numbers 1 to 3 to the category rows whose Type column equals that number; rebuilt
     * on every getData.
     */
    Map<Integer, List<OneCumpterType>> typeListMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_and_collect);
        ButterKnife.bind(this);

        StatusBarUtils.initStatusBar(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // Held as a raw AbstractDao, so its query results are untyped lists used here only for
        // their sizes.
        AbstractDao examDao = AppApplication.getDaoSession().getOneLevelExamDao();

        // Cleared before reloading so a resume does not keep category lists from an earlier run.
        typeListMap.clear();

        AbstractDao typeDao = AppApplication.getDaoSession().getOneCumpterTypeDao();
        // Loads only groups 1, 2 and 3, matching the three tvTypeNNum views filled below.
        for (int i = 1; i < 4; i++) {
            List<OneCumpterType> typeList = typeDao.queryBuilder().where(OneCumpterTypeDao.Properties.Type.eq(i)).list();
            typeListMap.put(i, typeList);
        }

        List<?> errorList;
        List<?> toDayList;
        // The mode tag picks which flag column counts: IsError in wrong-answer mode, IsCollect in
        // collected mode.
        if ((int) llAllError.getTag() == 0) {
            errorList = examDao.queryBuilder()
                    .where(OneLevelExamDao.Properties.IsError.eq(1))
                    .list();
            // A question counts as "today" only if its stored ErrorTime string equals today's date
            // formatted as yyyy-MM-dd, so the stored value must use that same exact form.
            toDayList = examDao.queryBuilder()
                    .where(
                            OneLevelExamDao.Properties.IsError.eq(1),
                            OneLevelExamDao.Properties.ErrorTime.eq(ClipboardUtils.formatDate("yyyy-MM-dd", new Date()))
                    )
                    .list();
        } else {
            errorList = examDao.queryBuilder()
                    .where(OneLevelExamDao.Properties.IsCollect.eq(1))
                    .list();
            toDayList = examDao.queryBuilder()
                    .where(
                            OneLevelExamDao.Properties.IsCollect.eq(1),
                            OneLevelExamDao.Properties.CollectTime.eq(ClipboardUtils.formatDate("yyyy-MM-dd", new Date()))
                    )
                    .list();
        }

        // The header badge and the "all" row show the same total.
        tvErrorNum.setText(String.valueOf(errorList.size()));
        tvAllErrorNum.setText(String.valueOf(errorList.size()));
        tvToDayErrorNum.setText(String.valueOf(toDayList.size()));

        // Each group's count adds up the flagged questions over every category in the group,
        // running one query per category; for example, categories holding 2 and 3 flagged
        // questions give a group count of 5.
        for (Map.Entry<Integer, List<OneCumpterType>> entry : typeListMap.entrySet()) {
            int num = 0;
            for (OneCumpterType cumpterType : entry.getValue()) {
                if ((int) llAllError.getTag() == 0) {
                    List<?> flaggedExams = examDao.queryBuilder()
                            .where(
                                    OneLevelExamDao.Properties.IsError.eq(1),
                                    OneLevelExamDao.Properties.Title_type.eq(cumpterType.getId())
                            )
                            .list();
                    num = num + flaggedExams.size();
                } else {
                    List<?> flaggedExams = examDao.queryBuilder()
                            .where(
                                    OneLevelExamDao.Properties.IsCollect.eq(1),
                                    OneLevelExamDao.Properties.Title_type.eq(cumpterType.getId())
                            )
                            .list();
                    num = num + flaggedExams.size();
                }
            }
            // The view is found by a name built from the key, so key 2 looks up "tvType2Num"; the
            // layout must define all three ids, since getIdentifier returns 0 for a missing name.
            TextView textView = ErrorAndCollectActivity.this.findViewById(getResources().getIdentifier(
                    "tvType" + entry.getKey() + "Num",
                    "id", getPackageName()
            ));
            textView.setText(String.valueOf(num));
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, setupByType is skipped and llAllError keeps whatever tag the layout
        // gives it.
        if (bundle != null) {
            setupByType(bundle.getInt("type"));
        }
    }

    // Type 0 shows wrong answers, any other type shows collected questions; the mode is kept in llAllError's tag.
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setupByType(int type) {
        if (type == 0) {
            llAllError.setTag(0);
            tvAllErrorDesc.setText(getResources().getString(R.string.all_error));
            tvErrorNum.setTextColor(Color.parseColor("#FFB606"));
            tvToDayErrorDesc.setText(getResources().getString(R.string.today_error));
            tvNumDesc.setText(getResources().getString(R.string.tv_error));
            tvTitle.setText(getResources().getString(R.string.tv_error));
            ivNumBg.setImageResource(R.mipmap.ic_error_num_bg);
        } else {
            // Collected mode keeps the layout's badge image; only the texts and the colour change.
            llAllError.setTag(1);
            tvErrorNum.setTextColor(Color.parseColor("#FF8106"));
            tvAllErrorDesc.setText(getResources().getString(R.string.all_collect));
            tvToDayErrorDesc.setText(getResources().getString(R.string.today_collect));
            tvNumDesc.setText(getResources().getString(R.string.tv_collect));
            tvTitle.setText(getResources().getString(R.string.tv_collect));
        }
        // Fills the counts once at creation; onResume then runs getData again, so returning from
        // practice refreshes them.
        getData();
    }

    @OnClick({R.id.rlBack, R.id.tvExercise, R.id.llAllError,
            R.id.llToDayError, R.id.llType1, R.id.llType2,
            R.id.llType3
    })
    public void onViewClicked(View view) {
        // The count checks below read the numbers that getData last wrote, so a tap acts on the
        // most recent refresh, not on a new query.
        switch (view.getId()) {
            case R.id.rlBack:
                clearActivityStack();
                break;
            case R.id.llToDayError:
                // An empty count, as before the first getData, makes the tap do nothing; otherwise
                // the text is always a number written by getData.
                if (!TextUtils.isEmpty(tvToDayErrorNum.getText().toString())) {
                    if (Integer.parseInt(tvToDayErrorNum.getText().toString()) > 0) {
                        Bundle bundle = new Bundle();
                        // Marks the practice as limited to today's flagged questions; type 6
                        // selects wrong answers and 7 collected ones, following the mode tag.
                        bundle.putBoolean("isToday", true);
                        if ((int) llAllError.getTag() == 0) {
                            bundle.putInt("type", 6);
                        } else {
                            bundle.putInt("type", 7);
                        }
                        startActivityWithBundle(RandomSelectAct.class, bundle);
                    } else {
                        // A zero count shows a toast that fits the mode instead of opening an
                        // empty practice.
                        if ((int) llAllError.getTag() == 0) {
                            showToast(getString(R.string.not_to_day_error));
                        } else {
                            showToast(getString(R.string.not_to_day_collect));
                        }
                    }
                }
                break;
            case R.id.llType1:
                if (!TextUtils.isEmpty(tvType1Num.getText().toString())) {
                    if (Integer.parseInt(tvType1Num.getText().toString()) > 0) {
                        Bundle bundle = new Bundle();
                        // Passes the group number 1 to 3 that this row counted, along with the
                        // mode's type.
                        bundle.putInt("typeNum", 1);
                        if ((int) llAllError.getTag() == 0) {
                            bundle.putInt("type", 6);
                        } else {
                            bundle.putInt("type", 7);
                        }
                        startActivityWithBundle(RandomSelectAct.class, bundle);
                    } else {
                        if ((int) llAllError.getTag() == 0) {
                            showToast(getString(R.string.not_error));
                        } else {
                            showToast(getString(R.string.not_collect));
                        }
                    }
                }
                break;
            case R.id.llType2:
                if (!TextUtils.isEmpty(tvType2Num.getText().toString())) {
                    if (Integer.parseInt(tvType2Num.getText().toString()) > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeNum", 2);
                        if ((int) llAllError.getTag() == 0) {
                            bundle.putInt("type", 6);
                        } else {
                            bundle.putInt("type", 7);
                        }
                        startActivityWithBundle(RandomSelectAct.class, bundle);
                    } else {
                        if ((int) llAllError.getTag() == 0) {
                            showToast(getString(R.string.not_error));
                        } else {
                            showToast(getString(R.string.not_collect));
                        }
                    }
                }
                break;
            case R.id.llType3:
                if (!TextUtils.isEmpty(tvType3Num.getText().toString())) {
                    if (Integer.parseInt(tvType3Num.getText().toString()) > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeNum", 3);
                        if ((int) llAllError.getTag() == 0) {
                            bundle.putInt("type", 6);
                        } else {
                            bundle.putInt("type", 7);
                        }
                        startActivityWithBundle(RandomSelectAct.class, bundle);
                    } else {
                        if ((int) llAllError.getTag() == 0) {
                            showToast(getString(R.string.not_error));
                        } else {
                            showToast(getString(R.string.not_collect));
                        }
                    }
                }
                break;
            case R.id.llAllError:
                if (!TextUtils.isEmpty(tvAllErrorNum.getText().toString())) {
                    if (Integer.parseInt(tvAllErrorNum.getText().toString()) > 0) {
                        // The "all" row sends only the mode's type, with no today or group filter.
                        Bundle bundle = new Bundle();
                        if ((int) llAllError.getTag() == 0) {
                            bundle.putInt("type", 6);
                        } else {
                            bundle.putInt("type", 7);
                        }
                        startActivityWithBundle(RandomSelectAct.class, bundle);
                    } else {
                        if ((int) llAllError.getTag() == 0) {
                            showToast(getString(R.string.not_error));
                        } else {
                            showToast(getString(R.string.not_collect));
                        }
                    }
                }
                break;
            case R.id.tvExercise:
                // The exercise button always sends type 3, whatever the mode, and starts without
                // checking any count.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                startActivityWithBundle(RandomSelectAct.class, bundle);
                break;
        }
    }
}
