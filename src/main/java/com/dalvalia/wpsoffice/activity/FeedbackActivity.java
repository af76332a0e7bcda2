/*
 * Collects free text, wraps it as a JSON object with a single content key and posts it to the user
 * service; the request runs on an io thread and answers on the main thread. A successful answer
 * shows the server's info message and closes the screen. Errors only show a toast and leave the
 * typed text in place for another try.
 */
package com.dalvalia.wpsoffice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈: sends the typed text to the backend; empty text is refused.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());
        content = findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimmed first, so text of only spaces or line breaks counts as empty and is refused
        // without a request.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入反馈内容");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // A String value under a fixed key is not rejected by put, so the catch is not
            // expected to run.
            body.put("content", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // BaseRequest.toJson turns the serialized object into the request body; every tap on
        // submit sends a new request.
        BaseRequest.getInstance(this).getApiService(UrlConfig.userUrl)
                .sendFeedback(BaseRequest.toJson(body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        showToast(response.getInfo());
                        // The screen closes only after success, so a failed send keeps it open.
                        clearActivityStack();
                    }

                    @Override
                    public void onCodeError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        showToast(errorMsg);
                    }
                });
    }
}
