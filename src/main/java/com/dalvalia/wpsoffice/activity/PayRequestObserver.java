/*
 * Handles the answer to RandomSelectAct's product query. All three outcomes end in showProduct,
 * which closes the owner's progress dialog and opens its product dialog.
 */
package com.dalvalia.wpsoffice.activity;

import android.content.Context;

import com.dalvalia.wpsoffice.helper.JsonUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.Product;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

/**
 * Answer of the product query made when the free limit is reached: a product received is stored,
 * and in every case the practice screen then offers the stored product (or closes without one).
 */
class PayRequestObserver extends BaseObserver<Product> {
    final Context context;
    final RandomSelectAct owner;

    PayRequestObserver(Context context, RandomSelectAct randomSelectAct) {
        super(context);
        this.context = context;
        owner = randomSelectAct;
    }

    @Override
    public void onSuccess(BaseResponse<Product> response) {
        // Null data leaves the previously stored product untouched, so the dialog falls back to
        // it.
        if (response.getData() != null) {
            UserPrefs.setProduct1Num(JsonUtils.toJson(response.getData()), context);
        }
        showProduct();
    }

    @Override
    public void onCodeError(String msg) {
        // The error message is not shown; the stored product is offered as if nothing had been
        // received.
        showProduct();
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        showProduct();
    }

    private void showProduct() {
        // Dismissed first, so the progress dialog never stays behind the product dialog.
        owner.dismissProgressDialog();
        owner.showProductDialog();
    }
}
