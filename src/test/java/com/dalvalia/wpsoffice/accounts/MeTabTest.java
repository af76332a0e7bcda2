/*
 * Covers the Me tab's logged-in features against the test backend: the coupon offered at start,
 * the order list, feedback, activation codes and the customer-service chat link. Tests seed a
 * session with loggedIn, drive views by id name and then check both screen text and what the
 * server recorded. That pairing shows whether a request really reached the backend or was stopped
 * in the app.
 */
package com.dalvalia.wpsoffice.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AccountsSupport {

    @Test
    public void offeredCouponIsReceivedOnceAndListed() throws Exception {
        // loggedIn stores a server session before start, and that session is what makes the
        // start-up coupon offer appear.
        loggedIn();
        ActivityController<Activity> main = startApp();
        idleUntil(() -> screenText().contains("送你一张优惠券"));
        // The dialog shows the coupon's amount and scope in brackets; the coupon list later shows
        // the same coupon with a ¥ sign.
        assertTrue(screenText().contains("[10] [电脑题库专用]"));
        click("coupon_receive");
        idleUntil(() -> "领取成功".equals(lastToast()));
        // One receive leaves exactly coupon 1 with the account; the second tap only gets the
        // already-received answer and adds nothing.
        assertEquals(Collections.singletonList(1), server.coupons(ACCOUNT));
        click("coupon_receive");
        idleUntil(() -> "已领取过该优惠券".equals(lastToast()));
        click("close");

        // rb_5 switches to the Me tab, whose coupon entry opens the list screen started from main.
        click("rb_5");
        click("fragment5_coupons");
        open(main);
        idleUntil(() -> screenText().contains("[¥10] [电脑题库专用]"));
    }

    @Test
    public void couponNeedsLogin() throws Exception {
        loggedIn();
        startApp();
        idleUntil(() -> screenText().contains("送你一张优惠券"));
        // Logged out meanwhile: the dialog asks to log in and sends nothing.
        UserPrefs.setLoginState(false, ctx);
        click("coupon_receive");
        assertEquals("请先登录后再领取", lastToast());
        // waitForAnswers lets any request in flight finish, so an empty coupon list proves nothing
        // was sent.
        waitForAnswers();
        assertTrue(server.coupons(ACCOUNT).isEmpty());
        click("close");
        click("rb_5");
        // Each gated entry opens the login dialog in place of its screen, and login_close must
        // dismiss it before the next tap.
        for (String gated : new String[]{"fragment5_coupons", "fragment5_order", "fragment_liner_user"}) {
            click(gated);
            assertTrue(screenText().contains("微信登录"));
            click("login_close");
        }
    }

    @Test
    public void ordersListTheServersOrders() throws Exception {
        loggedIn();
        ActivityController<Activity> main = meTab();
        click("fragment5_order");
        ActivityController<Activity> orders = open(main);
        idleUntil(() -> screenText().contains("暂无订单"));
        click("back");
        // Going back from the empty list means the second open loads the orders again.
        backTo(main, orders);

        // An order is created directly through the API service with the stored token and without
        // the UI; the reopened list must then show it at its price as unpaid.
        BaseRequest.getInstance(ctx).getApiService(UrlConfig.baseUrl)
                .createOrder(BaseRequest.toJson("{\"productId\":\"107\",\"type\":\"2\"}")).toBlocking().first();
        click("fragment5_order");
        open(main);
        idleUntil(() -> screenText().contains("计算机一级上机题库"));
        assertTrue(screenText().contains("¥28.00"));
        assertTrue(screenText().contains("未支付"));
        assertFalse(screenText().contains("暂无订单"));
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        ActivityController<Activity> main = meTab();
        click("fragment5_feedback");
        Activity feedback = open(main).get();
        // Empty content is refused with a toast before any request; only the second submit reaches
        // the server, which keeps exactly one entry, and the screen finishes.
        click("feedback_submit");
        assertEquals("请输入反馈内容", lastToast());
        type("feedback_content", "题目解析很清楚");
        click("feedback_submit");
        idleUntil(() -> "感谢您的反馈".equals(lastToast()));
        assertEquals("题目解析很清楚", server.feedback().get(0).get("content"));
        assertEquals(1, server.feedback().size());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void activationCodeIsAlwaysRefused() throws Exception {
        meTab();
        // Logged out, the activation entry shows the login dialog.
        click("fragment5_activation_code");
        assertTrue(screenText().contains("微信登录"));
        click("login_close");

        // After logging in, the same tab opens the activation dialog without a restart.
        loggedIn();
        click("fragment5_activation_code");
        click("confirm");
        assertEquals("请先输入后再激活", lastToast());
        // The server refuses every code in this test, and the checks afterwards show that no VIP
        // flag was set.
        type("activation_code", "VIP-2024-0001");
        click("confirm");
        idleUntil(() -> "激活码无效".equals(lastToast()));
        waitForAnswers();
        assertFalse(UserPrefs.isAnyVip(ctx) || UserPrefs.isComputerVip(ctx, 1) || UserPrefs.isComputerVip(ctx, 2));
        // A refusal is no expired session: the user stays logged in.
        assertTrue(UserPrefs.isLoginState(ctx));
        assertFalse(UserPrefs.getToken(ctx).isEmpty());
    }

    @Test
    public void customerServiceNeedsQqThenOpensTheChat() throws Exception {
        ActivityController<Activity> main = meTab();
        click("fragment5_customer");
        // With no chat app installed the tap only toasts, and the single visible window shows that
        // no dialog opened.
        idleUntil(() -> "安装qq后才能联系客服！".equals(lastToast()));
        assertEquals(1, visibleWindows().size());

        // Once an activity answers VIEW for the chat scheme, the same tap starts that intent
        // instead of toasting.
        ShadowPackageManager packages = shadowOf(ctx.getPackageManager());
        ComponentName chat = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.WpaChat");
        packages.addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("mqqwpa");
        packages.addIntentFilterForActivity(chat, filter);
        click("fragment5_customer");
        idleUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", started.getDataString());
    }
}
