/*
 * Wires AddShopSortActivity's views from a source through ButterKnife's finder. inject looks up
 * each required view by id, casts it into the matching activity field, and sends clicks on the
 * confirm and back views to the activity's onClick. reset sets the same four fields back to null.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class AddShopSortActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddShopSortActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_classify, "field 'mClassify'");
    target.mClassify = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_sort, "field 'msort'");
    target.msort = (EditText) view;
    // The confirm view is both stored in mSure and given a click listener.
    view = finder.findRequiredView(source, R.id.m_sure, "field 'mSure' and method 'onClick'");
    target.mSure = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back view is never stored in a field; only its click listener is attached, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_title_return, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(AddShopSortActivity target) {
    target.mTitle = null;
    target.mClassify = null;
    target.msort = null;
    target.mSure = null;
  }
}
