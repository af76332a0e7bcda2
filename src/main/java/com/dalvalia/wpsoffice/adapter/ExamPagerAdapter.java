/*
 * Feeds a ViewPager from a fragment list that it holds by reference, not a copy; setFragments
 * swaps in a new list and refreshes the pager. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
 * visible page is resumed; neighbouring pages stay at most started.
 */
package com.dalvalia.wpsoffice.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in list order. After the list changes,
 * notifyDataSetChanged() rebuilds the shown pages from it, so a removed fragment really leaves
 * the pager (every page reports POSITION_NONE). A page whose arguments carry its 1-based
 * "position" gets it renewed when it is placed, so after a removal it knows its new place.
 */
public class ExamPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Read by every getItem and getCount call, so a change to the list shows only after
     * notifyDataSetChanged.
     */
    private List<Fragment> fragments;

    public ExamPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    /**
     * Replaces the pages and refreshes the pager.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Example: with three pages, removing the first makes the old second fragment index 0, and
        // here it gets position 1.
        Fragment fragment = fragments.get(position);
        Bundle arguments = fragment.getArguments();
        // The key is renewed only when it is already present, so fragments created without it are
        // left alone.
        if (arguments != null && arguments.containsKey("position")) {
            arguments.putInt("position", position + 1);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
