/*
 * Screen for a course of multiple-choice exam-point videos. On creation it binds views and sets up
 * a scroll view and a four-page view pager, and when the launching intent carries extras it
 * fetches the course from the subject service. The response supplies the header image, the id and
 * sum later handed to the purchase dialog, and four fragments that the pager adapter reads through
 * the shared fragments list. Each tab exists in two rows that selectTab keeps in step with
 * currentTab and the pager. The buy bar and the write-evaluation bar switch on VIP state from
 * UserPrefs, on scroll position, and on EventBus events for VIP updates and payments.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.dalvalia.wpsoffice.fragment.liveCourse.DownloadFragment;
import com.dalvalia.wpsoffice.fragment.liveCourse.EvaluationFragment;
import com.dalvalia.wpsoffice.fragment.multipleChoiceVideo.MultipleChoiceCourseIntroductionFragment;
import com.dalvalia.wpsoffice.fragment.multipleChoiceVideo.MultipleChoiceLiveIntroductionFragment;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.ImageLoader;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.LiveTeacher;
import com.dalvalia.wpsoffice.mode.PaySuccess;
import com.dalvalia.wpsoffice.model.MultipleChoiceVideo;
import com.dalvalia.wpsoffice.model.UpdateEvaluation;
import com.dalvalia.wpsoffice.model.UpdateVipInfo;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.EvaluationDialog;
import com.dalvalia.wpsoffice.view.HoldTabScrollView;
import com.dalvalia.wpsoffice.view.LoginDialog;
import com.dalvalia.wpsoffice.view.PayDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Activity that owns the tab rows, pager, dialogs and course fields; every handler below runs on
 * the main thread and reads or writes the same fields.
 */
