/*
 * Static helpers that tie the account, payment and course screens to the server and to the stored
 * user preferences. Each network call goes through BaseRequest, does its work on an io thread and
 * delivers callbacks on the main thread. Results reach the rest of the app mostly as EventBus
 * posts: LoginSuccessInfo on logout, UpdateVipInfo after a VIP refresh, AppointmentFreeLive after
 * a booking, and PaySuccess with 1 or 404 after a payment attempt. A purchase starts in
 * submitOrder, which creates the order and passes the returned string to WechatPay or to
 * startAlipay. The VIP flags in UserPrefs are written by refreshVip and cleared by clearVipState,
 * which logout also calls.
 */
package com.dalvalia.wpsoffice.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.wpsoffice.activity.PlayActivity;
import com.dalvalia.wpsoffice.activity.news.BaseVideoCourseActivity;
import com.dalvalia.wpsoffice.activity.news.ComputerQuestionActivity;
import com.dalvalia.wpsoffice.activity.news.MultipleChoiceVideoActivity;
import com.dalvalia.wpsoffice.activity.user.LoginActivity;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseWebActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.mode.LoginSuccessInfo;
import com.dalvalia.wpsoffice.mode.PaySuccess;
import com.dalvalia.wpsoffice.model.AppointmentFreeLive;
import com.dalvalia.wpsoffice.model.UpdateVipInfo;
import com.dalvalia.wpsoffice.model.VipBean;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.LoginDialog;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;

public class AppActions {

    /**
     * Puts the stored session into a logged-out state. It blanks the name, image, user,
     * description and token, and sets the other-login flag to true. clearVipState then drops every
     * VIP flag, so no entitlement survives the session. LoginSuccessInfo(true) is posted before
     * LoginActivity is started.
     */
    public static void logout(Context context) {
        UserPrefs.setLoginState(false, context);
        UserPrefs.setUserName("", context);
        UserPrefs.setUserImg("", context);
        UserPrefs.setUser("", context);
        UserPrefs.setOtherLogin(true, context);
        UserPrefs.setUserDesc("", context);
        UserPrefs.setToken("", context);
        // Must run as part of logout, because the login state and token above do not touch the
        // separate VIP flags.
        clearVipState(context);
        EventBus.getDefault().post(new LoginSuccessInfo(true));
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Calls fetchById with broadcastId on the service built for UrlConfig.customLinkUrl. The
     * request runs on an io thread and the callbacks run on the main thread; nothing is returned
     * to the caller.
     */
    public static void requestById(Context context, int broadcastId) {
        BaseRequest.getInstance(context)
                .getApiService(UrlConfig.customLinkUrl)
                .fetchById(broadcastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onCodeError(String message) {
                    }

                    @Override
                    public void onFailure(Throwable e, String message) throws Exception {
                    }

                    @Override
                    @SuppressLint({"SetTextI18n"})
                    public void onSuccess(BaseResponse<String> response) {
                    }
                });
    }

