/*
 * Binds the views of CommodityListActivity for ButterKnife. inject looks up each required view id
 * in the given source and casts it into the matching activity field. For the clickable ids it also
 * attaches a listener that hands the click to the activity's single onClick(View) method, which
 * then switches on the view id. reset sets all nineteen bound fields back to null so the activity
 * no longer references its views. The fields can be used only after inject has run, and each field
 * type here must match the widget type in the layout.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.view.SlideRecyclerView;

public class CommodityListActivity$$ViewInjector {
  /**
   * finder decides how a view is looked up inside source, which is the activity or a view.
   * findRequiredView throws when the id is absent from the layout, and the quoted text names the
   * field or method in that error. So every id listed here must exist in the layout that the
   * activity sets.
   */
  public static void inject(ButterKnife.Finder finder, final CommodityListActivity target, Object source) {
    // The same local variable is reused for every lookup. Each cast assumes the layout widget has
    // that type or a subclass of it; any other type throws ClassCastException when the view is
    // bound.
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (SlideRecyclerView) view;
    view = finder.findRequiredView(source, R.id.et_search_input, "field 'mSearchEdit'");
    target.mSearchEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_add_classify, "field 'tv_add_classify' and method 'onClick'");
    target.tv_add_classify = (TextView) view;
    // The listener does not handle the click itself but passes the clicked view to target.onClick.
    // target is declared final so that this anonymous listener can capture it. The same forwarding
    // pattern repeats for each clickable view below.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // p0 is the clicked view. The activity uses its id to tell which of the eleven clickable
          // views fired.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title_fabu, "field 'm_title_fabu' and method 'onClick'");
    target.m_title_fabu = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_title_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onClick'");
    target.tv_reset = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bottom_title, "field 'tv_bottom_title'");
    target.tv_bottom_title = (TextView) view;
    // Both this row and the RelativeLayouts that follow are clickable. Each click is forwarded,
    // like the TextViews above, to the same onClick method.
    view = finder.findRequiredView(source, R.id.rl_order_status, "field 'rl_order_status' and method 'onClick'");
    target.rl_order_status = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_yes, "field 'rl_yes' and method 'onClick'");
    target.rl_yes = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_x, "field 'rl_x' and method 'onClick'");
    target.rl_x = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_time_select, "field 'll_time_select'");
    target.ll_time_select = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.time_fragment, "field 'time_fragment'");
    target.time_fragment = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'list_item'");
    target.list_item = (ListView) view;
    // The back and search-clear views only get a listener and are not stored in any field. That is
    // why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last of the eleven listeners. Their ids match exactly the ids in the activity's
    // @OnClick list.
    view = finder.findRequiredView(source, R.id.iv_search_delete, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * reset only nulls the field references. The listeners attached in inject stay on the views
   * themselves. After reset runs, any use of these fields before inject runs again throws
   * NullPointerException.
   */
  public static void reset(CommodityListActivity target) {
    target.drawer_layout = null;
    target.mRecyclerView = null;
    target.mSearchEdit = null;
    target.tv_add_classify = null;
    target.m_title_fabu = null;
    target.tv_title_name = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_order_status = null;
    target.tv_confirm = null;
    target.tv_reset = null;
    target.tv_top_title = null;
    target.tv_bottom_title = null;
    target.rl_order_status = null;
    target.rl_yes = null;
    target.rl_x = null;
    target.ll_time_select = null;
    target.time_fragment = null;
    target.list_item = null;
  }
}
