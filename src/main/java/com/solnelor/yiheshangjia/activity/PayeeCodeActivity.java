/*
 * Shows a payment-collection code page in a web view and links to the collection history. onCreate
 * sets up the title bar and shows the right title button as a history link. It then loads the page
 * from stored user info, and onClick either closes the screen or opens CollectionHistoryActivity.
 */
package com.solnelor.yiheshangjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.utils.MyWebViewUtil;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;

/**
 * 二维码
 */
@AhView(R.layout.activity_payee_code)
public class PayeeCodeActivity extends BaseActivity {

    @InjectView(R.id.m_title_quxiao)
    TextView mTitleQuxiao;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_title_fabu)
    TextView mTitleFabu;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("我的收款码");
        mTitleQuxiao.setVisibility(View.GONE);
        mTitleReturn.setVisibility(View.VISIBLE);
        mTitleFabu.setVisibility(View.VISIBLE);
        mTitleFabu.setText("收款记录");
        // The injected views must already be bound when this runs; the web content comes from
        // UserInfoUtils.getErweima for this context and is loaded into R.id.m_webviw.
        new MyWebViewUtil().myWebViewUtil(this,
                R.id.m_webviw,
                UserInfoUtils.getErweima(this));
    }



    @OnClick({R.id.m_title_fabu, R.id.m_title_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_title_fabu:
                startHistoryPay();
                break;
        }
    }

    /**
     * Starts the history screen on top of this one without finishing it, so going back returns
     * here.
     */
    private void startHistoryPay() {
        Intent intent=new Intent(this, CollectionHistoryActivity.class);
        startActivity(intent);
    }
}
