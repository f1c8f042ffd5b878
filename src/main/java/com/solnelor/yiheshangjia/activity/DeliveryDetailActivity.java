/*
 * Shows one order's details and offers a single action button whose meaning depends on the order's
 * state. initView reads the order_id extra and, if it is present, getData posts it. The response
 * callback stores the first data entry's order info and goods list, then fills the text fields and
 * the goods list. showInfoData picks the button's label and visibility from the order's status and
 * pay_status pair. onClick tests the same pairs to open a shipping screen or a tracking screen, or
 * to confirm a refund that posts a status change through initChangeState.
 */
package com.solnelor.yiheshangjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.ChangeOrderBean;
import com.solnelor.yiheshangjia.bean.DeliveryDetailBean;
import com.solnelor.yiheshangjia.utils.ExampleUtil;
import com.solnelor.yiheshangjia.utils.ViewHolder;
import com.solnelor.yiheshangjia.utils.adapter.CommonAdapter2;
import com.solnelor.yiheshangjia.utils.dialog.UIAlertView;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.utils.imageload.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
@AhView(R.layout.activity_delivery_detail)
public class DeliveryDetailActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_delivery_detail_list)
    ListView mDeliveryDetailList;
    @InjectView(R.id.m_delivery_price)
    TextView mDeliveryPrice;
    @InjectView(R.id.m_delivery_total_price)
    TextView mDeliveryTotalPrice;
    @InjectView(R.id.m_delivery_deduction)
    TextView mDeliveryDeduction;
    @InjectView(R.id.m_delivery_return_score)
    TextView mDeliveryReturnScore;
    @InjectView(R.id.m_delivery_actual_pay)
    TextView mDeliveryActualPay;
    @InjectView(R.id.m_delivery)
    Button mDelivery;
    @InjectView(R.id.m_delivery_order_snid)
    TextView mDeliveryOrdersnId;
    @InjectView(R.id.m_delivery_pay_type)
    TextView mDeliveryPayType;
    @InjectView(R.id.m_delivery_pay_time)
    TextView mDeliveryPayTime;
    @InjectView(R.id.m_delivery_pay_serial_num)
    TextView mDeliveryPaySerialNum;
    @InjectView(R.id.m_delivery_linkman_name)
    TextView mDeliveryLinkmanName;
    @InjectView(R.id.m_delivery_linkman_mobule)
    TextView mDeliveryLinkmanMobule;
    @InjectView(R.id.m_delivery_address)
    TextView mDeliveryAddress;
    @InjectView(R.id.m_delivery_memo)
    TextView mDeliveryMemo;
    @InjectView(R.id.m_delivery_bill)
    TextView mDeliveryBill;

    /**
     * Empty until initView copies the intent extra. It is also the key sent by both requests.
     */
    private String order_id = "";
    private String status = "3";
    private CommonAdapter2<DeliveryDetailBean.DataEntity.OrderGoodsEntity> commonAdapter2;
    /**
     * Starts empty, but the response replaces it with its own list object rather than filling it
     * in place. The adapter built in showListData takes whichever list this field holds at that
     * moment.
     */
    private List<DeliveryDetailBean.DataEntity.OrderGoodsEntity> mList=new ArrayList<>();
    /**
     * Stays null until a successful detail response arrives. showInfoData and onClick read every
     * state value from it.
     */
    private DeliveryDetailBean.DataEntity.OrderInfoEntity mInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        mTitle.setText("订单详情");
        // Without an order_id extra no request is sent, so the screen shows only its title.
        if (getIntent().getStringExtra("order_id")!=null){
            order_id = getIntent().getStringExtra("order_id");
            getData();
        }
    }

    private void getData() {
        AsyHttpClicenUtils<DeliveryDetailBean> asy = new AsyHttpClicenUtils<>(this, DeliveryDetailBean.class, new IUpdateUI<DeliveryDetailBean>() {

            @Override
            public void updata(DeliveryDetailBean allData) {
                // A failed result only shows the server message, leaving mInfo null and the list
                // empty.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    return;
                } else {
                    // Only the first element of the data list is read. Both fields are assigned
                    // before showInfoData runs, which matters because its total line counts mList.
                    mInfo = allData.getData().get(0).getOrder_info();
                    mList=allData.getData().get(0).getOrder_goods();
                    if (mInfo!=null)
                        showInfoData();
                    // With an empty goods list no adapter is set, so the ListView stays blank.
                    if (mList.size()!=0)
                        showListData();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                // Failures reported by the client arrive here instead of in updata, and they only
                // show the exception detail.
                toast(exceptionType.getDetail());
            }
        });
        asy.post("https://shop-api.example/api/shoporder/detail", Z_RequestParams.deliveryDetails(order_id), false);
    }
    //显示商品列表
    private void showListData() {
        // The adapter inflates item_delivery_list for each row, and convert fills that row from
        // one goods entry. The adapter is built anew on each call rather than notified of changes.
        commonAdapter2 = new CommonAdapter2<DeliveryDetailBean.DataEntity.OrderGoodsEntity>(this, mList, R.layout.item_delivery_list) {
            @Override
            public void convert(ViewHolder helper, DeliveryDetailBean.DataEntity.OrderGoodsEntity item, int position) {
                ImageView imageView = helper.getView(R.id.m_icon);
                ImageLoad.loadImgDefault(DeliveryDetailActivity.this, imageView, item.getGoods_img());
                helper.setText(R.id.m_name, item.getGoods_name());
                // Concatenating a null spec array with "" would display the text "null", so a null
                // array is shown as an empty string. A non-null array is shown through its string
                // form.
                if (item.getSpec_array()==null){
                    helper.setText(R.id.m_weight_color, "");
                }else
                helper.setText(R.id.m_weight_color, "" + item.getSpec_array());
                // For example, a price of 25 and a quantity of 2 give "￥", then convertDouble(25),
                // then five spaces, then "x2".
                helper.setText(R.id.m_price_num, "￥" + ExampleUtil.convertDouble(item.getGoods_price()) + "     x" + item.getGoods_num());

            }
        };
        mDeliveryDetailList.setAdapter(commonAdapter2);
    }

    //显示订单数据
    private void showInfoData() {
        mDeliveryOrdersnId.setText("订单号：" + mInfo.getSnid());
        mDeliveryPayType.setText("支付方式：" + mInfo.getPay_type());
        mDeliveryPayTime.setText("支付时间：" + mInfo.getCreated_at());
        mDeliveryPaySerialNum.setText("支付流水号：" + mInfo.getTrade_no());
        mDeliveryLinkmanName.setText("联系人：" + mInfo.getAccept_name());
        mDeliveryLinkmanMobule.setText("联系电话：" + mInfo.getPhone());
        mDeliveryAddress.setText("收货地址：" + mInfo.getAccept_address());
        mDeliveryMemo.setText("卖家留言：" + mInfo.getMemo());
        mDeliveryBill.setText("抬头发票：" + mInfo.getInvoice_title());
        // The delivery fee is always shown as zero and is not read from the order.
        mDeliveryPrice.setText("配送费：0");
        // For example, three goods with a total_price of 120 give "共3件商品，合计￥" followed by
        // convertDouble(120). The same total also fills the amount-paid line below.
        mDeliveryTotalPrice.setText("共" + mList.size() + "件商品，合计￥" + ExampleUtil.convertDouble(mInfo.getTotal_price()));
        mDeliveryDeduction.setText("积分抵扣：  ￥" + ExampleUtil.convertDouble(mInfo.getIntegral_price()));
        // integral arrives as a string, so it is parsed to a double before formatting.
        mDeliveryReturnScore.setText("返还积分数：" + ExampleUtil.convertDouble(Double.parseDouble(mInfo.getIntegral())));
        mDeliveryActualPay.setText("消费金额：￥" +ExampleUtil.convertDouble(mInfo.getTotal_price()));
        // These branches match the same status and pay_status pairs that onClick tests, so the
        // label shown tells which action a click will take. Any other pair hides the button.
        if (mInfo.getStatus()==2&&mInfo.getPay_status()==1){
            mDelivery.setVisibility(View.VISIBLE);
            mDelivery.setEnabled(true);
            mDelivery.setText("发货");
        }else if (mInfo.getStatus()==2&&mInfo.getPay_status()==2||mInfo.getStatus()==4&&mInfo.getPay_status()==2){//同意退款
            mDelivery.setVisibility(View.VISIBLE);
            mDelivery.setEnabled(true);
            mDelivery.setText("同意退款");
        } else if (mInfo.getStatus()==8&&mInfo.getPay_status()==1){
            mDelivery.setVisibility(View.VISIBLE);
            mDelivery.setEnabled(true);
            mDelivery.setText("协商后发货");
        }
        else if (mInfo.getStatus()==3&&mInfo.getPay_status()==1){
            mDelivery.setVisibility(View.VISIBLE);
            mDelivery.setEnabled(true);
            mDelivery.setText("物流信息");
        }else{
            mDelivery.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the back arrow and the action button, which are told apart by view id.
     */
    @OnClick({R.id.m_title_return, R.id.m_delivery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_delivery:
                // Uses the same grouping as showInfoData. The refund check runs before the
                // pay_status 1 branches, but none of the tested pairs overlap, so the order of the
                // checks does not change the result.
                if (mInfo.getStatus()==2&&mInfo.getPay_status()==2||mInfo.getStatus()==4&&mInfo.getPay_status()==2) {
                    // Only the dialog's right-hand button sends the status change. The left-hand
                    // button just closes the dialog.
                    final UIAlertView deslDialog = new UIAlertView(context, "", "是否同意退款？", "取消", "好");
                    deslDialog.show();
                    deslDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                        @Override
                        public void doLeft() {
                            deslDialog.dismiss();
                        }

                        @Override
                        public void doRight() {
                            deslDialog.dismiss();
                            initChangeState();
                        }
                    });
                }else if (mInfo.getStatus()==2&&mInfo.getPay_status()==1){//待发货
                    // Passes the order's id and snid as strings. finish() closes this screen, so
                    // going back from the shipping screen skips the detail page.
                    Intent intent = new Intent(DeliveryDetailActivity.this, ShipmentsActivity.class);
                    intent.putExtra("id",""+mInfo.getId());
                    intent.putExtra("orderCode",""+mInfo.getSnid());
                    Log.e("123",""+mInfo.getId());
                    startActivity(intent);
                    finish();
                }else if (mInfo.getStatus()==8&&mInfo.getPay_status()==1){//待同意后发货
                    // Same shipping screen and extras as the branch above, reached from a
                    // different status pair and labelled differently by showInfoData.
                    Intent intent = new Intent(DeliveryDetailActivity.this, ShipmentsActivity.class);
                    intent.putExtra("id",""+mInfo.getId());
                    intent.putExtra("orderCode",""+mInfo.getSnid());
                    Log.e("123",""+mInfo.getId());
                    startActivity(intent);
                    finish();
                }
                else if (mInfo.getStatus()==3&&mInfo.getPay_status()==1){//已发货
                    // Passes kuaidi_no as a string and keeps this screen open, unlike the two
                    // shipping branches.
                    Intent intent = new Intent(DeliveryDetailActivity.this, ThirdFindActivity.class);
                    intent.putExtra("kuaidi_no",""+mInfo.getKuaidi_no());
                    Log.e("getKuaidi_no",""+mInfo.getKuaidi_no());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Posts the status change for order_id with the fixed arguments "5" and "4". Unlike getData,
     * it checks for success by comparing getStatus() to "success".
     */
    private void initChangeState() {
        AsyHttpClicenUtils<ChangeOrderBean> asy = new AsyHttpClicenUtils<>(this, ChangeOrderBean.class, new IUpdateUI<ChangeOrderBean>() {
            @Override
            public void updata(ChangeOrderBean allData) {
                if (!allData.getStatus().equals("success")) {
                    toast(allData.getMsg());
                    return;
                } else {
                    // After a success this screen closes, so the detail page is not reloaded to
                    // show the new state.
                    toast("操作成功");
                    finish();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                toast(exceptionType.getDetail());
            }
        });
        asy.post("https://shop-api.example/api/shoporder/status", Z_RequestParams.changeOrder(order_id, "5","4"), false);
    }
}
