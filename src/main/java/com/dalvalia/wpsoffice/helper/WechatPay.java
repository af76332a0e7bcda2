/*
 * Turns a backend order JSON into a WeChat Open SDK PayReq and sends it through the IWXAPI held by
 * AppApplication. Failures detected here are posted on the default EventBus as PaySuccess(404).
 * This is the same event type that carries a payment's result, so a screen waiting on it is
 * released in both cases. Any outcome after sendReq is reported elsewhere.
 */
package com.dalvalia.wpsoffice.helper;

import android.app.Activity;

import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.mode.PaySuccess;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands an order to WeChat Pay.
 */
public class WechatPay {

    /**
     * orderString is the JSON order of the backend (appid, partnerid, prepayid, noncestr,
     * timestamp, package, sign). Without WeChat, or with an order that cannot be read, the
     * payment fails at once with PaySuccess(404).
     */
    public static void pay(Activity activity, String orderString) {
        IWXAPI api = AppApplication.getInstance().getWxApi();
        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance(activity).show("您还没有安装微信");
            EventBus.getDefault().post(new PaySuccess(404));
            return;
        }
        try {
            // getString throws JSONException when any of the seven keys is missing, so an
            // incomplete order never reaches sendReq. A timestamp given as a JSON number is
            // returned in its string form.
            JSONObject order = new JSONObject(orderString);
            PayReq req = new PayReq();
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            // The JSON key "package" fills packageValue because package is a reserved word in
            // Java.
            req.packageValue = order.getString("package");
            req.sign = order.getString("sign");
            // The boolean returned by sendReq is not checked, and no success event is posted here.
            api.sendReq(req);
        } catch (JSONException e) {
            ToastUtils.getInstance(activity).show("\u8c03\u7528\u652f\u4ed8\u5931\u8d25");
            EventBus.getDefault().post(new PaySuccess(404));
        }
    }
}
