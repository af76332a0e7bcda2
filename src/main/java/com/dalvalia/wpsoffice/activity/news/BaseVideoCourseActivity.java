/*
 * Shows one exam-topic video course, chosen by the integer "type" intent extra, with a cover
 * image, a four-page pager, purchase controls and a limited-time discount countdown. initViews
 * maps the type to a title, a VIP flag and a product code. loadCourse then fetches the course,
 * rebuilds the four fragments and picks between the discount bar, the plain buy bar or neither.
 * Two copies of the tab row are kept in step by selectTab and swapped by the scroll listener; the
 * evaluation editor appears only on page 3 when the scroll view sits at its bottom. EventBus
 * messages send discount state out and bring VIP and payment updates in, and those updates re-run
 * parts of this flow.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wiser.self_vp.SelfHeightViewPagerN;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.adapter.ExamPagerAdapter;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.DateUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.ImageLoader;
import com.dalvalia.wpsoffice.fragment.baseVideo.BaseVideoCourseIntroductionFragment;
import com.dalvalia.wpsoffice.fragment.baseVideo.BaseVideoLiveIntroductionFragment;
import com.dalvalia.wpsoffice.fragment.liveCourse.DownloadFragment;
import com.dalvalia.wpsoffice.fragment.liveCourse.EvaluationFragment;
import com.dalvalia.wpsoffice.mode.LiveDiscount;
import com.dalvalia.wpsoffice.mode.LiveTeacher;
import com.dalvalia.wpsoffice.mode.PaySuccess;
import com.dalvalia.wpsoffice.model.BaseVideoCourse;
import com.dalvalia.wpsoffice.model.UpdateEvaluation;
import com.dalvalia.wpsoffice.model.UpdateVipInfo;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.HoldTabScrollView;
import com.dalvalia.wpsoffice.view.LoginDialog;
import com.dalvalia.wpsoffice.view.PayDialog;
import com.dalvalia.wpsoffice.view.EvaluationDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseVideoCourseActivity extends BaseActivity {


    @BindView(R.id.top_image)
    ImageView topImage;
    @BindView(R.id.liner_limit_offers)
    LinearLayout linerLimitOffers;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_seconds)
    TextView tvSeconds;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.preferential_price)
    TextView preferentialPrice;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.liner_buy)
    LinearLayout linerBuy;
    @BindView(R.id.liner_height)
    LinearLayout linerHeight;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;

    @BindView(R.id.tv_tab1_real)
    TextView tvTab1Real;
    @BindView(R.id.tv_tab2_real)
    TextView tvTab2Real;
    @BindView(R.id.tv_tab3_real)
    TextView tvTab3Real;
    @BindView(R.id.tv_tab4_real)
    TextView tvTab4Real;
    @BindView(R.id.liner_tab)
    LinearLayout linerTab;
    @BindView(R.id.liner_tab_real)
    LinearLayout linerTabReal;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.live_course_scroll)
    HoldTabScrollView liveCourseScroll;
    @BindView(R.id.liner_edit_evaluation)
    LinearLayout linerEditEvaluation;
    @BindView(R.id.viewpager)
    SelfHeightViewPagerN viewpager;
    /**
     * Seconds left in the discount window. loadCourse sets it and the timer handler counts it down
     * once per message; it is only meaningful while the limited offer bar is visible.
     */
    private long remainingSeconds = 0L;
    private LoginDialog loginDialog;
    private PayDialog payDialog;
    /**
     * Discount id sent to the pay dialog for course type 1. It is blanked to "" whenever
     * loadCourse finds no active discount.
     */
    private String discountId;
    private int pid;
    private List<Fragment> fragments = new ArrayList<>();
    private ExamPagerAdapter pagerAdapter;
    /**
     * Index of the selected tab (0 to 3). The scroll listener reads it to tell whether the
     * evaluation page is showing.
     */
    private int currentTab=0;
    private EvaluationDialog evaluationDialog;
    private boolean isVip;
    /**
     * Type taken from the intent extras. It stays 0 when the activity was started without extras,
     * and submitEvaluation treats 0 as "no course".
     */
    private int courseType=0;
    /**
     * Product code handed to PayDialog, derived from courseType in initViews: 1→2, 3→5, 4→4, 5→6.
     */
    private int productType;
    /**
     * Full price as text, kept so the timer can post it in a LiveDiscount once the countdown ends.
     */
    private String price;
    /**
     * Discounted sum from the last load, passed unchanged to PayDialog.
     */
    private String sum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_class);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * One-second countdown driven by delayed empty messages: each message decrements
     * remainingSeconds and reposts itself while time remains. The first message is queued by
     * loadCourse, so the first redraw comes one second after the load. For example, with 3 seconds
     * left the labels show 00:00:02, then 00:00:01, and the next tick reaches 0 and ends the
     * offer.
     */
    @SuppressLint("HandlerLeak")
    Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            remainingSeconds--;
            if (remainingSeconds > 0) {
                showCountdown(remainingSeconds, tvHour, tvMinute, tvSeconds);
                timerHandler.sendMessageDelayed(new Message(), 1000);
            } else {
                // Clears any message still queued, so a duplicate chain cannot keep ticking below
                // zero.
                timerHandler.removeCallbacksAndMessages(null);
                // Tells subscribers the discount is over, using the full price, then reverts the
                // button and hides the offer bar.
                EventBus.getDefault().post(new LiveDiscount(price,false));
                goPay.setText("立即购买");
                linerLimitOffers.setVisibility(View.GONE);
            }
            // Returning false lets the Handler's own handleMessage run as well, which for a plain
            // Handler does nothing.
            return false;
        }
    });

    /**
     * Splits a second count into hours, minutes and seconds and writes each as at least two
     * digits. For 3725 seconds: 3725 % 60 = 5, (3725 / 60) % 60 = 2, 3725 / 3600 = 1, shown as
     * "01", "02", "05". Hours are not wrapped, so 360000 seconds shows "100" hours.
     */
    @SuppressLint("DefaultLocale")
    private void showCountdown(long remainingSecond, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        long second = remainingSecond % 60;
        long minute = (remainingSecond / 60) % 60;
        long hour = (remainingSecond / 3600);
        String secondStr = "";
        // Three cases per part: 1 to 9 get a leading zero, 0 becomes "00", and anything else (10
        // or more) is printed as is.
        if (second < 10 && second > 0) secondStr = "0" + second;
        else if (second == 0) secondStr = "00";
        else secondStr = "" + second;
        String minuteStr = "";
        if (minute < 10 && minute > 0) minuteStr = "0" + minute;
        else if (minute == 0) minuteStr = "00";
        else minuteStr = "" + minute;
        String hourStr = "";
        if (hour < 10 && hour > 0) hourStr = "0" + hour;
        else if (hour == 0) hourStr = "00";
        else hourStr = "" + hour;
        tvHour.setText(hourStr);
        tvMinute.setText(minuteStr);
        tvSecond.setText(secondStr);
    }

    /**
     * Fetches the course for the given type and the stored level, then rebuilds the pages and the
     * purchase UI on the main thread. The progress dialog shown here is dismissed on every
     * outcome. A code error closes it silently, a failure also shows a toast, and a success with
     * null data leaves the screen as it was.
     */
    private void loadCourse(int type) {
        showProgressDialog("加载中...");
        // Arguments are sent as strings: course type, UserPrefs level2 and a fixed 3.
        BaseRequest.getInstance(this).getApiService(UrlConfig.publicUrl).getBaseVideoCourse(String.valueOf(type), String.valueOf(UserPrefs.getLevel2(this)),String.valueOf(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseVideoCourse>(this) {
                    @Override
                    public void onCodeError(String message) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) throws Exception {
                        dismissProgressDialog();
                        showToast(message);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseResponse<BaseVideoCourse> model) {
                        if (model.getData() != null) {
                            pid = model.getData().getPid();
                            sum=model.getData().getSum();
                            ImageLoader.loadImageSimple(BaseVideoCourseActivity.this,model.getData().getCover(),topImage);
                            // Clears the old page list first, so a reload (for example after a VIP
                            // update) replaces the four pages rather than appending four more.
                            fragments.clear();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("courseBean", model.getData());
                            bundle.putInt("type", type);

                            // Page order is fixed and matches the tab indexes: 0 live
                            // introduction, 1 course introduction, 2 downloads, 3 evaluations. The
                            // first two share the bundle holding the whole course object and the
                            // type.
                            Fragment baseVideoLiveIntroductionFragment=new BaseVideoLiveIntroductionFragment(type);
                            baseVideoLiveIntroductionFragment.setArguments(bundle);
                            fragments.add(baseVideoLiveIntroductionFragment);

                            Fragment baseVideoCourseIntroductionFragment=new BaseVideoCourseIntroductionFragment();
                            baseVideoCourseIntroductionFragment.setArguments(bundle);
                            fragments.add(baseVideoCourseIntroductionFragment);

                            // The download page gets only the material link and code, in its own
                            // bundle.
                            Fragment downloadFragment=new DownloadFragment(type);

                            Bundle bundle2 = new Bundle();
                            bundle2.putString("link", model.getData().getDatumUrl());
                            bundle2.putString("code", model.getData().getDatumCode());
                            downloadFragment.setArguments(bundle2);
                            fragments.add(downloadFragment);
                            fragments.add(new EvaluationFragment(type));

                            // The adapter is refreshed only after the list holds all four pages.
                            pagerAdapter.notifyDataSetChanged();
                            // A limit of 4 keeps every page alive while the others are shown, so
                            // switching tabs does not rebuild fragments.
                            viewpager.setOffscreenPageLimit(4);
                            viewpager.setCurrentItem(0);
                            // VIP users land on the course introduction page; others on the live
                            // introduction.
                            if(isVip){
                                selectTab(1);
                            }else{
                                selectTab(0);
                            }
                            price=String.valueOf(model.getData().getPrice());
                            // The limited offer applies only when isDiscounts is 2 and the user is
                            // not a VIP. Otherwise the final branch decides between a plain buy
                            // bar and no bar.
                            if (model.getData().getIsDiscounts() == 2 && !isVip) {
                                linerLimitOffers.setVisibility(View.VISIBLE);
                                linerBuy.setVisibility(View.VISIBLE);
                                linerEditEvaluation.setVisibility(View.GONE);
                                preferentialPrice.setText("￥" + model.getData().getSum());
                                originalPrice.setText("￥" + model.getData().getPrice());
                                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                                String stopTime = model.getData().getStopTime();
                                String startTime = model.getData().getStartTime();
                                String nowTime = model.getData().getNow();
                                // The countdown starts only when the server's "now" is after the
                                // start time and the stop time is after "now". Both other cases
                                // fall back to a normal purchase with no discount id.
                                if (DateUtils.isAfter(nowTime, startTime)) {
                                    if (DateUtils.isAfter(stopTime, nowTime)) {
                                        // The gap between now and the stop time, as a string of
                                        // seconds, becomes the countdown length.
                                        String secondsLeft = DateUtils.getSecondsBetween(nowTime, stopTime);
                                        discountId=String.valueOf(model.getData().getId());
                                        remainingSeconds = Long.parseLong(secondsLeft);
                                        EventBus.getDefault().post(new LiveDiscount(price,true));
                                        goPay.setText("￥"+model.getData().getSum()+" 限时抢购");
                                        // drop a countdown still running from an earlier load
                                        timerHandler.removeCallbacksAndMessages(null);
                                        timerHandler.sendMessageDelayed(new Message(), 1000);
                                    } else {
                                        discountId="";
                                        linerLimitOffers.setVisibility(View.GONE);
                                        EventBus.getDefault().post(new LiveDiscount(price,false));
                                        goPay.setBackgroundResource(R.color.custom_blue);
                                        goPay.setText("立即购买");
                                    }
                                } else {
                                    discountId="";
                                    linerLimitOffers.setVisibility(View.GONE);
                                    EventBus.getDefault().post(new LiveDiscount(price,false));
                                    goPay.setBackgroundResource(R.color.custom_blue);
                                    goPay.setText("立即购买");
                                }
                            } else {
                                // No discount: a non-VIP gets the buy bar and a LiveDiscount
                                // flagged true with the full price, while a VIP gets no purchase
                                // bar and a false flag.
                                discountId="";
                                linerLimitOffers.setVisibility(View.GONE);
                                if (!isVip) {
                                    goPay.setText("立即购买");
                                    linerBuy.setVisibility(View.VISIBLE);
                                    linerEditEvaluation.setVisibility(View.GONE);
                                    EventBus.getDefault().post(new LiveDiscount(price,true));
                                }else{
                                    EventBus.getDefault().post(new LiveDiscount(price,false));
                                    linerBuy.setVisibility(View.GONE);
                                    linerEditEvaluation.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Runs after every branch, including null data, so the dialog from the
                        // start of this method always closes on success.
                        dismissProgressDialog();
                    }
                });
    }
    /**
     * Wires the pager, reads the intent type, starts the first load and installs the scroll and
     * page listeners. A type outside 1, 3, 4 and 5 keeps the default title, isVip false and
     * productType 0, but the load is still requested.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        // The adapter is built over the fragments list, which stays empty until loadCourse fills
        // it and notifies this adapter.
        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            int type=bundle.getInt("type");
            courseType=type;
            switch (type) {
                case 1:
                    title.setText("综合题考点视频");
                    isVip =UserPrefs.isVideoVip(BaseVideoCourseActivity.this);
                    productType=2;
                    break;
                case 3:
                    title.setText("Excel考点视频");
                    isVip =UserPrefs.isExcelVip(BaseVideoCourseActivity.this);
                    productType=5;
                    break;
                case 4:
                    title.setText("Word考点视频");
                    isVip =UserPrefs.isWordVip(BaseVideoCourseActivity.this);
                    productType=4;
                    break;
                case 5:
                    title.setText("PPT考点视频");
                    isVip =UserPrefs.isPptVip(BaseVideoCourseActivity.this);
                    productType=6;
                    break;
            }
            loadCourse(courseType);
        }
        // Switches between the two tab rows: once the scroll offset passes the header block's
        // height, linerTab is shown and linerTabReal hidden, and the reverse below it.
        liveCourseScroll.setScrollViewListener(new HoldTabScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HoldTabScrollView scrollView, int x, int y, int oldx, int oldy) {
                if ((y > linerHeight.getHeight())) {
                    linerTabReal.setVisibility(View.GONE);
                    linerTab.setVisibility(View.VISIBLE);
                } else {
                    linerTabReal.setVisibility(View.VISIBLE);
                    linerTab.setVisibility(View.GONE);
                }

                // On the evaluation page, dif is the distance left to scroll. For example, a child
                // bottom of 2000 minus (height 800 + scrollY 1200) gives 0, which means the view
                // is at its end.
                if(currentTab==3){
                    int dif = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()) - (scrollView.getHeight() + scrollView
                            .getScrollY());
                    // At the end, a VIP gets the evaluation editor and a non-VIP the buy bar. Away
                    // from the end only the editor is hidden and the buy bar is left as it was.
                    if(dif==0){
                        if(isVip){
                            linerBuy.setVisibility(View.GONE);
                            linerEditEvaluation.setVisibility(View.VISIBLE);
                        }else{
                            linerBuy.setVisibility(View.VISIBLE);
                            linerEditEvaluation.setVisibility(View.GONE);
                        }
                    }else{
                        linerEditEvaluation.setVisibility(View.GONE);
                    }
                }

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes. resetHeight is called because the
                // pager's height is set per page.
                selectTab(position);
                viewpager.resetHeight(position);
                // LiveTeacher is posted for every page except the download page, index 2.
                if (position == 0 || position == 1||position==3) {
                    EventBus.getDefault().post(new LiveTeacher(true,position));
                }

                // Repeats the scroll listener's bottom check, because changing page does not fire
                // onScrollChanged, and the editor would otherwise keep its old visibility.
                if(position==3){
                    int dif = (liveCourseScroll.getChildAt(liveCourseScroll.getChildCount() - 1).getBottom()) - (liveCourseScroll.getHeight() + liveCourseScroll
                            .getScrollY());
                    if(dif==0){
                        if(isVip){
                            linerBuy.setVisibility(View.GONE);
                            linerEditEvaluation.setVisibility(View.VISIBLE);
                        }else{
                            linerBuy.setVisibility(View.VISIBLE);
                            linerEditEvaluation.setVisibility(View.GONE);
                        }
                    }else{
                        linerEditEvaluation.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Posts a user evaluation for the current course type as a JSON body whose values are all
     * strings, with applyType fixed at 7. On success it posts UpdateEvaluation(true) and shows the
     * server's info text. Code errors and failures only show a toast.
     */
    private void submitEvaluation(String content, String score) {
        // courseType 0 means the activity had no type extra, so there is no course to attach the
        // evaluation to.
        if(courseType==0){
            showToast("评论失败");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyType", String.valueOf(7));
            jsonObject.put("softwareType", String.valueOf(UserPrefs.getLevel2(BaseVideoCourseActivity.this)));
            jsonObject.put("type", String.valueOf(courseType));
            jsonObject.put("content", content);
            jsonObject.put("evaluate", score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseRequest.getInstance(this).getApiService(UrlConfig.baseUrl).addEvaluation(BaseRequest.toJson(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onCodeError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) throws Exception {
                        showToast(message);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseResponse<String> model) {
                        EventBus.getDefault().post(new UpdateEvaluation(true));
                        showToast(model.getInfo());
                    }
                });
    }
    /**
     * Creates a new dialog each time and keeps it in the field so onDestroy can close it.
     */
    private void showEvaluationDialog() {
        evaluationDialog = new EvaluationDialog(this);
        evaluationDialog.show();
        evaluationDialog.setOnSubmitListener((content, score) -> {
            // Empty content keeps the dialog open with a toast. Valid input is submitted and the
            // dialog closes straight away, without waiting for the server reply.
            if (content.equals("")) {
                showToast("评论内容不能为空");
            } else {
                submitEvaluation(content,String.valueOf(score));
                evaluationDialog.dismiss();
            }
        });
    }
    /**
     * Both tab rows map to the same four indexes, so clicks on either row go through selectTab.
     */
    @OnClick({R.id.back,R.id.consult, R.id.go_pay,R.id.edit_evaluation,R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3,R.id.tv_tab4,R.id.tv_tab1_real, R.id.tv_tab2_real, R.id.tv_tab3_real,R.id.tv_tab4_real})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                clearActivityStack();
                break;
            case R.id.tv_tab1:
            case R.id.tv_tab1_real:
                selectTab(0);
                break;
            case R.id.tv_tab2:
            case R.id.tv_tab2_real:
                selectTab(1);
                break;
            case R.id.tv_tab3:
            case R.id.tv_tab3_real:
                selectTab(2);
                break;
            case R.id.tv_tab4:
            case R.id.tv_tab4_real:
                selectTab(3);
                break;
            case R.id.edit_evaluation:
                showEvaluationDialog();
                break;
            case R.id.consult:
                AppActions.contactQq(BaseVideoCourseActivity.this);
                break;
            case R.id.go_pay:
                if (UserPrefs.isLoginState(BaseVideoCourseActivity.this)) {
                    // Only course type 1 passes the discount id to the pay dialog; other types
                    // always pay without one.
                    if (courseType == 1) {
                        payDialog = new PayDialog(BaseVideoCourseActivity.this, String.valueOf(productType), discountId, pid,sum);
                    } else {
                        payDialog = new PayDialog(BaseVideoCourseActivity.this, String.valueOf(productType), "", pid,sum);
                    }
                    payDialog.setPayListener(new PayDialog.PayListener() {
                        @Override
                        public void onPay() {
                            // This progress dialog is closed in onPaySuccess when a PaySuccess
                            // event arrives.
                            showProgressDialog("");
                        }

                        @Override
                        public void close() {

                        }
                    });
                    payDialog.show();

                } else {
                    // Users who are not logged in get the login flow instead of the pay dialog.
                    AppActions.loginWithWechat(loginDialog,BaseVideoCourseActivity.this);
                }
                break;
        }
    }

    /**
     * Records the tab, marks the matching label in both tab rows and moves the pager. When the
     * pager's page changes, onPageSelected calls back in here with the same index. Indexes outside
     * 0 to 3 only update currentTab.
     */
    private void selectTab(int position) {
        currentTab=position;
        switch (position) {
            case 0:
                tvTab1.setSelected(true);
                tvTab1Real.setSelected(true);
                tvTab2.setSelected(false);
                tvTab2Real.setSelected(false);
                tvTab3.setSelected(false);
                tvTab3Real.setSelected(false);
                tvTab4.setSelected(false);
                tvTab4Real.setSelected(false);
                linerEditEvaluation.setVisibility(View.GONE);
                viewpager.setCurrentItem(0);
                break;
            case 1:
                tvTab1.setSelected(false);
                tvTab1Real.setSelected(false);
                tvTab2.setSelected(true);
                tvTab2Real.setSelected(true);
                tvTab3.setSelected(false);
                tvTab3Real.setSelected(false);
                tvTab4.setSelected(false);
                tvTab4Real.setSelected(false);
                linerEditEvaluation.setVisibility(View.GONE);
                viewpager.setCurrentItem(1);
                break;
            case 2:
                tvTab1.setSelected(false);
                tvTab1Real.setSelected(false);
                tvTab2.setSelected(false);
                tvTab2Real.setSelected(false);
                tvTab3.setSelected(true);
                tvTab3Real.setSelected(true);
                tvTab4.setSelected(false);
                tvTab4Real.setSelected(false);
                linerEditEvaluation.setVisibility(View.GONE);
                viewpager.setCurrentItem(2);
                break;
            // The evaluation tab leaves the editor's visibility alone, since the bottom-of-scroll
            // checks decide it there.
            case 3:
                tvTab1.setSelected(false);
                tvTab1Real.setSelected(false);
                tvTab2.setSelected(false);
                tvTab2Real.setSelected(false);
                tvTab3.setSelected(false);
                tvTab3Real.setSelected(false);
                tvTab4.setSelected(true);
                tvTab4Real.setSelected(true);
                viewpager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Refreshes the VIP flag for this course type and reloads, so tab choice, buy bar and discount
     * state follow the new membership. Nothing happens unless the event says to update and the
     * user is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoUpdate(UpdateVipInfo updateVipInfo) {
        if (updateVipInfo.isUpdate() && UserPrefs.isLoginState(BaseVideoCourseActivity.this)) {
            switch (courseType) {
                case 1:
                    isVip = UserPrefs.isVideoVip(BaseVideoCourseActivity.this);
                    break;
                case 3:
                    isVip = UserPrefs.isExcelVip(BaseVideoCourseActivity.this);
                    break;
                case 4:
                    isVip = UserPrefs.isWordVip(BaseVideoCourseActivity.this);
                    break;
                case 5:
                    isVip = UserPrefs.isPptVip(BaseVideoCourseActivity.this);
                    break;
            }
            loadCourse(courseType);
        }
    }

    /**
     * Always closes the progress dialog opened by onPay. The pay dialog is closed only when the
     * success code is 1 and the user is still logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess paySuccess) {
        dismissProgressDialog();
        if (paySuccess.getIsSuccss() == 1 && UserPrefs.isLoginState(BaseVideoCourseActivity.this)) {
            if (payDialog != null) {
                payDialog.dismiss();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so no tick touches views after the activity is
        // destroyed. The three dialogs are then closed and their fields cleared.
        timerHandler.removeCallbacksAndMessages(null);
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog.cancel();
            loginDialog = null;
        }
        if (evaluationDialog != null) {
            evaluationDialog.dismiss();
            evaluationDialog.cancel();
            evaluationDialog = null;
        }
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog.cancel();
            payDialog = null;
        }

    }
}
