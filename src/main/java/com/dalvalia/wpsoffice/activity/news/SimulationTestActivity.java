/*
 * Mock exam entry screen. It fills two fixed descriptions once, shows a user card that onResume
 * fills from stored login data, and sends clicks to the profile page, computer practice, phone
 * practice or a login dialog. The user card and phone practice need a login; when the login flag
 * is false, both open a LoginDialog offering account login or WeChat authorization. When logged in
 * with a non-empty name, onResume also fetches user info and stores it as JSON. Only a successful
 * fetch changes the stored user.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.RandomSelectAct;
import com.dalvalia.wpsoffice.activity.user.LoginActivity;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.base.BaseWebActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.ImageLoader;
import com.dalvalia.wpsoffice.helper.JsonUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.model.UserInfo;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.LoginDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 模拟考场
 */
public class SimulationTestActivity extends BaseActivity {

    @BindView(R.id.exam_course_desc)
    TextView examCourseDesc;
    @BindView(R.id.exam_environment_desc)
    TextView examEnvironmentDesc;
    @BindView(R.id.exam_time_desc)
    TextView examTimeDesc;
    @BindView(R.id.exam_user_desc)
    TextView examUserDesc;
    @BindView(R.id.exam_user_head)
    CircleImageView examUserHead;
    @BindView(R.id.exam_user_name)
    TextView examUserName;
    @BindView(R.id.exam_login)
    RelativeLayout examLogin;

    /**
     * Every showLoginDialog call replaces this; onDestroy dismisses whichever dialog was built
     * last.
     */
    private LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(this);
        setContentView(R.layout.activity_simulation_test);
        ButterKnife.bind(this);

        // The descriptions come from string resources and are set once per creation, not refreshed
        // in onResume.
        setExamDescriptions();
    }

    /**
     * 设置考试描述内容（WPS版本）
     */
    private void setExamDescriptions() {
        // 考试课程科目
        examCourseDesc.setText(getString(R.string.exam_course_desc_wps));
        
        // 考试环境描述
        examEnvironmentDesc.setText(getString(R.string.exam_environment_desc_wps));
    }

    @OnClick({R.id.back, R.id.exam_start_computer, R.id.exam_start_phone, R.id.exam_login, R.id.rel_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                clearActivityStack();
                break;
            case R.id.exam_login:
            // The login row and the other login control share one branch: the profile page when
            // logged in, the login dialog otherwise.
            case R.id.rel_login:
                if (UserPrefs.isLoginState(this)) {
                    startActivityWithAnim(MyUserInfoActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.exam_start_computer:
                // Computer practice opens without checking the login flag, unlike phone practice.
                startActivityWithAnim(ComputerQuestionActivity.class);
                break;
            case R.id.exam_start_phone:
                if (UserPrefs.isLoginState(this)) {
                    Bundle bundle = new Bundle();
                    // The bundle carries type 2 to RandomSelectAct.
                    bundle.putInt("type", 2);
                    startActivityWithBundle(RandomSelectAct.class, bundle);
                    // The new activity is started before the stack is cleared.
                    clearActivityStack();
                } else {
                    showLoginDialog();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    /**
     * 展示登录弹窗
     */
    public void showLoginDialog() {
        loginDialog = new LoginDialog(this);
        loginDialog.setListener(new LoginDialog.LoginDialogListener() {
            @Override
            public void onAccountLogin() {
                startActivityWithAnim(LoginActivity.class);
                loginDialog.dismiss();
            }

            @Override
            public void onWechatLogin() {
                // 发起微信授权登录
                SendAuth.Req req = new SendAuth.Req();
                // In WeChat OAuth, snsapi_userinfo asks for access to profile data, and the state
                // value is echoed back in the authorization response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // The dialog closes as soon as the request is sent; the authorization result does
                // not come back through this class.
                AppApplication.getInstance().getWxApi().sendReq(req);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged in, the login row is hidden and the card shows the stored description.
        if (UserPrefs.isLoginState(this)) {
            examLogin.setVisibility(View.GONE);
            examUserDesc.setText(UserPrefs.getUserDesc(this));

            // A logged-in user with an empty stored name gets the default name and the bundled
            // avatar, not the stored image.
            if (TextUtils.isEmpty(UserPrefs.getUserName(this))) {
                examUserName.setText(getString(R.string.exam_login_success_name));
                ImageLoader.loadResImage(this, R.drawable.touxiang_icon, examUserHead);
            } else {
                examUserName.setText(UserPrefs.getUserName(this));
                ImageLoader.loadUserIcon(this, UserPrefs.getUserImg(this), examUserHead);
            }
        } else {
            examLogin.setVisibility(View.VISIBLE);
            examUserDesc.setText(getString(R.string.simulation_login_desc));
            examUserName.setText(getString(R.string.simulation_login));
            ImageLoader.loadResImage(this, R.drawable.touxiang_icon, examUserHead);
        }
        // The fetch runs only when logged in with a non-empty name. A logged-in user with an empty
        // name keeps the default card and triggers no request.
        if (UserPrefs.isLoginState(this) && !TextUtils.isEmpty(UserPrefs.getUserName(this))) {
            loadUserInfo();
        }
    }

    public void loadUserInfo() {
        BaseRequest.getInstance(SimulationTestActivity.this).getApiService(UrlConfig.userUrl)
                .getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfo>(SimulationTestActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> baseResponse) {
                        // Only non-null data overwrites the stored user, serialized as JSON.
                        if (baseResponse.getData() != null) {
                            UserPrefs.setUser(JsonUtils.toJson(baseResponse.getData()), SimulationTestActivity.this);
                        }
                    }

                    // Error codes and failures are ignored: nothing is shown and the stored user
                    // stays as it was.
                    @Override
                    public void onCodeError(String s) {

                    }

                    @Override
                    public void onFailure(Throwable e, String s) throws Exception {

                    }
                });
    }

    /**
     * WebView打开
     */
    public void openWebPage(String url, String title) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
        // This must follow startActivity so that the slide animation applies to that transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
