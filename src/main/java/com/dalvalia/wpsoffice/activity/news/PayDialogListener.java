/*
 * Connects the pay dialog to ComputerQuestionActivity: starting a payment shows the activity's
 * progress dialog with empty text, while closing the dialog does nothing here.
 */
package com.dalvalia.wpsoffice.activity.news;

import com.dalvalia.wpsoffice.view.PayDialog;

/**
 * Pay dialog listener of the exam software screen: while the order is placed its progress dialog
 * shows, until onPaySuccess dismisses it.
 */
class PayDialogListener implements PayDialog.PayListener {
    final ComputerQuestionActivity owner;

    PayDialogListener(ComputerQuestionActivity computerQuestionActivity) {
        owner = computerQuestionActivity;
    }

    @Override
    public void onPay() {
        owner.showProgressDialog("");
    }

    @Override
    public void close() {
    }
}
