/*
 * A RecyclerView holder that caches child views by id, so repeated binds of the same row skip
 * findViewById, and offers a chaining text setter.
 */
package com.solnelor.yiheshangjia.utils.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class RecycleHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecycleHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        // Views that are not found are not remembered, since SparseArray.get cannot tell a stored
        // null from a missing id.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type fails where the result is assigned.
        return (T) view;
    }

    public RecycleHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
