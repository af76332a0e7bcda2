/*
 * Shows a coupon's title and amount and lets a logged-in user claim it by id. The constructor
 * stores the values, and onCreate, run by the Dialog base class on first show, calls setupViews to
 * fill the layout and wire the buttons. Claiming sends the id to the discount service on the io
 * scheduler and reports the server's message through ToastUtils on the main thread. The dialog
 * stays open after any outcome and closes only through the close icon or an outside touch.
 */
package com.dalvalia.wpsoffice.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.ToastUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponDialog extends Dialog {

    private String couponTitle, couponMoney;
    /**
     * Sent as a string, so an id of 42 goes out as "42" rather than as a JSON number.
     */
    private int couponId;
    /**
     * Points at this same dialog once setupViews runs; the close listener and the window setup go
     * through it.
     */
    private Dialog dialog;
    private Context context;

    private void receiveCoupon() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", String.valueOf(couponId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built against UrlConfig.discountUrl; the body is the JSON text passed through
        // BaseRequest.toJson.
        BaseRequest.getInstance(context).getApiService(UrlConfig.discountUrl)
                .receiveCoupon(BaseRequest.toJson(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.getInstance(context).show(response.getInfo());
                    }

                    @Override
                    public void onCodeError(String str) {
                        ToastUtils.getInstance(context).show(str);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        ToastUtils.getInstance(context).show(errorMsg);
                    }
                });
    }

    private void setupViews() {
        dialog = this;
        View view = View.inflate(context, R.layout.dialog_coupon, null);

        ImageView close = view.findViewById(R.id.close);
        TextView couponTitleView = view.findViewById(R.id.coupon_title);
        TextView couponMoneyView = view.findViewById(R.id.coupon_money);
        TextView couponReceive = view.findViewById(R.id.coupon_receive);

        couponTitleView.setText(couponTitle);
        couponMoneyView.setText(couponMoney);
        couponReceive.setOnClickListener(v -> {
            // The login check runs on every tap, so a user who logs in while the dialog is open
            // can claim without reopening it.
            if (!UserPrefs.isLoginState(context)) {
                ToastUtils.getInstance(context).show("请先登录后再领取");
            } else {
                receiveCoupon();
            }
        });

        close.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both dimensions wrap the content, so the inflated layout alone decides the dialog's
        // size.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public CouponDialog(Context context, String title, String money, int id) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
        this.couponTitle = title;
        this.couponMoney = money;
        this.couponId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
