/*
 * Inflates the course introduction layout and shows the course's introduction text, falling back
 * to a placeholder string when that text is missing. The course comes from the fragment's
 * arguments.
 */
package com.dalvalia.wpsoffice.fragment.multipleChoiceVideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.model.MultipleChoiceVideo;

/**
 * Course introduction page of the multiple-choice video course (argument {@code courseBean}).
 */
public class MultipleChoiceCourseIntroductionFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_introduction, container, false);
        // requireArguments() throws if no arguments were set. The cast then requires that a
        // MultipleChoiceVideo is stored under "courseBean", and a missing entry leaves course
        // null, which fails on the next line.
        MultipleChoiceVideo course = (MultipleChoiceVideo) requireArguments().getSerializable("courseBean");
        // Both null and "" count as missing for TextUtils.isEmpty, so each shows
        // course_no_introduction.
        String introduction = course.getCourseIntroduction();
        ((TextView) view.findViewById(R.id.tv_course_introduction)).setText(
                TextUtils.isEmpty(introduction) ? getString(R.string.course_no_introduction) : introduction);
        return view;
    }
}
