/*
 * Generic RecyclerView adapter over mLists. onCreateViewHolder inflates the layout id that the
 * subclass gives for each view type. The framework's bind call is forwarded to the subclass with
 * the holder's BaseViewHolder. Item clicks are reported through the listener a caller sets.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mLists. Subclasses name the item layout and bind each row through the
 * package's BaseViewHolder; refresh(..) takes the caller's list itself and the subclass then
 * notifies the change.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context context;
    /**
     * Starts empty, so the count is 0 before the first refresh.
     */
    protected List<T> mLists = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int onCreateViewLayoutId(int viewType);

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching;
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(onCreateViewLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Forwards to the abstract overload with the wrapped BaseViewHolder.
        onBindViewHolder(holder.getBaseViewHolder(), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so refresh(null) shows no rows.
        return mLists == null ? 0 : mLists.size();
    }

    public void refresh(List<T> list) {
        // No copy is taken, so later changes to the caller's list are what the adapter reads.
        mLists = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Two callbacks: one for a clicked row's view and position, and one for a result packed in a
     * Bundle.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onClick(Bundle bundle);
    }
}
