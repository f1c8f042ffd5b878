/*
 * Shows the shop's product categories and lets the merchant search them, delete one or open one
 * for editing. onCreate builds the RecyclerView and adapter, installs the search and adapter
 * listeners, reads the shop id and loads the unfiltered list. Every load posts shop_id, a keyword,
 * page and size, and replaces the adapter's data with the first element of the response. Searching
 * happens only on the keyboard's search action, and clearing the box reloads everything. Adding or
 * editing opens AddShopSortActivity, and the static isRefreshData flag decides whether onResume
 * reloads.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.adapter.CommodityClassifyAdapter;
import com.solnelor.yiheshangjia.bean.GoodsAddBean;
import com.solnelor.yiheshangjia.bean.GoodsCategoryListBean;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_commodity_classify)
public class CommodityClassifyActivity extends BaseActivity {


    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<GoodsCategoryListBean.DataBean> mList;
    private CommodityClassifyAdapter mAdapter;
    /**
     * Filled from UserInfoUtils in onCreate and sent with every list and delete request.
     */
    private String shop_id = "";
    private String keyword = "";
    /**
     * Paging values are sent as strings; page is reset to 1 on each search and size stays at 10.
     */
    private String page = "1";
    private String size = "10";
    @InjectView(R.id.et_search_input)
    EditText mSearchEdit;
    private boolean isSearch;
    private int lengthBefore;
    private int lengthAfter;
    private String name;
    /**
     * Static, so it is shared across instances; onResume reads it and only onDestroy clears it.
     */
    public static boolean isRefreshData = false;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initEvent attaches the delete/click listener to the
        // adapter that initView creates. shop_id is read before the first load because the request
        // reads that field.
        initView();
        initEvent();
        shop_id = UserInfoUtils.getId(this);
        goodsCategoryList("");

    }

    private void initEvent() {
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action queries the server, using the box's text as
                // keyword; ordinary typing sends nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    page = "1";
                    keyword = mSearchEdit.getText().toString();
                    goodsCategoryList(keyword);
                    return true;
                }
                return false;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembers the length before each edit so afterTextChanged can tell deletions
                // from insertions.
                lengthBefore = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lengthAfter = s.toString().length();
                name = s.toString();
                // Reloads the full list only when an edit shortens the text to empty: removing the
                // final letter takes the length from 1 to 0 and triggers the reload, while typing
                // the first letter (0 to 1) does not.
                if (lengthBefore > lengthAfter) {
                    if (TextUtils.isEmpty(name)) {
                        isSearch = false;
                        keyword="";
                        goodsCategoryList("");
                    }
                }
            }
        });

        mAdapter.setDeleteItemClick(new CommodityClassifyAdapter.DeleteItemClick() {
            @Override
            public void deleteItem(int id) {
                goodsCategoryDelete(id);
            }

            @Override
            public void itemClick(GoodsCategoryListBean.DataBean dataBean) {
                // The editor receives the category name under "id", the sort as text, and the
                // numeric id as text under "cate_id".
                Intent in = new Intent(CommodityClassifyActivity.this, AddShopSortActivity.class);
                in.putExtra("id", dataBean.getCategory());
                in.putExtra("sort", dataBean.getSort() + "");
                in.putExtra("cate_id", dataBean.getId() + "");
                startActivity(in);
            }
        });
    }

    private void initView() {
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        mAdapter = new CommodityClassifyAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_title_return, R.id.tv_add_classify, R.id.iv_search_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.tv_add_classify:
                startAddShopSortActivity();
                break;
            case R.id.iv_search_delete:
                // Clearing the text fires the TextWatcher, which reloads the full list if the box
                // held text.
                mSearchEdit.setText("");
                break;
            
        }
    }

    private void startAddShopSortActivity() {
        startActivity(new Intent(CommodityClassifyActivity.this, AddShopSortActivity.class));
    }

    /**
     * The parameter shadows the keyword field, so the request uses the argument; callers pass ""
     * for the unfiltered list.
     */
    private void goodsCategoryList(String keyword) {
        AsyHttpClicenUtils<GoodsCategoryListBean> asy = new AsyHttpClicenUtils<>(CommodityClassifyActivity.this, GoodsCategoryListBean.class,
                new IUpdateUI<GoodsCategoryListBean>() {
                    @Override
                    public void updata(GoodsCategoryListBean allData) {
                        // A false success flag only logs the server message and keeps the current
                        // list on screen.
                        if (!allData.isSuccess()) {
                            Log.e("goodsList: false", allData.getMsg());
                            return;
                        }
                        mAdapter.updateData(allData.getData().get(0));
                        Log.e("goodsList:true ", allData.getMsg());
                    }

                    @Override
                    public void sendFail(ExceptionType s) {
                        Log.e("goodsCategoryList: ", s + "");
                    }
                });
        asy.post("https://shop-api.example/api/goodscategory/list", Z_RequestParams.goodsCategoryList(shop_id, keyword, page, size), true);
    }

    private void goodsCategoryEdit() {
        AsyHttpClicenUtils<GoodsAddBean> asy = new AsyHttpClicenUtils<>(CommodityClassifyActivity.this, GoodsAddBean.class,
                new IUpdateUI<GoodsAddBean>() {
                    @Override
                    public void updata(GoodsAddBean allData) {
                        if (!allData.isSuccess()) {
                            Toast.makeText(CommodityClassifyActivity.this, allData.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType s) {
                        Toast.makeText(CommodityClassifyActivity.this, s + "", Toast.LENGTH_SHORT).show();
                    }
                });
        asy.post("https://shop-api.example/api/goodscategory/edit", Z_RequestParams.goodsCategoryEdit(shop_id, "", "面条", 0), false);
    }

    private void goodsCategoryDelete(int id) {
        AsyHttpClicenUtils<GoodsAddBean> asy = new AsyHttpClicenUtils<>(CommodityClassifyActivity.this, GoodsAddBean.class,
                new IUpdateUI<GoodsAddBean>() {
                    @Override
                    public void updata(GoodsAddBean allData) {
                        // The list is reloaded on any server reply, success or not; a failed
                        // delete also shows the server message.
                        goodsCategoryList("");
                        if (!allData.isSuccess()) {
                            Toast.makeText(CommodityClassifyActivity.this, allData.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType s) {
                        Toast.makeText(CommodityClassifyActivity.this, s + "", Toast.LENGTH_SHORT).show();
                    }
                });
        asy.post("https://shop-api.example/api/goodscategory/del", Z_RequestParams.goodsCategoryDelete(id, shop_id), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set, each resume reloads the unfiltered list; because only onDestroy
        // clears it, later resumes of this instance keep reloading.
        if (isRefreshData) {
            goodsCategoryList("");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting here stops a flag left over from this screen from causing a reload in the next
        // instance's onResume.
        isRefreshData = false;
    }
}
