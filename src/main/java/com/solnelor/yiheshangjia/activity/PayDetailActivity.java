/*
 * Shows a payment detail received as JSON. The launching Intent carries it under PAY_DETAIL, and
 * onCreate parses and displays it before registering a receiver for the com.onReceiver.push
 * broadcast. Each such broadcast parses the JSON held in UserInfoUtils.PUSH and refreshes the same
 * views through setViewData. The receiver is registered in onCreate and unregistered in onDestroy,
 * so it is live only while the activity exists.
 */
package com.solnelor.yiheshangjia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.PayDetailPushBean;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.JsonUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@AhView(R.layout.activity_pay_ditails)
public class PayDetailActivity extends BaseActivity {

    @InjectView(R.id.m_title_quxiao)
    TextView mTitleQuxiao;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_title_fabu)
    TextView mTitleFabu;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.tv_actual_price)
    TextView tv_actual_price;
    @InjectView(R.id.tv_total_price)
    TextView tv_total_price;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_user)
    TextView tv_user;
    @InjectView(R.id.tv_not_user)
    TextView tv_not_user;
    @InjectView(R.id.tv_name)
    TextView tv_not_name;
    @InjectView(R.id.tv_pay_method)
    TextView tv_pay_method;
    /**
     * Two fixed decimals with at least one integer digit: 12.5 prints as 12.50 and 0.5 as 0.50.
     */
    private DecimalFormat mFormat1 = new DecimalFormat("#0.00");

    private PushBroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getIntentPost();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.onReceiver.push");
        broadcastReceiver = new PushBroadcastReceiver();
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(broadcastReceiver, filter);
    }

    private void getIntentPost() {
        String json = getIntent().getStringExtra("PAY_DETAIL");
        try {
            // A parse failure shows the PARSE_FAIL detail as a toast and leaves the views
            // unfilled.
            PayDetailPushBean bean = JsonUtil.toObjectByJson(json, PayDetailPushBean.class);
            setViewData(bean);
        } catch (IOException e) {
            e.printStackTrace();
            toast(ExceptionType.PARSE_FAIL.getDetail());
        }

    }

    private void setViewData(PayDetailPushBean bean) {
        // Views are filled only when the bean has a user; otherwise every field keeps its layout
        // text. tv_user gets the points value, tv_not_user the integral value and tv_not_name the
        // shop title.
        if (bean.getUser() != null) {
            tv_actual_price.setText(mFormat1.format(bean.getPaid_price()) + "");
            tv_total_price.setText(mFormat1.format(bean.getTotal_price()) + "");
            tv_time.setText(timeStamp2Date(String.valueOf(bean.getPay_time()), "yyyy-MM-dd HH:mm:ss "));
            tv_user.setText(bean.getPoint() + "");
            tv_not_user.setText(bean.getIntegral() + "");
            tv_not_name.setText(bean.getShop().getTitle() + "");
            tv_pay_method.setText(bean.getPay_method() + "");
        }
    }


    @OnClick(R.id.m_title_return)
    public void onClick(View v) {
        // Only the back button is handled; any other id falls through without effect.
        switch (v.getId()) {
            case R.id.m_title_return:
                finish();
                break;
        }
    }

    private void initView() {
        mTitle.setText("订单详情");
        mTitleQuxiao.setVisibility(View.GONE);
        mTitleReturn.setVisibility(View.VISIBLE);
        mTitleFabu.setVisibility(View.GONE);
    }

    /**
     * 时间戳转日期
     */
    public String timeStamp2Date(String seconds, String format) {
        // Also rejects the literal text null, which String.valueOf produces for a null reference.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending 000 turns seconds into milliseconds: 1500000000 becomes 1500000000000. No time
        // zone is set, so the device's default zone applies, unlike getStrTime in
        // OrderDetailsActivity.
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    class PushBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Index", "收到消息");
            // The action is compared ignoring case. The payload comes from UserInfoUtils.PUSH
            // rather than the Intent, and a parse failure here is only printed, with no toast.
            if ("com.onReceiver.push".equalsIgnoreCase(intent.getAction())) {
                try {
                    PayDetailPushBean bean = JsonUtil.toObjectByJson(UserInfoUtils.PUSH, PayDetailPushBean.class);
                    setViewData(bean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
