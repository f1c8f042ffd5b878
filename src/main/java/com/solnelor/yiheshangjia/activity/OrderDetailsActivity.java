/*
 * Shows the details of one in-store coupon-verification order: header fields, totals, a status
 * line and a list of ordered goods. onCreate first runs initView, which reads order_id and
 * is_first_verification from the launching Intent, and only then calls getData, which posts both
 * values to the order-detail endpoint. The response callback stores the data list in mData and
 * fills the header from its first entry through showDataTop. When that entry has goods, it builds
 * the ListView adapter in showDataList. Everything shown comes from index 0 of the returned list,
 * and later entries are ignored.
 */
package com.solnelor.yiheshangjia.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.OrderDetailsBean;
import com.solnelor.yiheshangjia.utils.ExampleUtil;
import com.solnelor.yiheshangjia.utils.ViewHolder;
import com.solnelor.yiheshangjia.utils.adapter.CommonAdapter;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.W_RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 到店验券
 * 订单详情页
 */
@AhView(R.layout.activity_order_details)
public class OrderDetailsActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_order_ticket)
    TextView mOrderTicket;
    @InjectView(R.id.m_pay_style)
    TextView mPayStyle;
    @InjectView(R.id.m_pay_time)
    TextView mPayTime;
    @InjectView(R.id.m_order_liushui)
    TextView mOrderLiushui;
    @InjectView(R.id.m_order_goods_list)
    ListView mOrderGoodsList;
    @InjectView(R.id.m_line_middle)
    LinearLayout mLineMiddle;
    @InjectView(R.id.m_text_jifen)
    TextView mTextJifen;
    @InjectView(R.id.m_text_fanhuan)
    TextView mTextFanhuan;
    @InjectView(R.id.m_text_pay)
    TextView mTextPay;
    @InjectView(R.id.m_text_num)
    TextView mTextNum;
    @InjectView(R.id.m_title_quxiao)
    TextView mTitleQuxiao;
    @InjectView(R.id.m_title_fabu)
    TextView mTitleFabu;
    @InjectView(R.id.m_peisong)
    TextView mPeisong;
    @InjectView(R.id.m_quan_num)
    TextView mQuanNum;
    @InjectView(R.id.m_line_head)
    LinearLayout mLineHead;
    @InjectView(R.id.m_text_kong)
    TextView mTextKong;
    @InjectView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @InjectView(R.id.m_line_bottom)
    LinearLayout mLineBottom;
    /**
     * Adapter for the goods ListView; a new one is created on each successful load in
     * showDataList.
     */
    private CommonAdapter<OrderDetailsBean.DataEntity.OrderGoodsEntity> mRecAdapter;
    /**
     * Replaced by the response list in getData; showDataTop reads only its first element, so the
     * list is checked for being non-empty before that call.
     */
    private List<OrderDetailsBean.DataEntity> mData = new ArrayList<>();
    private List<OrderDetailsBean.DataEntity.OrderGoodsEntity> mList = new ArrayList<>();
    String order_id;
    private String is_first_verification;
    /**
     * Prefix for every status label written in showDataTop.
     */
    private final String oderPayStatus = "订单状态：";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it sets order_id and is_first_verification, which
        // getData sends to the server.
        initView();
        getData(order_id);
    }

    private void initView() {
        // Sets a static flag on HistoryActivity each time this screen is created.
        HistoryActivity.isResumtFirst = true;
        mTitleReturn.setVisibility(View.VISIBLE);
        mTitle.setText("到店验券订单详情");
        mTitleQuxiao.setVisibility(View.GONE);
        mTitleFabu.setVisibility(View.GONE);
        // Both extras are read only when order_id is present; otherwise both fields stay null and
        // getData still posts with those null values.
        if (getIntent().getStringExtra("order_id") != null) {
            order_id = getIntent().getStringExtra("order_id");
            is_first_verification = getIntent().getStringExtra("is_first_verification");
            Log.e("123", "order_id" + order_id);
        }
    }

    private void getData(String id) {
        AsyHttpClicenUtils<OrderDetailsBean> asy = new AsyHttpClicenUtils<>(this, OrderDetailsBean.class, new IUpdateUI<OrderDetailsBean>() {
            @Override
            public void updata(OrderDetailsBean allData) {
                // A response marked unsuccessful shows the server's message. A successful one with
                // a null or empty data list shows an empty-data toast and leaves the views
                // untouched.
                if (allData.isSuccess()) {
                    mData = allData.getData();
                    if (mData != null && !mData.isEmpty()) {
                        //显示上头部分的数据
                        showDataTop();
                        //显示中间部分的数据
                        mList = allData.getData().get(0).getOrder_goods();
                        // The goods list is rendered only when it is non-empty, so an order
                        // without goods leaves the ListView without an adapter.
                        if (mList != null && !mList.isEmpty()) {
                            showDataList(mList);
                        }
                    } else {
                        toast("数据为空");
                    }

                } else {
                    toast(allData.getMsg());
                    Log.e("haha", "getData2");
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                // Failures are only logged here; no views are changed.
                Log.e("haha", "getData1:::" + s);
            }
        });

        Log.e("123", "id" + id);
        // The request carries the order id and the is_first_verification flag, built by
        // W_RequestParams; the result arrives through the IUpdateUI callback above.
        asy.post("https://merchant-api.example/api/shoporder/detail", W_RequestParams.orderDetails(id, is_first_verification), false);
    }

    /**
     * 显示上头部分的数据
     */
    private void showDataTop() {
        //配送费
        mPeisong.setText("配送费 ¥ " + mData.get(0).getOrder_info().getPostage_price());
        //订单号
        mOrderTicket.setText("订单号：" + mData.get(0).getOrder_info().getSnid());
        //没有券号时不显示
        if (mData.get(0).getOrder_info().getTicket() == null) {
            // A null ticket hides the coupon row entirely; any other value, including an empty
            // string, is shown after the label.
            mQuanNum.setVisibility(View.GONE);
        } else {
            mQuanNum.setText("券号：" + mData.get(0).getOrder_info().getTicket());
        }
        //支付方式
        mPayStyle.setText("支付方式：" + mData.get(0).getOrder_info().getPay_type());
        //支付时间
        mPayTime.setText("支付时间：" + ((mData.get(0).getOrder_info().getPay_time() != 0) ? getStrTime(mData.get(0).getOrder_info().getPay_time() + "") : ""));
        //支付流水号
        mOrderLiushui.setText("支付流水号：" + mData.get(0).getOrder_info().getTrade_no());
        //几件商品
        int goodsNum = 0;
        double goodsPrice = 0;
        // Counts items and sums price times quantity across the first entry's goods. For example,
        // goods of 2.5 x2 and 10 x1 give 3 items and a total of 15.0, which
        // ExampleUtil.convertDouble then formats.
        if (mData.get(0).getOrder_goods() != null) {
            for (OrderDetailsBean.DataEntity.OrderGoodsEntity goods : mData.get(0).getOrder_goods()) {
                goodsNum += goods.getGoods_num();
                goodsPrice += goods.getGoods_price() * goods.getGoods_num();
            }
        }
        mTextNum.setText("共" + goodsNum + "件商品，合计 ￥" + ExampleUtil.convertDouble(goodsPrice));
        //积分抵扣
        mTextJifen.setText("积分抵扣：" + ExampleUtil.convertDouble(mData.get(0).getOrder_info().getIntegral_price()));
        //积分返还
        mTextFanhuan.setText("积分返还：" + ExampleUtil.convertDouble(Double.parseDouble(mData.get(0).getOrder_info().getIntegral())));

        //消费金额
        mTextPay.setText("消费金额：" + ExampleUtil.convertDouble(mData.get(0).getOrder_info().getTotal_price()));

        /**
         *  对订单状态判断
         */
        if (mData.get(0).getOrder_info().getStatus() == 1 && mData.get(0).getOrder_info().getPay_status() == 1) {
            // In this chain, statuses 1, 2, 5, 6 and 8 get a label only when pay_status is 1. Any
            // other pair, such as status 3 with pay_status 1, keeps the label's previous text.
            // Example: status 2 with pay_status 1 shows 待验券.
            tv_pay_status.setText(oderPayStatus + "未付款");
        } else if (mData.get(0).getOrder_info().getStatus() == 2 && mData.get(0).getOrder_info().getPay_status() == 1) {
            tv_pay_status.setText(oderPayStatus + "待验券");
        } else if (mData.get(0).getOrder_info().getStatus() == 5 && mData.get(0).getOrder_info().getPay_status() == 1) {
            tv_pay_status.setText(oderPayStatus + "已完成");
        } else if (mData.get(0).getOrder_info().getStatus() == 6 && mData.get(0).getOrder_info().getPay_status() == 1) {
            tv_pay_status.setText(oderPayStatus + "已关闭");
        } else if (mData.get(0).getOrder_info().getStatus() == 8 && mData.get(0).getOrder_info().getPay_status() == 1) {
            tv_pay_status.setText(oderPayStatus + "申请换货中");
        } else if (mData.get(0).getOrder_info().getPay_status() == 2) {
            // Refund states are matched on pay_status alone; every earlier branch requires
            // pay_status 1, so the two groups never overlap.
            tv_pay_status.setText(oderPayStatus + "申请退款中");
        } else if (mData.get(0).getOrder_info().getPay_status() == 4) {
            tv_pay_status.setText(oderPayStatus + "退款成功");
        } else if (mData.get(0).getOrder_info().getPay_status() == 5) {
            tv_pay_status.setText(oderPayStatus + "退款失败");
        }
    }

    /**
     * 获取时间
     *
     * @param cc_time 时间戳
     * @return 时间
     */
    public static String getStrTime(String cc_time) {
        // Treats cc_time as whole seconds since the epoch and formats it in the GMT+08 zone,
        // whatever the device's zone is; null or empty input gives an empty string.
        String re_StrTime = "";
        if (cc_time == null || cc_time.equals("")) {
            return "";
        }

        // 例如：cc_time=1291778220
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));

        // Long.valueOf throws NumberFormatException for non-numeric text; showDataTop only calls
        // this with a non-zero long turned into text.
        long lcc_time = Long.valueOf(cc_time);

        // Seconds become milliseconds for Date: 1291778220 becomes 1291778220000.
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }

    /**
     * 显示中间部分的数据
     */
    private void showDataList(List<OrderDetailsBean.DataEntity.OrderGoodsEntity> list) {
        // Each row shows the goods image, name, spec and price times quantity, using the
        // item_order_details_list layout.
        mRecAdapter = new CommonAdapter<OrderDetailsBean.DataEntity.OrderGoodsEntity>(this, list, R.layout.item_order_details_list) {
            @Override
            public void convert(ViewHolder helper, OrderDetailsBean.DataEntity.OrderGoodsEntity item, int position) {
                //商品图片
                helper.setImageByUrl(R.id.m_item_img, item.getGoods_img(), mContext);
                //商品名称
                helper.setText(R.id.m_item_shop_name, item.getGoods_name());
                //商品属性
                if (item.getSpec_array() == null) {
                    helper.setText(R.id.m_item_shop_style, "暂无参数");
                } else {
                    // The spec array is shown through its string conversion.
                    helper.setText(R.id.m_item_shop_style, item.getSpec_array() + "");
                }
                //商品详情
                helper.setText(R.id.item_goods_sum, "￥" + ExampleUtil.convertDouble(item.getGoods_price()) + "   x" + item.getGoods_num());
            }
        };

        mOrderGoodsList.setAdapter(mRecAdapter);
        // The row click listener is empty, so tapping a row does nothing.
        mOrderGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        // Bound to the back button by the injector; finishing the activity returns to whatever
        // launched it.
        finish();
    }
}
