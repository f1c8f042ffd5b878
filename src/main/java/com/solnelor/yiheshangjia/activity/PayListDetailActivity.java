/*
 * Shows the details of one paid order, identified by the PAY_ID intent extra. onCreate fills the
 * title bar and label prefixes, reads the id, then posts a request. Its callback hands a
 * successful PayDetailBean to setViewData, which writes buyer and order fields into the injected
 * views. The label constants are shared by initView and setViewData, so a field keeps its prefix
 * whether or not data arrives. timeStamp2Date turns the order's pay time in seconds into text.
 */
package com.solnelor.yiheshangjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.PayDetailBean;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.utils.imageload.ImageLoad;
import com.solnelor.yiheshangjia.view.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单详情
 */
@AhView(R.layout.activity_pay_ditail)
public class PayListDetailActivity extends BaseActivity {

    @InjectView(R.id.m_title_quxiao)
    TextView mTitleQuxiao;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_title_fabu)
    TextView mTitleFabu;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.img_head)
    CircleImageView imageView;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.total_price)
    TextView mTvTotalPrice;//总额
    @InjectView(R.id.tv_order_number)
    TextView mTvOderNumber;//订单号
    @InjectView(R.id.tv_pay_order)
    TextView mTvPayOrder;//支付流水号
    @InjectView(R.id.tv_pay_time)
    TextView mTvPayTime;//支付时间
    @InjectView(R.id.tv_pay_method)
    TextView mTvPayMethod;//支付方式
    @InjectView(R.id.tv_user)
    TextView mTvUser;//可用积分
    @InjectView(R.id.tv_not_user)
    TextView mTvNotUser;//不可积分
    @InjectView(R.id.real_price)
    TextView real_price;//实付金额
    @InjectView(R.id.tv_pay_status)
    TextView tv_pay_status;//订单状态


    /**
     * Set from the intent in initPostIntent; when it is null or empty, initData sends no request
     * and the screen keeps only its labels.
     */
    private String oderId; //订单id

    private final String oderNumber = "订单号：";
    private final String oderPay = "支付流水号：";
    private final String oderPayTime = "支付时间：";
    private final String oderPayMethod = "支付方式：";
    private final String oderPayStatus = "订单状态：";
    /**
     * Two decimals with at least one integer digit: 12.5 shows as 12.50 and 0.3 as 0.30.
     */
    private DecimalFormat mFormat1 = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Order matters: initPostIntent must set oderId before initData checks it, otherwise no
        // request is made.
        initPostIntent();
        initData();
    }

    private void initView() {
        mTitle.setText("订单详情");
        mTitleQuxiao.setVisibility(View.GONE);
        mTitleReturn.setVisibility(View.VISIBLE);
        mTitleFabu.setVisibility(View.GONE);
        mTvOderNumber.setText(oderNumber);
        mTvPayOrder.setText(oderPay);
        mTvPayTime.setText(oderPayTime);
        mTvPayMethod.setText(oderPayMethod);
        tv_pay_status.setText(oderPayStatus);
    }

    private void initData() {
        if (!TextUtils.isEmpty(oderId)) {
            AsyHttpClicenUtils<PayDetailBean> asy = new AsyHttpClicenUtils<PayDetailBean>(this,
                    PayDetailBean.class,
                    new IUpdateUI<PayDetailBean>() {
                        @Override
                        public void updata(PayDetailBean allData) {
                            // A reply that parses but reports failure is only logged; the views
                            // keep their placeholder labels.
                            if (!allData.isSuccess()) {
                                Log.e("goodsList: false", allData.getMsg());
                                return;
                            }
                            setViewData(allData);
                        }

                        @Override
                        public void sendFail(ExceptionType type) {
                            Log.e("goodsCategoryList: ", type + "");
                        }
                    });
            // Sends the order id inside the request params; the reply is parsed into PayDetailBean
            // and delivered to the callback above.
            asy.post("https://shop.example/api/shoporder/linepayDetail",
                    Z_RequestParams.payOrder(oderId),
                    true);
        }
    }


    private void setViewData(PayDetailBean data) {
        // Only the first element of the data list is shown; a null reply, a null or empty list or
        // a null first entry leaves the screen untouched.
        if (data == null || data.getData() == null || data.getData().isEmpty() || data.getData().get(0) == null) return;
        final PayDetailBean.DataBean.UserBean user = data.getData().get(0).getUser();
        PayDetailBean.DataBean.OrderInfoBean order = data.getData().get(0).getOrder_info();
        if (user != null) {
            mTvName.setText(user.getNickname());
            mTvPhone.setText(user.getMobile() + "");
            if (!TextUtils.isEmpty(user.getImg())) {
                ImageLoad.loadImgDefault(this, imageView, user.getImg());
            } else {
                // Without an image URL a bundled default portrait is shown instead.
                imageView.setImageResource(R.mipmap.porfile_admin);
            }
        }
        if (order != null) {
            // Both amounts go through mFormat1, so a total of 99.9 shows as ¥99.90.
            mTvTotalPrice.setText("¥" + mFormat1.format(order.getTotal_price()));
            real_price.setText("实付金额：¥" + mFormat1.format(order.getPaid_price()));
            mTvOderNumber.setText(oderNumber + order.getSnid());
            // An empty trade number keeps just the label prefix.
            if (!TextUtils.isEmpty(order.getTrade_no())) {
                mTvPayOrder.setText(oderPay + order.getTrade_no());
            } else {
                mTvPayOrder.setText(oderPay);
            }

            // A pay time of 0 shows only the label; any other value is treated as seconds and
            // converted to text.
            mTvPayTime.setText(oderPayTime + (order.getPay_time() != 0
                    ? timeStamp2Date(order.getPay_time() + "", "yyyy-MM-dd HH:mm:ss ")
                    : ""));
            mTvPayMethod.setText(oderPayMethod + order.getPay_method());
            // Both values arrive as strings and are parsed before formatting, so "20" shows as
            // 20.00.
            mTvUser.setText(mFormat1.format(Double.parseDouble(order.getPoint())));
            mTvNotUser.setText(mFormat1.format(Double.parseDouble(order.getIntegral())));
            // Only statuses 1, 5 and 6 get a text; any other value leaves the bare label set in
            // initView.
            if (order.getStatus() == 1) {
                tv_pay_status.setText(oderPayStatus + "待付款");
            } else if (order.getStatus() == 5) {
                tv_pay_status.setText(oderPayStatus + "已完成");
            } else if (order.getStatus() == 6) {
                tv_pay_status.setText(oderPayStatus + "已关闭");
            }
        }

    }

    /*
    * 将时间戳转换为时间
    */
    public String timeStamp2Date(String seconds, String format) {
        // Null or empty input, or the literal text null, yields an empty string instead of
        // reaching the parse below.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        // A null or empty format falls back to date and time to the second.
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending three zeros turns seconds into milliseconds without arithmetic: "1500000000"
        // becomes 1500000000000 for Date.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }


    @OnClick({R.id.m_title_fabu, R.id.m_title_return})
    public void onClick(View view) {
        // The right title button is hidden in initView, so only the return button reaches this
        // switch; it closes the screen.
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
        }

    }

    private void initPostIntent() {
        Intent intent = getIntent();
        // May be null if the extra is absent; initData treats that like an empty id.
        oderId = intent.getStringExtra("PAY_ID");
    }


}
