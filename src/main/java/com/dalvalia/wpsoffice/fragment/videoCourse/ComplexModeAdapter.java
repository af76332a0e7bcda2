/*
 * Feeds the outer list of exam groups, one row per ComplexMode in the fragment's complexModes.
 * Each bind numbers the row from its position, sets whether it starts expanded, builds a nested
 * ExamVideoAdapter over that group's videos and attaches a TitleClickListener that toggles the
 * nested list.
 */
package com.dalvalia.wpsoffice.fragment.videoCourse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.adapter.BaseRecyclerAdapter;
import com.dalvalia.wpsoffice.adapter.BaseViewHolder2;
import com.dalvalia.wpsoffice.mode.ComplexMode;

import java.util.List;

class ComplexModeAdapter extends BaseRecyclerAdapter<ComplexMode> {
        /**
         * Fragment whose inner TitleHodler class creates the rows, and whose complexModes and
         * examAdapter fields this adapter reads and writes.
         */
        final ComprehensiveVideoFragment owner;

        ComplexModeAdapter(ComprehensiveVideoFragment fragment, Context context, List<ComplexMode> dataList, int layoutRes) {
            super(context, dataList, layoutRes);
            owner = fragment;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int viewType) {
            // TitleHodler is an inner class of the fragment, so it needs the owning fragment
            // instance to be created.
            return owner.new TitleHodler(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, ComplexMode complexMode) {
            ComprehensiveVideoFragment.TitleHodler holder = (ComprehensiveVideoFragment.TitleHodler) viewHolder;
            holder.mTvTitle.setText("历年真题" + (position + 1));
            // Only the first group (position 0) starts checked with its nested list shown, and
            // every rebind resets a row to this state. Position 2, for example, gets the title
            // ending in 3 and stays collapsed.
            if (position < 1) {
                holder.mTvTitle.setChecked(true);
                holder.xRecycle.setVisibility(View.VISIBLE);
            } else {
                holder.mTvTitle.setChecked(false);
                holder.xRecycle.setVisibility(View.GONE);
            }
            // A new nested adapter is made on every bind and stored in owner.examAdapter, so that
            // field refers to the group bound last.
            owner.examAdapter = new ExamVideoAdapter(this, owner.getActivity(), owner.complexModes.get(position).getData(), R.layout.test_item2, position);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(owner.getActivity(), LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setReverseLayout(false);
            holder.xRecycle.setLayoutManager(linearLayoutManager);
            holder.xRecycle.setAdapter(owner.examAdapter);
            holder.setItemClickListener(new TitleClickListener(this, holder));

        }
    }
