/*
 * A non-cancelable dialog that names the product from its buy type, shows its price, and on pay
 * passes the chosen method code, 1 or 2, with the product id to AppActions.submitOrder. The
 * listener is told first and the order is submitted after it. The listener may be null, and the
 * close control calls it before dismissing. setProduct may run before or after onCreate: the
 * fields always change, but the shown price changes only once the view exists.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.helper.AppActions;

/**
 * Shows the price of one product and the two pay methods, and orders it through
 * AppActions.submitOrder. Paying does not close the dialog: its owner dismisses it when the
 * PaySuccess(1) event arrives. The close control is the only way out besides that.
 */
public class PayDialog extends Dialog {

    /**
     * Pay method codes handed to submitOrder. Anything other than the Alipay button, including no
     * selection at all, counts as 1.
     */
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALIPAY = 2;

    private final Context context;
    private final String productType;
    private final String discountId;
    /**
     * Not final, because setProduct may replace the id and the price after construction.
     */
    private int productId;
    private String sum;
    private PayListener listener;
    /**
     * Null until onCreate inflates the layout, which is why setProduct checks it before use.
     */
    private TextView sumView;

    public interface PayListener {
        /** The pay button was pressed and the order is being placed. */
        void onPay();

        /** The dialog was closed without paying. */
        void close();
    }

    public PayDialog(Context context, String productType, String discountId, int productId, String sum) {
        super(context, R.style.CardDialogStyle);
        this.context = context;
        this.productType = productType;
        this.discountId = discountId;
        this.productId = productId;
        this.sum = sum;
    }

    /**
     * Replaces the product to pay for; the price shown follows at once.
     */
    public void setProduct(int id, String sum) {
        this.productId = id;
        this.sum = sum;
        if (sumView != null) {
            sumView.setText(formatSum());
        }
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = View.inflate(context, R.layout.dialog_pay, null);
        setContentView(dialogView);
        // With cancel turned off, back does not close the dialog.
        setCancelable(false);

        TextView nameView = dialogView.findViewById(R.id.pay_name);
        sumView = dialogView.findViewById(R.id.pay_sum);
        RadioGroup methodGroup = dialogView.findViewById(R.id.pay_method);
        nameView.setText(productName(productType));
        sumView.setText(formatSum());

        dialogView.findViewById(R.id.pay_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.close();
            }
            dismiss();
        });
        dialogView.findViewById(R.id.pay_submit).setOnClickListener(v -> {
            // getCheckedRadioButtonId returns -1 when nothing is checked, and that falls through
            // to PAY_WECHAT.
            int payMethod = methodGroup.getCheckedRadioButtonId() == R.id.pay_alipay ? PAY_ALIPAY : PAY_WECHAT;
            if (listener != null) {
                listener.onPay();
            }
            // The cast requires the dialog to have been built with an Activity as its context.
            AppActions.submitOrder((Activity) context, productType, discountId, "",
                    productName(productType), productId, payMethod);
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Applied after setContentView, so the window takes 80% of the screen width: 720 pixels on
        // a 900-pixel screen.
        params.width = context.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private String formatSum() {
        // A null price shows only the currency sign. Otherwise the text is shown as given, so
        // "12.5" becomes "¥12.5".
        return "¥" + (sum == null ? "" : sum);
    }

    /**
     * The product sold under each buy type, as the screens that open this dialog name it:
     * 1 the exam simulation software of ComputerQuestionActivity, 2/4/5/6 the video courses of
     * BaseVideoCourseActivity, 7 the choice-question videos, 8 the practice question bank.
     */
    private static String productName(String productType) {
        // A null type is mapped to the empty string so the switch cannot throw. The empty string,
        // type 3 and any other unknown type all fall to the default name.
        switch (productType == null ? "" : productType) {
            case "1":
                return "计算机一级模拟考试软件";
            case "2":
                return "综合题考点视频";
            case "4":
                return "Word考点视频";
            case "5":
                return "Excel考点视频";
            case "6":
                return "PPT考点视频";
            case "7":
                return "选择题考点视频";
            case "8":
                return "选择题题库";
            default:
                return "计算机一级会员";
        }
    }
}
