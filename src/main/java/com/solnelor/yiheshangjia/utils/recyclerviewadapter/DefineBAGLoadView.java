/*
 * Extends BGANormalRefreshViewHolder so that pull-to-refresh can be turned off while load-more
 * stays on, and lets callers change the footer text and hide the footer's spinner image.
 */
package com.solnelor.yiheshangjia.utils.recyclerviewadapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

public class DefineBAGLoadView extends BGANormalRefreshViewHolder {
    private boolean mIsRefreshEnabled;

    public DefineBAGLoadView(Context context, boolean isLoadingMoreEnabled, boolean isRefreshEnabled) {
        super(context, isLoadingMoreEnabled);
        mIsRefreshEnabled = isRefreshEnabled;
    }

    @Override
    public View getRefreshHeaderView() {
        // A null header leaves the refresh layout with no pull-down header, so only loading more
        // remains.
        return mIsRefreshEnabled ? super.getRefreshHeaderView() : null;
    }

    /**
     * 修改上拉加载的文字
     */
    public void updateLoadingMoreText(String text) {
        // The superclass fills both footer fields when it builds the footer view, so these methods
        // should run only after the refresh layout has asked for the footer.
        mFooterStatusTv.setText(text);
    }

    /**
     * 隐藏上拉加载的菊花图
     */
    public void hideLoadingMoreImg() {
        mFooterChrysanthemumIv.setVisibility(View.GONE);
    }
}
