/*
 * Binds CommodityClassifyActivity's list and search box from its layout and sends clicks on the
 * back arrow, add button and search-clear icon to the activity's onClick; reset clears the two
 * stored fields.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class CommodityClassifyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommodityClassifyActivity target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description if the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.et_search_input, "field 'mSearchEdit'");
    target.mSearchEdit = (EditText) view;
    // The back arrow, add button and clear icon all share the same onClick, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_classify, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_delete, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The three clickable views are not kept in fields, so reset leaves them alone.
   */
  public static void reset(CommodityClassifyActivity target) {
    target.mRecyclerView = null;
    target.mSearchEdit = null;
  }
}
