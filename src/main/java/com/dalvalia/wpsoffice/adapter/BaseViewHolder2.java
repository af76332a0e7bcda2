/*
 * Row holder that forwards a tap on its item view to the listener set with setItemClickListener,
 * together with the row's current adapter position; the listener can be set or replaced at any
 * time.
 */
package com.dalvalia.wpsoffice.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link BaseRecyclerAdapter}. A tap on the row is passed to the listener set with
 * {@link #setItemClickListener}, together with the row's adapter position.
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Receives taps on a row.
     */
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    private ItemClickListener itemClickListener;

    public BaseViewHolder2(View itemView) {
        super(itemView);
        itemView.setOnClickListener(view -> {
            // Read at tap time, not at bind time, so the position stays right after rows above are
            // inserted or removed.
            int position = getAdapterPosition();
            // A tap is dropped while no listener is set, or while RecyclerView reports NO_POSITION
            // for the row, as it does for a row being removed.
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(position, view);
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
