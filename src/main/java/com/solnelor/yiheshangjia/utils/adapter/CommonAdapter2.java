/*
 * Makes every position build a fresh row by dropping the recycled view before it delegates to
 * CommonAdapter.
 */
package com.solnelor.yiheshangjia.utils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solnelor.yiheshangjia.utils.ViewHolder;

import java.util.List;

/**
 * 与CommonAdapter相同，但每行都新建视图，不复用convertView（行内被隐藏的控件不会带到别的行）
 */
public abstract class CommonAdapter2<T> extends CommonAdapter<T> {

    public CommonAdapter2(Context context, List<T> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing null makes the superclass treat each row as new, which costs one inflation per
        // bind but keeps the rows independent of each other.
        return super.getView(position, null, parent);
    }
}
