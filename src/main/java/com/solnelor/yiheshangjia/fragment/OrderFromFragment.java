/*
 * Shows the shop's delivery orders in a pull-to-refresh list, with a right-side drawer that
 * filters them by date range, order status and payment method. Choices made in the drawer live
 * only in its text views until the confirm button turns them into status, startTime, endTime and
 * pay_type. getData sends those fields with a page number, and its callback replaces or extends
 * mList and switches VaryViewHelper between data, empty and error views. Page 1 is requested on
 * resume, in initView, on reset, on confirm, on pull-down and on the error page's retry; load-more
 * requests mPage while mIsData is true. Views are injected in onCreateView, so setup waits for
 * onActivityCreated.
 */
package com.solnelor.yiheshangjia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.DeliveryDetailActivity;
import com.solnelor.yiheshangjia.bean.OrderFiltrateBean;
import com.solnelor.yiheshangjia.utils.ExampleUtil;
import com.solnelor.yiheshangjia.utils.ScreenUtils;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.ViewHolder;
import com.solnelor.yiheshangjia.utils.adapter.CommonAdapter;
import com.solnelor.yiheshangjia.utils.adapter.CommonAdapter2;
import com.solnelor.yiheshangjia.utils.errorpage.IViewResponse;
import com.solnelor.yiheshangjia.utils.errorpage.VaryViewHelper;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.utils.recyclerviewadapter.DefineBAGLoadView;
import com.solnelor.yiheshangjia.utils.tools.AhLog;
import com.example.pickerview.builder.TimePickerBuilder;
import com.example.pickerview.listener.CustomListener;
import com.example.pickerview.listener.OnTimeSelectChangeListener;
import com.example.pickerview.view.TimePickerView;
import com.example.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderFromFragment extends Fragment implements IViewResponse, BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.m_title_quxiao)
    TextView mTitleQuxiao;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_title_fabu)
    TextView mTitleFabu;
    @InjectView(R.id.m_order_list)
    ListView mOrderList;
    @InjectView(R.id.m_ll)
    LinearLayout mLl;
    @InjectView(R.id.m_home_bgarefreshlayout)
    BGARefreshLayout mHomeBgarefreshlayout;
    @InjectView(R.id.tv_start_time)
    TextView tv_start_time;
    @InjectView(R.id.tv_end_time)
    TextView tv_end_time;
    @InjectView(R.id.tv_order_status)
    TextView tv_order_status;
    @InjectView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @InjectView(R.id.tv_confirm)
    TextView tv_confirm;
    @InjectView(R.id.ll_time_select)
    LinearLayout ll_time_select;
    @InjectView(R.id.time_fragment)
    FrameLayout time_fragment;
    @InjectView(R.id.rl_x)
    RelativeLayout rl_x;
    @InjectView(R.id.rl_yes)
    RelativeLayout rl_yes;
    @InjectView(R.id.list_item)
    ListView list_item;
    @InjectView(R.id.rl_order_status)
    RelativeLayout rl_order_status;
    @InjectView(R.id.list_pay_type)
    ListView list_pay_type;
    @InjectView(R.id.tv_reset)
    TextView tv_reset;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    /**
     * Swaps mLl between the data, loading, error and empty states; it is created in initView, so
     * the IViewResponse methods below need initView to have run.
     */
    private VaryViewHelper varyViewHelper;
    private String status = "0";//订单状态0默认全部
    /**
     * Start and end dates as formatted by ScreenUtils.getTime; they are null until first set and
     * are sent unchanged with every request.
     */
    private String startTime;
    private String endTime;
    private String pay_type = "";//支付方式名称，空为不限
    private int timeState = 1;//1 为开始时间，2 为结束时间
    /**
     * True when the last non-empty response came from a page below last_page; load-more only
     * fetches while it is true.
     */
    private boolean mIsData = false;
    /**
     * Next page for load-more, set to page + 1 after a page that still has pages behind it.
     */
    private int mPage = 1;
    /**
     * Backing list of mAdapter and the source for row clicks; page 1 responses clear it and later
     * pages append to it.
     */
    private List<OrderFiltrateBean.ListBean.DataBeanX> mList = new ArrayList<>();
    private CommonAdapter2<OrderFiltrateBean.ListBean.DataBeanX> mAdapter;
    /**
     * Adapters for the status and payment option lists; each is built once, guarded by a null
     * check.
     */
    private CommonAdapter<String> mRecAdapter;
    private CommonAdapter<String> mRecAdapter1;
    /**
     * Option labels; click positions index into these, and confirm turns the chosen label text
     * back into request values.
     */
    private List<String> mList1;
    private List<String> mList2;
    /**
     * Header and footer view of the refresh layout; load-more changes its text when there is
     * nothing left to fetch.
     */
    private DefineBAGLoadView mDefineBAGLoadView = null;

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is requested each time the fragment resumes, including on return from
        // DeliveryDetailActivity, and the response replaces mList.
        getData(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back and the framework
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_order_from, container, false);
        // Binds the @InjectView fields; they stay null until this runs and are reset in
        // onDestroyView.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView creates varyViewHelper and the refresh view, so it runs before anything that
        // can trigger a view-state callback.
        initView();
        initTimePicker();
        showDataList();
    }

    //初始化View
    private void initView() {
        // Draws the transparence colour over the content while the drawer is open.
        drawer_layout.setScrimColor(getActivity().getResources().getColor(R.color.transparence));
        mTitleQuxiao.setVisibility(View.GONE);
        mTitleFabu.setVisibility(View.VISIBLE);
        mTitle.setText("送货订单");
        mTitleFabu.setText("筛选");
        varyViewHelper = new VaryViewHelper(mLl);
        mDefineBAGLoadView = new DefineBAGLoadView(getActivity(), true, true);
        mHomeBgarefreshlayout.setRefreshViewHolder(mDefineBAGLoadView);
        // Routes pull-down and load-more gestures to the two delegate methods at the end of the
        // class.
        mHomeBgarefreshlayout.setDelegate(this);
        getData(1);
    }

    private void initTimePicker() {
        // The wheels open on today's date.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间


        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from 1 January 2017 to 31 December of the current year.
        startDate.set(2017, Calendar.JANUARY, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Fires on every wheel change, so the date is stored before rl_yes is pressed;
                // timeState decides which of the two fields it goes to.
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
                .setType(new boolean[]{
                        true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(getActivity().getResources().getColor(R.color.transparence))
                .setContentTextSize(13)
                .setDate(selectedDate)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setBgColor(getActivity().getResources().getColor(R.color.color_timebg))//设置大的背景
                .setBackgroundId(getActivity().getResources().getColor(R.color.color_timebg)) //设置外部遮罩颜色
                .setRangDate(startDate, endDate)
                .setDecorView(time_fragment)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.GRAY)
                .setOutSideCancelable(false)//外部不可点击
                .build();

        // The back key cannot dismiss the picker, so it is hidden only through ll_time_select and
        // the rl_x and rl_yes buttons.
        pvTime.setKeyBackCancelable(false);//返回键不可取消

        // pvTime is a local variable, so after show the change listener above is its only link to
        // the fragment.
        pvTime.show();

    }

    private void showDataList() {
        //订单状态
        mList1 = new ArrayList<>();
        // Order matches the order statuses used in showData's row labels; confirm maps these texts
        // to codes, not to positions.
        mList1.add("待付款");
        mList1.add("待发货");
        mList1.add("已发货");
        mList1.add("已收货");
        mList1.add("已完成");
        mList1.add("已关闭");
        mList1.add("已删除");
        mList1.add("申请换货中");
        mList1.add("申请退款中");
        mList1.add("退款成功");
        mList1.add("退款失败");


        // Building the adapter only once avoids stacking a second adapter on the same ListView if
        // this runs again.
        if (mRecAdapter == null) {
            mRecAdapter = new CommonAdapter<String>(getActivity(), mList1, R.layout.screen_pop_item) {
                @Override
                public void convert(ViewHolder helper, String item, int position) {
                    helper.setText(R.id.tv_name, item);
                }
            };
            list_item.setAdapter(mRecAdapter);

            // Sizes the ListView to all of its rows, so the whole option list shows at full
            // height.
            ScreenUtils.setListViewHeightBasedOnChildren(list_item);
        }

        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only the label changes here; status is not updated until confirm.
                tv_order_status.setText(mList1.get(position));
                list_item.setVisibility(View.GONE);

            }
        });

        //支付方式
        mList2 = new ArrayList<>();
        // These labels are sent unchanged as pay_type.
        mList2.add("支付宝");
        mList2.add("微信支付");
        mList2.add("余额支付");
        if (mRecAdapter1 == null) {
            mRecAdapter1 = new CommonAdapter<String>(getActivity(), mList2, R.layout.screen_pop_item) {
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
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                tv_pay_type.setText(mList2.get(position));
                list_pay_type.setVisibility(View.GONE);

            }
        });

    }


    /**
     * 按当前筛选条件加载订单列表
     *
     * @param page 页码，1 为刷新
     */
    private void getData(final int page) {
        // Both callbacks work from the page passed in. Example: page 1 returns 10 orders with
        // last_page 3, so mList is cleared and filled, mPage becomes 2 and mIsData becomes true.
        // Because mPage is no longer 1 but mAdapter is still null on the first load, showData
        // builds the adapter. Page 3 later sets mIsData to false and leaves mPage at 3.
        AsyHttpClicenUtils<OrderFiltrateBean> asyHttp = new AsyHttpClicenUtils<OrderFiltrateBean>(getActivity(), OrderFiltrateBean.class, new IUpdateUI<OrderFiltrateBean>() {
            @Override
            public void updata(OrderFiltrateBean allData) {
                // An unsuccessful response shows the error view and the server message, and
                // returns before endLoadingMore; the footer then stops only when the handler's
                // delayed message arrives.
                if (!allData.isSuccess()) {
                    showErrorView();
                    Toast.makeText(getActivity(), allData.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                mHomeBgarefreshlayout.endLoadingMore();
                List<OrderFiltrateBean.ListBean.DataBeanX> list = allData.getList().getData();
                // Clearing only for page 1 makes a refresh or a filter change replace the rows,
                // while load-more adds to them.
                if (page == 1) {
                    mList.clear();
                }
                // An empty page shows the empty view only when it is page 1; an empty later page
                // keeps the existing rows and stops paging.
                if (list.size() != 0 && !list.isEmpty()) {
                    mList.addAll(list);
                    if (page < allData.getList().getLast_page()) {
                        mPage = page + 1;
                        mIsData = true;
                    } else {
                        mIsData = false;
                    }
                    // If a new adapter is built, it gets the current mList. Otherwise the existing
                    // adapter shares mList and only needs a notify. A single-page result leaves
                    // mPage at 1 and rebuilds the adapter.
                    if (mAdapter != null && mPage != 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showData();
                    }
                    showDataView();
                } else {
                    if (page == 1) {
                        showEmptyView();
                    }
                    mIsData = false;
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                // Network or parsing failures land here; the error view's retry listener reloads
                // page 1.
                AhLog.e("OrderFromFragment", "ExceptionType::" + exceptionType);
                showErrorView();
            }
        });
        Log.e("orderFiltrate", "page" + page + "---" + UserInfoUtils.getId(getActivity()));
        // Parameters go in this order: user id, page, status code, start date, end date and
        // payment label.
        asyHttp.post("https://shop-backend.example/api/shoporder/orderfiltrate", Z_RequestParams.orderFiltrate(
                UserInfoUtils.getId(getActivity()), page, status, startTime, endTime, pay_type
        ), false);


    }


    private void showData() {
        // The adapter holds the mList object itself, so getData can append to mList and notify
        // without rebuilding it.
        mAdapter = new CommonAdapter2<OrderFiltrateBean.ListBean.DataBeanX>(getActivity(), mList, R.layout.item_order_list) {
            @Override
            public void convert(ViewHolder helper, OrderFiltrateBean.ListBean.DataBeanX item, int position) {
                LinearLayout m_ll = helper.getView(R.id.m_ll);
                helper.setText(R.id.m_order_name, item.getUser_name());
                TextView m_order_stutas = helper.getView(R.id.m_order_stutas);
                // The row label comes from the (status, pay_status) pair. With pay_status 1,
                // statuses 1 to 8 map in order to the labels from 待付款 to 申请换货中, and only status 2
                // uses order_list_bg. Pairs (4,2) and (2,2) show 申请退款中, (5,4) shows 退款成功 and (5,5)
                // shows 退款失败. Any other pair hides m_ll in this row.
                if (item.getStatus() == 1 && item.getPay_status() == 1) {
                    m_order_stutas.setText("待付款");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));
                } else if (item.getStatus() == 2 && item.getPay_status() == 1) {
                    m_order_stutas.setText("待发货");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg));
                } else if (item.getStatus() == 3 && item.getPay_status() == 1) {
                    m_order_stutas.setText("已发货");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));
                } else if (item.getStatus() == 4 && item.getPay_status() == 1) {
                    m_order_stutas.setText("已收货");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));
                } else if (item.getStatus() == 5 && item.getPay_status() == 1) {
                    m_order_stutas.setText("已完成");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));
                } else if (item.getStatus() == 6 && item.getPay_status() == 1) {
                    m_order_stutas.setText("已关闭");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));
                } else if (item.getStatus() == 7 && item.getPay_status() == 1) {
                    m_order_stutas.setText("已删除");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));
                } else if (item.getStatus() == 8 && item.getPay_status() == 1) {
                    m_order_stutas.setText("申请换货中");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));
                } else if (item.getStatus() == 4 && item.getPay_status() == 2) {
                    m_order_stutas.setText("申请退款中");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));

                } else if (item.getStatus() == 2 && item.getPay_status() == 2) {
                    //申请退款中
                    m_order_stutas.setText("申请退款中");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));

                }
                else if (item.getStatus() == 5 && item.getPay_status() == 4) {
                    m_order_stutas.setText("退款成功");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));
                } else if (item.getStatus() == 5 && item.getPay_status() == 5) {
                    m_order_stutas.setText("退款失败");
                    m_order_stutas.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_list_bg2));
                } else {
                    m_ll.setVisibility(View.GONE);
                }

                helper.setText(R.id.m_order_phone, "联系电话：" + item.getMobile());
                helper.setText(R.id.m_order_time, item.getCreated_at());
                helper.setText(R.id.m_order_num, "订单号：" + item.getSnid());
                helper.setText(R.id.m_order_total, "共" + item.getCount() + "件，");
                // ExampleUtil.convertDouble formats the total before the currency sign is added.
                String zong = ExampleUtil.convertDouble(item.getTotal_price());
                helper.setText(R.id.m_order_total_price, "合计：￥" + zong);
            }
        };

        mOrderList.setAdapter(mAdapter);
        mOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the order id as a string under "order_id"; position
                // indexes mList directly because no header rows are added.
                Intent intent = new Intent(getActivity(), DeliveryDetailActivity.class);
                intent.putExtra("order_id", mList.get(position).getId() + "");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; the handler checks for null because a delayed message can
        // arrive after this.
        ButterKnife.reset(this);
    }

    /**
     * One handler serves the title filter button and every control in the drawer.
     */
    @OnClick({R.id.m_title_fabu, R.id.tv_reset, R.id.tv_pay_type, R.id.tv_end_time, R.id.tv_start_time, R.id.tv_confirm, R.id.rl_x, R.id.rl_yes, R.id.rl_order_status, R.id.rl_pay_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                //重置
                startTime = "";
                endTime = "";
                status = "0";
                pay_type = "";
                mPage = 1;
                getData(1);
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_order_status.setText("未选择");
                tv_pay_type.setText("未选择");
                ll_time_select.setVisibility(View.GONE);
                list_item.setVisibility(View.GONE);
                list_pay_type.setVisibility(View.GONE);
                drawer_layout.closeDrawers();
                break;
            case R.id.m_title_fabu:
                // The filter drawer is anchored to the END edge.
                if (!drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.openDrawer(Gravity.END);
                }
                break;
            case R.id.tv_start_time:
                ll_time_select.setVisibility(View.VISIBLE);
                // Tells the picker's change listener and rl_yes that the start date is being
                // edited.
                timeState = 1;
                break;
            case R.id.tv_end_time:
                ll_time_select.setVisibility(View.VISIBLE);
                timeState = 2;
                break;
            case R.id.tv_confirm:
                //确认按钮
                if (TextUtils.equals(tv_start_time.getText().toString(), "开始时间") &&
                        TextUtils.equals(tv_end_time.getText().toString(), "结束时间")&&
                        TextUtils.equals(tv_order_status.getText().toString(),"未选择")&&
                        TextUtils.equals(tv_pay_type.getText().toString(),"未选择")
                        ) {
                    ll_time_select.setVisibility(View.GONE);
                    list_item.setVisibility(View.GONE);
                    list_pay_type.setVisibility(View.GONE);
                    drawer_layout.closeDrawers();
                    return;
                }

                // A date range is applied only when both ends are chosen. For example, a start
                // date with the end label still at 结束时间 clears both dates.
                if (TextUtils.equals(tv_start_time.getText().toString(), "开始时间") ||
                        TextUtils.equals(tv_end_time.getText().toString(), "结束时间")) {
                    startTime = "";
                    endTime = "";
                } else {
                    startTime = tv_start_time.getText().toString();
                    endTime = tv_end_time.getText().toString();
                }

                // Label to code: 未选择 gives 0, 待付款 to 申请换货中 give 1 to 8, 申请退款中 gives 102, 待退款 gives
                // 103, 退款成功 gives 104 and 退款失败 gives 105. 待退款 is not one of the mList1 labels.
                if (TextUtils.equals(tv_order_status.getText().toString(), "未选择")) {
                    status = "0";
                } else if (tv_order_status.getText().toString().equals("待付款")) {
                    status = "1";
                } else if (tv_order_status.getText().toString().equals("待发货")) {
                    status = "2";
                } else if (tv_order_status.getText().toString().equals("已发货")) {
                    status = "3";
                } else if (tv_order_status.getText().toString().equals("已收货")) {
                    status = "4";
                } else if (tv_order_status.getText().toString().equals("已完成")) {
                    status = "5";
                } else if (tv_order_status.getText().toString().equals("已关闭")) {
                    status = "6";
                } else if (tv_order_status.getText().toString().equals("已删除")) {
                    status = "7";
                } else if (tv_order_status.getText().toString().equals("申请换货中")) {
                    status = "8";
                } else if (tv_order_status.getText().toString().equals("申请退款中")) {
                    status = "102";
                } else if (tv_order_status.getText().toString().equals("待退款")) {
                    status = "103";
                } else if (tv_order_status.getText().toString().equals("退款成功")) {
                    status = "104";
                } else if (tv_order_status.getText().toString().equals("退款失败")) {
                    status = "105";
                }

                // The placeholder means no payment filter and is sent as an empty string.
                if (!TextUtils.equals(tv_pay_type.getText().toString(), "未选择")) {
                    pay_type = tv_pay_type.getText().toString();
                } else {
                    pay_type = "";
                }

                // After the request the drawer labels go back to their placeholders, while the
                // applied filters stay in the fields until reset or the next confirm.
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
            case R.id.rl_x:
                // Hides the picker without touching the label, but the change listener may already
                // have overwritten startTime or endTime.
                ll_time_select.setVisibility(View.GONE);
                break;
            case R.id.rl_yes:
                ll_time_select.setVisibility(View.GONE);
                // If the wheel was never moved, the field is still null or empty, so today's date
                // from ScreenUtils.getThisDay is used and shown on the label.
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
            case R.id.rl_order_status:
                //订单状态
                list_item.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_pay_type:
                //支付方式
                list_pay_type.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * These overrides do nothing; paging state is handled in getData and the delegate methods
     * instead.
     */
    @Override
    public void onNoMore(List list) {

    }

    @Override
    public void onLoadMoreError(List list) {

    }

    @Override
    public void onLoadSuccess(List list) {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void showDataView() {
        varyViewHelper.showDataView();
    }

    /**
     * Left empty; the retry listener calls varyViewHelper.showLoadingView directly.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView() {
        // The error view gets a retry listener that reloads page 1.
        varyViewHelper.showErrorView(new OnClickListener());
    }

    /**
     * Inside this class, the name OnClickListener refers to this inner class, not to
     * View.OnClickListener.
     */
    public class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Shows the loading state before the request, so the error view disappears while the
            // retry runs.
            varyViewHelper.showLoadingView();
            getData(1);
        }
    }

    @Override
    public void showEmptyView() {
        varyViewHelper.showEmptyView();
    }

    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * fragment. What 0 ends the pull-down refresh; what 1 and 2 end load-more. Each message is
     * posted with a fixed 2 second delay, independent of when the response arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mHomeBgarefreshlayout != null) {
                        mHomeBgarefreshlayout.endRefreshing();
                    }
                    break;
                case 1:
                    if (mHomeBgarefreshlayout != null) {
                        mHomeBgarefreshlayout.endLoadingMore();
                    }
                    break;
                case 2:
                    if (mHomeBgarefreshlayout != null) {
                        mHomeBgarefreshlayout.endLoadingMore();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // The refresh animation always stops about 2 seconds later, whether or not page 1 has come
        // back.
        handler.sendEmptyMessageDelayed(0, 2000);
        // mPage returns to 1 so that load-more after a refresh follows the new first page.
        mPage = 1;
        getData(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With nothing left to fetch, no request is made; the footer shows 没有更多数据 with its image
        // hidden until the delayed message ends it.
        if (!mIsData) {
            handler.sendEmptyMessageDelayed(2, 2000);
            mDefineBAGLoadView.updateLoadingMoreText("没有更多数据");
            mDefineBAGLoadView.hideLoadingMoreImg();
        } else {
            // 2 秒后结束加载动画
            handler.sendEmptyMessageDelayed(2, 2000);
            Log.e("123", "pagexiala" + mPage);
            // Requests the page stored by the last successful response; getData then advances
            // mPage or clears mIsData.
            getData(mPage);
        }
        // Returning true lets the layout enter its loading-more state, which the delayed message
        // or getData then ends.
        return true;
    }
}
