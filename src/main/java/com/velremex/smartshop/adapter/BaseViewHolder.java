/*
 * Caches the child views of one item view by id. getViewHolder keeps the holder in the view's tag
 * so that it is reused, and get runs findViewById once per id and then serves that id from a
 * SparseArray.
 */
package com.velremex.smartshop.adapter;

import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder {

    private SparseArray<View> mViews;
    private View view;

    private BaseViewHolder(View view) {
        this.view = view;
        mViews = new SparseArray<>();
        view.setTag(mViews);
    }

    /**
     * The view's tag must be null or a BaseViewHolder, otherwise the cast throws.
     */
    public static BaseViewHolder getViewHolder(View view) {
        BaseViewHolder holder = (BaseViewHolder) view.getTag();
        if (holder == null) {
            holder = new BaseViewHolder(view);
            // Replaces the SparseArray tag set in the constructor, so later calls find the holder
            // itself.
            view.setTag(holder);
        }
        return holder;
    }

    public <T extends View> T get(int id) {
        View childView = mViews.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            mViews.put(id, childView);
        }
        return (T) childView;

    }

    public View getConvertView() {
        return view;
    }
}
