/*
 * Shows a form for creating a goods item, or for editing one when a GoodList.DataBean arrives
 * under the "GoodList" extra, and posts it to the server. onCreate fills the fields from that bean
 * and then requests the shop's categories. The reply fills the spinner, whose positions line up
 * with mListName and mListId, and selects the bean's category. Tapping tv_spec opens
 * ChoiceSpecificationsActivity for a result; its spec combinations are kept in specList and sent
 * as JSON. The confirm button checks the name and category, then goodsAdd posts to the add or edit
 * URL and, on success, flags CommodityListActivity to refresh and finishes.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.GoodList;
import com.solnelor.yiheshangjia.bean.GoodsAddBean;
import com.solnelor.yiheshangjia.bean.GoodsCategoryListBean;
import com.solnelor.yiheshangjia.bean.GoodsSpec;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.utils.http.url.Z_Url;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑商品
 */
@AhView(R.layout.activity_add_shop_list)
public class AddShopListActivity extends BaseActivity {
    /**
     * Request code that ties the spec picker started from tv_spec to its result in
     * onActivityResult.
     */
    private static final int INTENT_REQUEST_CODE = 99;
    private EditText et_name, et_memo, et_sell_price, et_stock, et_start_time, et_end_time;
    private Spinner sp_category;
    private CheckBox cb_is_up;
    private TextView tv_spec;
    /**
     * Shop id read from the stored login; it is sent with both the category query and the save.
     */
    private String shop_id;
    /**
     * Goods being edited, or null when adding; this one choice sets the title, the prefilled
     * fields, the target URL and whether an id is posted.
     */
    private GoodList.DataBean goods;
    /**
     * Parallel lists: index i of mListName is a spinner label and index i of mListId the category
     * id posted for it; index 0 is a prompt row with an empty id.
     */
    private List<String> mListName = new ArrayList<>();
    private List<String> mListId = new ArrayList<>();
    /**
     * Spec combinations returned by ChoiceSpecificationsActivity; it stays null unless a result
     * arrives, and while null no spec parameter is posted.
     */
    private List<GoodsSpec> specList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shop_id = UserInfoUtils.getId(this);
        et_name = (EditText) findViewById(R.id.et_name);
        et_memo = (EditText) findViewById(R.id.et_memo);
        et_sell_price = (EditText) findViewById(R.id.et_sell_price);
        et_stock = (EditText) findViewById(R.id.et_stock);
        et_start_time = (EditText) findViewById(R.id.et_start_time);
        et_end_time = (EditText) findViewById(R.id.et_end_time);
        sp_category = (Spinner) findViewById(R.id.sp_category);
        cb_is_up = (CheckBox) findViewById(R.id.cb_is_up);
        tv_spec = (TextView) findViewById(R.id.tv_spec);

