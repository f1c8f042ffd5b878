/*
 * Shows a merchant's transaction history as a paged list with pull-to-refresh and load-more, and a
 * right-hand drawer for filtering by date range, payment method and order state. onCreate builds
 * the views, and initView starts getData(1). getData posts the filter fields (startTime, endTime,
 * pay_type, status) with a page number. Its callback merges each page into mList2, which backs
 * mAdapter, and sets mIsData and mPage, which decide what load-more asks for next. The drawer's
 * pickers only change labels and time fields until tv_confirm turns the labels into filter fields
 * and reloads page 1; tv_reset clears them instead. Tapping a row opens OrderDetailsActivity for
 * that order.
 */
package com.solnelor.yiheshangjia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.solnelor.yiheshangjia.bean.HistoryBean;
import com.solnelor.yiheshangjia.utils.ScreenUtils;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.ViewHolder;
import com.solnelor.yiheshangjia.utils.adapter.CommonAdapter;
import com.solnelor.yiheshangjia.utils.errorpage.IViewResponse;
import com.solnelor.yiheshangjia.utils.errorpage.VaryViewHelper;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.W_RequestParams;
import com.solnelor.yiheshangjia.utils.recyclerviewadapter.DefineBAGLoadView;
import com.example.pickerview.builder.TimePickerBuilder;
import com.example.pickerview.listener.CustomListener;
import com.example.pickerview.listener.OnTimeSelectChangeListener;
import com.example.pickerview.view.TimePickerView;
import com.example.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The layout comes from the AhView annotation and the views from InjectView. Both are bound before
 * onCreate's own code runs, since initView touches the injected fields at once.
 */
