/*
 * A generic RecyclerView adapter that inflates every row from one layout and passes each row's
 * item to an overridable bind hook. Subclasses change its behaviour by overriding createViewHolder
 * and bindViewHolder; the base versions give a plain BaseViewHolder2 and leave rows unfilled. The
 * list passed in is held, not copied, so the adapter shows the caller's changes once it is
 * notified.
 */
package com.dalvalia.wpsoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over {@code data}: every row is inflated from {@code layoutRes}, wrapped by
 * {@link #createViewHolder(View, int)} and filled by {@link #bindViewHolder(RecyclerView.ViewHolder,
 * int, Object)}. The list is shared with the caller, who refills it and calls
 * notifyDataSetChanged().
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<T> data;
    private final int layoutRes;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutRes) {
        this.context = context;
        this.data = data;
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still given
        // so the layout's own params are kept.
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return createViewHolder(view, viewType);
    }

    /**
     * Wraps an inflated row; subclasses return their own holder.
     */
    protected BaseViewHolder2 createViewHolder(View view, int viewType) {
        return new BaseViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, position, data.get(position));
    }

    /**
     * Fills a row with its item. Nothing to fill here; subclasses set their views.
     */
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, T item) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so with a count of 0 onBindViewHolder never runs and
        // data.get is never called on null.
        return data == null ? 0 : data.size();
    }
}
