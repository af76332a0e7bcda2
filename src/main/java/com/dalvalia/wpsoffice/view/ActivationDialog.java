/*
 * Builds an activation-code dialog on demand and submits the entered code through the shared API
 * service. show must run first, because it creates the Dialog and input field that the confirm
 * listener and the request callback later use. The request is subscribed on the io scheduler and
 * observed on the main thread, so the toasts and the final dismiss run on the UI thread. release
 * tears the dialog down and clears the field, so the next show starts from a fresh Dialog.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.mode.PaySuccess;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Dialog where the user types an activation code. The trimmed code is sent to the server. On
 * success a PaySuccess(1) is passed to EventBus.getDefault().post and the dialog closes.
 */
public class ActivationDialog {

    /**
     * Replaced on every show call and set to null by release; the success callback dismisses
     * whichever instance the field holds when the response arrives.
     */
    private Dialog dialog;
    private EditText codeInput;

    /**
     * The code is wrapped in a one-key JSON object under "code", and that object's string form is
     * passed to BaseRequest.toJson to build the request body.
     */
    private void activate(Activity activity, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseRequest.getInstance(activity).getApiService(UrlConfig.baseUrl)
                .activateCode(BaseRequest.toJson(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(activity) {
                    @Override
                    public void onCodeError(String str) {
                        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        Toast.makeText(activity, response.getInfo(), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PaySuccess(1));
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Each call inflates a fresh layout into a new Dialog and overwrites the stored references.
     */
    public void show(Activity activity) {
        dialog = new Dialog(activity, R.style.DialogStyle);
        View view = View.inflate(activity, R.layout.dialog_activation_code, null);

        TextView cancelButton = view.findViewById(R.id.cancel);
        TextView confirmButton = view.findViewById(R.id.confirm);
        codeInput = view.findViewById(R.id.activation_code);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns input made only of spaces into an empty string, which takes the
                // toast branch and sends no request.
                String code = codeInput.getText().toString().trim();
                if (!code.equals("")) {
                    activate(activity, code);
                } else {
                    Toast.makeText(activity, "请先输入后再激活", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the screen width in pixels, using integer math: a 1080-pixel-wide
        // display gives 1080 * 8 / 10 = 864.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Does nothing when show never ran or release already ran; otherwise it closes the dialog and
     * drops the reference.
     */
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

}
