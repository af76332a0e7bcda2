/*
 * Builds the coupon screen on the shared simple-list layout. onCreate binds the views and starts a
 * single request to the discount service, which runs on an io thread and is delivered on the main
 * thread. The observer fills the list with one inflated row per coupon: the amount as title and
 * the category name from getCategory as detail. With no coupons it shows the empty label instead,
 * and errors only show a toast.
 */
package com.dalvalia.wpsoffice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.mode.DiscountBeans;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠券: the user's coupons, each with the products it applies to and its amount.
 */
public class CouponActivity extends BaseActivity {

    /**
     * Container the rows are appended to; it is never cleared, so each call to loadCoupons adds to
     * what is already there.
     */
    private LinearLayout list;
    /**
     * Label made visible only when the answer carries no coupons.
     */
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        ((TextView) findViewById(R.id.title)).setText("优惠券");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());
        list = findViewById(R.id.list);
        empty = findViewById(R.id.empty);
        loadCoupons();
    }

    private void loadCoupons() {
        BaseRequest.getInstance(this).getApiService(UrlConfig.discountUrl)
                .getCoupons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<DiscountBeans>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<DiscountBeans>> response) {
                        // A null data list is treated like an empty one, so either shows 暂无优惠券 and
                        // adds no rows.
                        List<DiscountBeans> coupons = response.getData();
                        if (coupons == null || coupons.isEmpty()) {
                            empty.setText("暂无优惠券");
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        for (DiscountBeans coupon : coupons) {
                            // Example: a coupon with sum 20 and type 3 gives a row titled ¥20 with
                            // detail excel专用.
                            addRow("¥" + coupon.getSum(), getCategory(coupon.getType()));
                        }
                    }

                    @Override
                    public void onCodeError(String msg) {
                        // Neither error path retries or shows the empty label; the screen simply
                        // stays without rows.
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * The same category names as the coupon dialog of MainActivity.
     */
    private String getCategory(int type) {
        // Types 1 to 7 map to a product category; any other value gives an empty detail line, not
        // an error.
        switch (type) {
            case 1:
                return "考点视频专用";
            case 2:
                return "选择题视频专用";
            case 3:
                return "excel专用";
            case 4:
                return "word专用";
            case 5:
                return "ppt专用";
            case 6:
                return "全程班专用";
            case 7:
                return "电脑题库专用";
            default:
                return "";
        }
    }

    /**
     * Inflated with list as parent but attachToRoot false, so the row gets the list's layout
     * params and is then added explicitly, keeping the server's order.
     */
    private void addRow(String title, String detail) {
        View row = getLayoutInflater().inflate(R.layout.item_simple_row, list, false);
        ((TextView) row.findViewById(R.id.row_title)).setText(title);
        ((TextView) row.findViewById(R.id.row_detail)).setText(detail);
        list.addView(row);
    }
}
