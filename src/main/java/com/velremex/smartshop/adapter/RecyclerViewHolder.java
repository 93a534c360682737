/*
 * Wraps an item view for RecyclerView. It builds the package's BaseViewHolder once, from the same
 * view, and exposes it through getBaseViewHolder.
 */
package com.velremex.smartshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private BaseViewHolder baseViewHolder;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        baseViewHolder = BaseViewHolder.getViewHolder(itemView);
    }

    public BaseViewHolder getBaseViewHolder() {
        return baseViewHolder;
    }
}
