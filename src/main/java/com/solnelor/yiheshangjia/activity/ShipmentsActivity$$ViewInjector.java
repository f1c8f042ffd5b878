/*
 * Binds the views of a ShipmentsActivity layout to that activity's fields and sends clicks on
 * eight of those views to its one onClick(View) method. inject looks up each id in source through
 * the finder, casts the view to the field's widget type and, where a handler is named, attaches a
 * listener. The description string is used only to name the field or method when a required view
 * is missing. inject must run before the activity touches any of these fields. After reset the
 * fields are null again, while the listeners stay on the views.
 */
package com.solnelor.yiheshangjia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class ShipmentsActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. The fields are assigned
   * directly, so they must be visible from this package. A view whose widget type differs from the
   * field's type makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiheshangjia.activity.ShipmentsActivity target, Object source) {
    View view;
    // The text in quotes only labels the failure when R.id.m_self is absent from source. It does
    // not affect the binding.
    view = finder.findRequiredView(source, R.id.m_self, "field 'mSelf' and method 'onClick'");
    target.mSelf = (Button) view;
    // Every listener in this method forwards to the same target.onClick. The activity therefore
    // has to branch on the clicked view's id to tell mSelf, mOther, the submit buttons and the
    // others apart.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_other, "field 'mOther' and method 'onClick'");
    target.mOther = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_self_ll, "field 'mSelfLl'");
    target.mSelfLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_other_ll, "field 'mOtherLl'");
    target.mOtherLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // R.id.view is a layout id literally named view. Reusing the local variable view for its
    // lookup does not clash, because the local is just reassigned.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_kuaidi_time, "field 'll_kuaidi_time'");
    target.ll_kuaidi_time = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_kuaidi_no, "field 'll_kuaidi_no'");
    target.ll_kuaidi_no = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_addressee_name, "field 'tv_addressee_name'");
    target.tv_addressee_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'");
    target.tv_addressee_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_addressee_address, "field 'tv_addressee_address'");
    target.tv_addressee_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sender_name, "field 'tv_sender_name'");
    target.tv_sender_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sender_phone, "field 'tv_sender_phone'");
    target.tv_sender_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sender_address, "field 'tv_sender_address'");
    target.tv_sender_address = (TextView) view;
    // spinner_come_time is held as a plain TextView but is clickable. Its taps go through the same
    // onClick as the buttons, not through a spinner adapter.
    view = finder.findRequiredView(source, R.id.spinner_come_time, "field 'spinner_come_time' and method 'onClick'");
    target.spinner_come_time = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_other_kuaidi, "field 'mOtherKuaidi'");
    target.mOtherKuaidi = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_self_linkman, "field 'mSelfLinkman'");
    target.mSelfLinkman = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_self_mobile, "field 'mSelfMobile'");
    target.mSelfMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_kuaidi_num, "field 'mKuaidiNum'");
    target.mKuaidiNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_spinner, "field 'mSpinner' and method 'onClick'");
    target.mSpinner = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_submit1, "field 'mSubmit1' and method 'onClick'");
    target.mSubmit1 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // m_sure is looked up only to attach a click listener and has no field. For that reason reset
    // below has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_sure, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each injected field so the activity stops referencing its views. The click listeners set
   * in inject are not removed.
   */
  public static void reset(com.solnelor.yiheshangjia.activity.ShipmentsActivity target) {
    target.mSelf = null;
    target.mOther = null;
    target.mSelfLl = null;
    target.mOtherLl = null;
    target.mTitleReturn = null;
    target.view = null;
    target.ll_kuaidi_time = null;
    target.ll_kuaidi_no = null;
    target.mTitle = null;
    target.tv_addressee_name = null;
    target.tv_addressee_phone = null;
    target.tv_addressee_address = null;
    target.tv_sender_name = null;
    target.tv_sender_phone = null;
    target.tv_sender_address = null;
    target.spinner_come_time = null;
    target.mOtherKuaidi = null;
    target.mSelfLinkman = null;
    target.mSelfMobile = null;
    target.mKuaidiNum = null;
    target.mSpinner = null;
    target.mSubmit = null;
    target.mSubmit1 = null;
  }
}
