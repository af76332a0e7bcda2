/*
 * Routes each BaseResponse by its code. Code 200 goes to onSuccess. Any other code goes to
 * onCodeError with the server's info, and a 401 while a token is stored first posts ExitEvent.
 * Transport errors reach onError, which picks a message by exception type and passes it to
 * onFailure; an exception thrown there is caught and printed. onCompleted is empty, so subclasses
 * implement only the three abstract methods.
 */
package com.dalvalia.wpsoffice.okhttputils;

import android.content.Context;

import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.ExitEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import rx.Observer;

/**
 * Splits a backend answer into success, a server error code and a transport failure. An answer
 * with the expired-token code also asks MainActivity to log out through ExitEvent.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_INVALID = 401;

    private final Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onCodeError(String msg);

    public abstract void onFailure(Throwable e, String errorMsg) throws Exception;

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == CODE_SUCCESS) {
            onSuccess(response);
            return;
        }
        // Requests sent together answer the same expired token several times; once the first
        // answer has logged out (token cleared), the others must not open the login screen again.
        if (response.getCode() == CODE_TOKEN_INVALID && !UserPrefs.getToken(mContext).isEmpty()) {
            EventBus.getDefault().post(new ExitEvent(true));
        }
        onCodeError(response.getInfo());
    }

    @Override
    public void onError(Throwable e) {
        // An IOException means the connection itself failed. Any other error, such as a JSON
        // mismatch during conversion, is reported to the user as a parse failure.
        String message = e instanceof IOException ? "网络连接失败，请检查网络" : "数据解析失败";
        try {
            onFailure(e, message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
    }
}
