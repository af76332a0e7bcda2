/*
 * Checks the account and password fields, then runs two requests one after the other, each on an
 * IO thread with its result handled on the main thread. login returns a token, and getUserInfo,
 * started only from login's success, returns the profile. One progress dialog spans both calls and
 * is dismissed on every ending path. If the profile call fails, the stored token is wiped.
 */
package com.dalvalia.wpsoffice.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.JsonUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.LoginSuccessInfo;
import com.dalvalia.wpsoffice.model.UserInfo;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录 with account and password. The token from "login" is stored first, then the profile from
 * "info"; only when both succeed is the user logged in, LoginSuccessInfo posted and the screen
 * closed.
 */
public class LoginActivity extends BaseActivity {

    private EditText account;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.title)).setText("登录");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());
        account = findViewById(R.id.login_account);
        password = findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(v -> login());
    }

    private void login() {
        // The account is trimmed, but the password is sent exactly as typed, so leading or
        // trailing spaces count as part of it.
        String accountText = account.getText().toString().trim();
        String passwordText = password.getText().toString();
        // An empty field stops here with a toast and no request. An account of only spaces counts
        // as empty after the trim.
        if (TextUtils.isEmpty(accountText)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(passwordText)) {
            showToast("请输入密码");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("account", accountText);
            body.put("password", passwordText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the first request and kept open through loadUserInfo; only the error
        // callbacks here and the callbacks of the profile request dismiss it.
        showProgressDialog("登录中...");
        BaseRequest.getInstance(this).getApiService(UrlConfig.userUrl)
                .login(BaseRequest.toJson(body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The token must be stored before the next call, which sends it.
                        UserPrefs.setToken(response.getData(), LoginActivity.this);
                        // The progress dialog is not dismissed on this path; loadUserInfo's
                        // callbacks close it.
                        loadUserInfo();
                    }

                    @Override
                    public void onCodeError(String msg) {
                        dismissProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        dismissProgressDialog();
                        showToast(errorMsg);
                    }
                });
    }

    private void loadUserInfo() {
        BaseRequest.getInstance(this).getApiService(UrlConfig.userUrl)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfo>(this) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        dismissProgressDialog();
                        UserInfo user = response.getData();
                        // Every profile field is written to UserPrefs before the login flag is set
                        // and the event is posted, so a LoginSuccessInfo subscriber that reads
                        // UserPrefs finds them already stored.
                        UserPrefs.setUser(JsonUtils.toJson(user), LoginActivity.this);
                        UserPrefs.setUserName(user.getName(), LoginActivity.this);
                        UserPrefs.setUserImg(user.getPic(), LoginActivity.this);
                        UserPrefs.setUserDesc(user.getDesc(), LoginActivity.this);
                        UserPrefs.setUserId(user.getUserId(), LoginActivity.this);
                        UserPrefs.setLoginState(true, LoginActivity.this);
                        // The application also keeps the profile in memory, alongside the copy in
                        // UserPrefs.
                        AppApplication.getInstance().setUserInfo(user);
                        EventBus.getDefault().post(new LoginSuccessInfo(true));
                        clearActivityStack();
                    }

                    @Override
                    public void onCodeError(String msg) {
                        dismissProgressDialog();
                        // The token from the first call is cleared, so a failed profile load
                        // leaves no stored token and no logged-in flag from this attempt.
                        UserPrefs.setToken("", LoginActivity.this);
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        dismissProgressDialog();
                        UserPrefs.setToken("", LoginActivity.this);
                        showToast(errorMsg);
                    }
                });
    }
}
