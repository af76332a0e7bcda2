/*
 * Settings screen that opens about, privacy and user-agreement pages and offers logout and account
 * cancellation, each behind a yes/no dialog. The container holding the logged-in actions is shown
 * or hidden in onResume from the stored login flag, and hidden again right after either action
 * succeeds. Both dialogs are held in the single confirmDialog field; each click builds a new one
 * whose right button runs the action. Logout clears local user data at once and leaves the token
 * to the callbacks of a background request. Cancellation changes nothing locally until the server
 * reports success. Both actions post a LoginSuccessInfo event carrying true to EventBus
 * subscribers.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.AboutActivity;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.base.BaseWebActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.LoginSuccessInfo;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.ConfirmDialog2;

import rx.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 设置
 */
public class SetUpActivity extends BaseActivity {
    /**
     * Holds whichever confirmation dialog was built last, logout or cancellation; onDestroy
     * dismisses it.
     */
    private ConfirmDialog2 confirmDialog;

    @BindView(R.id.liner_is_login)
    LinearLayout linerIsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(this);
        setContentView(R.layout.activity_set_up);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and cancelled, then dropped, so it does not outlive the
        // activity's window.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog.cancel();
            confirmDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking in onResume rather than onCreate refreshes the container after returning from
        // another screen, for example a login page.
        if (UserPrefs.isLoginState(this)) {
            linerIsLogin.setVisibility(View.VISIBLE);
        } else {
            linerIsLogin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.set_about_us, R.id.set_privacy_policy, R.id.set_user_agreement, R.id.set_cancellation, R.id.set_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                clearActivityStack();
                break;
            case R.id.set_about_us:
                startActivityWithAnim(AboutActivity.class);
                break;
            case R.id.set_privacy_policy:
                Intent intent2 = new Intent(this, BaseWebActivity.class);
                // The privacy page is a fixed address passed with its title as extras.
                intent2.putExtra("url", "http://cdn.example/wps/2/yszc.html");
                intent2.putExtra("title", "隐私政策");
                startActivity(intent2);
                break;
            case R.id.set_user_agreement:
                Intent intent = new Intent(this, BaseWebActivity.class);
                // Here the url extra is the literal "local", not a web address.
                intent.putExtra("url", "local");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.set_cancellation:
                // The right button, "是", starts the server request; the left one, "否", only closes
                // the dialog.
                confirmDialog = new ConfirmDialog2(this, "注销账号后账号信息将全部清空，是否继续注销", "否", "是");
                confirmDialog.setConfirmListener(new ConfirmDialog2.ConfirmDialogListener() {
                    @Override
                    public void onRightClick() {
                        // Local data is cleared, and the dialog closed, only in the success
                        // callback of cancelAccount.
                        cancelAccount();
                    }

                    @Override
                    public void onLeftClick() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.set_exit:
                confirmDialog = new ConfirmDialog2(this, "是否确定退出登录？", "否", "是");
                confirmDialog.setConfirmListener(new ConfirmDialog2.ConfirmDialogListener() {
                    @Override
                    public void onRightClick() {
                        // sendLogout runs in the background while the lines below clear the stored
                        // user at once. Local logout therefore does not depend on the network. The
                        // token is not among these fields; sendLogout's callbacks blank it.
                        sendLogout();
                        UserPrefs.setLoginState(false, SetUpActivity.this);
                        UserPrefs.setUserName("", SetUpActivity.this);
                        UserPrefs.setUserImg("", SetUpActivity.this);
                        UserPrefs.setUser("", SetUpActivity.this);
                        UserPrefs.setUserId("", SetUpActivity.this);
                        AppActions.clearVipState(SetUpActivity.this);
                        // Subscribers receive the same event that account cancellation posts.
                        EventBus.getDefault().post(new LoginSuccessInfo(true));
                        showToast("退出登录成功");
                        linerIsLogin.setVisibility(View.GONE);
                        // The dialog closes in the same click, after the container has been
                        // hidden.
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onLeftClick() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * 登出
     */
    private void sendLogout() {
        // All three callbacks blank the token, so it is cleared on success, on an error code and
        // on a network failure alike.
        BaseRequest.getInstance(this).getApiService(UrlConfig.userUrl)
                .logout().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        UserPrefs.setToken("", SetUpActivity.this);

                    }

                    @Override
                    public void onCodeError(String s) {
                        UserPrefs.setToken("", SetUpActivity.this);
                    }

                    @Override
                    public void onFailure(Throwable e, String s) throws Exception {
                        UserPrefs.setToken("", SetUpActivity.this);
                    }
                });
    }

    /**
     * Unlike logout, local data is cleared only on success; an error code or failure leaves the
     * user logged in, shows the message and keeps the question open.
     */
    public void cancelAccount() {
        BaseRequest.getInstance(SetUpActivity.this).getApiService(UrlConfig.userUrl)
                .cancelAccount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(SetUpActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        // These are the same fields logout clears, plus the token, which logout
                        // leaves to its request callbacks.
                        UserPrefs.setLoginState(false, SetUpActivity.this);
                        UserPrefs.setUserName("", SetUpActivity.this);
                        UserPrefs.setUserImg("", SetUpActivity.this);
                        UserPrefs.setUser("", SetUpActivity.this);
                        UserPrefs.setToken("", SetUpActivity.this);
                        UserPrefs.setUserId("", SetUpActivity.this);
                        AppActions.clearVipState(SetUpActivity.this);
                        EventBus.getDefault().post(new LoginSuccessInfo(true));
                        linerIsLogin.setVisibility(View.GONE);
                        showToast("注销账号成功");
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onCodeError(String s) {
                        // The dialog stays open after a failure, so the user can answer again.
                        showToast(s);
                    }

                    @Override
                    public void onFailure(Throwable e, String s) throws Exception {
                        showToast(s);
                    }
                });
    }
}
