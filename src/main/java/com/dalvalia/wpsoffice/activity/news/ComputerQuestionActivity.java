/*
 * Shows download details for a computer resource and sells access to it. onCreate binds views and
 * hides the pay bar when paying is switched off or the user already holds the VIP for the stored
 * level; loadData then fires two independent requests. One fills the 360 and Baidu links and
 * codes, cover and video URL, falling back to a copy cached in UserPrefs; the other fills the
 * discount and original prices. Clicks copy a link, open the player or start payment; pay
 * refetches the product for PayDialog, and a PaySuccess event hides the pay bar.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.PlayActivity;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.ClipboardUtils;
import com.dalvalia.wpsoffice.helper.ImageLoader;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.Computer;
import com.dalvalia.wpsoffice.mode.PaySuccess;
import com.dalvalia.wpsoffice.mode.Product;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.LoginDialog;
import com.dalvalia.wpsoffice.view.PayDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;

public class ComputerQuestionActivity extends BaseActivity {


    /**
     * Sent as both applyType and type in every product request here; loadData and pay build the
     * same map so both ask for the same product.
     */
    private static final int COMPUTER_TYPE = 7;
    @BindView(R.id.rel_computer_play)
    ImageView relComputerPlay;
    @BindView(R.id.computer_play)
    ImageView computerPlay;
    @BindView(R.id.tvBaiDuCode)
    TextView tvBaiDuCode;
    @BindView(R.id.tvComputerFun2)
    TextView tvComputerFun2;
    @BindView(R.id.tvComputerFun4)
    TextView tvComputerFun4;
    @BindView(R.id.tv_discountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.tv360Code)
    TextView tv360Code;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    /**
     * Starts empty rather than null so the play click can test it before any data arrives.
     */
    private String videoUrl = "";
    /**
     * The link and code pairs are filled by showComputerInfo and read by the copy buttons; until
     * data loads they are null.
     */
    private String urlBaidu;
    private String codeBaidu;
    private String url360;
    private String code360;
    private PayDialog payDialog;
    private LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_computer_question);
        setStatusBarTransparent(this);
        ButterKnife.bind(this);
        // Strikes through the original price; setPaintFlags replaces all flags, so ANTI_ALIAS_FLAG
        // has to be set again alongside it.
        tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // isComputerVip checks the level from getLevel2, the same value sent as softwareType in
        // product requests.
        if (!UserPrefs.isPayOpen(this) || UserPrefs.isComputerVip(this, UserPrefs.getLevel2(this))) {
            llPay.setVisibility(View.GONE);
        }
        loadData();
    }

    private void loadData() {
        showProgressDialog("");
        // Both requests observe on the main thread, so their callbacks may touch views directly;
        // neither waits for the other, so prices and links can arrive in either order.
        BaseRequest.getInstance(this).getApiService(UrlConfig.baseUrl).getComputerInfo(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Computer>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Computer> response) {
                        dismissProgressDialog();
                        // Only a response with at least one entry is cached and shown; an empty
                        // list leaves both the screen and the cache unchanged.
                        if (response.getData().getComputerVo().size() > 0) {
                            UserPrefs.setComputerDesc(ComputerQuestionActivity.this, new Gson().toJson(response.getData()));
                            showComputerInfo(response.getData());
                        }
                    }

                    // A server error code and a transport failure both fall back to the Computer
                    // cached by an earlier success, shown only when it has entries.
                    @Override
                    public void onCodeError(String msg) {
                        dismissProgressDialog();
                        Computer cachedComputer = UserPrefs.getComputer(ComputerQuestionActivity.this);
                        if (cachedComputer.getComputerVo().size() > 0) {
                            showComputerInfo(cachedComputer);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        dismissProgressDialog();
                        Computer cachedComputer = UserPrefs.getComputer(ComputerQuestionActivity.this);
                        if (cachedComputer.getComputerVo().size() > 0) {
                            showComputerInfo(cachedComputer);
                        }
                    }
                });

        Map<String, Object> map = new HashMap<>();
        map.put("applyType", COMPUTER_TYPE);
        map.put("softwareType",UserPrefs.getLevel2(this));
        map.put("type", COMPUTER_TYPE);
        BaseRequest.getInstance(this).getApiService(UrlConfig.courseUrl).getProduct(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Product>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Product> productBaseResponse) {
                        if (productBaseResponse.getData() != null) {
                            tvDiscountPrice.setText(getResources().getString(R.string.computer_28_00, productBaseResponse.getData().getSum()));
                            tvPrice.setText(getResources().getString(R.string.computer_50_00, productBaseResponse.getData().getPrice()));
                        }
                    }

                    // Price errors are ignored, leaving the price views with their layout texts.
                    @Override
                    public void onCodeError(String msg) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {

                    }
                });
    }


    /**
     * Requires at least one entry. Each of the first two entries fills the 360 pair when its type
     * is 1 and the Baidu pair otherwise; for example, entries of types 2 then 1 put the first in
     * Baidu and the second in 360. Entries after the second are ignored.
     */
    private void showComputerInfo(Computer data) {
        if (data.getComputerVo().get(0).getType() == 1) {
            url360 = data.getComputerVo().get(0).getDatumUrl();
            code360 = data.getComputerVo().get(0).getDatumCode();
        } else {
            urlBaidu = data.getComputerVo().get(0).getDatumUrl();
            codeBaidu = data.getComputerVo().get(0).getDatumCode();
        }
        if (data.getComputerVo().size() < 2) {
            // Only one entry: the other pair keeps its previous value.
        } else if (data.getComputerVo().get(1).getType() == 1) {
            url360 = data.getComputerVo().get(1).getDatumUrl();
            code360 = data.getComputerVo().get(1).getDatumCode();

        } else {
            urlBaidu = data.getComputerVo().get(1).getDatumUrl();
            codeBaidu = data.getComputerVo().get(1).getDatumCode();
        }
        videoUrl = data.getVideoUrl();
        ImageLoader.loadImageSimple(this, data.getCover(), relComputerPlay);
        // tvComputerFun2 and tv360Code show the 360 pair, tvComputerFun4 and tvBaiDuCode the Baidu
        // pair, formatted through a shared string resource per kind.
        tvComputerFun2.setText(getResources().getString(R.string.computer_baidu_fun2, url360));
        tvComputerFun4.setText(getResources().getString(R.string.computer_baidu_fun2, urlBaidu));
        tv360Code.setText(getResources().getString(R.string.computer_baidu_fun3, code360));
        tvBaiDuCode.setText(getResources().getString(R.string.computer_baidu_fun3, codeBaidu));
    }

    @OnClick({R.id.tvCopyLink360, R.id.tvCopyLinkBaiDu, R.id.computer_play, R.id.btn_pay, R.id.llPay, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                clearActivityStack();
                break;
            case R.id.tvCopyLink360:
                ClipboardUtils.copy(url360, this);
                showToast(getResources().getString(R.string.copy_success));
                break;
            case R.id.tvCopyLinkBaiDu:
                ClipboardUtils.copy(urlBaidu, this);
                showToast(getResources().getString(R.string.copy_success));
                break;
            case R.id.computer_play:
                // Catches a play tap before any info has loaded.
                if (videoUrl.equals("")) {
                    showToast("获取播放地址失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "下载介绍");
                bundle.putString("url", videoUrl);
                startActivityWithBundle(PlayActivity.class, bundle);
                break;
            // The button and the whole pay bar both start payment.
            case R.id.btn_pay:
            case R.id.llPay:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * Refetches the product instead of reusing the prices from loadData, so the dialog gets the
     * current id and sum. A user who is not logged in is sent to the WeChat login instead.
     */
    private void pay() {
        if (UserPrefs.isLoginState(this)) {
            showProgressDialog("");
            Map<String, Object> map = new HashMap<>();
            map.put("applyType", COMPUTER_TYPE);
            map.put("softwareType",UserPrefs.getLevel2(this));
            map.put("type", COMPUTER_TYPE);
            BaseRequest.getInstance(this).getApiService(UrlConfig.courseUrl).getProduct(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseObserver<Product>(this) {
                        @Override
                        public void onSuccess(BaseResponse<Product> productBaseResponse) {
                            dismissProgressDialog();
                            if (productBaseResponse.getData() != null) {
                                // payDialog is kept in a field so onPaySuccess and onDestroy can
                                // close it later.
                                runOnUiThread(() -> {
                                    payDialog = new PayDialog(ComputerQuestionActivity.this, "1", "", productBaseResponse.getData().getId(), productBaseResponse.getData().getSum());
                                    payDialog.setPayListener(new PayDialogListener(ComputerQuestionActivity.this));
                                    payDialog.show();
                                });
                            }

                        }

                        @Override
                        public void onCodeError(String msg) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) throws Exception {
                            dismissProgressDialog();
                        }
                    });
        } else {
            AppActions.loginWithWechat(loginDialog, this);
        }
    }

    /**
     * Runs on the main thread; the progress dialog is dismissed for any result, but the pay bar is
     * hidden and the pay dialog closed only when getIsSuccss returns 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess event) {
        dismissProgressDialog();
        if (event.getIsSuccss() == 1) {
            llPay.setVisibility(View.GONE);
            if (payDialog != null) {
                payDialog.dismiss();
            }
        }
    }

    /**
     * Dismisses any open dialogs so they are not left attached to the window of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog.cancel();
            payDialog.cancel();
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog.cancel();
            loginDialog.cancel();
        }
    }
}
