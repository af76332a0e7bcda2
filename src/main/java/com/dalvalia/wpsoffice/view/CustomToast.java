package com.dalvalia.wpsoffice.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvalia.wpsoffice.R;

/**
 * Toast with a custom, centred layout. Every makeText overload returns one shared static instance,
 * built with the application context of the first call's context, so it holds no screen. Later
 * calls only replace its text.
 */
public class CustomToast extends Toast {

    private Context context;
    private static CustomToast cachedToast;
    private final TextView messageView;

    public CustomToast(Context context) {
        super(context);
        this.context = context;

        // 设置提示框的显示位置
        setGravity(Gravity.CENTER, 0, 0);

        // 加载自定义提示布局
        View view = LayoutInflater.from(context).inflate(R.layout.totaslayout, null);
        messageView = view.findViewById(R.id.tips_text);

        setView(view);
        // 设置显示时长（这里是短时长）
        setDuration(Toast.LENGTH_SHORT);
    }

    // 根据资源 ID 创建 Toast
    public static CustomToast makeText(Context context, int resId) {
        // The context is used only when the shared toast is first created. Contexts passed on
        // later calls are ignored.
        if (cachedToast == null) {
            cachedToast = new CustomToast(context.getApplicationContext());
        }
        cachedToast.setText(resId);
        return cachedToast;
    }

    // 根据资源 ID 创建 Toast，时长参数不使用
    public static CustomToast makeText(Context context, int resId, int duration) {
        if (cachedToast == null) {
            cachedToast = new CustomToast(context.getApplicationContext());
        }
        cachedToast.setText(resId);
        return cachedToast;
    }

    // 根据文本创建 Toast
    public static CustomToast makeText(Context context, CharSequence text) {
        if (cachedToast == null) {
            cachedToast = new CustomToast(context.getApplicationContext());
        }
        cachedToast.setText(text);
        return cachedToast;
    }

    // 根据文本创建 Toast，时长参数不使用
    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        if (cachedToast == null) {
            cachedToast = new CustomToast(context.getApplicationContext());
        }
        cachedToast.setText(text);
        return cachedToast;
    }

    @Override
    public void setText(int resId) {
        // Resolves the string through the stored context, the application context of the first
        // makeText call.
        messageView.setText(context.getString(resId));
    }

    @Override
    public void setText(CharSequence text) {
        // A null text throws NullPointerException at toString.
        messageView.setText(text.toString());
    }
}
