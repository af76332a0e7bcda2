/*
 * Subclasses build their view in createView, which onCreateView returns unchanged. The helpers
 * start screens from the hosting activity and show toasts and the activity's LoadingDialog. The
 * dialog helpers do nothing once the fragment has no activity.
 */
package com.dalvalia.wpsoffice.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalvalia.wpsoffice.helper.LoadingDialog;

/**
 * Base of the main fragments: the view comes from createView, plus screen starts, toast and the
 * loading dialog of the hosting activity. The fragments register with EventBus themselves.
 */
public abstract class BaseFragment2 extends Fragment {

    /**
     * Must return the fragment's root view; it goes to the framework as is.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public void openPage(Class<?> cls) {
        // getActivity serves as the Intent context, so call this only while the fragment is
        // attached.
        startActivity(new Intent(getActivity(), cls));
    }

    public void openPageWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading dialog with message as its text; also used to show plain messages.
     * Requests may answer after the fragment has left its activity, then nothing happens.
     */
    public void showLoadingDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.create(getActivity());
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismissLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        // Dismisses what LoadingDialog.create returns for the activity, the same call that
        // showLoadingDialog makes.
        LoadingDialog.create(getActivity()).dismiss();
    }
}
