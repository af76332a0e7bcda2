/*
 * A full-width dialog pinned to the bottom of the screen that shows a title, a name with an
 * optional left icon, and a description. setupViews, called from onCreate when the dialog is first
 * shown, uses iconType to pick the icon, so the constructor arguments must be final by then. The
 * confirm text and the close area run the same listener and then dismiss.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvalia.wpsoffice.R;

import java.util.Objects;

public class LiveClickDialog extends Dialog {

    private Context context;

    private  String title, name,description;
    /**
     * Values 0 to 5 select an icon, with 2 and 3 sharing one; any other value leaves the name
     * without a drawable.
     */
    private int iconType;
    private TextView titleView,nameView,descView,confirmButton;
    private RelativeLayout closeLayout;
    private ConfirmListener confirmListener;

    public LiveClickDialog(Context context, String title, String name, String description, int iconType) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
        this.title = title;
        this.name = name;
        this.description = description;
        this.iconType = iconType;
    }

    private void setupViews() {
        View dialogView = View.inflate(context, R.layout.zhibo_jsclick_diolog, null);
        titleView = dialogView.findViewById(R.id.dtv_title);
        nameView = dialogView.findViewById(R.id.dtv_mc);
        descView = dialogView.findViewById(R.id.dtv_desc);
        confirmButton = dialogView.findViewById(R.id.dtv_qd);
        closeLayout =  dialogView.findViewById(R.id.dtv_gb);

        titleView.setText(title);
        nameView.setText(name);
        descView.setText(description);

        // Example: iconType 3 reaches the third branch and gets icon5, the same as 2; iconType 6
        // matches no branch and sets nothing.
        if(iconType==0){
            nameView.setCompoundDrawables(loadIcon(R.mipmap.icon1, context),  null,null,null);
        }else if(iconType==1){
            nameView.setCompoundDrawables(loadIcon(R.mipmap.icon2, context),  null,null,null);
        }else if(iconType==2||iconType==3){
            nameView.setCompoundDrawables(loadIcon(R.mipmap.icon5, context),  null,null,null);
        }else if(iconType==4){
            nameView.setCompoundDrawables(loadIcon(R.mipmap.icon3, context),  null,null,null);
        }else if(iconType==5){
            nameView.setCompoundDrawables(loadIcon(R.mipmap.icon4, context),  null,null,null);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, neither this button nor the close area dismisses the dialog;
                // an outside touch still closes it because of setCanceledOnTouchOutside(true).
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    dismiss();
                }

            }
        });

        closeLayout.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
                dismiss();
            }
        });

        setContentView(dialogView);
        setCanceledOnTouchOutside(true);

        // requireNonNull throws NullPointerException right away if the dialog has no window,
        // instead of failing later on getAttributes.
        WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set to the
     * drawable's minimum width and height before it is returned.
     */
    public Drawable loadIcon(int iconResId, Context context) {
        Drawable icon = ContextCompat.getDrawable(context, iconResId);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        return icon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
