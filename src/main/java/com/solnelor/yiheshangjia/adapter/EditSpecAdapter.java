/*
 * Shows the chosen specs, each as a name above a flow layout of value tags, and lets the user
 * delete values while edit mode is on. setShowImage switches edit mode and rebinds every row, so
 * each tag's delete icon appears or hides. In edit mode a tap on a tag removes that value from the
 * entry's own list, rebinds, and reports the row position to the CallBack. getAdapterList exposes
 * the backing list, so callers see those removals, and updateData replaces its contents in place.
 */
package com.solnelor.yiheshangjia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;
import com.solnelor.yiheshangjia.utils.recyclerviewadapter.RecycleCommAdapter;
import com.solnelor.yiheshangjia.utils.recyclerviewadapter.RecycleHolder;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

import java.util.List;

/**
 * 已选规格及其参数，编辑时点参数删除
 */
public class EditSpecAdapter extends RecycleCommAdapter<GoodsSpecListBean.DataBean> {
    private CallBack callBack;
    private boolean showImage = false;

    public EditSpecAdapter(Context context, List<GoodsSpecListBean.DataBean> mList) {
        super(context, mList, R.layout.item_edit_spec);
    }

    @Override
    public void convert(final RecycleHolder holder, final GoodsSpecListBean.DataBean item) {
        holder.setText(R.id.tv_name, item.getName());
        AutoFlowLayout flowLayout = holder.getView(R.id.afl_value);
        // Rows are recycled, so the old tag views must be cleared before the new FlowAdapter is
        // set; otherwise tags from an earlier entry would stay on screen.
        flowLayout.clearViews();
        flowLayout.setAdapter(new FlowAdapter(item.getValue()) {
            @Override
            public View getView(int position) {
                View view = mInflater.inflate(R.layout.item_flow, null);
                ((TextView) view.findViewById(R.id.tv_attr_tag)).setText(item.getValue().get(position));
                view.findViewById(R.id.iv_delete).setVisibility(showImage ? View.VISIBLE : View.GONE);
                return view;
            }
        });
        flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Outside edit mode a tap does nothing.
                if (showImage) {
                    // This changes the DataBean held in mDatas, so the removal shows in
                    // getAdapterList. With values [S, M, L], tapping position 1 leaves [S, L].
                    item.getValue().remove(position);
                    notifyDataSetChanged();
                    if (callBack != null) {
                        callBack.callResult(holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    public List<GoodsSpecListBean.DataBean> getAdapterList() {
        return mDatas;
    }

    public void updateData(List<GoodsSpecListBean.DataBean> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyDataSetChanged();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void callResult(int position);
    }
}
