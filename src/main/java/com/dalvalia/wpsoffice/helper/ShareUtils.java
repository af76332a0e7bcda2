/*
 * Sends a web link either through the WeChat Open SDK or through the Android share chooser. The
 * two WeChat entry points differ only in the scene constant they pass to shareToWx. shareToWx
 * reads the IWXAPI held by AppApplication, so that instance must exist before any WeChat share.
 * shareWeb needs no WeChat: it puts the title in the subject and the description plus url in the
 * body.
 */
package com.dalvalia.wpsoffice.helper;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dalvalia.wpsoffice.base.AppApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a web link to a WeChat chat, to WeChat Moments, or through the system share sheet.
 */
public class ShareUtils {

    public static void shareToWechat(Activity activity, String title, String desc, String url) {
        shareToWx(activity, title, desc, url, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToMoments(Activity activity, String title, String desc, String url) {
        shareToWx(activity, title, desc, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareWeb(Activity activity, String title, String desc, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, desc + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    private static void shareToWx(Activity activity, String title, String desc, String url, int scene) {
        IWXAPI api = AppApplication.getInstance().getWxApi();
        // Checked before the request is built. Without WeChat the user sees only a short toast and
        // nothing is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction labels the request so a later response can be matched to it. It is "webpage"
        // followed by the current millisecond count, so it differs from one share to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // The boolean returned by sendReq is not checked.
        api.sendReq(req);
    }
}
