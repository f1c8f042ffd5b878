/*
 * Swaps whatever occupies the data view's slot in its parent for a loading, empty or error layout,
 * and back again. The constructor records the parent, the child index and the layout params at
 * that moment. showCaseLayout removes the child at that index and adds the new view at the same
 * index with the same params, so the replacement takes the data view's exact place, and
 * currentView records which view is there now.
 */
package com.solnelor.yiheshangjia.utils.errorpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelor.yiheshangjia.R;

/**
 * 在数据视图的位置换上加载中/空数据/加载失败的视图
 */
public class VaryViewHelper implements ICaseViewHelper {
    private final View dataView;
    private final ViewGroup parentView;
    private final int viewIndex;
    private final ViewGroup.LayoutParams params;
    private View currentView;

    /**
     * The view must already have a ViewGroup parent; with no parent, indexOfChild is called on
     * null and throws.
     */
    public VaryViewHelper(View view) {
        dataView = view;
        currentView = view;
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        // The index is taken once, so the parent's children before this slot must not change
        // afterwards, or later swaps would replace a different child.
        viewIndex = parentView.indexOfChild(view);
    }

    @Override
    public Context getContext() {
        return dataView.getContext();
    }

    @Override
    public View getDataView() {
        return dataView;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void restoreLayout() {
        showCaseLayout(dataView);
    }

    @Override
    public View inflate(int layoutId) {
        // The null root drops the layout's own root params; showCaseLayout applies the data view's
        // params in their place.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    @Override
    public void showCaseLayout(int layoutId) {
        showCaseLayout(inflate(layoutId));
    }

    @Override
    public void showCaseLayout(View layout) {
        // Showing the view that is already in place does nothing; each layoutId call inflates a
        // new view, so calling showLoadingView twice swaps twice.
        if (currentView == layout) {
            return;
        }
        parentView.removeViewAt(viewIndex);
        parentView.addView(layout, viewIndex, params);
        currentView = layout;
    }

    public void showLoadingView() {
        showCaseLayout(R.layout.layout_loading);
    }

    public void showEmptyView() {
        showCaseLayout(R.layout.layout_empty);
    }

    public void showDataView() {
        restoreLayout();
    }

    public void showErrorView(View.OnClickListener listener) {
        View layout = inflate(R.layout.layout_error);
        // The error layout must contain btn_retry; the listener is attached before the view is put
        // into the slot.
        layout.findViewById(R.id.btn_retry).setOnClickListener(listener);
        showCaseLayout(layout);
    }
}
