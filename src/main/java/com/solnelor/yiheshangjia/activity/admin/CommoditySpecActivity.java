/*
 * Shows the current shop's goods specifications in a vertical list and lets the user delete one or
 * open the add screen. onCreate binds an empty adapter, reads the shop id from UserInfoUtils and
 * requests the list. Each successful response replaces the list and installs a new adapter with a
 * delete handler. A delete posts the chosen row's id and, on success, requests the list again. The
 * static isRefreshData flag makes onResume reload while it is true, and onDestroy clears it.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.adapter.CommoditySpecAdapter;
import com.solnelor.yiheshangjia.bean.GoodsAddBean;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.utils.tools.AhTost;
import com.solnelor.yiheshangjia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_commodity_spec)
public class CommoditySpecActivity extends BaseActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.m_title)
    TextView mTitle;
    private Context mContext;
    private List<GoodsSpecListBean.DataBean>mList;
    private CommoditySpecAdapter mAdapter;
    private String shop_id="";
    private String keyword = "";
    private String page = "";
    private String size ="";
    /**
     * Static, so it is shared by every instance and outlives any one of them; only onDestroy sets
     * it back to false here.
     */
    public static boolean isRefreshData =false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // initView has to run first: it creates mList and the adapter, so the list shows empty
        // until the first response arrives.
        initView();
        // shop_id is sent by both the list request and the delete request.
        shop_id= UserInfoUtils.getId(this);
        keyword= UserInfoUtils.getShopName(this);
        goodsSpecList();

    }

    private void initView() {
        mList=new ArrayList<>();
        mTitle.setText("商品规格");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        mAdapter=new CommoditySpecAdapter(mContext,mList);
        mRecyclerView.setAdapter(mAdapter);

    }
    /**
     * Both the return arrow and the add view come here, and the view id picks the action.
     */
    @OnClick({R.id.m_title_return,R.id.tv_add_classify})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.m_title_return:
                finish();
                break;
            case R.id.tv_add_classify:
                startAddShopSpecActivity();
                break;

        }

    }
    private void startAddShopSpecActivity() {
        Intent in=new Intent(this,AddShopSpecActivity.class);
        in.putExtra("type",1);
        startActivity(in);

    }
    private void goodsSpecList(){

        AsyHttpClicenUtils<GoodsSpecListBean> asy = new AsyHttpClicenUtils<>(this, GoodsSpecListBean.class, new IUpdateUI<GoodsSpecListBean>() {
            @Override
            public void updata(GoodsSpecListBean allData) {
            // On failure the server message is logged and shown, and the current list and adapter
            // stay as they were.
            if (!allData.isSuccess()){

                Log.e( "goodsSpecList: false",allData.getMsg() );
                AhTost.toast(CommoditySpecActivity.this,allData.getMsg());
                return;

            }
                // Only the first element of getData() is used; that element is itself the list of
                // spec rows, and it replaces mList rather than merging into it.
                mList=allData.getData().get(0);

                // A new adapter is needed because mList now points to a different list object than
                // the one the previous adapter holds.
                mAdapter=new CommoditySpecAdapter(mContext,mList);
                mRecyclerView.setAdapter(mAdapter);
                // The delete handler is attached to every new adapter, because setting a new
                // adapter drops the handler the old one had.
                mAdapter.setDeleteClick(new CommoditySpecAdapter.DeleteClick() {
                    @Override
                    public void deleteClick(int position) {
                        goodsSpecDelete(position);

                    }
                });

                Log.e( "goodsSpecList:true ", allData.getMsg());
            }

            @Override
            public void sendFail(ExceptionType s) {
                Log.e( "goodsSpecList: Fail",""+s );
            }
        });
        asy.post("https://shop-api.example/api/goodsspec/list", Z_RequestParams.goodsSpecList(shop_id), false);

    }
    private void goodsSpecDelete(int position){
        AsyHttpClicenUtils<GoodsAddBean> asy = new AsyHttpClicenUtils<>(this, GoodsAddBean.class, new IUpdateUI<GoodsAddBean>() {
            @Override
            public void updata(GoodsAddBean allData) {
                if (!allData.isSuccess()){

                    Toast.makeText( CommoditySpecActivity.this,allData.getMsg(),Toast.LENGTH_SHORT).show();
                    return;
                }
                // After a successful delete the whole list is requested again rather than removing
                // the row locally.
                goodsSpecList();
            }

            @Override
            public void sendFail(ExceptionType s) {
                Toast.makeText( CommoditySpecActivity.this,""+s,Toast.LENGTH_SHORT).show();
            }
        });
        // The position indexes mList from the latest response, and that row's id is sent as a
        // string together with shop_id.
        asy.post("https://shop-api.example/api/goodsspec/del",Z_RequestParams.goodsSpecDelete(""+mList.get(position).getId(),shop_id), true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on resume only while the flag is true.
        if (isRefreshData){

            goodsSpecList();


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRefreshData =false;
    }
}
