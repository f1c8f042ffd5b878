/*
 * Binds each spec entry to an item_commodity_spec row that shows its name and its values joined by
 * two spaces, so values [red, blue] show as "red  blue". Tapping the delete icon reports the row's
 * current position to the DeleteClick listener set through setDeleteClick. Tapping anywhere else
 * on the row opens AddShopSpecActivity with type 0 and the entry itself as the "date" extra, which
 * works because DataBean is Serializable.
 */
package com.solnelor.yiheshangjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.admin.AddShopSpecActivity;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;
import com.solnelor.yiheshangjia.utils.recyclerviewadapter.RecycleCommAdapter;
import com.solnelor.yiheshangjia.utils.recyclerviewadapter.RecycleHolder;

import java.util.List;

public class CommoditySpecAdapter extends RecycleCommAdapter<GoodsSpecListBean.DataBean> {
    private DeleteClick deleteClick;

    public CommoditySpecAdapter(Context context, List<GoodsSpecListBean.DataBean> mList) {
        super(context, mList, R.layout.item_commodity_spec);
    }

    @Override
    public void convert(final RecycleHolder holder, final GoodsSpecListBean.DataBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_value, TextUtils.join("  ", item.getValue()));
        holder.itemView.findViewById(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClick != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows shift. It can be RecyclerView.NO_POSITION while the
                    // row is being removed.
                    deleteClick.deleteClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddShopSpecActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("date", item);
                mContext.startActivity(intent);
            }
        });
    }

    public void setDeleteClick(DeleteClick deleteClick) {
        this.deleteClick = deleteClick;
    }

    public interface DeleteClick {
        void deleteClick(int position);
    }
}
