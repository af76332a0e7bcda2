/*
 * Handles a click on one video in a group's nested list. It records the video's URL, checks the
 * user's login and VIP state, and then either plays the video or shows the login or VIP dialog.
 * Playing also updates the fragment state that saveWatchProgress later stores.
 */
package com.dalvalia.wpsoffice.fragment.videoCourse;

import android.view.View;

import com.dalvalia.wpsoffice.adapter.BaseViewHolder2;
import com.dalvalia.wpsoffice.helper.UserPrefs;

import java.util.Objects;

class ExamVideoClickListener implements BaseViewHolder2.ItemClickListener {
    final ExamVideoAdapter adapter;
    final ComprehensiveVideoFragment.TitleHodler2 holder;

    ExamVideoClickListener(ExamVideoAdapter outerAdapter, ComprehensiveVideoFragment.TitleHodler2 titleHolder) {
        adapter = outerAdapter;
        holder = titleHolder;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The URL is looked up by groupPosition and the clicked position, and it is written before
        // any check, so selectedUrl changes even when playback is refused.
        adapter.parentAdapter.owner.selectedUrl = adapter.parentAdapter.owner.complexModes.get(adapter.groupPosition).getData().get(position).getVideoUrl();
        // requireNonNull throws if the fragment is no longer attached to an activity.
        if (UserPrefs.isLoginState(Objects.requireNonNull(adapter.parentAdapter.owner.getActivity()))) {
            // Groups 0 and 1 are open to any logged-in user; from index 2 on, the user also needs
            // computer VIP. For example, item 1 of group 2 needs VIP and, if allowed, plays under
            // the title prefix, 3, a colon and that item's category.
            if (adapter.groupPosition < 2) {
                adapter.parentAdapter.owner.loadVideoTitle(adapter.parentAdapter.owner.complexModes.get(adapter.groupPosition).getData().get(position).getId());
                // With seek 0 and canResume true, the clicked video starts from the beginning
                // right away.
                adapter.parentAdapter.owner.playVideo(adapter.parentAdapter.owner.selectedUrl, "历年真题" + (adapter.groupPosition + 1) + ":" + adapter.parentAdapter.owner.getTypeName(adapter.parentAdapter.owner.complexModes.get(adapter.groupPosition).getData().get(position).getType()), 0, true);
                holder.xTitle.setText(adapter.parentAdapter.owner.getTypeName(adapter.parentAdapter.owner.complexModes.get(adapter.groupPosition).getData().get(position).getType()));
                // These four fields are what saveWatchProgress records as the current video.
                adapter.parentAdapter.owner.groupIndex = adapter.groupPosition;
                adapter.parentAdapter.owner.itemIndex = position;
                adapter.parentAdapter.owner.currentTitle = "历年真题" + (adapter.groupPosition + 1) + ":" + adapter.parentAdapter.owner.getTypeName(adapter.parentAdapter.owner.complexModes.get(adapter.groupPosition).getData().get(position).getType());
                adapter.parentAdapter.owner.currentUrl = adapter.parentAdapter.owner.selectedUrl;
            } else {
                if (UserPrefs.hasComputerVip(adapter.parentAdapter.owner.getActivity())) {
                    adapter.parentAdapter.owner.playVideo(adapter.parentAdapter.owner.selectedUrl, "历年真题" + (adapter.groupPosition + 1) + ":" + adapter.parentAdapter.owner.getTypeName(adapter.parentAdapter.owner.complexModes.get(adapter.groupPosition).getData().get(position).getType()), 0, true);
                    holder.xTitle.setText(adapter.parentAdapter.owner.getTypeName(adapter.parentAdapter.owner.complexModes.get(adapter.groupPosition).getData().get(position).getType()));
                    adapter.parentAdapter.owner.groupIndex = adapter.groupPosition;
                    adapter.parentAdapter.owner.itemIndex = position;
                    adapter.parentAdapter.owner.currentTitle = "历年真题" + (adapter.groupPosition + 1) + ":" + adapter.parentAdapter.owner.getTypeName(adapter.parentAdapter.owner.complexModes.get(adapter.groupPosition).getData().get(position).getType());
                    adapter.parentAdapter.owner.currentUrl = adapter.parentAdapter.owner.selectedUrl;
                    adapter.parentAdapter.owner.loadVideoTitle(adapter.parentAdapter.owner.complexModes.get(adapter.groupPosition).getData().get(position).getId());
                } else {
                    // Without VIP nothing plays, and the fragment state is left as it was.
                    adapter.parentAdapter.owner.showVipDialog();
                }
            }
        } else {
            // When the user is not logged in, only the login dialog appears.
            adapter.parentAdapter.owner.showLoginDialog();
        }
    }
}
