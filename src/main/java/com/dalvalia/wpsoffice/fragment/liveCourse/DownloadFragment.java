/*
 * Reads link and code from the arguments, shows each through its format string with a fallback for
 * empty values, and connects each copy button to ClipboardUtils followed by a toast.
 */
package com.dalvalia.wpsoffice.fragment.liveCourse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.helper.ClipboardUtils;

/**
 * Download page of a course: the material link and the extraction code (arguments {@code link},
 * {@code code}), each with a button that copies it.
 */
public class DownloadFragment extends Fragment {

    /**
     * Needed when the framework recreates the page; the values themselves live in the arguments.
     */
    public DownloadFragment() {
    }

    /**
     * The page looks the same for every course type.
     */
    public DownloadFragment(int type) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        Bundle arguments = requireArguments();
        String link = arguments.getString("link");
        String code = arguments.getString("code");
        ((TextView) view.findViewById(R.id.tv_download_link)).setText(getString(R.string.download_link, orNone(link)));
        ((TextView) view.findViewById(R.id.tv_download_code)).setText(getString(R.string.download_code, orNone(code)));
        // The lambdas capture the raw argument values, so copying a missing link copies an empty
        // string, not the fallback text.
        view.findViewById(R.id.tv_copy_link).setOnClickListener(v -> copy(link));
        view.findViewById(R.id.tv_copy_code).setOnClickListener(v -> copy(code));
        return view;
    }

    /**
     * Null and empty both give the download_none text, which is used only for display.
     */
    private String orNone(String text) {
        return TextUtils.isEmpty(text) ? getString(R.string.download_none) : text;
    }

    private void copy(String text) {
        ClipboardUtils.copy(text == null ? "" : text, requireContext());
        // The success toast shows after every copy, even of an empty string.
        Toast.makeText(getActivity(), getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }
}
