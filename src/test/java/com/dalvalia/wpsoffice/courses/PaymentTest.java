/*
 * Drives the computer question bank's purchase flow against the test server. It covers when the
 * pay bar shows for logged-out, review-mode and VIP users, the product and price in the pay
 * dialog, and what unpaid and paid attempts leave in the dialog, the stored VIP flag and the
 * server's order list. openBank and openPayDialog are the shared steps. openPayDialog is only
 * called after logIn, with the bank screen open.
 */
package com.dalvalia.wpsoffice.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalvalia.wpsoffice.activity.OrderActivity;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends CoursesSupport {

    /** Home → 电脑题库, prices loaded. */
    ActivityController<Activity> openBank(Activity main) throws Exception {
        click("multi_main1_type_4_fun1");
        ActivityController<Activity> bank = open(main);
        // Returning only once the server text is on screen keeps later clicks and price checks
        // from racing the load.
        idleUntil(() -> screenText().contains("bd7q"));
        return bank;
    }

    void openPayDialog() {
        click("btn_pay");
        idleUntil(() -> shown("pay_submit"));
        assertEquals("计算机一级模拟考试软件", ((TextView) find("pay_name")).getText().toString());
        assertEquals("¥28.00", ((TextView) find("pay_sum")).getText().toString());
    }

    @Test
    public void payBarAsksLoginWhenLoggedOutAndHidesUnderReviewOrForComputerVip() throws Exception {
        Activity main = home();
        ActivityController<Activity> bank = openBank(main);
        click("llPay");
        assertTrue(shown("login_account"));
        click("login_close");
        close(bank);
        // The server's review switch on (isCheck 1): purchase closed, no pay bar.
        UserPrefs.setCheck(true, ctx);
        bank = openBank(main);
        assertFalse(shown("llPay"));
        close(bank);

        logIn();
        server.grantVip(ACCOUNT, 2, 7);
        main = home();
        // The wait needs both the level 2 computer VIP and isCheck false again. The review flag
        // set above would hide the bar by itself, so the VIP case is only proven once that flag is
        // cleared.
        idleUntil(() -> UserPrefs.isComputerVip(ctx, 2) && !UserPrefs.isCheck(ctx));
        openBank(main);
        assertFalse(shown("llPay"));
    }

    @Test
    public void unpaidPaymentsKeepTheDialogAndListTheOrders() throws Exception {
        logIn();
        Activity main = home();
        ActivityController<Activity> bank = openBank(main);
        openPayDialog();

        click("pay_submit");
        // With no WeChat installed, the first attempt ends in a toast. Three visible windows mean
        // the pay dialog is still open over the bank screen; after a paid result the count drops
        // to two.
        idleUntil(() -> "您还没有安装微信".equals(lastToast()) && visibleWindows().size() == 3);
        click("pay_alipay");
        click("pay_submit");
        idleUntil(() -> "\u652f\u4ed8\u5931\u8d25".equals(lastToast()) && visibleWindows().size() == 3);
        assertTrue(shown("pay_submit"));
        assertFalse(UserPrefs.isComputerVip(ctx, 2));
        // Each failed attempt still leaves an order on the server, so two attempts give two
        // orders. The first has payType 2 and the price without the currency sign.
        assertEquals(2, server.orders(ACCOUNT).size());
        assertEquals("2", server.orders(ACCOUNT).get(0).get("payType"));
        assertEquals("28.00", server.orders(ACCOUNT).get(0).get("sum"));

        close(bank);
        // rb_5 and fragment5_order lead from the tab bar to the order list, which must show the
        // unpaid order with its price.
        click("rb_5");
        click("fragment5_order");
        Activity orders = open(main).get();
        assertTrue(orders instanceof OrderActivity);
        idleUntil(() -> screenText().contains("计算机一级上机题库"));
        assertTrue(screenText().contains("¥28.00"));
        assertTrue(screenText().contains("未支付"));
    }

    @Test
    public void paidPaymentClosesTheDialogHidesTheBarAndRefreshesVip() throws Exception {
        logIn();
        Activity main = home();
        openBank(main);
        openPayDialog();
        click("pay_alipay");
        // The backend confirms the payment and grants the VIP; the payment SDK answers paid.
        server.grantVip(ACCOUNT, 2, 7);
        // answerPaidInTests makes the payment SDK report success. The finally block turns it off
        // even if the wait fails, so later tests see failed payments again.
        PayTask.answerPaidInTests(true);
        try {
            click("pay_submit");
            idleUntil(() -> UserPrefs.isComputerVip(ctx, 2));
        } finally {
            PayTask.answerPaidInTests(false);
        }
        // Dropping back to two windows shows the dialog closed itself after the paid answer.
        idleUntil(() -> visibleWindows().size() == 2);
        assertFalse(shown("llPay"));
    }
}
