/*
 * Wires a CommoditySpecActivity to its views: it looks up the recycler view and title by id,
 * stores them in the target's fields, and sends clicks on the return and add views to the target's
 * single onClick. Each lookup carries a label naming the field or method it serves, which
 * findRequiredView uses to name the missing view.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class CommoditySpecActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommoditySpecActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title_return, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_classify, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the two view fields; the click listeners stay on their views.
   */
  public static void reset(CommoditySpecActivity target) {
    target.mRecyclerView = null;
    target.mTitle = null;
  }
}
