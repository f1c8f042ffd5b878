/*
 * Binds the views of OrderDetailsActivity's layout to its fields and wires the back button, as
 * ButterKnife's generated injector. ButterKnife finds this class by the activity's name and calls
 * inject once the layout is set. It calls reset when the bindings are released. inject, reset and
 * the activity's @InjectView annotations must all cover the same fields, so adding or renaming a
 * bound field means changing all three places.
 */
package com.solnelor.yiheshangjia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class OrderDetailsActivity$$ViewInjector {
  /**
   * Looks up each id in source and casts the result to the field's declared type, so a different
   * widget type in the layout fails here with a ClassCastException. findRequiredView throws when
   * an id is absent, and the quoted description names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiheshangjia.activity.OrderDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener forwards to the no-argument onClick, which closes the activity; the clicked
    // view is not passed on.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_order_ticket, "field 'mOrderTicket'");
    target.mOrderTicket = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_pay_style, "field 'mPayStyle'");
    target.mPayStyle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_pay_time, "field 'mPayTime'");
    target.mPayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_order_liushui, "field 'mOrderLiushui'");
    target.mOrderLiushui = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_order_goods_list, "field 'mOrderGoodsList'");
    target.mOrderGoodsList = (ListView) view;
    view = finder.findRequiredView(source, R.id.m_line_middle, "field 'mLineMiddle'");
    target.mLineMiddle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_text_jifen, "field 'mTextJifen'");
    target.mTextJifen = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_text_fanhuan, "field 'mTextFanhuan'");
    target.mTextFanhuan = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_text_pay, "field 'mTextPay'");
    target.mTextPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_text_num, "field 'mTextNum'");
    target.mTextNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title_quxiao, "field 'mTitleQuxiao'");
    target.mTitleQuxiao = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title_fabu, "field 'mTitleFabu'");
    target.mTitleFabu = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_peisong, "field 'mPeisong'");
    target.mPeisong = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_quan_num, "field 'mQuanNum'");
    target.mQuanNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_line_head, "field 'mLineHead'");
    target.mLineHead = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_text_kong, "field 'mTextKong'");
    target.mTextKong = (TextView) view;
    // The id and the field name follow a different naming style here; the description string is
    // what appears in the error message.
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tv_pay_status'");
    target.tv_pay_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_line_bottom, "field 'mLineBottom'");
    target.mLineBottom = (LinearLayout) view;
  }

  /**
   * Clears every field set by inject so the activity no longer holds references to the view tree;
   * the click listener stays attached to the view itself.
   */
  public static void reset(com.solnelor.yiheshangjia.activity.OrderDetailsActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mOrderTicket = null;
    target.mPayStyle = null;
    target.mPayTime = null;
    target.mOrderLiushui = null;
    target.mOrderGoodsList = null;
    target.mLineMiddle = null;
    target.mTextJifen = null;
    target.mTextFanhuan = null;
    target.mTextPay = null;
    target.mTextNum = null;
    target.mTitleQuxiao = null;
    target.mTitleFabu = null;
    target.mPeisong = null;
    target.mQuanNum = null;
    target.mLineHead = null;
    target.mTextKong = null;
    target.tv_pay_status = null;
    target.mLineBottom = null;
  }
}