public class MultipleChoiceVideoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.liner_limit_offers)
    LinearLayout linerLimitOffers;
    @BindView(R.id.live_course_scroll)
    HoldTabScrollView liveCourseScroll;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.liner_edit_evaluation)
    LinearLayout linerEditEvaluation;
    @BindView(R.id.top_image)
    ImageView topImage;
    /**
     * Its height is the scroll threshold at which the two tab rows swap visibility.
     */
    @BindView(R.id.liner_height)
    LinearLayout linerHeight;
    /**
     * Tab row shown once the page is scrolled past linerHeight; linerTabReal is shown otherwise,
     * and each tab in one row has a twin in the other.
     */
    @BindView(R.id.liner_tab)
    LinearLayout linerTab;
    @BindView(R.id.tv_tab1_real)
    TextView tvTab1Real;
    @BindView(R.id.tv_tab2_real)
    TextView tvTab2Real;
    @BindView(R.id.tv_tab3_real)
    TextView tvTab3Real;
    @BindView(R.id.tv_tab4_real)
    TextView tvTab4Real;
    @BindView(R.id.liner_tab_real)
    LinearLayout linerTabReal;
    /**
     * Pager whose height is recomputed through resetHeight each time a page is selected.
     */
    @BindView(R.id.viewpager)
    SelfHeightViewPagerN viewpager;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.liner_buy)
    LinearLayout linerBuy;


    private ExamPagerAdapter pagerAdapter;
    /**
     * Same list instance the adapter reads, so loadVideo must change it in place and then notify
     * the adapter rather than replace it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Kept so onPaySuccess and onDestroy can dismiss the dialog opened from the buy button.
     */
    private PayDialog buyDialog;
    /**
     * Passed to AppActions.loginWithWechat and dismissed in onDestroy if it is non-null.
     */
    private LoginDialog loginDialog;
    private EvaluationDialog evaluationDialog;

    /**
     * Selected tab index, 0 to 3; the scroll listener only checks the bottom edge while it is 3.
     */
    private int currentTab = 0;
    /**
     * Course id and sum from the last successful load, handed to PayDialog; they stay 0 and null
     * until a load succeeds.
     */
    private int coursePid;
    private String courseSum;

    /**
     * Course type shared by the download fragment, the evaluation fragment and the "type" field of
     * a submitted evaluation.
     */
    private int courseType = 2;

    /**
     * Fetches the course with applyType 3 and the user's level as softwareType, runs the request
     * on the io scheduler and handles the result on the main thread, holding a progress dialog
     * open meanwhile.
     */
    private void loadVideo() {
        showProgressDialog("加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("applyType", String.valueOf(3));
        params.put("softwareType", String.valueOf(UserPrefs.getLevel2(this)));

        BaseRequest.getInstance(this).getApiService(UrlConfig.subjectUrl)
                .getMultipleChoiceVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MultipleChoiceVideo>(this) {
                    // A server error code only closes the progress dialog, with no toast, unlike a
                    // transport failure below.
                    @Override
                    public void onCodeError(String errorInfo) {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorInfo) throws Exception {
                        dismissProgressDialog();
                        showToast(errorInfo);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseResponse<MultipleChoiceVideo> baseResponse) {
                        // With null data the fragment list and pager keep whatever they held, and
                        // only the progress dialog is closed.
                        if (baseResponse.getData() != null) {
                            coursePid = baseResponse.getData().getPid();
                            courseSum = baseResponse.getData().getSum();
                            ImageLoader.loadImageSimple(MultipleChoiceVideoActivity.this, baseResponse.getData().getCover(), topImage);

                            // Clearing first means a reload from onUpdateVipInfo replaces the four
                            // pages instead of appending four more.
                            fragments.clear();
                            Bundle bundle0 = new Bundle();
                            // Both introduction pages get this same bundle, holding the whole
                            // course object under "courseBean".
                            bundle0.putSerializable("courseBean", baseResponse.getData());
                            Fragment fragment0 = new MultipleChoiceLiveIntroductionFragment();
                            fragment0.setArguments(bundle0);
                            fragments.add(fragment0);

                            Fragment fragment1 = new MultipleChoiceCourseIntroductionFragment();
                            fragment1.setArguments(bundle0);
                            fragments.add(fragment1);

                            // Page 2 gets the material link and code; page 3 gets only the course
                            // type and no arguments.
                            Fragment fragment2 = new DownloadFragment(courseType);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("link", baseResponse.getData().getDatumUrl());
                            bundle2.putString("code", baseResponse.getData().getDatumCode());
                            fragment2.setArguments(bundle2);
                            fragments.add(fragment2);

                            Fragment fragment3 = new EvaluationFragment(courseType);
                            fragments.add(fragment3);

                            // The adapter must be told after the shared list changes, or the pager
                            // keeps its old page count.
                            pagerAdapter.notifyDataSetChanged();
                            // A limit of 4 on either side keeps all four pages alive, so switching
                            // tabs does not rebuild them.
                            viewpager.setOffscreenPageLimit(4);
                            viewpager.setCurrentItem(0);

                            // VIP users land on the course introduction (index 1), everyone else
                            // on index 0; selectTab also moves the pager there.
                            if (UserPrefs.isMultipleChoiceVip(MultipleChoiceVideoActivity.this)) {
                                selectTab(1);
                            } else {
                                selectTab(0);
                            }
                        }
                        dismissProgressDialog();
                    }
                });


    }

    /**
     * Sets the starting bar visibility, attaches the adapter over the still-empty list, wires the
     * scroll and page listeners, and starts loading only if the intent has extras.
     */
    private void initView() {
        linerLimitOffers.setVisibility(View.GONE);
        linerEditEvaluation.setVisibility(View.GONE);

        if (UserPrefs.isMultipleChoiceVip(this)) {
            linerBuy.setVisibility(View.GONE);
        } else {
            goPay.setText("立即购买");
            linerBuy.setVisibility(View.VISIBLE);
        }

        // The adapter is created before any data arrives, so the pager begins with zero pages
        // until loadVideo fills the list.
        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);

        liveCourseScroll.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // Example: with linerHeight 600 px, a scroll y of 601 shows linerTab and hides
            // linerTabReal, while 600 or less does the reverse.
            if (y > linerHeight.getHeight()) {
                linerTabReal.setVisibility(View.GONE);
                linerTab.setVisibility(View.VISIBLE);
            } else {
                linerTabReal.setVisibility(View.VISIBLE);
                linerTab.setVisibility(View.GONE);
            }

            // On the evaluation tab, diff is 0 only when the content's bottom meets the visible
            // bottom, e.g. bottom 2000, height 1200, scrollY 800 gives 0.
            if (currentTab == 3) {
                View contentView = scrollView.getChildAt(scrollView.getChildCount() - 1);
                int diff = (contentView.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                if (diff == 0) {
                    if (UserPrefs.isMultipleChoiceVip(MultipleChoiceVideoActivity.this)) {
                        linerBuy.setVisibility(View.GONE);
                        linerEditEvaluation.setVisibility(View.VISIBLE);
                    } else {
                        linerBuy.setVisibility(View.VISIBLE);
                        linerEditEvaluation.setVisibility(View.GONE);
                    }
                } else {
                    // Away from the bottom only the evaluation bar is hidden; the buy bar keeps
                    // whatever state it had.
                    linerEditEvaluation.setVisibility(View.GONE);
                }
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps tab highlights and currentTab in step with swipes as well as taps.
                selectTab(position);
                viewpager.resetHeight(position);

                // LiveTeacher is posted for pages 0, 1 and 3 but not for the download page.
                if (position == 0 || position == 1 || position == 3) {
                    EventBus.getDefault().post(new LiveTeacher(true, position));
                }

                // Repeats the scroll listener's bottom check so the bars are right as soon as the
                // evaluation page is selected, without waiting for a scroll.
                if (position == 3) {
                    ScrollView scrollView = liveCourseScroll;
                    View contentView = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    int diff = (contentView.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                    if (diff == 0) {
                        if (UserPrefs.isMultipleChoiceVip(MultipleChoiceVideoActivity.this)) {
                            linerBuy.setVisibility(View.GONE);
                            linerEditEvaluation.setVisibility(View.VISIBLE);
                        } else {
                            linerBuy.setVisibility(View.VISIBLE);
                            linerEditEvaluation.setVisibility(View.GONE);
                        }
                    } else {
                        linerEditEvaluation.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Loading runs only when extras are present; the title text is fixed whatever the extras
        // hold.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getString("title");
            title.setText("选择题考点视频");
            loadVideo();
        }
    }

    /**
     * Builds the evaluation JSON with applyType 7, the user's level, courseType, the text and the
     * score, and posts it to the base service; on success it posts UpdateEvaluation(true) and
     * toasts the server's info.
     */
    private void submitEvaluation(String content, String score) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyType", String.valueOf(7));
            jsonObject.put("softwareType", String.valueOf(UserPrefs.getLevel2(this)));
            jsonObject.put("type", String.valueOf(courseType));
            jsonObject.put("content", content);
            jsonObject.put("evaluate", score);
        } catch (JSONException e) {
            // The exception is printed and the request is still sent with whatever fields were put
            // before it.
            e.printStackTrace();
        }

        BaseRequest.getInstance(this).getApiService(UrlConfig.baseUrl)
                .addEvaluation(BaseRequest.toJson(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onCodeError(String errorInfo) {
                        // Both a server error code and a transport failure are shown only as a
                        // toast.
                        showToast(errorInfo);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorInfo) throws Exception {
                        showToast(errorInfo);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        EventBus.getDefault().post(new UpdateEvaluation(true));
                        showToast(baseResponse.getInfo());
                    }
                });
    }

    /**
     * Builds a new dialog on each call, replacing the stored reference that onDestroy dismisses.
     */
    private void showEvaluationDialog() {
        evaluationDialog = new EvaluationDialog(this);
        evaluationDialog.show();
        evaluationDialog.setOnSubmitListener((content, score) -> {
            // The numeric score is sent as a string, and the dialog closes right after the request
            // starts, not after it completes.
            submitEvaluation(content, String.valueOf(score));
            evaluationDialog.dismiss();
        });
    }

    private void selectTab(int tabNum) {
        // currentTab is set first so the scroll listener's evaluation-tab check sees the new tab.
        currentTab = tabNum;
        switch (tabNum) {
            case 0:
                tvTab1.setSelected(true);
                tvTab1Real.setSelected(true);
                tvTab2.setSelected(false);
                tvTab2Real.setSelected(false);
                tvTab3.setSelected(false);
                tvTab3Real.setSelected(false);
                tvTab4.setSelected(false);
                tvTab4Real.setSelected(false);
                // Tabs 0 to 2 hide the evaluation bar; tab 3 leaves it to the bottom-edge checks.
                // An index outside 0 to 3 only updates currentTab.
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

    @OnClick({R.id.back, R.id.consult, R.id.tv_tab1, R.id.tv_tab1_real, R.id.tv_tab2, R.id.tv_tab2_real,
            R.id.tv_tab3, R.id.tv_tab3_real, R.id.tv_tab4, R.id.tv_tab4_real, R.id.go_pay, R.id.edit_evaluation})
    public void onViewClicked(View view) {
        // Each tab's two copies map to the same index, so tapping either row selects the same
        // page.
        switch (view.getId()) {
            case R.id.back:
                clearActivityStack();
                break;
            case R.id.consult:
                AppActions.contactQq(this);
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
            case R.id.go_pay:
                // Logged-in users get a PayDialog with the loaded id and sum; others are sent to
                // WeChat login.
                if (UserPrefs.isLoginState(this)) {
                    buyDialog = new PayDialog(this, "7", "",
                            coursePid, courseSum);
                    buyDialog.setPayListener(new PayDialog.PayListener() {
                        @Override
                        public void onPay() {
                            // This progress dialog is closed by onPaySuccess when the payment
                            // result event arrives.
                            showProgressDialog("");
                        }

                        @Override
                        public void close() {

                        }

                    });
                    buyDialog.show();
                } else {
                    AppActions.loginWithWechat(loginDialog, this);
                }
                break;
            case R.id.edit_evaluation:
                showEvaluationDialog();
                break;
        }
    }


    /**
     * 刷新购买状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVipInfo(UpdateVipInfo updateVipInfo) {
        if (updateVipInfo.isUpdate() && UserPrefs.isLoginState(this)) {
            loadVideo();

            if (UserPrefs.isMultipleChoiceVip(this)) {
                linerBuy.setVisibility(View.GONE);
            } else {
                goPay.setText("立即购买");
                linerBuy.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess paySuccess) {
        // The progress dialog from onPay is closed for any result; the buy dialog closes only when
        // the success flag is 1 and the user is logged in.
        dismissProgressDialog();
        if (paySuccess.getIsSuccss() == 1 && UserPrefs.isLoginState(this)) {
            if (buyDialog != null) {
                buyDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_class);
        // Binding must come before initView, which reads every bound view.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Each dialog still held is dismissed, cancelled and dropped so none outlives the
        // activity.
        super.onDestroy();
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
        if (buyDialog != null) {
            buyDialog.dismiss();
            buyDialog.cancel();
            buyDialog = null;
        }
    }
}
