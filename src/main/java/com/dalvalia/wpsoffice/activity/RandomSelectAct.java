/*
 * Runs a question-practice screen that picks questions from the local greenDAO tables by the
 * practice type in the launching intent, wraps each row in an Exam with its parsed options, and
 * pages through them with one DoExerciseFragment per question. exams, originalExams and fragments
 * are parallel lists that must stay index-aligned, and currentPos, set by the pager listener, is
 * the index most handlers act on. EventBus messages from the fragments record selections, running
 * right/wrong tallies and notes. Collect, error and note-removal changes are written back through
 * examDao by row id. Type 2 is a timed 20-question test whose hand-in scores it, stores an ExamEnd
 * row, uploads the result and opens ResultActivity. Types 3, 5 and 8 can save and resume the
 * reached page, and wrong answers can be marked on exit.
 */
package com.dalvalia.wpsoffice.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.user.LoginActivity;
import com.dalvalia.wpsoffice.adapter.ExamPagerAdapter;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.PackageUtils;
import com.dalvalia.wpsoffice.helper.ActionChecker;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.helper.StatusBarUtils;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.ClipboardUtils;
import com.dalvalia.wpsoffice.fragment.DoExerciseFragment;
import com.dalvalia.wpsoffice.greendao.LastPostionDao;
import com.dalvalia.wpsoffice.greendao.OneCumpterTypeDao;
import com.dalvalia.wpsoffice.greendao.OneLevelExamDao;
import com.dalvalia.wpsoffice.mode.Event;
import com.dalvalia.wpsoffice.mode.Exam;
import com.dalvalia.wpsoffice.mode.ExamEnd;
import com.dalvalia.wpsoffice.mode.LastPostion;
import com.dalvalia.wpsoffice.mode.NextMode;
import com.dalvalia.wpsoffice.mode.NoteInfo;
import com.dalvalia.wpsoffice.mode.OneCumpterType;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.dalvalia.wpsoffice.mode.PaySuccess;
import com.dalvalia.wpsoffice.mode.Product;
import com.dalvalia.wpsoffice.mode.SelectMode;
import com.dalvalia.wpsoffice.mode.SelectionInfo;
import com.dalvalia.wpsoffice.mode.SettingInfo;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.MyViewPager;
import com.dalvalia.wpsoffice.view.TabPopWind;
import com.dalvalia.wpsoffice.view.LoginDialog;
import com.dalvalia.wpsoffice.view.PayDialog;
import com.dalvalia.wpsoffice.view.MenuPopup;
import com.dalvalia.wpsoffice.view.ConfirmDialog2;

