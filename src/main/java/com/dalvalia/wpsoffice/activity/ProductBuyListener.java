/*
 * Given to a PayDialog by RandomSelectAct. onPay only puts up the owner's progress dialog with an
 * empty message; dismissing it is left to the pay flow.
 */
package com.dalvalia.wpsoffice.activity;

import com.dalvalia.wpsoffice.view.PayDialog;

/**
 * Pay dialog listener of the practice screen: while the order is placed its progress dialog shows,
 * until onPaySuccess dismisses it.
 */
class ProductBuyListener implements PayDialog.PayListener {
    final RandomSelectAct owner;

    ProductBuyListener(RandomSelectAct randomSelectAct) {
        owner = randomSelectAct;
    }

    @Override
    public void onPay() {
        owner.showProgressDialog("");
    }

    @Override
    public void close() {
    }
}
