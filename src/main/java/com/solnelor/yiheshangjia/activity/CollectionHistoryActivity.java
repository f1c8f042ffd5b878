/*
 * Shows the current user's transaction list and a filter drawer that narrows it. onCreate sets up
 * the header, loads the list with empty filters, builds an inline date picker, and fills two
 * option lists in the drawer. Drawer controls only write labels into text views. On confirm, those
 * labels become the four filter fields startTime, endTime, pay_type and status, initData posts the
 * query again, and the labels go back to their placeholders. Tapping a row opens
 * PayListDetailActivity with that row's order id.
 */
package com.solnelor.yiheshangjia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.adapter.CollectionPayAdapter;
import com.solnelor.yiheshangjia.bean.GoodPayBean;
import com.solnelor.yiheshangjia.utils.ScreenUtils;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.ViewHolder;
import com.solnelor.yiheshangjia.utils.adapter.CommonAdapter;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.loopj.android.http.RequestParams;
import com.example.pickerview.builder.TimePickerBuilder;
import com.example.pickerview.listener.CustomListener;
import com.example.pickerview.listener.OnTimeSelectChangeListener;
import com.example.pickerview.view.TimePickerView;
import com.example.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@AhView(R.layout.activity_collection_history)
public class CollectionHistoryActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @InjectView(R.id.m_title_quxiao)
    TextView mTitleQuxiao;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_title_fabu)
    TextView mTitleFabu;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_order_list)
    ListView mOrderList;
    @InjectView(R.id.tv_start_time)
    TextView tv_start_time;
    @InjectView(R.id.tv_end_time)
    TextView tv_end_time;
    @InjectView(R.id.tv_order_status)
    TextView tv_order_status;
    @InjectView(R.id.tv_confirm)
    TextView tv_confirm;
    @InjectView(R.id.tv_reset)
    TextView tv_reset;
    @InjectView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @InjectView(R.id.tv_bottom_title)
    TextView tv_bottom_title;
    @InjectView(R.id.rl_order_status)
    RelativeLayout rl_order_status;
    @InjectView(R.id.rl_yes)
    RelativeLayout rl_yes;
    @InjectView(R.id.rl_x)
    RelativeLayout rl_x;
    @InjectView(R.id.ll_time_select)
    LinearLayout ll_time_select;
    @InjectView(R.id.time_fragment)
    FrameLayout time_fragment;
    @InjectView(R.id.list_item)
    ListView list_item;
    @InjectView(R.id.list_pay_type)
    ListView list_pay_type;
    private CollectionPayAdapter mAdapter;
    /**
     * These are the filter values initData sends. The empty strings and status "0" are the
     * defaults, and both tv_reset and the all-unselected case of tv_confirm leave them in place.
     */
    private String startTime="";
    private String endTime="";
    private String status="0";
    private String pay_type="";
    /**
     * Holds 1 while the start date is being picked and 2 for the end date. Clicks on tv_start_time
     * or tv_end_time set it, and both the picker callback and rl_yes read it.
     */
    private int timeState=1;
    /**
     * mList1 backs list_item, whose pick appears in tv_order_status. mList2 backs list_pay_type,
     * whose pick appears in tv_pay_type.
     */
    private List<String> mList1;
    private List<String> mList2;
    private CommonAdapter<String> mRecAdapter;
    private CommonAdapter<String> mRecAdapter1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData because the response callback writes into mAdapter,
        // and initView creates it.
        initView();
        initData();
        initEvent();
        initTimePicker();
        showDataList();
    }
    
    private void initView() {
        drawer_layout.setScrimColor(context.getResources().getColor(R.color.transparence));
        mTitle.setText("交易记录");
        mTitleFabu.setText("筛选");
        mTitleQuxiao.setVisibility(View.GONE);
        mTitleReturn.setVisibility(View.VISIBLE);
        mTitleFabu.setVisibility(View.VISIBLE);
        tv_bottom_title.setText("支付方式");
        mAdapter=new CollectionPayAdapter(CollectionHistoryActivity.this);
        mOrderList.setAdapter(mAdapter);
    }
    /**
     * Holds the same list handed to mAdapter, so the row click handler can look up an order id by
     * position. It stays null until the first successful response.
     */
    private List<GoodPayBean.DataBean.ListBean> mList;
    private void initData() {
        // The request is built from the current filter fields, so callers must set all four before
        // calling.
        RequestParams entity = Z_RequestParams.payHistory(UserInfoUtils.getId(this),startTime,endTime,pay_type,status);
        //进行网络请求
        AsyHttpClicenUtils<GoodPayBean> asy = new AsyHttpClicenUtils<GoodPayBean>(this, GoodPayBean.class, new IUpdateUI<GoodPayBean>() {
            @Override
            public void updata(GoodPayBean allData) {
                // Only the first element of data is read. Its list replaces what the adapter
                // showed, so each successful call refreshes the whole list. On failure, mAdapter
                // and mList keep their previous contents.
                if (allData.isSuccess()) {
                    mAdapter.setData(allData.getData().get(0).getList());
                    mList = allData.getData().get(0).getList();
                } else {
                    Log.e("goodsList: false", allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                Log.e("goodsCategoryList: ", "" + s);
            }
        });
        asy.post("https://shop.example/api/shoporder/linepayList", entity, true);
    }
    private void initEvent() {
        mOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This guard ignores taps that come before the first successful load.
                if (mList!=null){
                    startActivityPayDetail(mList.get(i).getOrder_id()+"");
                }
            }
        });
    }
    /**
     * The picker is built and shown at once, rendered into time_fragment instead of a dialog.
     * Whether the user can see it depends on the visibility of ll_time_select, which the click
     * handler toggles.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // This is the lower bound of the selectable range. The upper bound is 31 December of the
        // current year.
        startDate.set(2017,Calendar.JANUARY,23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR),Calendar.DECEMBER,31);
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Every wheel movement overwrites the start or end string according to timeState,
                // so the field is already up to date before rl_yes is pressed. If the user closes
                // with rl_x, the moved value stays in the field while the label does not change.
                // tv_confirm reads the label, not the field.
                if (timeState==1){
                    startTime = ScreenUtils.getTime(date);
                }else {
                    endTime=ScreenUtils.getTime(date);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(context.getResources().getColor(R.color.transparence))
                .setContentTextSize(13)
                .setDate(selectedDate)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setBgColor(context.getResources().getColor(R.color.color_timebg))
                .setBackgroundId(context.getResources().getColor(R.color.color_timebg))
                .setRangDate(startDate,endDate)
                .setDecorView(time_fragment)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.GRAY)
                .setOutSideCancelable(false)
                .build();
        // Together with setOutSideCancelable(false), this keeps the embedded picker from being
        // dismissed by an outside tap or the Back key.
        pvTime.setKeyBackCancelable(false);
        pvTime.show();
    }
    /**
     * Each adapter is created only once because of its null check. The click listeners are set
     * again on every call.
     */
    private void showDataList() {
        mList1 = new ArrayList<>();
        mList1.add("支付宝");
        mList1.add("微信支付");
        mList1.add("余额支付");
        if (mRecAdapter == null) {
            mRecAdapter = new CommonAdapter<String>(context, mList1, R.layout.screen_pop_item) {
                @Override
                public void convert(ViewHolder helper, String item, int position) {
                    helper.setText(R.id.tv_name, item);
                }
            };
            list_item.setAdapter(mRecAdapter);
            ScreenUtils.setListViewHeightBasedOnChildren(list_item);
        }
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick only changes the label. The filter fields are updated from the labels
                // when tv_confirm is pressed.
                tv_order_status.setText(mList1.get(position));
                list_item.setVisibility(View.GONE);
            }
        });

        mList2 = new ArrayList<>();
        mList2.add("待付款");
        mList2.add("已完成");
        mList2.add("已关闭");
        if (mRecAdapter1 == null) {
            mRecAdapter1 = new CommonAdapter<String>(context, mList2, R.layout.screen_pop_item) {
                @Override
                public void convert(ViewHolder helper, String item, int position) {
                    helper.setText(R.id.tv_name, item);
                }
            };
            list_pay_type.setAdapter(mRecAdapter1);
            ScreenUtils.setListViewHeightBasedOnChildren(list_pay_type);
        }
        list_pay_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_pay_type.setText(mList2.get(position));
                list_pay_type.setVisibility(View.GONE);
            }
        });
    }
    
    /**
     * Receives every click the view injector forwards and dispatches on the view id.
     */
    @OnClick({R.id.m_title_return, R.id.m_title_fabu,R.id.rl_x,R.id.rl_yes,R.id.tv_start_time,R.id.tv_end_time,R.id.tv_confirm,R.id.tv_reset,R.id.rl_order_status,R.id.rl_pay_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_status:
                list_item.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_pay_type:
                list_pay_type.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_reset:
                // The defaults are restored and the list reloaded before the labels are cleared.
                // initData reads the fields, not the labels, so the order of these two groups does
                // not change the request.
                startTime="";
                endTime="";
                pay_type="";
                status="0";
                initData();
                drawer_layout.closeDrawers();
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_order_status.setText("未选择");
                tv_pay_type.setText("未选择");
                ll_time_select.setVisibility(View.GONE);
                list_pay_type.setVisibility(View.GONE);
                list_item.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                // If all four labels still show their placeholders, the drawer just closes without
                // a request, and the previous filter fields stay in effect.
                if (TextUtils.equals(tv_start_time.getText().toString(),"开始时间")&&TextUtils.equals(tv_end_time.getText().toString(),"结束时间")
                        &&TextUtils.equals(tv_order_status.getText().toString(),"未选择")&&TextUtils.equals(tv_pay_type.getText().toString(),"未选择")){
                    ll_time_select.setVisibility(View.GONE);
                    list_item.setVisibility(View.GONE);
                    list_pay_type.setVisibility(View.GONE);
                    drawer_layout.closeDrawers();
                    return;
                }
                // A date range is sent only when both ends were picked. Picking one end alone
                // clears both.
                if (TextUtils.equals(tv_start_time.getText().toString(),"开始时间")||TextUtils.equals(tv_end_time.getText().toString(),"结束时间")){
                    startTime="";
                    endTime="";
                }else {
                    startTime=tv_start_time.getText().toString();
                    endTime=tv_end_time.getText().toString();
                }
                // tv_order_status, filled from list_item, is sent as pay_type using its raw label
                // text.
                if (TextUtils.equals(tv_order_status.getText().toString(),"未选择")){
                    pay_type="";
                }else {
                    pay_type=tv_order_status.getText().toString();
                }
                // tv_pay_type, filled from list_pay_type, is mapped to a numeric status code. For
                // example, picking the second entry of mList2 gives status "5". A label that
                // matches no branch leaves status at its previous value.
                if (TextUtils.equals(tv_pay_type.getText().toString(),"未选择")){
                    status="0";
                }else {
                    if (tv_pay_type.getText().toString().equals("待付款")){
                        status="1";
                    }else if (tv_pay_type.getText().toString().equals("已完成")){
                        status="5";
                    }else if (tv_pay_type.getText().toString().equals("已关闭")){
                        status="6";
                    }else if (tv_pay_type.getText().toString().equals("申请换货中")){
                        status="8";
                    }else if (tv_pay_type.getText().toString().equals("申请退款中")){
                        status="102";
                    }else if (tv_pay_type.getText().toString().equals("退款成功")){
                        status="104";
                    }else if (tv_pay_type.getText().toString().equals("退款失败")){
                        status="105";
                    }
                }
                initData();
                drawer_layout.closeDrawers();
                // The labels return to their placeholders after the request is built, so the
                // drawer reopens blank even though the filter is still active.
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_order_status.setText("未选择");
                tv_pay_type.setText("未选择");
                ll_time_select.setVisibility(View.GONE);
                list_item.setVisibility(View.GONE);
                list_pay_type.setVisibility(View.GONE);
                break;
            case R.id.tv_start_time:
                ll_time_select.setVisibility(View.VISIBLE);
                timeState=1;
                break;
            case R.id.tv_end_time:
                ll_time_select.setVisibility(View.VISIBLE);
                timeState=2;
                break;
            case R.id.rl_yes:
                ll_time_select.setVisibility(View.GONE);
                // If the wheel has not moved since the field was last cleared, the field is empty
                // and today's date is used, formatted by the same ScreenUtils.getTime as picker
                // values.
                if (timeState==1){
                    if (TextUtils.isEmpty(startTime)){
                        startTime=ScreenUtils.getTime(ScreenUtils.getThisDay());
                    }
                    tv_start_time.setText(startTime);
                }else {
                    if (TextUtils.isEmpty(endTime)){
                        endTime=ScreenUtils.getTime(ScreenUtils.getThisDay());
                    }
                    tv_end_time.setText(endTime);
                }
                break;
            case R.id.rl_x:
                ll_time_select.setVisibility(View.GONE);
                break;
            case R.id.m_title_fabu:
                // Opens the drawer from the end edge only when it is not already open.
                if (!drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.openDrawer(Gravity.END);
                }
                break;
            case R.id.m_title_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void startActivityPayDetail(String pay_id){
        Intent intent=new Intent(this,PayListDetailActivity.class);
        // The detail screen receives the id as a String extra under "PAY_ID". The caller turns
        // getOrder_id's value into a string by appending "".
        intent.putExtra("PAY_ID",pay_id);
        startActivity(intent);
    }

    /**
     * The refresh delegate does nothing here. The load-more method returns false, which tells
     * BGARefreshLayout not to start loading more.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }
}
