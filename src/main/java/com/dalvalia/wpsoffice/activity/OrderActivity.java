/*
 * Same shape as the coupon screen, but against the user service. onCreate binds the shared
 * simple-list layout and starts one request for the user's orders, run on an io thread and
 * observed on the main thread. Each order becomes an inflated row with the order name as its
 * title. An empty or null answer shows 暂无订单 instead, and errors only show a toast.
 */
package com.dalvalia.wpsoffice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.model.Order;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的订单: the user's orders with amount, time and status.
 */
public class OrderActivity extends BaseActivity {

    /**
     * Rows are only appended, never removed, so the list holds the result of the one load made in
     * onCreate.
     */
    private LinearLayout list;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        ((TextView) findViewById(R.id.title)).setText("我的订单");
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());
        list = findViewById(R.id.list);
        empty = findViewById(R.id.empty);
        loadOrders();
    }

    private void loadOrders() {
        BaseRequest.getInstance(this).getApiService(UrlConfig.userUrl)
                .getOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<Order>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<Order>> response) {
                        // Null and empty are handled alike: the label is made visible and no row
                        // is added.
                        List<Order> orders = response.getData();
                        if (orders == null || orders.isEmpty()) {
                            empty.setText("暂无订单");
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        for (Order order : orders) {
                            // Amount, creation time and status are joined with four spaces between
                            // each. For example, sum 99 gives a detail starting ¥99, followed by
                            // the time and status as the server sent them, with no formatting.
                            addRow(order.getName(), "¥" + order.getSum() + "    " + order.getCreateTime() + "    " + order.getStatus());
                        }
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

    /**
     * Inflated against list without attaching, so the row gets its layout params, then added in
     * the order the server returned.
     */
    private void addRow(String title, String detail) {
        View row = getLayoutInflater().inflate(R.layout.item_simple_row, list, false);
        ((TextView) row.findViewById(R.id.row_title)).setText(title);
        ((TextView) row.findViewById(R.id.row_detail)).setText(detail);
        list.addView(row);
    }
}
