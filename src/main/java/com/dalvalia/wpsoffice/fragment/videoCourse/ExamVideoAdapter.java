/*
 * Feeds the nested list of one exam group, one row per ExamVideoMode. Each row shows the category
 * name for its type and gets an ExamVideoClickListener, which uses groupPosition to find the group
 * again in the fragment's complexModes.
 */
package com.dalvalia.wpsoffice.fragment.videoCourse;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.wpsoffice.adapter.BaseRecyclerAdapter;
import com.dalvalia.wpsoffice.adapter.BaseViewHolder2;
import com.dalvalia.wpsoffice.mode.ExamVideoMode;

import java.util.List;

class ExamVideoAdapter extends BaseRecyclerAdapter<ExamVideoMode> {
        /**
         * Index of this group in complexModes, fixed when the adapter is created.
         */
        final int groupPosition;
        final ComplexModeAdapter parentAdapter;

        ExamVideoAdapter(ComplexModeAdapter adapter, Context context, List<ExamVideoMode> dataList, int layoutRes, int position) {
            super(context, dataList, layoutRes);
            parentAdapter = adapter;
            groupPosition = position;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int viewType) {
            // Reaches the fragment through the parent adapter, because TitleHodler2 is the
            // fragment's inner class and needs that instance.
            return parentAdapter.owner.new TitleHodler2(view);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, ExamVideoMode examVideoMode) {
            super.bindViewHolder(viewHolder, position, examVideoMode);
            ComprehensiveVideoFragment.TitleHodler2 holder = (ComprehensiveVideoFragment.TitleHodler2) viewHolder;
            holder.xTitle.setText(parentAdapter.owner.getTypeName(examVideoMode.getType()));
            // Each bind installs a fresh listener tied to this holder and adapter.
            holder.setItemClickListener(new ExamVideoClickListener(this, holder));
        }
    }