        // Edit mode hinges on this extra; getSerializableExtra gives null when the intent lacks
        // it.
        goods = (GoodList.DataBean) getIntent().getSerializableExtra("GoodList");
        ((TextView) findViewById(R.id.m_title)).setText(goods == null ? "添加商品" : "编辑商品");
        if (goods != null) {
            et_name.setText(goods.getName());
            et_memo.setText(goods.getMemo());
            // Concatenating with an empty string turns the bean's values into text for the
            // EditText.
            et_sell_price.setText("" + goods.getSell_price());
            et_stock.setText("" + goods.getStore_num());
            et_start_time.setText(goods.getStart_date());
            et_end_time.setText(goods.getEnd_date());
            // A status of 1 checks the box and any other value leaves it unchecked; goodsAdd sends
            // the box back as is_up 1 or 0.
            cb_is_up.setChecked(goods.getStatus() == 1);
        }
        // The prompt row is added before the categories arrive so that position 0 stays the
        // prompt, which the confirm check reads as nothing chosen.
        mListName.add("请选择商品分类");
        mListId.add("");
        goodsCategoryList();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.m_title_return:
                        finish();
                        break;
                    case R.id.tv_spec:
                        startActivityForResult(new Intent(AddShopListActivity.this, ChoiceSpecificationsActivity.class), INTENT_REQUEST_CODE);
                        break;
                    case R.id.m_sure:
                        if (TextUtils.isEmpty(et_name.getText().toString())) {
                            toast("请输入商品名称");
                        } else if (sp_category.getSelectedItemPosition() <= 0) {
                            toast("请选择商品分类");
                        } else {
                            goodsAdd();
                        }
                        break;
                }
            }
        };
        findViewById(R.id.m_title_return).setOnClickListener(listener);
        findViewById(R.id.m_sure).setOnClickListener(listener);
        tv_spec.setOnClickListener(listener);
    }

    private void goodsCategoryList() {
        AsyHttpClicenUtils<GoodsCategoryListBean> asy = new AsyHttpClicenUtils<>(this, GoodsCategoryListBean.class, new IUpdateUI<GoodsCategoryListBean>() {
            @Override
            public void updata(GoodsCategoryListBean allData) {
                if (!allData.isSuccess()) {
                    Log.e("goodsCategoryList: false", allData.getMsg());
                    return;
                }
                // Stays 0, the prompt, unless the edited goods' cate_id matches one of the
                // returned ids.
                int selected = 0;
                // Only the first inner list of the reply data is read. Ids are compared as text,
                // and the index of a match is shifted by one for the prompt row: a match at i = 1
                // selects spinner position 2.
                for (int i = 0; i < allData.getData().get(0).size(); i++) {
                    mListName.add(allData.getData().get(0).get(i).getCategory());
                    mListId.add(allData.getData().get(0).get(i).getId() + "");
                    if (goods != null && TextUtils.equals(goods.getCate_id() + "", allData.getData().get(0).get(i).getId() + "")) {
                        selected = i + 1;
                    }
                }
                // The adapter wraps mListName itself, so the labels are the prompt followed by the
                // categories in reply order.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(AddShopListActivity.this, android.R.layout.simple_spinner_item, mListName);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_category.setAdapter(adapter);
                sp_category.setSelection(selected);
            }

            @Override
            public void sendFail(ExceptionType s) {
                Log.e("goodsCategoryList: ", "" + s);
            }
        });
        asy.post(Z_Url.URL_GOODSCATEGORY_LIST, Z_RequestParams.goodsCategoryList(shop_id, "", "1", "100"), false);
    }

    //商品添加/编辑
    private void goodsAdd() {
        // Builds the save request on top of Z_RequestParams.goodsAddStore and adds each form field
        // as the raw text typed in.
        RequestParams params = Z_RequestParams.goodsAddStore();
        params.put("shop_id", shop_id);
        params.put("name", et_name.getText().toString());
        // The spinner position indexes mListId directly; this holds because both lists were filled
        // in the same order, and the confirm check ensures a position of 1 or more.
        params.put("cate_id", mListId.get(sp_category.getSelectedItemPosition()));
        params.put("memo", et_memo.getText().toString());
        params.put("sell_price", et_sell_price.getText().toString());
        params.put("stock", et_stock.getText().toString());
        params.put("start_time", et_start_time.getText().toString());
        params.put("end_time", et_end_time.getText().toString());
        params.put("is_up", cb_is_up.isChecked() ? "1" : "0");
        if (specList != null) {
            // Gson turns the whole specList into one JSON array string.
            params.put("spec", new Gson().toJson(specList));
        }
        if (goods != null) {
            // An id is sent only when editing, which matches the choice of URL below.
            params.put("id", "" + goods.getId());
        }
        AsyHttpClicenUtils<GoodsAddBean> asy = new AsyHttpClicenUtils<>(this, GoodsAddBean.class, new IUpdateUI<GoodsAddBean>() {
            @Override
            public void updata(GoodsAddBean allData) {
                // The server's msg is toasted whether or not the save succeeded.
                toast(allData.getMsg());
                if (allData.isSuccess()) {
                    // A static flag that CommodityListActivity reads to reload its list.
                    CommodityListActivity.isRefreshData = true;
                    finish();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                toast("" + exceptionType);
            }
        });
        // Adding posts to URL_GOODS_ADD and editing to URL_GOODS_EDIT, with the same parameters
        // for both.
        asy.post(goods == null ? Z_Url.URL_GOODS_ADD : Z_Url.URL_GOODS_EDIT, params, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, and a result without data leaves both specList and tv_spec
        // unchanged.
        if (requestCode == INTENT_REQUEST_CODE && data != null) {
            // GoodList_good carries the spec combinations that are kept for posting, while
            // GoodList carries the spec types, which are used only for the label.
            specList = (List<GoodsSpec>) data.getSerializableExtra("GoodList_good");
            List<GoodsSpecListBean.DataBean> specs = (List<GoodsSpecListBean.DataBean>) data.getSerializableExtra("GoodList");
            StringBuilder text = new StringBuilder();
            // Joins the spec type names with 、 and appends the number of combinations; two types
            // with four combinations give 颜色、尺码  共4个组合.
            for (int i = 0; i < specs.size(); i++) {
                text.append(i == 0 ? "" : "、").append(specs.get(i).getName());
            }
            text.append("  共").append(specList.size()).append("个组合");
            tv_spec.setText(text.toString());
        }
    }
}
