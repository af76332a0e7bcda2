/*
 * Hosts the app's main screen: a pager of three pages that are switched by three radio buttons,
 * plus the start-up work. onCreate binds the views and opens two DAOs. It then seeds or resets
 * local tables, fires several network requests whose results go into UserPrefs for other screens
 * to read, and records today's study day. When the user is logged in, it also refreshes VIP status
 * and offers a coupon. The @Subscribe methods react to logout, login and payment events. A static
 * flag and a Timer make the back key exit only when pressed twice within two seconds.
 */
package com.dalvalia.wpsoffice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.adapter.ExamPagerAdapter;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.AppManager;
import com.dalvalia.wpsoffice.helper.LocalDataReader;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.fragment.videoCourse.ComprehensiveVideoFragment;
import com.dalvalia.wpsoffice.fragment.main.MainFragment1;
import com.dalvalia.wpsoffice.fragment.main.MainFragment5;
import com.dalvalia.wpsoffice.greendao.OneLevelExamDao;
import com.dalvalia.wpsoffice.greendao.StudyDayDao;
import com.dalvalia.wpsoffice.greendao.ZhtModeDao;
import com.dalvalia.wpsoffice.mode.DiscountBeans;
import com.dalvalia.wpsoffice.mode.ExitEvent;
import com.dalvalia.wpsoffice.mode.Limit;
import com.dalvalia.wpsoffice.mode.LoginSuccessInfo;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.dalvalia.wpsoffice.mode.PaySuccess;
import com.dalvalia.wpsoffice.mode.Setting;
import com.dalvalia.wpsoffice.mode.StudyDay;
import com.dalvalia.wpsoffice.mode.UrlInfo;
import com.dalvalia.wpsoffice.mode.ZhtMode;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.CouponDialog;
import com.dalvalia.wpsoffice.view.NoScrollViewPager;
import com.dalvalia.wpsoffice.view.UserAgreementDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_viewpager)
    NoScrollViewPager mainViewpager;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    private int currentIndex = 0;

    //返回键是否已按下一次，等待再次按下退出
    private static Boolean exitPending = false;

    //定时器,延迟执行
    Timer exitTimer = new Timer();
    /**
     * Kept in a field so onDestroy can dismiss the agreement dialog if it is still showing.
     */
    private UserAgreementDialog userAgreementDialog;
    // 数据库表
    private ZhtModeDao zhtModeDao;
    private StudyDayDao studyDayDao;
    /**
     * Replaced on every successful coupon fetch, so only the most recently built coupon dialog is
     * reachable from onDestroy.
     */
    private CouponDialog discountDialog;

    /**
     * Forwards every activity result to UMShareAPI, so share or login flows the SDK launched from
     * this activity get their results back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the server for a coupon with applyType 7, runs the request on an IO thread and handles
     * the reply on the main thread. Error codes and failures are ignored, so nothing is shown to
     * the user in those cases.
     */
    private void showDiscountDialog() {
        Map<String, String> map = new HashMap<>();
        map.put("applyType", String.valueOf(7));
        BaseRequest.getInstance(this).getApiService(UrlConfig.baseUrl)
                .getDiscount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DiscountBeans>(this) {
                    @Override
                    public void onSuccess(BaseResponse<DiscountBeans> baseBean) {
                        if (baseBean.getData() != null) {
                            String category = "";
                            // Maps the coupon type to a label. A type outside 1 to 7 leaves the
                            // label empty, and the dialog is still shown.
                            switch (baseBean.getData().getType()) {
                                case 1:
                                    category = "考点视频专用";
                                    break;

                                case 2:
                                    category = "选择题视频专用";
                                    break;

                                case 3:
                                    category = "excel专用";
                                    break;

                                case 4:
                                    category = "word专用";
                                    break;

                                case 5:
                                    category = "ppt专用";
                                    break;

                                case 6:
                                    category = "全程班专用";
                                    break;

                                case 7:
                                    category = "电脑题库专用";
                                    break;
                            }

                            // The dialog gets the label, the sum turned into text, and the coupon
                            // id.
                            discountDialog = new CouponDialog(MainActivity.this, category, String.valueOf(baseBean.getData().getSum()), baseBean.getData().getId());
                            discountDialog.show();
                        }
                    }

                    @Override
                    public void onCodeError(String msg) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {

                    }
                });
    }

    /**
     * Keeps the largest limit num in the stored comment time and never lowers it. For example,
     * with a stored value of 3 and limits of 2, 5 and 4: 2 is skipped, 5 is written, and 4 is then
     * compared with 5 and skipped.
     */
    private void loadLimits() {
        BaseRequest.getInstance(this).getApiService(UrlConfig.baseUrl)
                .getLimits(7)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<Limit>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<Limit>> baseBean) {
                        if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                            for (Limit limit : baseBean.getData()) {
                                // Reads the preference again on each pass, so each limit is
                                // compared with the value just written.
                                if (limit.getNum() > UserPrefs.getCommentTime(MainActivity.this)) {
                                    UserPrefs.setCommentTime(limit.getNum(), MainActivity.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCodeError(String msg) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                    }
                });

    }

    /**
     * Fetches a set of URLs from the public host and saves each one into UserPrefs. On null data,
     * an error code or a failure, the values stored earlier stay as they were.
     */
    private void loadUrlInfo() {
        BaseRequest.getInstance(this).getApiService(UrlConfig.publicUrl)
                .getUrlInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UrlInfo>(this) {
                    @Override
                    public void onSuccess(BaseResponse<UrlInfo> baseBean) {
                        if (baseBean.getData() != null) {
                            UserPrefs.setScoreUrl(MainActivity.this, baseBean.getData().getScoreUrl());
                            UserPrefs.setCertificateUrl(MainActivity.this, baseBean.getData().getCertificateUrl());
                            UserPrefs.setFxbgUrl(MainActivity.this, baseBean.getData().getFxbgUrl());
                            UserPrefs.setCertificatePost(MainActivity.this, baseBean.getData().getCertificatePost());
                            UserPrefs.setComputerDownUrl(MainActivity.this, baseBean.getData().getComputerDownUrl());
                            UserPrefs.setSoftDownUrl(MainActivity.this, baseBean.getData().getSoftDownUrl());
                            UserPrefs.setFilesDownUrl(MainActivity.this, baseBean.getData().getFilesDownUrl());
                        }
                    }

                    @Override
                    public void onCodeError(String msg) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {

                    }
                });
    }

    /**
     * Must run before initAppData and recordStudyDay, because both use these DAO fields.
     */
    private void initDaos() {
        zhtModeDao = AppApplication.getDaoSession().getZhtModeDao();
        studyDayDao = AppApplication.getDaoSession().getStudyDayDao();
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The order of this list sets the page indices 0, 1 and 2 that selectTab and onViewClicked
        // rely on.
        List<Fragment> list = new ArrayList<>();
        list.add(new MainFragment1());
        list.add(new ComprehensiveVideoFragment());
        list.add(new MainFragment5());
        ExamPagerAdapter examPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), list);
        mainViewpager.setAdapter(examPagerAdapter);
        // Setting the offscreen limit to the page count keeps all three fragments alive. Switching
        // tabs therefore does not recreate them.
        mainViewpager.setOffscreenPageLimit(list.size());
        mainViewpager.setScanScroll(false);
        selectTab(0);
    }


    /**
     * 选中对应的tab
     */
    private void selectTab(int position) {
        // Marks exactly one button as selected and moves the pager to the same index. Any position
        // other than 0, 1 or 2 changes nothing.
        switch (position) {
            case 0:
                rb1.setSelected(true);
                rb2.setSelected(false);
                rb5.setSelected(false);
                mainViewpager.setCurrentItem(0);
                break;
            case 1:
                rb1.setSelected(false);
                rb2.setSelected(true);
                rb5.setSelected(false);
                mainViewpager.setCurrentItem(1);
                break;
            case 2:
                rb1.setSelected(false);
                rb2.setSelected(false);
                rb5.setSelected(true);
                mainViewpager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Loads the setting with id 206 and level 1 and copies its fields into UserPrefs. Each integer
     * flag becomes true only when it equals 1; any other value stores false.
     */
    public void loadSetting() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "206");
        map.put("level", "1");
        BaseRequest.getInstance(this).getApiService(UrlConfig.publicUrl)
                .getSetting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Setting>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Setting> baseBean) {
                        if (baseBean.getData() != null) {
                            UserPrefs.setCommentRate(baseBean.getData().getCommentRate(), MainActivity.this);
                            UserPrefs.setMode(baseBean.getData().getMode(), MainActivity.this);
                            UserPrefs.setOpenComment(baseBean.getData().getIsOpenComent(), MainActivity.this);
                            if (baseBean.getData().getIsShowComputerAlert() == 1) {
                                UserPrefs.setShowComputerAlert(true, MainActivity.this);
                            } else {
                                UserPrefs.setShowComputerAlert(false, MainActivity.this);
                            }
                            UserPrefs.setLimitTimes(baseBean.getData().getTimes(), MainActivity.this);
                            if (baseBean.getData().getIsCheck() == 1) {
                                UserPrefs.setCheck(true, MainActivity.this);
                            } else {
                                UserPrefs.setCheck(false, MainActivity.this);
                            }
                            if (baseBean.getData().getIsLimit() == 1) {
                                UserPrefs.setLimit(true, MainActivity.this);
                            } else {
                                UserPrefs.setLimit(false, MainActivity.this);
                            }
                            if (baseBean.getData().getIsTaobao() == 1) {
                                UserPrefs.setTaobao(true, MainActivity.this);
                            } else {
                                UserPrefs.setTaobao(false, MainActivity.this);
                            }
                            // The activation code is written only when it is non-empty, so an
                            // empty value keeps whatever code was stored before.
                            if (baseBean.getData() != null
                                    && !TextUtils.isEmpty(baseBean.getData().getActivationCode())) {
                                UserPrefs.setInformation1(MainActivity.this, baseBean.getData().getActivationCode());
                            }
                            if (baseBean.getData().getIsComputer() == 1) {
                                UserPrefs.setOpenComputer(true, MainActivity.this);
                            } else {
                                UserPrefs.setOpenComputer(false, MainActivity.this);
                            }
                            // An end-date string without a '-' is shown as a day count in red
                            // HTML; for example, "30" gives a notice with 30 in red. A string that
                            // contains '-', or an empty one, clears the notice.
                            String endDateStr = baseBean.getData().getEndDateStr();
                            if (!TextUtils.isEmpty(endDateStr)) {
                                if (!endDateStr.contains("-")) {
                                    UserPrefs.setNotice1("距考试还有 <font color='#FD3131'>" + endDateStr + "</font> 天！", MainActivity.this);
                                } else {
                                    UserPrefs.setNotice1("", MainActivity.this);
                                }
                            } else {
                                UserPrefs.setNotice1("", MainActivity.this);
                            }
                            UserPrefs.setOfficialAccount(MainActivity.this, baseBean.getData().getOfficialName());
                        }
                    }

                    @Override
                    public void onCodeError(String msg) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                    }
                });
    }

    /**
     * Runs local setup that is controlled by flags in UserPrefs. It needs zhtModeDao, so initDaos
     * must run first.
     */
    public void initAppData() {
        // The agreement dialog is shown whenever isSecond2 is true. Nothing here changes that
        // flag.
        if (UserPrefs.isSecond2(this)) {
            userAgreementDialog = new UserAgreementDialog(this);
            userAgreementDialog.show();
        }
        // One-time seed: bundled ZhtMode JSON is parsed and insert-or-replaced in one transaction.
        // The flag is cleared even when reading the JSON returns null.
        if (UserPrefs.isThird1(this)) {
            String s = LocalDataReader.readZhtModeJson(this);
            if (s != null) {
                Gson gson = new Gson();
                List<ZhtMode> zhtModes = gson.fromJson(s, new TypeToken<ArrayList<ZhtMode>>() {
                }.getType());
                zhtModeDao.insertOrReplaceInTx(zhtModes);
            }
            UserPrefs.setThird1(false, this);
        }
        // Seeds again whenever the ZhtMode table is empty, so a table that was emptied after the
        // one-time flag was cleared gets refilled.
        if (AppApplication.getDaoSession().getZhtModeDao().queryBuilder().list().size() == 0) {
            String s = LocalDataReader.readZhtModeJson(this);
            if (s != null) {
                Gson gson = new Gson();
                List<ZhtMode> zhtModes = gson.fromJson(s, new TypeToken<ArrayList<ZhtMode>>() {
                }.getType());
                zhtModeDao.insertOrReplaceInTx(zhtModes);
            }
        }
        // The flag is cleared before the loop, so this reset runs once. Every OneLevelExam row
        // gets its error count, error mark, practice count and collect mark set to 0, and each row
        // is updated on its own.
        if (UserPrefs.isFive(this)) {
            UserPrefs.setFive(false, this);
            OneLevelExamDao oneLevelExamDao = AppApplication.getDaoSession().getOneLevelExamDao();
            List<OneLevelExam> oneLevelExams = oneLevelExamDao.queryBuilder().list();
            for (OneLevelExam oneLevelExam : oneLevelExams) {
                oneLevelExam.setErrorCount(0);
                oneLevelExam.setIsError(0);
                oneLevelExam.setPracticeTimes(0);
                oneLevelExam.setIsCollect(0);
                oneLevelExamDao.update(oneLevelExam);
            }
        }
    }

    /**
     * On an exit event, the stored token is set to an empty string before AppActions.logout runs.
     * Events whose isExit is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        if (event.isExit()) {
            UserPrefs.setToken("", this);
            AppActions.logout(this);
        }
    }

    /**
     * Acts only if the login state still holds. It refreshes VIP status and offers a coupon, the
     * same as the logged-in path in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessInfo info) {
        if (info.isSuccessful() && UserPrefs.isLoginState(this)) {
            AppActions.refreshVip(this);
            showDiscountDialog();
        }
    }

    /**
     * Refreshes VIP status only when getIsSuccss equals 1 and the user is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess success) {
        if (success.getIsSuccss() == 1 && UserPrefs.isLoginState(this)) {
            AppActions.refreshVip(this);
        }
    }

    /**
     * Keeps one StudyDay row per yyyyMMdd day string and stores the row count via setXxts. For
     * example, with 4 rows and none for today, a row is inserted and 5 is stored; if today already
     * has a row, 4 is stored.
     */
    public void recordStudyDay() {
        int days = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String time = sdf.format(new Date());
        List<StudyDay> studyDays = studyDayDao.queryBuilder().list();
        // With an empty table, today's row is inserted and the count is 1.
        if (studyDays == null || studyDays.size() == 0) {
            StudyDay day = new StudyDay(date.getTime(), time);
            studyDayDao.insert(day);
            days = 1;
        } else {
            boolean recordedToday = false;
            // Stops at the first row whose day string matches today.
            for (StudyDay studyDay : studyDays) {
                if (time.equals(studyDay.getTime())) {
                    recordedToday = true;
                    break;
                }
            }
            if (!recordedToday) {
                StudyDay day = new StudyDay(date.getTime(), time);
                studyDayDao.insert(day);
                days = studyDays.size() + 1;
            } else {
                days = studyDays.size();
            }
        }
        UserPrefs.setXxts(days, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initViewPager uses the pager and buttons,
        // and initDaos must come before initAppData and recordStudyDay.
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initDaos();
        initAppData();
        // Limits are fetched only for a logged-in user. Settings, URL info and the study-day
        // record run every time.
        if (UserPrefs.isLoginState(this)) {
            loadLimits();
        }
        initViewPager();
        loadSetting();
        recordStudyDay();
        loadUrlInfo();
        if (UserPrefs.isLoginState(this)) {
            AppActions.refreshVip(MainActivity.this);
            showDiscountDialog();
        }
    }

    /**
     * Dismisses any dialog that is still open, so no window outlives the activity, and stops the
     * exit timer's thread; a press still waiting for its second one is forgotten.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitTimer.cancel();
        exitPending = false;
        if (userAgreementDialog != null) {
            userAgreementDialog.dismiss();
            userAgreementDialog.cancel();
            userAgreementDialog = null;
        }
        if (discountDialog != null) {
            discountDialog.dismiss();
            discountDialog.cancel();
            discountDialog = null;
        }
    }

    /**
     * Maps the three tab buttons to pages 0, 1 and 2.
     */
    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_1:
                selectTab(0);
                break;
            case R.id.rb_2:
                selectTab(1);
                break;
            case R.id.rb_5:
                selectTab(2);
                break;
        }
    }


    /**
     * The first back press sets the pending flag, shows a toast and schedules the flag to be reset
     * after 2000 ms. A second press while the flag is still set exits the app. For example,
     * presses at 0 s and 1.5 s exit, but a second press at 2.5 s only shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(getBaseContext(), "再按一次退出" + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own background thread and clears the static flag
                        // that the key handler reads.
                        exitPending = false;
                    }
                };
                exitTimer.schedule(task, 2000);
            } else {
                AppManager.getAppManager().exitApp(this);
                clearActivityStack();
            }
        }
        // Returns false for every key, including back, on both the first and the second press.
        return false;
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
