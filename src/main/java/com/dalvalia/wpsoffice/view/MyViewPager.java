/*
 * Adds nothing to ViewPager: both constructors pass straight through, and the two-argument one is
 * the one layout inflation calls.
 */
package com.dalvalia.wpsoffice.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The question pager of the practice screen: a plain ViewPager.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
