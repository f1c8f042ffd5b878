/*
 * Shows spec entries as checkbox rows inside ll_spec. setData and setMap can be called before or
 * after the view exists, because each one calls showData, which does nothing until onCreateView
 * has found ll_spec and then rebuilds all rows. On confirm, each checked row is mapped back to
 * mList by its child index. The new selection replaces mMap so those rows are checked again next
 * time, and the callback receives both the list and the index-to-name map before the dialog
 * closes.
 */
package com.solnelor.yiheshangjia.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择规格弹窗：勾选店铺的规格，确定后回调勾选的规格
 */
public class PankouWindow extends DialogFragment {
    /**
     * Row i in ll_spec always shows item i of this list, because showData adds one row per item in
     * order.
     */
    private List<GoodsSpecListBean.DataBean> mList = new ArrayList<>();
    /**
     * Keys are row indexes and values are spec names, but only the names are used to restore the
     * check marks.
     */
    private Map<Integer, String> mMap = new HashMap<>();
    private CallBack callBack;
    private LinearLayout ll_spec;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pankou, container, false);
        ll_spec = (LinearLayout) view.findViewById(R.id.ll_spec);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GoodsSpecListBean.DataBean> list = new ArrayList<>();
                Map<Integer, String> map = new HashMap<>();
                for (int i = 0; i < ll_spec.getChildCount(); i++) {
                    // Child index i is used as the index into mList, which holds only while no
                    // other code adds or reorders rows in ll_spec.
                    if (((CheckBox) ll_spec.getChildAt(i).findViewById(R.id.cb_spec)).isChecked()) {
                        list.add(mList.get(i));
                        map.put(i, mList.get(i).getName());
                    }
                }
                // The selection is replaced, not merged, and a map passed to setMap is not
                // changed.
                mMap = map;
                // Without a callback the selection is still kept in mMap for the next time the
                // dialog is shown.
                if (callBack != null) {
                    callBack.callBack(list);
                    callBack.callMap(map);
                }
                dismiss();
            }
        });
        showData();
        return view;
    }

    private void showData() {
        if (ll_spec == null) {
            return;
        }
        // Clearing first stops repeated setData or setMap calls from stacking duplicate rows.
        ll_spec.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            View item = LayoutInflater.from(ll_spec.getContext()).inflate(R.layout.item_pankou, ll_spec, false);
            CheckBox cb_spec = (CheckBox) item.findViewById(R.id.cb_spec);
            cb_spec.setText(mList.get(i).getName());
            // Matching is by name, so if two specs share a name and either one was checked, both
            // come back checked.
            cb_spec.setChecked(mMap.containsValue(mList.get(i).getName()));
            ((TextView) item.findViewById(R.id.tv_value)).setText(TextUtils.join("  ", mList.get(i).getValue()));
            ll_spec.addView(item);
        }
    }

    public void setData(List<GoodsSpecListBean.DataBean> list) {
        // The list is kept by reference, and confirm reads items from this same list by index.
        mList = list;
        showData();
    }

    public void setMap(Map<Integer, String> map) {
        mMap = map;
        showData();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void callBack(List<GoodsSpecListBean.DataBean> bean);

        void callMap(Map<Integer, String> map);
    }
}
