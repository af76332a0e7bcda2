/*
 * Lets the user edit one text property of their profile and sends the new value to the server. The
 * caller launches it through start with the current value, a display label and a key, and
 * loadIntentExtras shows these and keeps the key in fieldKey. The confirm button calls
 * submitChange. It validates the input and sends it under "name" when the key is "name" and under
 * "desc" otherwise, calling updateUserInfo on an I/O thread and handling the reply on the main
 * thread. On success it hands the new value and the key back to the caller and closes.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.LoginSuccessInfo;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class EditUserInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.edFun)
    EditText edFun;
    /**
     * The caller's onActivityResult gets 163 as the request code; on success the result code is
     * 164, which is not Activity.RESULT_OK, so the caller must compare against 164.
     */
    private static final int REQUEST_CODE_EDIT = 163;
    private static final int RESULT_CODE_EDIT = 164;

    /**
     * Starts as an empty string so submitChange can call equals on it; loadIntentExtras replaces
     * it with the "nameKey" extra.
     */
    private String fieldKey = "";

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The "name1" extra is the label placed into both the title format string and the
            // empty-input toast.
            titleText.setText(getString(R.string.my_user_info_edit_title, intent.getStringExtra("name1")));
            edFun.setText(intent.getStringExtra("name"));
            fieldKey = intent.getStringExtra("nameKey");
        }
    }

    private void submitChange() {
        // Trimmed first, so input made only of spaces counts as empty and is rejected.
        String content = edFun.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.edit_user_info_not_null, getIntent().getStringExtra("name1")));
            return;
        }
        // An empty key means the field to update is unknown, so nothing is sent.
        if (fieldKey.equals("")) {
            showToast("上传失败");
            return;
        }
        showProgressDialog("修改中...");
        JSONObject bodyJson = new JSONObject();
        try {
            // Any key other than "name" is sent as "desc"; for example, key "desc" with input "hi"
            // gives the body {"desc":"hi"}.
            if (fieldKey.equals("name")) {
                bodyJson.put("name", content);
            } else {
                bodyJson.put("desc", content);
            }
        } catch (JSONException e) {
            // If put fails, the error is only logged and the request still goes out with whatever
            // the object holds.
            e.printStackTrace();
        }

        // Runs the network call on an I/O thread and delivers the callbacks on the main thread, so
        // they can touch the dialog and views directly.
        BaseRequest.getInstance(this).getApiService(UrlConfig.userUrl).updateUserInfo(BaseRequest.toJson(bodyJson.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onCodeError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        dismissProgressDialog();
                        // Only a description change is saved locally and announced through the
                        // event; a name change reaches the rest of the app only through the
                        // returned result.
                        if (fieldKey.equals("desc")) {
                            UserPrefs.setUserDesc(content, EditUserInfoActivity.this);
                            EventBus.getDefault().post(new LoginSuccessInfo(true));
                        }
                        showToast("修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("nameEdit", content);
                        // The key is read again from the launch intent; it matches fieldKey, which
                        // came from the same extra.
                        intent.putExtra("nameKey", getIntent().getStringExtra("nameKey"));
                        setResult(RESULT_CODE_EDIT, intent);
                        clearActivityStack();
                    }
                });
    }

    /**
     * Takes an Activity rather than a Context because startActivityForResult is needed to get the
     * edited value back.
     */
    public static void start(Activity context, String name, String name1, String nameKey) {
        Intent starter = new Intent();
        starter.putExtra("name", name);
        starter.putExtra("name1", name1);
        starter.putExtra("nameKey", nameKey);
        starter.setClass(context, EditUserInfoActivity.class);
        context.startActivityForResult(starter, REQUEST_CODE_EDIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this);
        setContentView(R.layout.activity_edit_user_info);
        // Binding must come before loadIntentExtras, which writes into the bound title and input
        // views.
        ButterKnife.bind(this);
        loadIntentExtras();
    }

    @OnClick({R.id.back, R.id.tvBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                clearActivityStack();
                break;
            case R.id.tvBtn:
                submitChange();
                break;
        }
    }

}
