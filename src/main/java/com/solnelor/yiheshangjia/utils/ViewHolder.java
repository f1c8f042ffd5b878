/*
 * Inflates a list row once and keeps it together with a cache of its child views, so an adapter
 * can reuse rows. get() either inflates a new row and stores the holder in that row's tag, or
 * reads the holder back from the tag of a recycled convertView. getView() caches findViewById
 * results by id, and the chaining setters go through it to fill the row.
 */
package com.solnelor.yiheshangjia.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelor.yiheshangjia.utils.imageload.ImageLoad;

public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Because attachToRoot is false, the row takes the parent's layout params but is not added
        // to it; the list adds it itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what get() reads back on reuse, so a convertView must come from this class:
        // any other tag fails the cast, and no tag gives null.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public <T extends View> T getView(int viewId) {
        // An id that is not found is stored as null, and since get returns null for it, the lookup
        // runs again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so the caller's target type must match the real view, or a
        // ClassCastException is thrown where the result is assigned.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }

    public ViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url, Context context) {
        ImageView view = getView(viewId);
        // Relative paths are completed with the stored image base URL inside ImageLoad.
        ImageLoad.loadImgDefault(context, view, url);
        return this;
    }
}
