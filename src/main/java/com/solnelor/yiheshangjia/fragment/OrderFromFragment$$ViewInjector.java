/*
 * Binds OrderFromFragment's view fields and routes its clicks. inject looks up each required id in
 * source through the ButterKnife Finder, casts the view to the field's type and assigns it. On
 * clickable views it also installs a listener that forwards to target.onClick. reset nulls every
 * field that inject assigned, so inject must run once the views exist and before the fields are
 * used.
 */
package com.solnelor.yiheshangjia.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiheshangjia.R;

public class OrderFromFragment$$ViewInjector {
  /**
   * source is what the Finder searches for each id, and target is the fragment whose fields are
   * filled.
   */
  public static void inject(ButterKnife.Finder finder, final OrderFromFragment target, Object source) {
    // One local is reused for every lookup, and each block below overwrites it before it is used.
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.m_title_quxiao, "field 'mTitleQuxiao'");
    // The cast throws ClassCastException if the layout places a different view type under this id.
    target.mTitleQuxiao = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title_fabu, "field 'mTitleFabu' and method 'onClick'");
    target.mTitleFabu = (TextView) view;
    // Every listener here calls the same target.onClick, so that method has to branch on the
    // clicked view's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Passes the clicked view through unchanged.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_order_list, "field 'mOrderList'");
    target.mOrderList = (ListView) view;
    view = finder.findRequiredView(source, R.id.m_ll, "field 'mLl'");
    target.mLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_home_bgarefreshlayout, "field 'mHomeBgarefreshlayout'");
    // Must be a BGARefreshLayout in the layout, or this cast fails.
    target.mHomeBgarefreshlayout = (BGARefreshLayout) view;
    // The start and end time views are both stored and made clickable, and both share the single
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_order_status is stored but gets no listener, unlike tv_pay_type just below.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type' and method 'onClick'");
    target.tv_pay_type = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_time_select, "field 'll_time_select'");
    target.ll_time_select = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.time_fragment, "field 'time_fragment'");
    target.time_fragment = (FrameLayout) view;
    // rl_x and rl_yes are relative layouts that are both stored and wired to onClick.
    view = finder.findRequiredView(source, R.id.rl_x, "field 'rl_x' and method 'onClick'");
    target.rl_x = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_yes, "field 'rl_yes' and method 'onClick'");
    target.rl_yes = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_item, "field 'list_item'");
    // list_item and list_pay_type are separate ListViews, each cast on its own.
    target.list_item = (ListView) view;
    view = finder.findRequiredView(source, R.id.rl_order_status, "field 'rl_order_status' and method 'onClick'");
    target.rl_order_status = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_pay_type, "field 'list_pay_type'");
    target.list_pay_type = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onClick'");
    target.tv_reset = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The drawer is bound only as a field; no click handling is attached here.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = (DrawerLayout) view;
    // rl_pay_type only receives a listener and is never stored, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rl_pay_type, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the same fields inject set, in the same order. Listeners stay attached to the views
   * themselves.
   */
  public static void reset(OrderFromFragment target) {
    target.mTitleQuxiao = null;
    target.mTitle = null;
    target.mTitleFabu = null;
    target.mOrderList = null;
    target.mLl = null;
    target.mHomeBgarefreshlayout = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_order_status = null;
    target.tv_pay_type = null;
    target.tv_confirm = null;
    target.ll_time_select = null;
    target.time_fragment = null;
    target.rl_x = null;
    target.rl_yes = null;
    target.list_item = null;
    target.rl_order_status = null;
    target.list_pay_type = null;
    target.tv_reset = null;
    target.drawer_layout = null;
  }
}
