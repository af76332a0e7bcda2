/*
 * Every screen extends this class. onCreate adds the screen to AppManager's list and registers it
 * with EventBus only if it has public @Subscribe methods; onDestroy undoes both. The other helpers
 * wrap toasts, the LoadingDialog, screen starts and the status bar, so subclasses call them
 * without repeating setup.
 */
package com.dalvalia.wpsoffice.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dalvalia.wpsoffice.helper.AppManager;
import com.dalvalia.wpsoffice.helper.LoadingDialog;
import com.dalvalia.wpsoffice.helper.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of every screen: EventBus registration for screens with subscriber methods, the open
 * screen list of AppManager, toast, loading dialog, screen starts and status bar helpers.
 */
public class BaseActivity extends FragmentActivity {
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before anything else, so the list holds the screen for its whole life; removing it
        // is the last step of onDestroy.
        AppManager.getAppManager().addActivity(this);
        // EventBus refuses to register a class without @Subscribe methods.
        if (hasSubscriberMethods()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen may have unregistered itself already.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * getMethods lists public methods, inherited ones included, so a subscriber declared in a
     * parent screen also counts. The scan runs on every onCreate.
     */
    private boolean hasSubscriberMethods() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes this screen, so the previous one shows again.
     */
    public void clearActivityStack() {
        finish();
    }

    public void showToast(String message) {
        // Only the latest toast is kept, so cancelToast hides just that one.
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * The dialog comes from LoadingDialog.create for this activity; dismissProgressDialog calls
     * create again and dismisses what that returns.
     */
    public void showProgressDialog(String message) {
        LoadingDialog dialog = LoadingDialog.create(this);
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismissProgressDialog() {
        LoadingDialog.create(this).dismiss();
    }

    public void startActivityWithAnim(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // The platform slide animations apply to this one start only.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Transparent status bar with dark icons for the light layouts.
     */
    public void setStatusBarTransparent(Activity activity) {
        // Order matters: the bar is made transparent first, then given dark icons.
        StatusBarUtils.setTransparent(activity);
        StatusBarUtils.setLightMode(activity, true);
    }

    public void initStatusBar(Activity activity) {
        StatusBarUtils.initStatusBar(activity);
    }

    /**
     * Colours the status bar with the colour resource statusColor.
     */
    public void setStatusBarColor(Activity activity, int statusColor) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusColor));
    }
}
