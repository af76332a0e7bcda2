/*
 * Shows an exam-preparation screen whose buttons each fetch a link by numeric id from a remote
 * service and open it in a web page. When the stored level value is 2, onCreate swaps in a
 * different icon and two different texts. Clicks go through onViewClicked, which picks a link id
 * for the first two buttons by testing whether the level is 1. openLinkPage then shows a progress
 * indicator and runs the request on an io thread. Results come back on the main thread, which
 * dismisses the indicator and either starts the web activity with a title and url or shows an
 * error toast.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.base.BaseWebActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.StatusBarUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.LinkMode;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import rx.schedulers.Schedulers;

import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 考试必备
 */
public class RequiredForTheExamActivity extends BaseActivity {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvDesc11)
    TextView tvDesc11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_required_for_the_exam);
        ButterKnife.bind(this);

        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this, false);

        // Only level 2 replaces the icon and the two texts; any other value keeps what the layout
        // defines.
        if(UserPrefs.getLevel2(this)==2){
            ivIcon.setImageResource(R.mipmap.icon_wps);
            tvDesc.setText("WPS教育版专用");
            tvDesc11.setText("WPS Office 教育考试专用版下载及安装");
        }
    }

    @OnClick({R.id.tvBtn1, R.id.tvBtn2, R.id.tvBtn3,R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBtn1:
                // Level 1 gets link 4. Every other level, 2 included, gets link 10.
                if(UserPrefs.getLevel2(this)==1){
                    openLinkPage(4);
                }else{
                    openLinkPage(10);
                }
                break;
            case R.id.tvBtn2:
                // Same split as the first button: level 1 gets link 5, every other level gets link
                // 9.
                if(UserPrefs.getLevel2(this)==1){
                    openLinkPage(5);
                }else{
                    openLinkPage(9);
                }
                break;
            case R.id.tvBtn3:
                // The third button opens link 6 whatever the level.
                openLinkPage(6);
                break;

            case R.id.rlBack:
                clearActivityStack();
                break;
        }
    }

    /**
     * 获取链接并在网页中打开
     */
    private void openLinkPage(final int linkId) {
        // Every callback below calls dismissProgressDialog(), so each exit from the request must keep
        // doing so or the indicator stays up.
        showProgressDialog("");
        // The id is sent as text, so linkId 4 goes out as "4"; the second argument, 3, is passed
        // as it stands. subscribeOn keeps the network call off the main thread, and observeOn
        // brings the callbacks back to it so they can touch views and start activities.
        BaseRequest.getInstance(this).getApiService(UrlConfig.customPageUrl).getLinks(String.valueOf(linkId), 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Map<String, LinkMode>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, LinkMode>> baseResponse) {
                        dismissProgressDialog();
                        // With null data the indicator closes but nothing opens and no toast
                        // appears.
                        if (baseResponse.getData() != null) {
                            Bundle bundle = new Bundle();
                            // The response map is keyed by the same id as text, so a request for 4
                            // reads the entry under "4" for both title and url.
                            bundle.putString("title", baseResponse.getData().get(String.valueOf(linkId)).getTitle());
                            bundle.putString("url", baseResponse.getData().get(String.valueOf(linkId)).getUrl());
                            startActivityWithBundle(BaseWebActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onCodeError(String s) {
                        dismissProgressDialog();
                        showToast(getResources().getString(R.string.data_error_desc));
                    }

                    @Override
                    public void onFailure(Throwable e, String s) throws Exception {
                        dismissProgressDialog();
                        showToast(getResources().getString(R.string.data_error_desc));
                    }
                });
    }
}
