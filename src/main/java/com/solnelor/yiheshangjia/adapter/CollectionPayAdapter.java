/*
 * Backs an AdapterView with payment records given through setData, showing one
 * item_collection_history row per record. getCount and getItem treat a null or empty list as
 * having no items. getView reuses recycled rows through a ViewHolder kept in the view's tag, then
 * fills in the name, prices, points, payment method, time and a status label.
 */
package com.solnelor.yiheshangjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.bean.GoodPayBean;
import com.solnelor.yiheshangjia.utils.ExampleUtil;

import java.util.List;

public class CollectionPayAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<GoodPayBean.DataBean.ListBean> mList;


    /**
     * mList stays null until setData is called, so getCount reports 0 until then.
     */
    public CollectionPayAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据。
     *
     * @param mList 支付记录集合，如果为空则无数据。
     */
    public void setData(List<GoodPayBean.DataBean.ListBean> mList) {
        // Keeps the caller's list reference; later changes to that list show up only after another
        // notifyDataSetChanged.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        if (mList != null && mList.size() > 0) {
            return mList.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates the row and looks up its subviews only when no recycled view is offered;
        // otherwise the holder comes from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_collection_history, parent, false);
            viewHolder.tvName= (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvCost= (TextView) convertView.findViewById(R.id.tv_cost);
            viewHolder.tvUseIntegral= (TextView) convertView.findViewById(R.id.tv_useintegral);
            viewHolder.tvPaymentMethod= (TextView) convertView.findViewById(R.id.tv_paymentmethod);
            viewHolder.tvPayTime= (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.m_order_stutas= (TextView) convertView.findViewById(R.id.m_order_stutas);
            viewHolder.tvActualPayAmount= (TextView) convertView.findViewById(R.id.tv_actualpayamount);
            // Storing the holder in the tag lets later calls skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(mList.get(i).getNickname());
        // Paid price and total price both get a currency sign prefixed as plain text.
        viewHolder.tvCost.setText("¥"+mList.get(i).getPaid_price());
        viewHolder.tvUseIntegral.setText(ExampleUtil.convertDouble(mList.get(i).getPoint()));
        viewHolder.tvPaymentMethod.setText(mList.get(i).getPay_method());
        viewHolder.tvPayTime.setText(mList.get(i).getCreated_at());
        viewHolder.tvActualPayAmount.setText("¥"+mList.get(i).getTotal_price());
        // Status 1, 5 and 6 each get their own label, with 1 on one background and 5 and 6 sharing
        // another. Every branch sets both text and background because rows are recycled: a row
        // last used for a status-5 record would otherwise keep that label. Any other status clears
        // both.
        if (mList.get(i).getStatus()==1){
            viewHolder.m_order_stutas.setText("待付款");
            viewHolder.m_order_stutas.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg));
        }else if (mList.get(i).getStatus()==5){
            viewHolder.m_order_stutas.setText("已完成");
            viewHolder.m_order_stutas.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg2));

        }else if (mList.get(i).getStatus()==6){
            viewHolder.m_order_stutas.setText("已关闭");
            viewHolder.m_order_stutas.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg2));

        }else {
            viewHolder.m_order_stutas.setText("");
            viewHolder.m_order_stutas.setBackgroundDrawable(null);
        }
        return convertView;
    }
    /**
     * Caches a row's subviews so rebinding does not search the view tree again.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvCost;
        TextView tvUseIntegral;
        TextView tvPaymentMethod;
        TextView tvPayTime;
        TextView tvActualPayAmount;
        TextView m_order_stutas;
    }
}
