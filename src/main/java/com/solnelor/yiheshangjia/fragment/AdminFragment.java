/*
 * Admin menu fragment in which four rows share one click handler that starts the matching admin
 * screen. The classify and spec rows open their own activities with no extras. The goods list and
 * recycle bin rows both open CommodityListActivity and differ only in the int type extra, 3 and 1
 * respectively.
 */
package com.solnelor.yiheshangjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.admin.CommodityClassifyActivity;
import com.solnelor.yiheshangjia.activity.admin.CommodityListActivity;
import com.solnelor.yiheshangjia.activity.admin.CommoditySpecActivity;

public class AdminFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin, container, false);
        view.findViewById(R.id.tv_classify).setOnClickListener(this);
        view.findViewById(R.id.tv_spec).setOnClickListener(this);
        view.findViewById(R.id.tv_goods_list).setOnClickListener(this);
        view.findViewById(R.id.tv_recycle_bin).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id and ignores any other id, so a new row needs both a
        // listener in onCreateView and a case here.
        switch (view.getId()) {
            case R.id.tv_classify:
                // getActivity supplies the context, so this only works while the fragment is
                // attached.
                startActivity(new Intent(getActivity(), CommodityClassifyActivity.class));
                break;
            case R.id.tv_spec:
                startActivity(new Intent(getActivity(), CommoditySpecActivity.class));
                break;
            case R.id.tv_goods_list:
                Intent list = new Intent(getActivity(), CommodityListActivity.class);
                list.putExtra("type", 3);//商品列表
                startActivity(list);
                break;
            case R.id.tv_recycle_bin:
                Intent bin = new Intent(getActivity(), CommodityListActivity.class);
                bin.putExtra("type", 1);//商品回收站
                startActivity(bin);
                break;
        }
    }
}
