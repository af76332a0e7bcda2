/*
 * Inflates the introduction layout and fills its one text view from the BaseVideoCourse stored in
 * the arguments under courseBean.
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
 * Course introduction page of a video course (argument {@code courseBean}).
 */
public class BaseVideoCourseIntroductionFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_introduction, container, false);
        // requireArguments throws if the fragment was created without arguments, so the caller
        // must set courseBean.
        BaseVideoCourse course = (BaseVideoCourse) requireArguments().getSerializable("courseBean");
        // A null or empty introduction shows the course_no_introduction text instead.
        String introduction = course.getCourseIntroduction();
        ((TextView) view.findViewById(R.id.tv_course_introduction)).setText(
                TextUtils.isEmpty(introduction) ? getString(R.string.course_no_introduction) : introduction);
        return view;
    }
}
