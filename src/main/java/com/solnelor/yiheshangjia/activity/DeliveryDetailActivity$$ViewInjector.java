/*
 * Binds the order detail screen's views to the activity's fields, wires its two clickable views,
 * and can undo that binding. inject looks up each id in the source through the finder, casts the
 * found view to the declared field type and stores it on the target. reset clears the same
 * eighteen fields. inject must run after the layout holding these ids exists in the source. The
 * activity's uses of these fields depend on inject having run first.
 */
package com.solnelor.yiheshangjia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class DeliveryDetailActivity$$ViewInjector {
  /**
   * target is final because the two anonymous listeners below capture it. Every lookup goes
   * through findRequiredView, so a missing id fails here rather than leaving a null field. Each
   * quoted description names the field, and any bound method, reported in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiheshangjia.activity.DeliveryDetailActivity target, Object source) {
    View view;
    // This view gets both a field and a listener. Its click is forwarded to the activity's
    // onClick, which switches on the view id; for this id it finishes the activity.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    // Each cast must match the widget type used in the layout. A mismatch throws
    // ClassCastException during injection rather than at a later use.
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_detail_list, "field 'mDeliveryDetailList'");
    target.mDeliveryDetailList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_price, "field 'mDeliveryPrice'");
    target.mDeliveryPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_total_price, "field 'mDeliveryTotalPrice'");
    target.mDeliveryTotalPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_deduction, "field 'mDeliveryDeduction'");
    target.mDeliveryDeduction = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_return_score, "field 'mDeliveryReturnScore'");
    target.mDeliveryReturnScore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_actual_pay, "field 'mDeliveryActualPay'");
    target.mDeliveryActualPay = (android.widget.TextView) view;
    // The action button shares the same onClick as the back arrow. Its text and visibility are not
    // set here; they are set after the order state loads, and what a click does depends on that
    // state.
    view = finder.findRequiredView(source, R.id.m_delivery, "field 'mDelivery' and method 'onClick'");
    target.mDelivery = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_delivery_order_snid, "field 'mDeliveryOrdersnId'");
    target.mDeliveryOrdersnId = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_pay_type, "field 'mDeliveryPayType'");
    target.mDeliveryPayType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_pay_time, "field 'mDeliveryPayTime'");
    target.mDeliveryPayTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_pay_serial_num, "field 'mDeliveryPaySerialNum'");
    target.mDeliveryPaySerialNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_linkman_name, "field 'mDeliveryLinkmanName'");
    target.mDeliveryLinkmanName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_linkman_mobule, "field 'mDeliveryLinkmanMobule'");
    target.mDeliveryLinkmanMobule = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_address, "field 'mDeliveryAddress'");
    target.mDeliveryAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_memo, "field 'mDeliveryMemo'");
    target.mDeliveryMemo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_delivery_bill, "field 'mDeliveryBill'");
    target.mDeliveryBill = (android.widget.TextView) view;
  }

  /**
   * Clears every field that inject set, in the same order, so the activity no longer references
   * these views. The click listeners attached to the views are not removed here.
   */
  public static void reset(com.solnelor.yiheshangjia.activity.DeliveryDetailActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mDeliveryDetailList = null;
    target.mDeliveryPrice = null;
    target.mDeliveryTotalPrice = null;
    target.mDeliveryDeduction = null;
    target.mDeliveryReturnScore = null;
    target.mDeliveryActualPay = null;
    target.mDelivery = null;
    target.mDeliveryOrdersnId = null;
    target.mDeliveryPayType = null;
    target.mDeliveryPayTime = null;
    target.mDeliveryPaySerialNum = null;
    target.mDeliveryLinkmanName = null;
    target.mDeliveryLinkmanMobule = null;
    target.mDeliveryAddress = null;
    target.mDeliveryMemo = null;
    target.mDeliveryBill = null;
  }
}