@AhView(R.layout.activity_history)
public class HistoryActivity extends BaseActivity implements IViewResponse, BGARefreshLayout.BGARefreshLayoutDelegate{
    @InjectView(R.id.tv_start_time)
    TextView tv_start_time;
    @InjectView(R.id.tv_end_time)
    TextView tv_end_time;
    @InjectView(R.id.tv_order_status)
    TextView tv_order_status;
    @InjectView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_title_quxiao)
    TextView mTitleQuxiao;
    @InjectView(R.id.m_title_fabu)
    TextView mTitleFabu;
    @InjectView(R.id.tv_top_title)
    TextView tv_top_title;
    @InjectView(R.id.m_ll)
    LinearLayout mLl;
    @InjectView(R.id.m_history_list)
    ListView mHistoryList;
    @InjectView(R.id.m_home_bgarefreshlayout)
    BGARefreshLayout mHomeBgarefreshlayout;
    @InjectView(R.id.rl_order_status)
    RelativeLayout rl_order_status;
    @InjectView(R.id.ll_time_select)
    LinearLayout ll_time_select;
    @InjectView(R.id.rl_x)
    RelativeLayout rl_x;
    @InjectView(R.id.rl_yes)
    RelativeLayout rl_yes;
    @InjectView(R.id.time_fragment)
    FrameLayout time_fragment;
    @InjectView(R.id.list_item)
    ListView list_item;
    @InjectView(R.id.list_pay_type)
    ListView list_pay_type;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @InjectView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @InjectView(R.id.tv_bottom_title)
    TextView tv_bottom_title;
    @InjectView(R.id.tv_confirm)
    TextView tv_confirm;
    @InjectView(R.id.tv_reset)
    TextView tv_reset;
    /**
     * Built once in showData on the first non-empty response. Later responses only call
     * notifyDataSetChanged on it.
     */
    private CommonAdapter<HistoryBean.DataEntity.ListEntity> mAdapter;
    private VaryViewHelper varyViewHelper;
    /**
     * Filter date strings sent with every request. The time picker writes them as the wheel moves,
     * tv_confirm overwrites both from the labels, and tv_reset empties them.
     */
    private String startTime;
    private String endTime;
    /**
     * Filled from the payment-method label tv_order_status; empty means no payment filter.
     */
    private String pay_type="";
    /**
     * Order-state code sent as the status filter. "0" is what both an unselected label and
     * tv_reset produce.
     */
    private String status="0";
    /**
     * Picks which time field the shared picker writes: 1 means start, 2 means end. tv_start_time
     * and tv_end_time set it before the picker is shown.
     */
    private int timeState = 1;
    /**
     * True only when the last page came back with exactly 50 rows. Load-more fetches mPage only
     * while it is true.
     */
    private boolean mIsData = false;
    /**
     * Next page to request. A full page sets it to page + 1, and refresh, confirm and reset put it
     * back to 1.
     */
    private int mPage = 1;
    private List<HistoryBean.DataEntity> mList = new ArrayList<>();
    /**
     * Rows shown in the list. It is the list handed to the adapter, so clearing it on page 1 and
     * appending later pages changes what mAdapter shows. The row click listener also reads ids
     * from it.
     */
    private List<HistoryBean.DataEntity.ListEntity> mList2 = new ArrayList<>();
    private DefineBAGLoadView mDefineBAGLoadView = null;
    /**
     * Ends the refresh header on message 0 and the load-more footer on message 2. The callers post
     * these two seconds after a gesture, so the spinners stop even if the response never arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mHomeBgarefreshlayout.endRefreshing();
            }
            if (msg.what == 2) {
                mHomeBgarefreshlayout.endLoadingMore();
            }
        }
    };
    private List<String> mList1;
    private List<String> mList3;
    private CommonAdapter<String> mRecAdapter;
    private CommonAdapter<String> mRecAdapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initTimePicker();
        showDataList();
    }

    /**
     * Sets the title bar and drawer labels and wraps the refresh layout in VaryViewHelper so it
     * can swap data, empty and error views. It then hooks this activity up as refresh delegate and
     * loads the first page.
     */
    private void initView() {
        drawer_layout.setScrimColor(context.getResources().getColor(R.color.transparence));
        // Cleared so the first onResume after creation does not repeat the request made below.
        // While the static flag is true, every onResume resets COUNT and reloads page 1.
        isResumtFirst = false;
        mTitleReturn.setVisibility(View.VISIBLE);
        mTitle.setText("交易记录");
        mTitleQuxiao.setVisibility(View.GONE);
        mTitleFabu.setVisibility(View.VISIBLE);
        mTitleFabu.setText("筛选");
        tv_bottom_title.setText("支付方式");
        tv_top_title.setText("交易记录");
        varyViewHelper = new VaryViewHelper(mHomeBgarefreshlayout);
        mDefineBAGLoadView = new DefineBAGLoadView(this, true, true);
        mHomeBgarefreshlayout.setRefreshViewHolder(mDefineBAGLoadView);
        mHomeBgarefreshlayout.setDelegate(this);
        getData(1);
    }

    /**
     * Static, so its value is shared across all instances of this activity rather than kept per
     * screen.
     */
    public static boolean isResumtFirst;

    /**
     * Builds a year-month-day wheel limited to 23 January 2017 through 31 December of the current
     * year, starting at today. It is attached inside time_fragment. It is shown right away and
     * cannot be dismissed by tapping outside or pressing back, so ll_time_select's visibility is
     * what opens and closes it.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, Calendar.JANUARY, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each wheel change is stored at once in the field chosen by timeState, before
                // rl_yes is pressed. Cancelling with rl_x leaves the new value in the field even
                // though the label keeps its old text.
                if (timeState == 1) {
                    startTime = ScreenUtils.getTime(date);
                } else {
                    endTime = ScreenUtils.getTime(date);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")//单位
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(context.getResources().getColor(R.color.transparence))
                .setContentTextSize(13)
                .setDate(selectedDate)//当前时间
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setBgColor(context.getResources().getColor(R.color.color_timebg))
                .setBackgroundId(context.getResources().getColor(R.color.color_timebg))
                .setRangDate(startDate, endDate)
                .setDecorView(time_fragment)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.GRAY)
                .setOutSideCancelable(false)
                .build();
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
        pvTime.show();
    }

    /**
     * Fills the two drawer dropdowns: list_item with payment methods and list_pay_type with order
     * states. Picking an entry copies its text into the matching label and hides the list.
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
            // The ListView height is set from its children so every entry shows at full height
            // inside the drawer.
            ScreenUtils.setListViewHeightBasedOnChildren(list_item);
        }
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The payment-method label is what tv_confirm later copies into pay_type.
                tv_order_status.setText(mList1.get(position));
                list_item.setVisibility(View.GONE);
            }
        });
        // These entries must match the strings tv_confirm compares when mapping the tv_pay_type
        // label to a status code, and the texts the row adapter shows for each state.
        mList3 = new ArrayList<>();
        mList3.add("未付款");
        mList3.add("待验券");
        mList3.add("已完成");
        mList3.add("已关闭");
        mList3.add("申请换货中");
        mList3.add("申请退款中");
        mList3.add("退款成功");
        mList3.add("退款失败");
        if (mRecAdapter1 == null) {
            mRecAdapter1 = new CommonAdapter<String>(context, mList3, R.layout.screen_pop_item) {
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
                tv_pay_type.setText(mList3.get(position));
                list_pay_type.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts one page request with the current filter fields. page is final because the callback
     * uses it to tell a first page, which replaces mList2 and may show the empty view, from a
     * later page, which appends.
     */
    private void getData(final int page) {
        AsyHttpClicenUtils<HistoryBean> asy = new AsyHttpClicenUtils<>(HistoryActivity.this, HistoryBean.class, new IUpdateUI<HistoryBean>() {
            @Override
            public void updata(HistoryBean allData) {

                // A failed response shows the error page and the server message and leaves mList2
                // and the paging state as they were.
                if (!allData.isSuccess()) {
                    showErrorView();
                    toast(allData.getMsg());
                    return;
                }
                mHomeBgarefreshlayout.endLoadingMore();
                List<HistoryBean.DataEntity> data = allData.getData();
                // Only the first data entry's list is read, so a successful response must carry at
                // least one entry.
                List<HistoryBean.DataEntity.ListEntity> list = data.get(0).getList();
                if (page == 1) {
                    mList2.clear();
                }
                // An empty page clears COUNT and ends paging. The empty view appears only for page
                // 1, so a later empty page keeps the rows already shown.
                if (list.size() == 0 || list.isEmpty()) {
                    UserInfoUtils.COUNT = 0;
                    if (page == 1) {
                        showEmptyView();
                    }
                    mIsData = false;
                } else {
                    mList2.addAll(list);
                    // With 50 rows per full page, a 50-row page 3 sets mPage to 4 and keeps
                    // load-more active; a 37-row page stops it.
                    if (list.size() == 50) {//满50条说明可能还有下一页
                        mPage = page + 1;
                        mIsData = true;
                    } else {
                        mIsData = false;
                    }
                    if (mAdapter == null) {
                        showData(mList2);
                        showDataView();
                    } else {
                        mAdapter.notifyDataSetChanged();
                        showDataView();
                    }
                    // Runs only on page 1. Each non-new row before the first new one sets COUNT to
                    // 0, and the first new row adds one and stops the loop. [old, new] gives 1, a
                    // new first row gives the previous COUNT plus one, and no new rows gives 0.
                    if (page == 1) {
                        for (int j = 0; j < mList2.size(); j++) {
                            if (mList2.get(j).isNew()) {
                                UserInfoUtils.COUNT++;
                                break;
                            } else {
                                UserInfoUtils.COUNT = 0;
                            }
                        }
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                toast(s + "");
                showErrorView();
            }
        });
        asy.post("https://shop-api.example/api/shoporder/jilu", W_RequestParams.history(UserInfoUtils.getId(HistoryActivity.this), page + "", startTime, endTime, pay_type,status), true);
    }
    /**
     * Builds the row adapter over the given list and a click handler that reads the same list.
     * That list is mList2, so positions stay aligned with what is shown.
     */
    private void showData(final List<HistoryBean.DataEntity.ListEntity> list) {
        mAdapter = new CommonAdapter<HistoryBean.DataEntity.ListEntity>(this, list, R.layout.item_history_list) {
            @Override
            public void convert(ViewHolder helper, HistoryBean.DataEntity.ListEntity item, int position) {
                String phone = item.getUser_name();
                // Values longer than 7 characters keep the first 3 and everything from index 7,
                // with four stars in between. "13812345678" becomes "138****5678" and "12345678"
                // becomes "123****8". Shorter values show unmasked.
                if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                    String maskNumber = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    helper.setText(R.id.m_item_name, maskNumber);
                } else {
                    helper.setText(R.id.m_item_name, phone);
                }
                helper.setText(R.id.m_item_order_num, "订单号：" + item.getSnid());
                if (item.getTicket_time()==null){
                    helper.setText(R.id.m_item_order_time, "");
                }else {
                    helper.setText(R.id.m_item_order_time, item.getTicket_time());
                }
                helper.setText(R.id.item_goods_num, "共" + item.getCount() + "件，");
                helper.setText(R.id.item_goods_sum, "合计：¥" + item.getTotal_price());
                if (item.isNew()) {
                    helper.getView(R.id.tv_is_new).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_is_new).setVisibility(View.GONE);
                }
                // States 1, 2, 5, 6 and 8 are labelled only when pay_status is 1. Otherwise
                // pay_status 2, 4 or 5 picks a refund label. Only state 1 gets the order_list_bg
                // background.
                if ((item.getStatus()==1)&&(item.getPay_status()==1)) {
                    helper.setText(R.id.m_order_stutas, "未付款");
                    helper.getView(R.id.m_order_stutas).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg));
                } else if ((item.getStatus()==2)&&(item.getPay_status()==1)) {
                    helper.setText(R.id.m_order_stutas, "待验券");
                    helper.getView(R.id.m_order_stutas).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg2));
                }else if ((item.getStatus()==5)&&(item.getPay_status()==1)) {
                    helper.setText(R.id.m_order_stutas, "已完成");
                    helper.getView(R.id.m_order_stutas).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg2));
                }else if ((item.getStatus()==6)&&(item.getPay_status()==1)) {
                    helper.setText(R.id.m_order_stutas, "已关闭");
                    helper.getView(R.id.m_order_stutas).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg2));
                }else if ((item.getStatus()==8)&&(item.getPay_status()==1)) {
                    helper.setText(R.id.m_order_stutas, "申请换货中");
                    helper.getView(R.id.m_order_stutas).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg2));
                }else if ((item.getPay_status()==2)) {
                    helper.setText(R.id.m_order_stutas, "申请退款中");
                    helper.getView(R.id.m_order_stutas).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg2));
                }else if ((item.getPay_status()==4)) {
                    helper.setText(R.id.m_order_stutas, "退款成功");
                    helper.getView(R.id.m_order_stutas).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg2));
                }else if ((item.getPay_status()==5)) {
                    helper.setText(R.id.m_order_stutas, "退款失败");
                    helper.getView(R.id.m_order_stutas).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.order_list_bg2));
                }
            }
        };
        mHistoryList.setAdapter(mAdapter);
        mHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id is passed as a string extra with an empty is_first_verification extra.
                final long orderId = list.get(position).getId();

                final Intent intent = new Intent(HistoryActivity.this, OrderDetailsActivity.class);
                intent.putExtra("order_id", orderId + "");
                intent.putExtra("is_first_verification", "");
                Log.e("123","2343"+orderId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on return to this screen only while the static flag is set.
        if (isResumtFirst) {
            UserInfoUtils.COUNT = 0;
            getData(1);
        }
    }

    /**
     * One handler for the title bar, drawer toggles, picker buttons and the filter confirm and
     * reset buttons, bound through the OnClick annotation.
     */
    @OnClick({R.id.m_title_fabu, R.id.m_title_return,R.id.tv_start_time, R.id.tv_end_time,
                R.id.rl_order_status,R.id.rl_x, R.id.rl_yes, R.id.tv_confirm,R.id.tv_reset, R.id.rl_pay_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return://返回
                finish();
                break;
            case R.id.rl_order_status:
                list_item.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_pay_type:
                list_pay_type.setVisibility(View.VISIBLE);
                break;
            case R.id.m_title_fabu:
                // Gravity.END | Gravity.RIGHT targets the right-side drawer. It is opened only
                // when not already open.
                if (!drawer_layout.isDrawerOpen(Gravity.END | Gravity.RIGHT)) {
                    drawer_layout.openDrawer(Gravity.END | Gravity.RIGHT);
                }
                break;
            case R.id.tv_start_time:
                ll_time_select.setVisibility(View.VISIBLE);
                timeState = 1;
                break;
            case R.id.tv_end_time:
                ll_time_select.setVisibility(View.VISIBLE);
                timeState = 2;
                break;
            case R.id.rl_x:
                ll_time_select.setVisibility(View.GONE);
                break;
            // Puts the picked date on the label for the side chosen by timeState. If the wheel was
            // never moved the field is empty, so today's date is used instead.
            case R.id.rl_yes:
                ll_time_select.setVisibility(View.GONE);
                if (timeState == 1) {
                    if (TextUtils.isEmpty(startTime)) {
                        startTime = ScreenUtils.getTime(ScreenUtils.getThisDay());
                    }
                    tv_start_time.setText(startTime);
                } else {
                    if (TextUtils.isEmpty(endTime)) {
                        endTime = ScreenUtils.getTime(ScreenUtils.getThisDay());
                    }
                    tv_end_time.setText(endTime);
                }
                break;
            case R.id.tv_confirm:
                // With every label still at its placeholder, only the panels are closed. No
                // request is made and the filter fields keep their earlier values.
                if (TextUtils.equals(tv_start_time.getText().toString(), "开始时间") && TextUtils.equals(tv_end_time.getText().toString(), "结束时间") && TextUtils.equals(tv_order_status.getText().toString(), "未选择") && TextUtils.equals(tv_pay_type.getText().toString(), "未选择")) {
                    ll_time_select.setVisibility(View.GONE);
                    list_item.setVisibility(View.GONE);
                    list_pay_type.setVisibility(View.GONE);
                    drawer_layout.closeDrawers();
                    return;
                }
                // A date range applies only when both labels were set. With only one set, both
                // fields are emptied and no date filter is sent.
                if (!TextUtils.equals(tv_start_time.getText().toString(), "开始时间") && !TextUtils.equals(tv_end_time.getText().toString(), "结束时间")) {
                    startTime = tv_start_time.getText().toString();
                    endTime = tv_end_time.getText().toString();
                } else {
                    startTime = "";
                    endTime = "";
                }
                if (TextUtils.equals(tv_order_status.getText().toString(), "未选择")) {
                    pay_type = "";
                } else {
                    pay_type = tv_order_status.getText().toString();
                }
                // Maps the order-state label to the code the request sends. The three refund
                // states use 102, 104 and 105, which differ from the pay_status values the row
                // adapter tests for the same labels.
                if (TextUtils.equals(tv_pay_type.getText().toString(), "未选择")) {
                    status = "0";
                } else if (tv_pay_type.getText().toString().equals("未付款")){
                    status = "1";
                }else if (tv_pay_type.getText().toString().equals("待验券")){
                    status = "2";
                }else if (tv_pay_type.getText().toString().equals("已完成")){
                    status = "5";
                }else if (tv_pay_type.getText().toString().equals("已关闭")){
                    status = "6";
                }else if (tv_pay_type.getText().toString().equals("申请换货中")){
                    status = "8";
                }else if (tv_pay_type.getText().toString().equals("申请退款中")){
                    status = "102";
                }else if (tv_pay_type.getText().toString().equals("退款成功")){
                    status = "104";
                }else if (tv_pay_type.getText().toString().equals("退款失败")){
                    status = "105";
                }
                // The request is sent before the labels go back to placeholders. The filter fields
                // keep their values, so later refreshes and load-more use the same filter.
                mPage = 1;
                getData(1);
                drawer_layout.closeDrawers();
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_order_status.setText("未选择");
                tv_pay_type.setText("未选择");
                ll_time_select.setVisibility(View.GONE);
                list_item.setVisibility(View.GONE);
                list_pay_type.setVisibility(View.GONE);
                break;
            // Clears every filter field and reloads page 1 unfiltered, then restores the
            // placeholders and hides the drawer's panels.
            case R.id.tv_reset:
                startTime = "";
                endTime = "";
                pay_type = "";
                status = "0";
                mPage = 1;
                getData(1);
                drawer_layout.closeDrawers();
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_order_status.setText("未选择");
                tv_pay_type.setText("未选择");
                ll_time_select.setVisibility(View.GONE);
                list_item.setVisibility(View.GONE);
                list_pay_type.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLoadSuccess(List result) {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void showDataView() {
        varyViewHelper.showDataView();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView() {
        varyViewHelper.showErrorView(new OnClickListener());
    }

    @Override
    public void showEmptyView() {
        varyViewHelper.showEmptyView();
    }

    /**
     * The refresh header is closed by the handler after two seconds, not when the data arrives.
     * mPage is reset after the request starts, while the response itself sets mPage from its page
     * argument.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        handler.sendEmptyMessageDelayed(0, 2000);
        getData(1);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the last page was not full, the footer switches to the no-more text and closes
        // after two seconds without a request.
        if (!mIsData) {
            //没有更多数据了
            handler.sendEmptyMessageDelayed(2, 2000);
            mDefineBAGLoadView.updateLoadingMoreText("没有更多数据");
            mDefineBAGLoadView.hideLoadingMoreImg();
        } else {
            handler.sendEmptyMessageDelayed(2, 2000);
            // On success the response callback also ends loading more, so the footer can close
            // before the delayed message arrives.
            getData(mPage);
        }
        return true;
    }

    @Override
    public void onNoMore(List result) {

    }

    @Override
    public void onLoadMoreError(List result) {

    }
    /**
     * Retry action for the error page: it shows the loading view and requests page 1 with the
     * current filter fields.
     */
    public class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            varyViewHelper.showLoadingView();
            getData(1);
        }
    }

}
