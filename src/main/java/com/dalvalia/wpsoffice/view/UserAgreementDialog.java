/*
 * Inflates the agreement layout in an 80%-wide window and wires two buttons. One writes false
 * through UserPrefs.setSecond2 and dismisses. The other dismisses and then finishes the hosting
 * activity, so the context must be an Activity.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.helper.UserPrefs;

/**
 * First-start notice of the user agreement and privacy policy. "同意" clears the first-start flag
 * so the notice does not come back; "不同意" leaves the app by finishing the screen it is shown
 * on. Neither back nor an outside touch closes it.
 */
public class UserAgreementDialog extends Dialog {

    private final Context context;

    public UserAgreementDialog(Context context) {
        super(context, R.style.CardDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = View.inflate(context, R.layout.dialog_user_agreement, null);
        setContentView(dialogView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        dialogView.findViewById(R.id.agreement_agree).setOnClickListener(v -> {
            UserPrefs.setSecond2(false, context);
            dismiss();
        });
        dialogView.findViewById(R.id.agreement_disagree).setOnClickListener(v -> {
            // Dismissing first removes the dialog's window before its activity finishes, so the
            // window is not left attached to a finishing activity.
            dismiss();
            ((Activity) context).finish();
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
