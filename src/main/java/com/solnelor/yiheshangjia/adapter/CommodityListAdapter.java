/*
 * Adapter for goods rows showing id, name, sell price, memo as the type, stock, and start and end
 * dates. isStatus switches between listing mode and restore mode. In listing mode the shelf label
 * depends on whether status is 1. In restore mode it shows a fixed restore label and taps on it go
 * to restoreData. isClick decides whether tapping a row opens AddShopListActivity with that row's
 * bean. Delete taps always go to deleteitemClick on the listener set through setDeleteItemClick.
 */
package com.solnelor.yiheshangjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.admin.AddShopListActivity;
import com.solnelor.yiheshangjia.bean.GoodList;

import java.util.List;

public class CommodityListAdapter extends RecyclerView.Adapter<CommodityListAdapter.MyViewHolder> {
    private Context context;
    private List<GoodList.DataBean> mList;
    private CommodityListAdapter.DeleteItemClick deleteItemClick;
    private boolean isClick;
    /**
     * The false default is always overwritten by the constructor.
     */
    private boolean isStatus=false;

    public CommodityListAdapter(Context context, List<GoodList.DataBean> mList, boolean isClick, boolean isStatus) {
        this.context = context;
        this.mList = mList;
        this.isClick = isClick;
        this.isStatus=isStatus;
    }

    @NonNull
    @Override
    public CommodityListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CommodityListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CommodityListAdapter.MyViewHolder holder, final int position) {
        holder.tv_number.setText("" + mList.get(position).getId());
        holder.tv_name.setText("" + mList.get(position).getName());
        holder.tv_sell_price.setText("销售价格：" +mList.get(position).getSell_price());
        holder.tv_type.setText("类型：" + mList.get(position).getMemo());
        holder.tv_stock.setText("库存：" +mList.get(position).getStore_num());
        holder.tv_start_time.setText("开始时间：" + mList.get(position).getStart_date());
        holder.tv_last_time.setText("结束时间：" +mList.get(position).getEnd_date());
        int status = mList.get(position).getStatus();
        // In listing mode, status 1 gets one label and any other value gets the other.
        if (!isStatus){
            if (1 == status) {
                holder.tv_isup_shelf.setText("上架");
            } else {
                holder.tv_isup_shelf.setText("下架");
            }
        }else {
            // In restore mode the label is the same whatever the status is.
            holder.tv_isup_shelf.setText("恢复");

        }

        holder.rl_bg_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClick is fixed at construction, so either every row opens the edit screen or
                // none does.
                if (isClick) {
                    // The log shows the position captured at bind time, while the bean below uses
                    // getAdapterPosition at tap time, so the two can differ after the list shifts.
                    Log.e("deleteItemClick", "" + position);
                    Intent intent = new Intent(context, AddShopListActivity.class);
                    GoodList.DataBean goodList = mList.get(holder.getAdapterPosition());
                    // The bean travels as an intent extra under the key GoodList.
                    intent.putExtra("GoodList", goodList);
                    context.startActivity(intent);
                }

            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setDeleteItemClick must be called before the
                // user can tap delete.
                deleteItemClick.deleteitemClick(holder.getAdapterPosition());
                Log.e("deleteItemClick", "" + position);

            }
        });
        // isStatus never changes after construction, so every row of one adapter is handled the
        // same way; in listing mode this adapter attaches no listener to the shelf label.
        if (isStatus){
            holder.tv_isup_shelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteItemClick.restoreData(holder.getAdapterPosition());

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg_item;
        TextView tv_number;
        TextView tv_name;
        TextView tv_sell_price;
        TextView tv_type;
        TextView tv_stock;
        TextView tv_start_time;
        TextView tv_last_time;
        TextView tv_isup_shelf;
        TextView tv_delete;

        MyViewHolder(View itemView) {
            super(itemView);
            rl_bg_item = (RelativeLayout) itemView.findViewById(R.id.rl_bg_item);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sell_price = (TextView) itemView.findViewById(R.id.tv_sell_price);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_stock = (TextView) itemView.findViewById(R.id.tv_stock);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_last_time = (TextView) itemView.findViewById(R.id.tv_last_time);
            tv_isup_shelf = (TextView) itemView.findViewById(R.id.tv_isup_shelf);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

        }
    }

    /**
     * deleteitemClick and restoreData both receive the row's current adapter position.
     */
    public interface DeleteItemClick {
        void deleteitemClick(int position);
        void restoreData(int position);

    }

    /**
     * Clears before addAll, so passing the adapter's own list would empty it.
     */
    public void updateData(List<GoodList.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..size, or List.add throws IndexOutOfBoundsException.
     */
    public void addData(int position, GoodList.DataBean bean) {
        mList.add(position, bean);
        notifyItemInserted(position);
    }

    /**
     * Signals the removal and then a full data change, so every visible row is rebound with its
     * new position.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void setDeleteItemClick(DeleteItemClick deleteItemClick) {
        this.deleteItemClick = deleteItemClick;
    }
}
