/*
 * Handles a click on a group row. For a logged-in user it toggles the row's checked state, showing
 * the nested video list when checked and hiding it when not. Groups from index 2 on also need
 * computer VIP, and the VIP dialog appears without it; without login, the login dialog appears
 * instead.
 */
package com.dalvalia.wpsoffice.fragment.videoCourse;

import android.view.View;

import com.dalvalia.wpsoffice.adapter.BaseViewHolder2;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import java.util.Objects;

class TitleClickListener implements BaseViewHolder2.ItemClickListener {
    final ComplexModeAdapter adapter;
    final ComprehensiveVideoFragment.TitleHodler holder;

    TitleClickListener(ComplexModeAdapter outerAdapter, ComprehensiveVideoFragment.TitleHodler titleHolder) {
        adapter = outerAdapter;
        holder = titleHolder;
    }

    @Override
    public void onItemClick(int position, View view) {
        // requireNonNull throws once the fragment has no activity.
        if (UserPrefs.isLoginState(Objects.requireNonNull(adapter.owner.getActivity()))) {
            // position is the group's index, so the first two groups open without VIP.
            if (position < 2) {
                // A checked row becomes unchecked and its list is hidden; an unchecked row becomes
                // checked and its list is shown. This state lasts only until the row is bound
                // again.
                if (holder.mTvTitle.isChecked()) {
                    holder.mTvTitle.setChecked(false);
                    if (holder.mTvTitle.isChecked()) {
                        holder.xRecycle.setVisibility(View.VISIBLE);
                    } else {
                        holder.xRecycle.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTvTitle.setChecked(true);
                    if (holder.mTvTitle.isChecked()) {
                        holder.xRecycle.setVisibility(View.VISIBLE);
                    } else {
                        holder.xRecycle.setVisibility(View.GONE);
                    }
                }
            } else {
                if (UserPrefs.hasComputerVip(adapter.owner.getActivity())) {
                    if (holder.mTvTitle.isChecked()) {
                        holder.mTvTitle.setChecked(false);
                        if (holder.mTvTitle.isChecked()) {
                            holder.xRecycle.setVisibility(View.VISIBLE);
                        } else {
                            holder.xRecycle.setVisibility(View.GONE);
                        }
                    } else {
                        holder.mTvTitle.setChecked(true);
                        if (holder.mTvTitle.isChecked()) {
                            holder.xRecycle.setVisibility(View.VISIBLE);
                        } else {
                            holder.xRecycle.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without VIP, the row keeps its current state.
                    adapter.owner.showVipDialog();
                }
            }
        } else {
            adapter.owner.showLoginDialog();
        }
    }
}