import rx.Subscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RandomSelectAct extends BaseActivity {

    @BindView(R.id.index_viewpager)
    MyViewPager mIndexViewpager;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_count_time)
    TextView tvCounttime;
    @BindView(R.id.tv_pos)
    TextView mTvPos;

    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;

    /**
     * Pager pages, one DoExerciseFragment per entry of exams at the same index; the adapter reads
     * this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Rows as loaded from the database; its size is used for the empty checks and bounds guards,
     * so it must shrink together with exams.
     */
    private List<OneLevelExam> originalExams = new ArrayList<>();
    /**
     * Exam wrappers carrying option state and the selected positions; hand-in and wrong-answer
     * marking read the selections from here.
     */
    private List<Exam> exams = new ArrayList<>();

    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.rl_mode)
    LinearLayout rlMode;
    @BindView(R.id.activity_selection_action)
    RelativeLayout parent;
    @BindView(R.id.tv_study_mode)
    TextView tvStudyMode;
    @BindView(R.id.tv_anwer_mode)
    TextView tvAnwerMode;


    /**
     * Running tallies of right and wrong answers reported by NextMode events, shown in tvRight and
     * tvError; separate from the hand-in tallies below.
     */
    int rightCount;
    int errorCount;

    /**
     * Every question update in this class goes through this DAO, which matches rows by id.
     */
    public OneLevelExamDao examDao;

    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.noitemview)
    LinearLayout mLlNoData;
    @BindView(R.id.noitem_text)
    TextView mTvNoData;


    /**
     * Test budget of 15 * 60 = 900 seconds; elapsed time is 900 minus what remains, e.g. 300 left
     * gives 600 seconds.
     */
    int remainingSeconds = 15 * 60;

    /**
     * Replaced in initData by UserPrefs.getLevel2, so the intent value never survives; used as the
     * Level key of saved positions.
     */
    private int classType = 1;
    /**
     * Row cap for the type 1 random draw.
     */
    private int randomLimit = 50;

    /**
     * From the intent "pos"; the Index key of saved positions and, for type 5, the Num filter as
     * pos + 1 (pos 0 selects Num 1).
     */
    private int pos = 0;
    /**
     * Page index last reported by onPageSelected; stays 0 until the user leaves the first page.
     */
    private int currentPos = 0;

    private ExamPagerAdapter examAdapter = null;

    /**
     * For types 6 and 7, limits the query to rows whose error or collect date equals today's
     * "yyyy-MM-dd" string.
     */
    private boolean isToday = false;

    /**
     * Chooses the query and the UI: 1 random 50, 2 timed test, 3 all, 4 with notes, 5 by Num, 6
     * wrong, 7 collected, 8 by topic, 9 by receiveNum.
     */
    private int practiceType;
    private static final int TYPE_TOPIC = 8;
    /**
     * Title_type filter for type 8, and the Type key under which its saved position is stored
     * instead of practiceType.
     */
    private int topicType = 0;

    /**
     * Num filter used only by type 9.
     */
    private int receiveNum = 0;

    /**
     * When above 0 (and isToday is false), types 6 and 7 only load questions whose Title_type is
     * the id of a category row of this type.
     */
    private int typeNum = 0;

    /**
     * Shared by the exit and hand-in confirmations; each new dialog replaces the last one, and
     * onDestroy closes whichever is held.
     */
    private ConfirmDialog2 submitDialog;

    private ConfirmDialog2 continueDialog;
    private ConfirmDialog2 praiseDialog;

    /**
     * Stores the last reached page per (Level, Index, Type) key.
     */
    private LastPostionDao positionDao;

    /**
     * Created once in initData; showProductDialog sets its product before showing it.
     */
    PayDialog productDialog;
    private LoginDialog loginDialog;

    /**
     * Ticks once a second on the looper of the thread that builds the activity. Each message
     * decrements before checking, so from 900 the text runs 899 down to 1 and the 900th tick hands
     * the test in; both submitExam and onDestroy remove pending ticks.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            remainingSeconds--;
            if (remainingSeconds > 0) {
                tvCounttime.setText(formatTime(remainingSeconds));
                timerHandler.sendMessageDelayed(new Message(), 1000);
            } else {
                submitExam();
            }
        }
    };

    /**
     * setContentView must come before ButterKnife.bind, and binding before initData, which touches
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightMode(this, true);
        setContentView(R.layout.activity_random_select);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        // Built before any product is known; showProductDialog fills in the product id and sum
        // before showing it.
        productDialog = new PayDialog(this, "8", "", 0, "");

        loginDialog = new LoginDialog(this);
        // Login choices from the dialog: account login opens LoginActivity, WeChat login sends an
        // auth request through the app's WeChat API.
        loginDialog.setListener(new LoginDialog.LoginDialogListener() {
            @Override
            public void onAccountLogin() {
                startActivity(new Intent(RandomSelectAct.this, LoginActivity.class));
                loginDialog.dismiss();
            }

            @Override
            public void onWechatLogin() {
                // The auth response does not come back through this activity; the dialog is just
                // dismissed after sending.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                AppApplication.getInstance().getWxApi().sendReq(req);
                loginDialog.dismiss();
            }
        });

        // Without extras practiceType stays 0, which matches no branch in loadExams, so no
        // questions load and the pager gets no adapter.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classType = extras.getInt("classType");
            practiceType = extras.getInt("type");
            pos = extras.getInt("pos");
            isToday = extras.getBoolean("isToday");
            topicType = extras.getInt("topicType");
            receiveNum = extras.getInt("receiveNum");
            typeNum = extras.getInt("typeNum");
        }
        // Overrides the intent value, so every saved-position key uses the level from preferences.
        classType = UserPrefs.getLevel2(RandomSelectAct.this);

        //考试模式隐藏正确和错误计数
        if (practiceType == 2) {
            //考试开始倒计时
            timerHandler.sendMessageDelayed(new Message(), 1000);
            // In test mode the running right/wrong counters are hidden, the hand-in button and
            // countdown shown, and the study/answer switch hidden, since test options get their
            // own mode in loadExams.
            tvRight.setVisibility(View.GONE);
            tvError.setVisibility(View.GONE);
            tvJoin.setVisibility(View.VISIBLE);
            rlMode.setVisibility(View.GONE);
            tvCounttime.setVisibility(View.VISIBLE);
        } else if (practiceType == 4) {//笔记模式
            // Note mode shows the control that removes the current question's note.
            tvDelete.setVisibility(View.VISIBLE);
        } else if (practiceType == 6 || practiceType == 7) {
            // Wrong-answer and collected lists show the control that removes the current question
            // from its list.
            rlDelete.setVisibility(View.VISIBLE);
        }

        // Both DAOs must exist before loadExams and showResumeDialog query them.
        examDao = AppApplication.getDaoSession().getOneLevelExamDao();
        positionDao = AppApplication.getDaoSession().getLastPostionDao();
        // Fills the lists and the pager first; the resume dialog below reads originalExams and the
        // current pager.
        loadExams();
        applyNightMode(UserPrefs.isNightMode(RandomSelectAct.this));

        // The same three types save their position in saveAndExit, so only they are offered a
        // resume.
        if (practiceType == 3 || practiceType == 5 || practiceType == TYPE_TOPIC) {
            showResumeDialog();
        }

        //确认是否需要判断登录状态
        if (UserPrefs.isLimit(RandomSelectAct.this)) {
            // Returns at once for VIP users; otherwise asks for login or fetches the product.
            checkLoginStatus();
        } else {
            // Without the limit flag only a leftover hand-in dialog is closed.
            if (submitDialog != null) {
                submitDialog.dismiss();
            }
        }
    }

    /**
     * 开启产品支付弹框
     */
    final void showProductDialog() {
        // Reads the product cached in preferences; posting to the UI thread lets this be called
        // from a network callback.
        Product product = UserPrefs.getProduct(RandomSelectAct.this);
        if (product != null) {
            runOnUiThread(() -> {
                productDialog.setProduct(product.getId(), product.getSum());
                // Purchase handling is delegated to ProductBuyListener bound to this activity.
                productDialog.setPayListener(new ProductBuyListener(RandomSelectAct.this));
                productDialog.show();
            });
        } else {
            runOnUiThread(() -> Toast.makeText(RandomSelectAct.this, "无网络", Toast.LENGTH_LONG).show());
            // With no cached product the user gets a toast and the screen is left.
            clearActivityStack();

        }
    }

    @OnClick({R.id.back, R.id.tv_join, R.id.rightbtn, R.id.tv_anwer_mode, R.id.tv_study_mode, R.id.tv_collect,
            R.id.tv_delete, R.id.rlDelete, R.id.tv_pay_deposit})
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onClick(View v) {
        // Back button: a test asks before discarding, types 1, 3, 5 and 8 save and exit, others
        // leave at once; the hardware back key in onKeyDown also puts type 9 in the save group.
        switch (v.getId()) {
            //返回
            case R.id.back:
                //考试模式
                if (practiceType == 2) {
                    showExitConfirm();
                } else if (practiceType == 1 || practiceType == 3 || practiceType == 5 || practiceType == TYPE_TOPIC) {
                    saveAndExit();
                } else {
                    clearActivityStack();
                }
                break;
            //菜单
            case R.id.rightbtn:
                // A new popup per tap; the field keeps the latest so onDestroy can dismiss it.
                menuPopup = new MenuPopup(RandomSelectAct.this);
                menuPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
                break;
            //删除当前错题或者收藏的题目
            case R.id.rlDelete:
                // Acts only in types 6 and 7; other types remove nothing.
                deleteCurrentExam();
                break;
            //按答案模式
            case R.id.tv_anwer_mode:
                // Answer mode sets every option to mode 1, and the posted SelectMode tells the
                // fragments to follow.
                setStudyMode(0);
                EventBus.getDefault().post(new SelectMode(0));
                break;
            //切换当前题目的收藏状态
            case R.id.tv_collect:
                // A type that loaded no questions stays open with no pages, and there is nothing
                // to collect.
                if (exams.size() == 0) {
                    break;
                }
                // The Exam in the list is changed in place, so the pager listener sees the new
                // flag when choosing the icon.
                OneLevelExam exam = exams.get(currentPos);
                Drawable drawable;
                // Toggle: collected (1) becomes 0 with an empty date; anything else becomes 1 with
                // today's "yyyy-MM-dd", the format the isToday query compares with.
                if (exam.getIsCollect() == 1) {
                    exam.setIsCollect(0);
                    exam.setCollectTime("");
                    drawable = getResources().getDrawable(R.drawable.icon_cyxq_sc);
                } else {
                    exam.setIsCollect(1);
                    exam.setCollectTime(ClipboardUtils.formatDate("yyyy-MM-dd", new Date()));
                    drawable = getResources().getDrawable(R.drawable.icon_cyxq_ysc);
                }
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // intrinsic size first.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    //1左2上3右4下
                    mTvCollect.setCompoundDrawables(drawable, null, null, null);
                }
                // Copies the fields into a plain OneLevelExam with the same id, so the row with
                // that id is overwritten with the toggled collect state.
                examDao.update(new OneLevelExam(exam.getId(), exam.getTitle(), exam.getSelection(),
                        exam.getDesc(), exam.getAnswer(), exam.getTitle_type(), exam.getNum(), exam.getIsError(),
                        exam.getErrorTime(), exam.getIsCollect(), exam.getCollectTime(), exam.getPracticeTimes(),
                        exam.getErrorCount(), exam.getNote(), exam.getCorrectCount()));
                break;
            //考试交卷
            case R.id.tv_join:
                // With no questions loaded there is nothing to hand in, so only a toast is shown.
                if (exams.size() != 0) {
                    showSubmitConfirm();
                } else {
                    Toast.makeText(RandomSelectAct.this, "暂无练题信息", Toast.LENGTH_SHORT).show();
                }
                break;
            //题目列表
            case R.id.tv_pay_deposit:
                // The list popup shows every question; picking one moves the pager to that index.
                tabPopup = new TabPopWind(RandomSelectAct.this, exams, practiceType);
                tabPopup.setTabSelectListener(new TabPopWind.TabSelectListener() {
                    @Override
                    public void onTabSelected(int pos) {
                        mIndexViewpager.setCurrentItem(pos);
                    }
                });
                tabPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
                break;
            //删除当前题目的笔记
            case R.id.tv_delete:
                // Writing a null note drops the row from the Note.isNotNull query that builds note
                // mode.
                OneLevelExam ex = exams.get(currentPos);
                examDao.update(new OneLevelExam(ex.getId(), ex.getTitle(), ex.getSelection(),
                        ex.getDesc(), ex.getAnswer(), ex.getTitle_type(), ex.getNum(), ex.getIsError(),
                        ex.getErrorTime(), ex.getIsCollect(), ex.getCollectTime(), ex.getPracticeTimes(),
                        ex.getErrorCount(), null, ex.getCorrectCount()));
                // exams, originalExams and fragments are removed at the same index so pager pages
                // keep matching questions.
                exams.remove(currentPos);
                originalExams.remove(currentPos);
                fragments.remove(currentPos);
                // After the adapter gets the shorter list, the same index shows the question that
                // moved up, e.g. removing index 2 of 5 shows the former index 3.
                examAdapter.setFragments(fragments);
                mIndexViewpager.setCurrentItem(currentPos);
                // When the last note is removed the screen is left.
                if (exams == null || exams.size() == 0) {
                    showToast("暂无笔记");
                    clearActivityStack();

                }
                break;
            case R.id.tv_study_mode:
                // Study mode sets every option to mode 2, and the posted SelectMode tells the
                // fragments to follow.
                setStudyMode(1);
                EventBus.getDefault().post(new SelectMode(1));
                break;
            default:
                break;
        }
    }


    /**
     * 开启弹框检测是否需要登录
     */
    private void checkLoginStatus() {
        // VIP users skip both the login prompt and the product request.
        if (UserPrefs.isAnyVip(RandomSelectAct.this)) {
            return;
        }
        // The lambda runs through ActionChecker with loginDialog; it branches on the login state
        // at that moment.
        ActionChecker.getInstance().checkLogin(RandomSelectAct.this, loginDialog, () -> {
            if (UserPrefs.isLoginState(RandomSelectAct.this)) {
                // A logged-in user gets a progress dialog while the product is fetched;
                // PayRequestObserver handles the response.
                showProgressDialog("");
                HashMap<String, Object> params = new HashMap<>();
                //申请类型
                params.put("applyType", 7);
                //设备类型
                params.put("softwareType", "1");
                params.put("type", 8);
                // The request runs on the io scheduler and its result is delivered on the main
                // thread.
                BaseRequest.getInstance(RandomSelectAct.this).getApiService(UrlConfig.courseUrl)
                        .getProduct(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new PayRequestObserver(RandomSelectAct.this, RandomSelectAct.this));
            } else {
                // A user who is not logged in cannot dismiss the dialog by touch, and
                // DialogKeyListener decides what the back key does.
                if (loginDialog != null) {
                    loginDialog.setCancelable(false);
                    loginDialog.setOnKeyListener(new DialogKeyListener(RandomSelectAct.this));
                    loginDialog.show();
                }
            }
        });
    }

    /**
     * 上传刷题记录 到服务器
     */
    private void uploadStudyRecord() {
        // Uploads only for logged-in users without VIP; others send nothing.
        if (UserPrefs.isLoginState(RandomSelectAct.this) && !UserPrefs.isAnyVip(RandomSelectAct.this)) {
            JSONObject object = new JSONObject();
            try {
                object.put("applyType", 7);
                // The count sent comes from UserPrefs.getFlag, not from this screen's tallies.
                object.put("num", UserPrefs.getFlag(RandomSelectAct.this));
                object.put("type", 1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // No schedulers are set and all three callbacks are empty, so the result and any error
            // are ignored.
            BaseRequest.getInstance(RandomSelectAct.this).getApiService(UrlConfig.baseUrl)
                    .uploadPracticeRecord(BaseRequest.toJson(object.toString()))
                    .subscribe(new Subscriber<BaseResponse<Object>>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                        }
                    });
        }
    }

    /**
     * 删除当前题目
     */
    private void deleteCurrentExam() {
        // Guard for a list emptied by earlier removals.
        if (exams.size() == 0) {
            return;
        }
        // Uses the pager's current item, which equals currentPos once a page has been selected.
        OneLevelExam exam = exams.get(mIndexViewpager.getCurrentItem());
        // Clearing the error flag and date takes the row out of the IsError == 1 queries, so it
        // leaves the wrong-answer list for good.
        if (practiceType == 6) {
            exam.setIsError(0);
            exam.setErrorTime("");
            examDao.update(new OneLevelExam(exam.getId(), exam.getTitle(), exam.getSelection(),
                    exam.getDesc(), exam.getAnswer(), exam.getTitle_type(), exam.getNum(), exam.getIsError(),
                    exam.getErrorTime(), exam.getIsCollect(), exam.getCollectTime(), exam.getPracticeTimes(),
                    exam.getErrorCount(), exam.getNote(), exam.getCorrectCount()));

            // The lists lose the same index before the adapter is told, so the pager never sees a
            // fragment without its question.
            exams.remove(mIndexViewpager.getCurrentItem());
            originalExams.remove(mIndexViewpager.getCurrentItem());
            fragments.remove(mIndexViewpager.getCurrentItem());
            // The label uses the index before the adapter refresh, e.g. removing at index 4 of 10
            // shows "5/9".
            mTvPos.setText((mIndexViewpager.getCurrentItem() + 1) + "/" + exams.size());
            examAdapter.notifyDataSetChanged();
        } else if (practiceType == 7) {
            // Clearing the collect flag and date takes the row out of the IsCollect == 1 queries.
            exam.setIsCollect(0);
            exam.setCollectTime("");
            examDao.update(new OneLevelExam(exam.getId(), exam.getTitle(), exam.getSelection(),
                    exam.getDesc(), exam.getAnswer(), exam.getTitle_type(), exam.getNum(), exam.getIsError(),
                    exam.getErrorTime(), exam.getIsCollect(), exam.getCollectTime(), exam.getPracticeTimes(),
                    exam.getErrorCount(), exam.getNote(), exam.getCorrectCount()));

            exams.remove(mIndexViewpager.getCurrentItem());
            originalExams.remove(mIndexViewpager.getCurrentItem());
            fragments.remove(mIndexViewpager.getCurrentItem());
            mTvPos.setText((mIndexViewpager.getCurrentItem() + 1) + "/" + exams.size());
            examAdapter.notifyDataSetChanged();
        }

        // Once the list is empty there is nothing left to show, so the screen is left.
        if (exams.size() == 0) {
            clearActivityStack();
        }
    }

    /**
     * Passes the hand-in results: score is 5 per right answer, e.g. 17 right gives 85, and second
     * is the elapsed test time.
     */
    private void openResult() {
        Intent intent = new Intent(RandomSelectAct.this, ResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("totalNum", totalNum);
        bundle.putInt("errorNum", errorNum);
        bundle.putInt("score", rightNum * 5);
        bundle.putInt("second", 15 * 60 - remainingSeconds);
        intent.putExtras(bundle);
        startActivity(intent);
        // Leaves this screen after starting the result screen, so back from results does not
        // return to the test.
        clearActivityStack();
    }

    /**
     * 设置日夜间模式
     *
     * @param mode true=夜间模式
     */
    public void applyNightMode(boolean mode) {

        // Night mode recolours the background and the counter, timer, hand-in, position and
        // collect texts; day mode restores the normal colours.
        if (mode) {
            parent.setBackgroundColor(getResources().getColor(R.color.night_mode_bg));
            tvRight.setTextColor(getResources().getColor(R.color.night_mode));
            tvError.setTextColor(getResources().getColor(R.color.night_mode));
            tvCounttime.setTextColor(getResources().getColor(R.color.night_mode));
            tvJoin.setTextColor(getResources().getColor(R.color.night_mode));
            mTvPos.setTextColor(getResources().getColor(R.color.night_mode));
            mTvCollect.setTextColor(getResources().getColor(R.color.night_mode));
        } else {
            parent.setBackgroundColor(getResources().getColor(R.color.white));
            tvRight.setTextColor(getResources().getColor(R.color.text__title_color));
            tvError.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvCounttime.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvJoin.setTextColor(getResources().getColor(R.color.text_noraml_color));
            mTvPos.setTextColor(getResources().getColor(R.color.text_noraml_color));
            mTvCollect.setTextColor(getResources().getColor(R.color.text_noraml_color));

        }
    }

    /**
     * 显示测试退出确认
     */
    public void showExitConfirm() {
        // With no questions there is nothing to discard, so the screen is left without asking.
        if (originalExams.size() == 0) {
            clearActivityStack();
        } else {
            submitDialog = new ConfirmDialog2(RandomSelectAct.this, "您正在考试，退出后成绩将作废且错题无法保存到错题库，确定是否退出？", "确定", "取消");
            // The left choice leaves and discards the test; the right choice only closes the
            // dialog while the countdown keeps running.
            submitDialog.setConfirmListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void onRightClick() {
                    submitDialog.dismiss();
                }

                @Override
                public void onLeftClick() {
                    clearActivityStack();
                }
            });
            submitDialog.show();
        }

    }


    /**
     * 保存练习状态并退出
     */
    public void saveAndExit() {
        // With nothing loaded there is no position or answer to save.
        if (originalExams.size() == 0) {
            clearActivityStack();
        } else {
            // Only types 3, 5 and 8 store the reached page; showResumeDialog offers it back for
            // the same types.
            if (practiceType == 3 || practiceType == 5 || practiceType == TYPE_TOPIC) {
                saveLastPosition();
            }
            //开启自动添加错题时，把答错的题记为错题
            if (UserPrefs.isSaveCuoti(RandomSelectAct.this)) {
                autoMarkWrong();
            }
            // Leaves in all cases once saving is done.
            clearActivityStack();
        }

    }

    /**
     * 保存当前位置
     */
    private void saveLastPosition() {
        // The key is (Level, Index, Type), with topicType standing in for Type in topic mode,
        // matching the query in showResumeDialog.
        List<LastPostion> postions;
        if (practiceType == TYPE_TOPIC) {
            postions = positionDao.queryBuilder().where(LastPostionDao.Properties.Level.eq(classType),
                    LastPostionDao.Properties.Index.eq(pos), LastPostionDao.Properties.Type.eq(topicType)).list();
        } else {
            postions = positionDao.queryBuilder().where(LastPostionDao.Properties.Level.eq(classType),
                    LastPostionDao.Properties.Index.eq(pos), LastPostionDao.Properties.Type.eq(practiceType)).list();
        }
        // An existing entry is replaced: the first match is deleted and a new row inserted with
        // the current time in milliseconds as its id.
        if (postions != null && postions.size() > 0) {
            LastPostion lastPostion = new LastPostion();
            lastPostion.setId(System.currentTimeMillis());
            lastPostion.setLevel(classType);
            lastPostion.setIndex(pos);
            if (practiceType == TYPE_TOPIC) {
                lastPostion.setType(topicType);
            } else {
                lastPostion.setType(practiceType);
            }
            // currentPos is the 0-based page, e.g. page 5 is stored as 4.
            lastPostion.setPosition(currentPos);
            positionDao.delete(postions.get(0));
            positionDao.insert(lastPostion);
        } else {
            LastPostion lastPostion = new LastPostion();
            lastPostion.setId(System.currentTimeMillis());
            // getLevel2 is the value classType took in initData, so both branches store the same
            // level.
            lastPostion.setLevel(UserPrefs.getLevel2(RandomSelectAct.this));
            lastPostion.setIndex(pos);
            if (practiceType == TYPE_TOPIC) {
                lastPostion.setType(topicType);
            } else {
                lastPostion.setType(practiceType);
            }
            lastPostion.setPosition(currentPos);
            positionDao.insert(lastPostion);
        }
    }

    public void showSubmitConfirm() {
        // A first selected position of 0 marks an unanswered question, e.g. 3 of 20 gives
        // "你还有3题没做是否确定交卷?".
        int unFinishNum = 0;
        for (Exam exam : exams) {
            if (exam.getSelectPos()[0] == 0) {
                unFinishNum++;
            }
        }
        if (unFinishNum == 0) {
            submitDialog = new ConfirmDialog2(RandomSelectAct.this, "是否确定交卷?", "否", "是");
        } else {
            submitDialog = new ConfirmDialog2(RandomSelectAct.this, "你还有" + unFinishNum + "题没做是否确定交卷?", "否", "是");
        }
        submitDialog.setConfirmListener(new ConfirmDialog2.ConfirmDialogListener() {
            // The right choice hands in behind a progress dialog; the left choice only closes the
            // dialog.
            @Override
            public void onRightClick() {
                showProgressDialog("提交中....");
                submitExam();
            }

            @Override
            public void onLeftClick() {
                submitDialog.dismiss();
            }
        });
        submitDialog.show();
    }

    /**
     * Hand-in tallies filled by submitExam and read by openResult.
     */
    int totalNum = 0;
    int errorNum = 0;
    int rightNum = 0;

    public void submitExam() {
        // The countdown stops at hand-in, so the result shows the time that is stored.
        timerHandler.removeCallbacksAndMessages(null);
        // Guard before counting; the test is not handed in when there is no list.
        if (exams == null) {
            Toast.makeText(RandomSelectAct.this, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every loaded question counts toward the total, answered or not.
        totalNum = exams.size();
        for (Exam exam : exams) {
            Integer[] selectPos = exam.getSelectPos();
            String selectStr = "";
            String answer = exam.getAnswer();
            // Only the first selected position is turned into a letter; 0 gives "=", meaning
            // unanswered.
            selectStr = optionLetter(selectStr, selectPos[0]);
            // An answered question gets one more practice count, written back at once.
            if (!TextUtils.isEmpty(selectStr)) {
                exam.setPracticeTimes(exam.getPracticeTimes() + 1);
                examDao.update(new OneLevelExam(exam.getId(), exam.getTitle(), exam.getSelection(),
                        exam.getDesc(), exam.getAnswer(), exam.getTitle_type(), exam.getNum(), exam.getIsError(),
                        exam.getErrorTime(), exam.getIsCollect(), exam.getCollectTime(), exam.getPracticeTimes(),
                        exam.getErrorCount(), exam.getNote(), exam.getCorrectCount()));
            }
            // Any mismatch counts as an error, but an unanswered one is not put in the
            // wrong-answer list, e.g. answer "B": selection 2 is right, 1 is wrong and marked, 0
            // is wrong but not marked.
            if (!selectStr.equals(answer)) {
                if (!"=".equals(selectStr)) {
                    markErrorExam(exam);
                }
                errorNum++;
            } else {
                rightNum++;
            }
        }
        //当前系统时间
        long currentTime = System.currentTimeMillis();
        // A local ExamEnd row keeps the hand-in time, the score and the elapsed seconds.
        AbstractDao examEndDao = AppApplication.getDaoSession().getExamEndDao();
        ExamEnd examEnd = new ExamEnd();
        examEnd.setDate(currentTime);
        examEnd.setFraction(rightNum * 5);
        examEnd.setSecond(15 * 60 - remainingSeconds);
        examEndDao.insertInTx(examEnd);
        // Upload payload with the same score and time; type 2 here against type 1 in
        // uploadStudyRecord.
        JSONObject object = new JSONObject();
        try {
            object.put("applyType", 7);
            object.put("score", rightNum * 5);
            //时长
            object.put("time", 15 * 60 - remainingSeconds);
            //完成度
            object.put("degreeCompletion", "");
            object.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success, server error code and failure all close the progress dialog and open the
        // result, so the hand-in finishes even offline.
        BaseRequest.getInstance(RandomSelectAct.this).getApiService(UrlConfig.baseUrl)
                .uploadExamRecord(BaseRequest.toJson(object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(RandomSelectAct.this) {
                    @Override
                    public void onCodeError(String message) {
                        dismissProgressDialog();
                        openResult();
                    }

                    @Override
                    public void onFailure(Throwable e, String des) throws Exception {
                        dismissProgressDialog();
                        openResult();
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        dismissProgressDialog();
                        openResult();
                    }
                });
    }

    /**
     * 标记错题
     */
    public void markErrorExam(Exam exam) {
        // Today's date in "yyyy-MM-dd", the format the isToday queries compare with.
        String errorDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        exam.setErrorTime(errorDate);
        exam.setIsError(1);
        //更新数据库
        examDao.update(new OneLevelExam(exam.getId(), exam.getTitle(), exam.getSelection(),
                exam.getDesc(), exam.getAnswer(), exam.getTitle_type(), exam.getNum(), exam.getIsError(),
                exam.getErrorTime(), exam.getIsCollect(), exam.getCollectTime(), exam.getPracticeTimes(),
                exam.getErrorCount(), exam.getNote(), exam.getCorrectCount()));
    }

    /**
     * Appends one letter for a 1-based option position: 0 gives "=", 1 to 6 give "A" to "F", and
     * any other value leaves the string unchanged.
     */
    public String optionLetter(String selectStr, int selectPos) {
        switch (selectPos) {
            case 0:
                selectStr += "=";
                break;
            case 1:
                selectStr += "A";
                break;
            case 2:
                selectStr += "B";
                break;
            case 3:
                selectStr += "C";
                break;
            case 4:
                selectStr += "D";
                break;
            case 5:
                selectStr += "E";
                break;
            case 6:
                selectStr += "F";
                break;
        }
        return selectStr;
    }

    /**
     * Kept only so onDestroy can close popups that are still showing.
     */
    private MenuPopup menuPopup = null;
    private TabPopWind tabPopup = null;

    /**
     * Minutes are left out when zero: 125 gives "2分5秒", 45 gives "45秒".
     */
    public String formatTime(int remainingSeconds) {
        int minute = remainingSeconds / 60;
        int second = remainingSeconds % 60;
        String timeStr = "";
        if (minute != 0) {
            timeStr += minute + "分";
        }
        timeStr += second + "秒";
        return timeStr;
    }

    /**
     * 累计使用次数，达到上限后弹出好评提示
     */
    public void checkPraise(int addCount) {
        // Skipped when praise is disabled, the limit flag is set, or a review was already given.
        if (!UserPrefs.isPraiseDisabled(RandomSelectAct.this) && !UserPrefs.isLimit(RandomSelectAct.this)
                && !UserPrefs.isGoodComment(RandomSelectAct.this)) {
            int useCount = UserPrefs.getPraiseCount(RandomSelectAct.this);
            // Below 200 the count only grows, e.g. 195 plus 10 stores 205, and the next call shows
            // the dialog.
            if (useCount < 200) {
                UserPrefs.setPraiseCount(useCount + addCount, RandomSelectAct.this);
            } else {
                praiseDialog = new ConfirmDialog2(RandomSelectAct.this, "免费使用，求打赏一个好评", "去好评", true);
                praiseDialog.setConfirmListener(new ConfirmDialog2.ConfirmDialogListener() {
                    @Override
                    public void onRightClick() {
                        try {
                            // Opens the store page for this app's package; with no app to handle
                            // the market URI the exception path shows a toast.
                            Uri uri = Uri.parse("market://details?id="
                                    + PackageUtils.getPackageInfo(RandomSelectAct.this).packageName);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // The review is recorded only after the store page has started, so a
                            // failed launch asks again next time.
                            UserPrefs.setGoodComment(true, RandomSelectAct.this);
                            praiseDialog.dismiss();
                        } catch (Exception e) {
                            Toast.makeText(RandomSelectAct.this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLeftClick() {
                        praiseDialog.dismiss();
                    }
                });
                praiseDialog.show();
            }
        }
    }

    public void showResumeDialog() {
        // An empty list means nothing to resume, and the screen is left.
        if (originalExams.size() == 0) {
            clearActivityStack();
        } else {
            List<LastPostion> postions;
            // Same key as saveLastPosition, so the entry saved on exit is the one read here.
            if (practiceType == TYPE_TOPIC) {
                postions = positionDao.queryBuilder().where(LastPostionDao.Properties.Level.eq(classType),
                        LastPostionDao.Properties.Index.eq(pos), LastPostionDao.Properties.Type.eq(topicType)).list();
            } else {
                postions = positionDao.queryBuilder().where(LastPostionDao.Properties.Level.eq(classType),
                        LastPostionDao.Properties.Index.eq(pos), LastPostionDao.Properties.Type.eq(practiceType)).list();
            }
            int position = 0;
            if (postions != null && postions.size() > 0) {
                position = postions.get(0).getPosition();
            }
            // A stored 0 is the first page, where resuming changes nothing, so no dialog is shown.
            if (position != 0) {
                int finalPosition = position;
                // The message is 1-based, e.g. a stored 4 reads "你上次做到第5道".
                continueDialog = new ConfirmDialog2(RandomSelectAct.this, "你上次做到第" + (position + 1) + "道，是否继续练习？", "否", "是");
                continueDialog.setConfirmListener(new ConfirmDialog2.ConfirmDialogListener() {
                    @Override
                    public void onRightClick() {
                        mIndexViewpager.setCurrentItem(finalPosition);
                        continueDialog.dismiss();
                    }

                    @Override
                    public void onLeftClick() {
                        continueDialog.dismiss();

                    }
                });
                continueDialog.show();
            }

        }
    }

    /**
     * Answer mode (0) sets every option to mode 1 and study mode (1) to mode 2; the tab styling
     * below follows the same choice.
     */
    public void setStudyMode(int mode) {
        for (Exam exam : exams) {
            if (mode == 0) {
                for (SelectionInfo info : exam.getSelectionInfos()) {
                    info.setMode(1);
                }
            } else {
                for (SelectionInfo info : exam.getSelectionInfos()) {
                    info.setMode(2);
                }
            }

        }
        // The chosen tab gets the filled background and white text, the other a clear background
        // and blue text.
        if (mode == 0) {
            tvStudyMode.setBackgroundResource(0);
            tvAnwerMode.setBackgroundResource(R.drawable.shape_tab_foucused);
            tvStudyMode.setTextColor(getResources().getColor(R.color.custom_blue));
            tvAnwerMode.setTextColor(Color.WHITE);

        } else if (mode == 1) {
            tvStudyMode.setBackgroundResource(R.drawable.rigth_shape_tab_foucused);
            tvAnwerMode.setBackgroundResource(0);
            tvStudyMode.setTextColor(Color.WHITE);
            tvAnwerMode.setTextColor(getResources().getColor(R.color.custom_blue));
        }

    }

    /**
     * 按练习类型从数据库加载题目
     */
    public void loadExams() {
        // Stays empty unless a branch finds rows, and then no pager is built.
        List<OneLevelExam> list = new ArrayList<>();
        if (practiceType == 1) {
            // Practice types set the practice flag true and the test sets it false; types 6 to 9
            // leave it as it was.
            UserPrefs.setPracticeMode(RandomSelectAct.this, true);
            QueryBuilder<OneLevelExam> builder = examDao.queryBuilder();
            // The limit is applied together with ORDER BY RANDOM(), giving up to 50 random rows.
            builder.limit(randomLimit);
            List<OneLevelExam> result = builder.orderRaw("RANDOM()").list();
            if (result != null && result.size() != 0) {
                list.clear();
                list.addAll(result);
            }
        } else if (practiceType == 2) {
            UserPrefs.setPracticeMode(RandomSelectAct.this, false);
            QueryBuilder<OneLevelExam> builder = examDao.queryBuilder();
            // Twenty questions at 5 points each make a full score of 100.
            builder.limit(20);
            List<OneLevelExam> result = builder.orderRaw("RANDOM()").list();
            if (result != null && result.size() != 0) {
                list.clear();
                list.addAll(result);
            }
        } else if (practiceType == 3) {
            UserPrefs.setPracticeMode(RandomSelectAct.this, true);
            List<OneLevelExam> result = examDao.queryBuilder().list();
            if (result != null && result.size() != 0) {
                list.clear();
                list.addAll(result);
            }
        } else if (practiceType == 4) {
            UserPrefs.setPracticeMode(RandomSelectAct.this, true);
            // Note mode with no notes leaves at once with a toast.
            List<OneLevelExam> result = examDao.queryBuilder().where(OneLevelExamDao.Properties.Note.isNotNull()).list();
            if (result != null && result.size() != 0) {
                list.clear();
                list.addAll(result);
            } else {
                showToast("暂无笔记");
                clearActivityStack();
            }
        } else if (practiceType == 5) {
            UserPrefs.setPracticeMode(RandomSelectAct.this, true);
            // Chapter rows have Num equal to pos + 1.
            List<OneLevelExam> result = examDao.queryBuilder().where(OneLevelExamDao.Properties.Num.eq(pos + 1)).list();
            if (result != null && result.size() != 0) {
                list.clear();
                list.addAll(result);
            }
        } else if (practiceType == 6) {
            QueryBuilder<OneLevelExam> builder = examDao.queryBuilder();
            List<OneLevelExam> result;
            if (isToday) {
                result = builder.where(OneLevelExamDao.Properties.IsError.eq(1),
                        OneLevelExamDao.Properties.ErrorTime.eq(ClipboardUtils.formatDate("yyyy-MM-dd", new Date()))).list();
            } else if (typeNum > 0) {
                result = new ArrayList<>();
                for (OneCumpterType cumpterType : AppApplication.getDaoSession().getOneCumpterTypeDao().queryBuilder()
                        .where(OneCumpterTypeDao.Properties.Type.eq(typeNum)).list()) {
                    result.addAll(examDao.queryBuilder().where(OneLevelExamDao.Properties.IsError.eq(1),
                            OneLevelExamDao.Properties.Title_type.eq(cumpterType.getId())).list());
                }
            } else {
                // Without a date or category filter every wrong question is loaded.
                result = builder.where(OneLevelExamDao.Properties.IsError.eq(1)).list();
            }
            if (result != null && result.size() > 0) {
                list.clear();
                list.addAll(result);
            }
        } else if (practiceType == 7) {
            QueryBuilder<OneLevelExam> builder = examDao.queryBuilder();
            List<OneLevelExam> result;
            if (isToday) {
                result = builder.where(OneLevelExamDao.Properties.IsCollect.eq(1),
                        OneLevelExamDao.Properties.CollectTime.eq(ClipboardUtils.formatDate("yyyy-MM-dd", new Date()))).list();
            } else if (typeNum > 0) {
                List<OneCumpterType> cumpterTypes = AppApplication.getDaoSession().getOneCumpterTypeDao().queryBuilder()
                        .where(OneCumpterTypeDao.Properties.Type.eq(typeNum)).list();
                result = new ArrayList<>();
                for (OneCumpterType cumpterType : cumpterTypes) {
                    result.addAll(examDao.queryBuilder().where(OneLevelExamDao.Properties.IsCollect.eq(1),
                            OneLevelExamDao.Properties.Title_type.eq(cumpterType.getId())).list());
                }
            } else {
                result = builder.where(OneLevelExamDao.Properties.IsCollect.eq(1)).list();
            }
            if (result != null && result.size() > 0) {
                list.clear();
                list.addAll(result);
            }
            // The collect control is hidden in the collected list; removal there uses rlDelete.
            mTvCollect.setVisibility(View.GONE);
        } else if (practiceType == TYPE_TOPIC) {
            // Topic questions are those whose Title_type equals topicType.
            List<OneLevelExam> result = examDao.queryBuilder().where(OneLevelExamDao.Properties.Title_type.eq(topicType)).list();
            if (result != null && result.size() != 0) {
                list.clear();
                list.addAll(result);
            }
        } else if (practiceType == 9) {
            // Type 9 loads the rows whose Num equals receiveNum.
            List<OneLevelExam> result = examDao.queryBuilder().where(OneLevelExamDao.Properties.Num.eq(receiveNum)).list();
            if (result != null && result.size() != 0) {
                list.clear();
                list.addAll(result);
            }
        }
        // Lists, labels and pager are set up only when something was found.
        if (list.size() != 0) {
            originalExams.addAll(list);
            if (originalExams != null && originalExams.size() != 0) {
                for (OneLevelExam exam : originalExams) {
                    String selection = exam.getSelection();
                    // The options are stored as a JSON array of strings; a null parse leaves the
                    // question with no options.
                    List<String> options = new Gson().fromJson(selection, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    List<SelectionInfo> selectionInfos = new ArrayList<>();
                    if (options != null) {
                        for (String option : options) {
                            //考试模式的选项单独标记
                            if (practiceType == 2) {
                                // Test options get mode 3, practice options mode 1, each with 0 as
                                // the second value.
                                selectionInfos.add(new SelectionInfo(option, 0, 3));
                                continue;
                            }
                            selectionInfos.add(new SelectionInfo(option, 0, 1));
                        }
                    }
                    // The Exam is appended at the same index as its row in originalExams, keeping
                    // the parallel lists aligned.
                    exams.add(new Exam(exam.getId(), exam.getTitle(), exam.getSelection(), exam.getDesc(), exam.getAnswer(),
                            exam.getTitle_type(), exam.getNum(), exam.getIsError(), exam.getErrorTime(),
                            exam.getIsCollect(), exam.getCollectTime(), exam.getPracticeTimes(), exam.getErrorCount(),
                            exam.getNote(), exam.getCorrectCount(), selectionInfos));
                }
            }
            tvError.setText(errorCount + "");
            tvRight.setText(rightCount + "");
            // The label starts at the first of N questions.
            mTvPos.setText("1/" + exams.size());
            initViewPager();
        }
    }

    public void initViewPager() {
        // Each fragment gets its Exam, a 1-based position and type 1; the 1-based position is why
        // NoteInfo events subtract 1.
        if (exams.size() != 0) {
            for (int i = 0; i < exams.size(); i++) {
                Fragment fragment = new DoExerciseFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("exam", exams.get(i));
                bundle.putInt("position", i + 1);
                bundle.putInt("type", 1);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // The adapter is built from the shared fragments list, which later removals shorten.
        examAdapter = new ExamPagerAdapter(getSupportFragmentManager(), fragments);
        mIndexViewpager.setAdapter(examAdapter);
        //ViewPager的监听事件
        mIndexViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // currentPos follows the page, so collect, note removal, position saving and
                // NextMode handling act on this question.
                currentPos = i;
                // A toast marks the last page; moving elsewhere cancels it.
                if (exams.size() - 1 == i) {
                    showToast("已经是最后一道题");
                } else {
                    cancelToast();
                }
                //检测是否登录状态
                if (UserPrefs.isLimit(RandomSelectAct.this)) {
                    // While the limit flag is set, every page change repeats the login and product
                    // check.
                    checkLoginStatus();
                }

            }

            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                //获取当前页的题目
                // Runs on every scroll frame. The collect icon follows the pager's current item,
                // while the position text uses the scrolled page i.
                OneLevelExam exam = exams.get(mIndexViewpager.getCurrentItem());
                // Refreshes the counters and the position label during scrolling as well.
                tvRight.setText(rightCount + "");
                tvError.setText(errorCount + "");
                mTvPos.setText((i + 1) + "/" + exams.size());
                Drawable drawable;
                if (exam.getIsCollect() == 1) {
                    drawable = getResources().getDrawable(R.drawable.icon_cyxq_ysc);
                } else {
                    drawable = getResources().getDrawable(R.drawable.icon_cyxq_sc);
                }
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    //1左2上3右4下
                    mTvCollect.setCompoundDrawables(drawable, null, null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * 需要设置5.0以上才能生效
     */
    @Override
    public void setStatusBarColor(Activity activity, int statusColor) {
        Window window = null;
        // Below API 21 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(statusColor));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // The first child of the content view is told not to fit system windows, and insets
            // are applied again.
            View mChildView = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
            if (mChildView != null) {
                //注意不是设置 ContentView 的 FitsSystemWindows, 而是 ContentView 的第一个子 View 。 ．
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Toast.makeText(this, "按下了back键   onBackPressed()", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before the dialogs are closed.
        EventBus.getDefault().unregister(this);
        dismissProgressDialog();
        // Every dialog and popup still held is closed so none outlives the activity's window.
        if (submitDialog != null) {
            submitDialog.dismiss();
            submitDialog.cancel();
        }
        if (continueDialog != null) {
            continueDialog.dismiss();
            continueDialog.cancel();
        }
        if (praiseDialog != null) {
            praiseDialog.dismiss();
            praiseDialog.cancel();
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog.cancel();
        }
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        if (tabPopup != null) {
            tabPopup.dismiss();
            tabPopup = null;
        }

        if (productDialog != null) {
            productDialog.dismiss();
            productDialog.cancel();
        }

        // Removes any pending tick so the timer cannot hand in the test after the activity is
        // gone.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key uses the same choices as the back button, plus type 9 in the
        // save-and-exit group.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //考试模式
            if (practiceType == 2) {
                showExitConfirm();
            } else if (practiceType == 1 || practiceType == 3 || practiceType == 5 || practiceType == TYPE_TOPIC || practiceType == 9) {
                saveAndExit();
            } else {
                clearActivityStack();
            }
        }
        // Returns false for every key, the back key included.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each time the screen stops, the study record is uploaded for logged-in users without
        // VIP.
        uploadStudyRecord();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPosEvent(Event event) {
        // The event position is used as a 0-based index, unlike NoteInfo, which is 1-based.
        int position = event.getPosition();
        Integer[] selectIntArray = event.getSelectPos();
        // Bounds guard using originalExams, which has the same length as exams because both grow
        // and shrink together.
        if (position < originalExams.size()) {
            Exam exam = exams.get(position);
            exam.setSelectPos(selectIntArray);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextModeEvent(NextMode event) {
        // Writes the current question's row, including practice fields the fragment may have
        // changed on the shared Exam.
        OneLevelExam exam = exams.get(currentPos);
        OneLevelExam note = new OneLevelExam(exam.getId(), exam.getTitle(), exam.getSelection(),
                exam.getDesc(), exam.getAnswer(), exam.getTitle_type(), exam.getNum(), exam.getIsError(),
                exam.getErrorTime(), exam.getIsCollect(), exam.getCollectTime(), exam.getPracticeTimes(),
                exam.getErrorCount(), exam.getNote(), exam.getCorrectCount());
        examDao.update(note);
        //打开下一题模式后自动跳转
        if (event.isNextMode() && UserPrefs.isNext(RandomSelectAct.this) && currentPos < originalExams.size() - 1) {
            mIndexViewpager.setCurrentItem(currentPos + 1);
        }
        // Each event adds one to exactly one tally.
        if (event.isRight()) {
            rightCount++;
        } else {
            errorCount++;
        }
        tvError.setText(errorCount + "");
        tvRight.setText(rightCount + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteChanged(NoteInfo event) {
        // The event position is 1-based, e.g. 3 updates index 2; 0 or less is ignored.
        int pos = event.getPos() - 1;
        if (pos >= 0) {
            // Only the in-memory copies change here; the note is not written to the database in
            // this handler.
            String note = event.getNote();
            exams.get(pos).setNote(note);
            originalExams.get(pos).setNote(note);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingEvent(SettingInfo info) {
        // Only background-setting events switch night mode; other settings are ignored here.
        if (info.isSettingBackgroud()) {
            applyNightMode(info.isOPen());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteSynced(NoteInfo info) {
        // Subscribes to the same NoteInfo as onNoteChanged, so each note event runs both handlers
        // and sets the same note twice.
        int pos = info.getPos() - 1;
        if (pos > -1) {
            String note = info.getNote();
            exams.get(pos).setNote(note);
            originalExams.get(pos).setNote(note);
        }
    }

    /**
     * 自动标记错题
     */
    public void autoMarkWrong() {
        // Same comparison as submitExam, but only marks wrong answers: no tallies, no practice
        // counts, and unanswered questions are skipped.
        for (Exam exam : exams) {
            Integer[] selectPos = exam.getSelectPos();
            String selectStr = "";
            String answer = exam.getAnswer();
            selectStr = optionLetter(selectStr, selectPos[0]);
//                当做错题存储
            if (!selectStr.equals(answer) && !"=".equals(selectStr)) {
                markErrorExam(exam);
            }
        }
    }


    /**
     * 支付成功支付结果消息
     *
     * @param paySuccess 支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess paySuccess) {
        // The progress dialog is closed on every payment result.
        dismissProgressDialog();
        // Only a success code of 1 with a logged-in user refreshes VIP status and closes the
        // product dialog.
        if (paySuccess.getIsSuccss() == 1 && UserPrefs.isLoginState(RandomSelectAct.this)) {
            AppActions.refreshVip(RandomSelectAct.this);
            productDialog.dismiss();
        }
    }
}