    /**
     * Calls fetchStatus with articleId on the service built for UrlConfig.informationUrl, using
     * the same io-then-main threading as requestById; nothing is returned to the caller.
     */
    public static void requestStatus(Context context, int articleId) {
        BaseRequest.getInstance(context)
                .getApiService(UrlConfig.informationUrl)
                .fetchStatus(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onCodeError(String message) {
                    }

                    @Override
                    public void onFailure(Throwable e, String message) throws Exception {
                    }

                    @Override
                    @SuppressLint({"SetTextI18n"})
                    public void onSuccess(BaseResponse<String> response) {
                    }
                });
    }

    /**
     * Runs the Alipay PayTask on a new thread because payV2 is a blocking call; order is the
     * string the server returned from createOrder. Only a resultStatus equal to "9000" posts
     * PaySuccess(1). Any other status, including a missing key that yields null, posts
     * PaySuccess(404) and shows a failure toast.
     */
    public static void startAlipay(String order, Activity activity) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(order, true);
            String resultStatus = result.get("resultStatus");
            // This lambda runs on the worker thread, so the dialog call is posted to the UI
            // thread. It happens before either branch, whatever the result.
            activity.runOnUiThread(() -> {
                LoadingDialog.create(activity).dismiss();
            });
            // The constant is placed first so that a null resultStatus falls into the failure
            // branch instead of throwing.
            if ("9000".equals(resultStatus)) {
                activity.runOnUiThread(() -> {
                    EventBus.getDefault().post(new PaySuccess(1));
                });
            } else {
                // Unlike the success post, this one is made directly from the worker thread, so
                // subscribers that use EventBus's posting thread mode receive it there.
                EventBus.getDefault().post(new PaySuccess(404));
                activity.runOnUiThread(() -> {
                    ToastUtils.getInstance(activity).show("\u652f\u4ed8\u5931\u8d25");
                });
            }
        }).start();
    }

    /**
     * Books free live course courseId by sending the JSON body {"id": courseId, "type": 1} to
     * appointFreeLive on the stateUrl service. On success the given TextView gets the booked label
     * and AppointmentFreeLive(true) is posted. A server error code and a transport failure both
     * show the same failure toast and leave the view unchanged.
     */
    public static void reserveFreeLive(int courseId, Context context, TextView status) {
        JSONObject json = new JSONObject();
        // JSONObject.put declares JSONException, which forces the try. With literal keys and int
        // values nothing here is rejected, so the body always carries both fields.
        try {
            json.put("id", courseId);
            json.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseRequest.getInstance(context)
                .getApiService(UrlConfig.stateUrl)
                .appointFreeLive(BaseRequest.toJson(json.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    @SuppressLint({"SetTextI18n"})
                    public void onSuccess(BaseResponse<String> response) {
                        // This runs on the main thread because of observeOn, which is what allows
                        // the view to be written here.
                        status.setText("\u5df2\u9884\u7ea6");
                        EventBus.getDefault().post(new AppointmentFreeLive(true));
                    }

                    @Override
                    public void onCodeError(String message) {
                        ToastUtils.getInstance(context).show("\u9884\u7ea6\u5931\u8d25");
                    }

                    @Override
                    public void onFailure(Throwable e, String message) throws Exception {
                        ToastUtils.getInstance(context).show("\u9884\u7ea6\u5931\u8d25");
                    }
                });
    }

    /**
     * The text replaces whatever was on the clipboard.
     */
    public static void copyToClipboard(Context context, String text) {
        // Uses the android.content ClipboardManager and its plain setText, so only the text is
        // stored, with no label or clip description.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        ToastUtils.getInstance(context).show("\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f\uff0c\u8bf7\u524d\u5f80\u6d4f\u89c8\u5668\u4e0b\u8f7d\uff01");
    }

    /**
     * Appends a unit suffix to the number for type 1, 2 or 3, and any other type returns an empty
     * string. For example type 3 with count 2 gives "2" followed by the type-3 suffix. count is
     * not range-checked, so 0 or negatives are formatted as-is.
     */
    public static String formatDateUnit(int type, int count) {
        StringBuilder sb = new StringBuilder();
        switch (type) {
            case 1:
                sb.append(count).append("\u65e5");
                break;
            case 2:
                sb.append(count).append("\u6708");
                break;
            case 3:
                sb.append(count).append("\u5e74");
                break;
        }
        return sb.toString();
    }

    /**
     * Fetches the user's VIP entries from getVipList on baseUrl, with applyType set to 7, and
     * mirrors them into UserPrefs flags. Each entry is routed first by softwareType, 1 to the Ms
     * flags and 2 to the Wps flags, then by type 1 to 8 to one flag set to true. For example,
     * softwareType 2 with type 7 calls setComputerVip(true, context, 2). This method only ever
     * sets flags to true, so a flag that is already true stays true; the full reset happens only
     * when the list is empty.
     */
    public static void refreshVip(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("applyType", String.valueOf(7));
        BaseRequest.getInstance(context)
                .getApiService(UrlConfig.baseUrl)
                .getVipList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<VipBean>>(context) {
                    @Override
                    public void onCodeError(String msg) {
                        msg.toString();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) throws Exception {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<VipBean>> response) {
                        // An empty list is read as having no VIP at all, and every flag is cleared
                        // in the else branch.
                        if (response.getData().size() > 0) {
                            for (int i = 0; i < response.getData().size(); i++) {
                                if (response.getData().get(i).getSoftwareType() == 1) {
                                    // Each case ends in continue, which moves on to the next entry
                                    // of the for loop. A type outside 1 to 8, or a softwareType
                                    // other than 1 or 2, matches nothing and the loop carries on
                                    // the same way.
                                    switch (response.getData().get(i).getType()) {
                                        case 1:
                                            UserPrefs.setVideoVipMs(true, context);
                                            continue;
                                        case 2:
                                            UserPrefs.setMultipleChoiceMs(true, context);
                                            continue;
                                        case 3:
                                            UserPrefs.setExcelVipMs(true, context);
                                            continue;
                                        case 4:
                                            UserPrefs.setWordVipMs(true, context);
                                            continue;
                                        case 5:
                                            UserPrefs.setPptVipMs(true, context);
                                            continue;
                                        case 6:
                                            UserPrefs.setLiveVipMs(true, context);
                                            continue;
                                        case 7:
                                            // The third argument carries the softwareType, so the
                                            // computer flag is kept separately for 1 and 2, unlike
                                            // the single-choice flag.
                                            UserPrefs.setComputerVip(true, context, 1);
                                            continue;
                                        case 8:
                                            // Type 8 writes the one shared single-choice flag, the
                                            // same call that softwareType 2 makes.
                                            UserPrefs.setSingleChoiceVip(context, true);
                                            continue;
                                    }
                                } else if (response.getData().get(i).getSoftwareType() == 2) {
                                    switch (response.getData().get(i).getType()) {
                                        case 1:
                                            UserPrefs.setVideoVipWps(true, context);
                                            continue;
                                        case 2:
                                            UserPrefs.setMultipleChoiceWps(true, context);
                                            continue;
                                        case 3:
                                            UserPrefs.setExcelVipWps(true, context);
                                            continue;
                                        case 4:
                                            UserPrefs.setWordVipWps(true, context);
                                            continue;
                                        case 5:
                                            UserPrefs.setPPTVipWps(true, context);
                                            continue;
                                        case 6:
                                            UserPrefs.setLiveVipWps(true, context);
                                            continue;
                                        case 7:
                                            UserPrefs.setComputerVip(true, context, 2);
                                            continue;
                                        case 8:
                                            UserPrefs.setSingleChoiceVip(context, true);
                                            continue;
                                    }
                                }
                            }
                        } else {
                            AppActions.clearVipState(context);
                        }
                        // Posted after both the filled and the empty path. It is not posted on an
                        // error code or a failure, so subscribers hear nothing in those cases.
                        EventBus.getDefault().post(new UpdateVipInfo(true));
                    }
                });
    }

    /**
     * Opens the screen for a course type. Types 1, 3, 4 and 5 open BaseVideoCourseActivity with a
     * title and the same number under "type". Type 2 opens MultipleChoiceVideoActivity with only a
     * title. Type 7 opens BaseWebActivity on url, type 8 plays url in PlayActivity, and type 9
     * opens ComputerQuestionActivity. url is read only for 7 and 8, and type 6 or any other value
     * starts nothing.
     */
    public static void openCourse(int type, Context context, String url) {
        Bundle bundle = new Bundle();
        switch (type) {
            case 1:
                bundle.putString("title", "ms office\u8003\u70b9\u89c6\u9891");
                bundle.putInt("type", 1);
                Intent intent1 = new Intent(context, BaseVideoCourseActivity.class);
                intent1.putExtras(bundle);
                context.startActivity(intent1);
                break;
            case 2:
                // No "type" extra is added here, unlike the BaseVideoCourseActivity cases.
                bundle.putString("title", "ms office\u9009\u62e9\u9898\u7cbe\u8bb2\u8003\u70b9\u89c6\u9891");
                Intent intent4 = new Intent(context, MultipleChoiceVideoActivity.class);
                intent4.putExtras(bundle);
                context.startActivity(intent4);
                break;
            case 3:
                bundle.putString("title", "ms office Excel\u8003\u70b9\u89c6\u9891");
                bundle.putInt("type", 3);
                Intent intent2 = new Intent(context, BaseVideoCourseActivity.class);
                intent2.putExtras(bundle);
                context.startActivity(intent2);
                break;
            case 4:
                bundle.putString("title", "ms office Word\u8003\u70b9\u89c6\u9891");
                bundle.putInt("type", 4);
                Intent intent3 = new Intent(context, BaseVideoCourseActivity.class);
                intent3.putExtras(bundle);
                context.startActivity(intent3);
                break;
            case 5:
                bundle.putString("title", "ms office PPT\u8003\u70b9\u89c6\u9891");
                bundle.putInt("type", 5);
                Intent intent5 = new Intent(context, BaseVideoCourseActivity.class);
                intent5.putExtras(bundle);
                context.startActivity(intent5);
                break;
            case 7:
                // The web screen gets url, an empty title and type 2 as extras set directly on the
                // Intent; the Bundle is not attached in this case.
                Intent intent = new Intent(context, BaseWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "");
                intent.putExtra("type", 2);
                context.startActivity(intent);
                break;
            case 8:
                bundle.putString("title", "");
                bundle.putString("url", url);
                Intent intent6 = new Intent(context, PlayActivity.class);
                intent6.putExtras(bundle);
                context.startActivity(intent6);
                break;
            case 9:
                // The question screen is opened with no extras at all.
                Intent intent7 = new Intent(context, ComputerQuestionActivity.class);
                context.startActivity(intent7);
                break;
        }
    }

    /**
     * Opens a QQ chat through the mqqwpa scheme only when QQ is installed and some activity
     * resolves the Intent. If QQ is installed but nothing resolves it, the method does nothing
     * silently. Only a missing QQ shows the toast.
     */
    public static void contactQq(Context context) {
        if (AppInstallChecker.isQqInstalled(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
            if (AppInstallChecker.canHandleIntent(context, intent)) {
                context.startActivity(intent);
            }
        } else {
            ToastUtils.getInstance(context).show("\u5b89\u88c5qq\u540e\u624d\u80fd\u8054\u7cfb\u5ba2\u670d\uff01");
        }
    }

    /**
     * Creates an order on the server and starts payment for it. Every body field is sent as a
     * string except flashSaleId, which is couponId as given; appType is fixed at 7, promotionCode
     * is empty and level comes from UserPrefs.getLevel2. payMethod is used twice: once as "type"
     * in the body and once to pick the payer, where 1 means WechatPay and any other value means
     * startAlipay. Every failure path posts PaySuccess(404).
     */
    public static void submitOrder(Activity activity, String orderType, String discountId, String couponId, String productName, int productId, int payMethod) {
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("appType", String.valueOf(7));
            bodyJson.put("buyType", orderType);
            // String.valueOf on a null discountId gives the text "null", not an absent field.
            bodyJson.put("discountHouseId", String.valueOf(discountId));
            // On Android, putting a null value removes the key, so a null couponId leaves
            // flashSaleId out of the body instead of sending it.
            bodyJson.put("flashSaleId", couponId);
            bodyJson.put("level", String.valueOf(UserPrefs.getLevel2(activity)));
            bodyJson.put("name", productName);
            bodyJson.put("productId", String.valueOf(productId));
            bodyJson.put("promotionCode", "");
            bodyJson.put("title", "\u8ba1\u7b97\u673a\u4e00\u7ea7");
            bodyJson.put("type", String.valueOf(payMethod));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseRequest.getInstance(activity)
                .getApiService(UrlConfig.baseUrl)
                .createOrder(BaseRequest.toJson(bodyJson.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(activity) {
                    @Override
                    @SuppressLint({"SetTextI18n"})
                    public void onSuccess(BaseResponse<String> response) {
                        String orderResult = response.getData();
                        // An empty order string is treated like a failed call: a toast is shown
                        // and PaySuccess(404) is posted.
                        if (!orderResult.isEmpty()) {
                            if (payMethod == 1) {
                                WechatPay.pay(activity, orderResult);
                            } else {
                                AppActions.startAlipay(orderResult, activity);
                            }
                        } else {
                            ToastUtils.getInstance(activity).show("\u8c03\u7528\u652f\u4ed8\u5931\u8d25");
                            EventBus.getDefault().post(new PaySuccess(404));
                        }
                    }

                    @Override
                    public void onCodeError(String message) {
                        // Shows the server's own message rather than a fixed text, then reports
                        // the failure the same way as the other paths.
                        ToastUtils.getInstance(activity).show(message);
                        EventBus.getDefault().post(new PaySuccess(404));
                    }

                    @Override
                    public void onFailure(Throwable e, String message) throws Exception {
                        ToastUtils.getInstance(activity).show(message);
                        EventBus.getDefault().post(new PaySuccess(404));
                    }
                });
    }

    /**
     * Sets all fifteen VIP flags to false. These are the six Ms and six Wps flags, the shared
     * single-choice flag, and the computer flag for softwareType 1 and 2, which is the same set
     * refreshVip can turn on.
     */
    public static void clearVipState(Context context) {
        UserPrefs.setVideoVipMs(false, context);
        UserPrefs.setMultipleChoiceMs(false, context);
        UserPrefs.setExcelVipMs(false, context);
        UserPrefs.setWordVipMs(false, context);
        UserPrefs.setPptVipMs(false, context);
        UserPrefs.setLiveVipMs(false, context);
        UserPrefs.setVideoVipWps(false, context);
        UserPrefs.setMultipleChoiceWps(false, context);
        UserPrefs.setExcelVipWps(false, context);
        UserPrefs.setWordVipWps(false, context);
        UserPrefs.setPPTVipWps(false, context);
        UserPrefs.setLiveVipWps(false, context);
        UserPrefs.setSingleChoiceVip(context, false);
        UserPrefs.setComputerVip(false, context, 1);
        UserPrefs.setComputerVip(false, context, 2);
    }

    /**
     * Builds and shows a new LoginDialog. Its WeChat choice sends a SendAuth request with scope
     * snsapi_userinfo through the application's shared WeChat API. Its account choice opens
     * LoginActivity. Either choice dismisses the dialog after starting its action.
     */
    public static void loginWithWechat(LoginDialog dialog, Context context) {
        LoginDialog loginDialog = new LoginDialog(context);
        loginDialog.setListener(new LoginDialog.LoginDialogListener() {
            @Override
            public void onWechatLogin() {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                AppApplication.getInstance().getWxApi().sendReq(req);
                loginDialog.dismiss();
            }

            @Override
            public void onAccountLogin() {
                context.startActivity(new Intent(context, LoginActivity.class));
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
