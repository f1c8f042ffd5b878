/*
 * RecyclerView adapter for goods categories, where each row shows the sort value, category name
 * and id. Tapping the delete icon reports the item's id, and tapping the row reports the whole
 * bean. Both go through one optional DeleteItemClick listener. The adapter keeps the list it was
 * given, and updateData, addData and removeData change that same list in place and then notify the
 * view.
 */
package com.solnelor.yiheshangjia.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.bean.GoodsCategoryListBean;

import java.util.List;

public class CommodityClassifyAdapter extends RecyclerView.Adapter<CommodityClassifyAdapter.MyViewHolder> {
    private Context context;
    private List<GoodsCategoryListBean.DataBean> mList;
    private CommodityClassifyAdapter.DeleteItemClick itemClick;

    /**
     * Holds the caller's list object, so changes made through the update methods also change the
     * caller's list.
     */
    public CommodityClassifyAdapter(Context context, List<GoodsCategoryListBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public CommodityClassifyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CommodityClassifyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CommodityClassifyAdapter.MyViewHolder holder, final int position) {
        // The empty-string prefix makes the argument a String whatever type the getter returns.
        holder.tv_number.setText("" + mList.get(position).getSort());
        holder.tv_name.setText(mList.get(position).getCategory());
        holder.tv_id.setText("" + mList.get(position).getId());
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is optional; taps do nothing until setDeleteItemClick is called.
                if (itemClick != null) {
                    // getAdapterPosition is read at tap time, so the id comes from the row's
                    // current position even after inserts or removals shifted it since binding.
                    itemClick.deleteItem(mList.get(holder.getAdapterPosition()).getId());

                }

            }
        });
        holder.rl_bg_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(mList.get(holder.getAdapterPosition()));

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        TextView tv_name;
        ImageView imgDelete;
        TextView tv_id;
        RelativeLayout rl_bg_item;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            imgDelete = (ImageView) itemView.findViewById(R.id.img_delete);
            rl_bg_item = (RelativeLayout) itemView.findViewById(R.id.rl_bg_item);

        }
    }

    public void setDeleteItemClick(CommodityClassifyAdapter.DeleteItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * One listener receives both delete taps (as an id) and row taps (as the bean).
     */
    public interface DeleteItemClick {
        void deleteItem(int id);

        void itemClick(GoodsCategoryListBean.DataBean bean);
    }

    /**
     * Passing the adapter's own list would leave it empty, since clear runs before addAll.
     */
    public void updateData(List<GoodsCategoryListBean.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..size, or List.add throws IndexOutOfBoundsException.
     */
    public void addData(int position, GoodsCategoryListBean.DataBean bean) {
        mList.add(position, bean);
        notifyItemInserted(position);
    }

    /**
     * Signals the removal and then a full data change, so every visible row is rebound.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
