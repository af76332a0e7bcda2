/*
 * Reads the BaseVideoCourse from the courseBean argument and shows its title, its price through
 * the course_price format and its live introduction, with a fallback text when that introduction
 * is empty.
 */
package com.dalvalia.wpsoffice.fragment.baseVideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.model.BaseVideoCourse;

/**
 * Live introduction page of a video course (argument {@code courseBean}): title, price and the
 * live introduction.
 */
public class BaseVideoLiveIntroductionFragment extends Fragment {

    /**
     * The framework recreates fragments through the public no-argument constructor, so it must
     * stay; the page's data comes only from the arguments, never from a constructor.
     */
    public BaseVideoLiveIntroductionFragment() {
    }

    /**
     * The course type also comes in the arguments; the page looks the same for every type.
     */
    public BaseVideoLiveIntroductionFragment(int type) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_introduction, container, false);
        BaseVideoCourse course = (BaseVideoCourse) requireArguments().getSerializable("courseBean");
        ((TextView) view.findViewById(R.id.tv_live_title)).setText(course.getTitle());
        ((TextView) view.findViewById(R.id.tv_live_price)).setText(getString(R.string.course_price, course.getPrice()));
        // Null or empty gives course_no_introduction, the same fallback as the course introduction
        // page.
        String introduction = course.getLiveIntroduction();
        ((TextView) view.findViewById(R.id.tv_live_introduction)).setText(
                TextUtils.isEmpty(introduction) ? getString(R.string.course_no_introduction) : introduction);
        return view;
    }
}
