/*
 * Binds the ChoiceSpecificationsActivity views from its layout: inject looks up each id, stores
 * the view in the matching field and sends clicks on the four tappable views to the activity's
 * single onClick, while reset clears the stored fields again. inject must run before the activity
 * touches any of these fields.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class ChoiceSpecificationsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoiceSpecificationsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that failure message.
    view = finder.findRequiredView(source, R.id.add_spec, "field 'addSpec' and method 'onClick'");
    target.addSpec = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_spec, "field 'editSpec' and method 'onClick'");
    target.editSpec = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_classify, "field 'mSure' and method 'onClick'");
    target.mSure = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bj, "field 'mbj'");
    target.mbj = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    // The back arrow has no field, so it is only wired for clicks and reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.m_title_return, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set by inject; the click listeners stay attached to the views themselves.
   */
  public static void reset(ChoiceSpecificationsActivity target) {
    target.addSpec = null;
    target.editSpec = null;
    target.mTitle = null;
    target.mSure = null;
    target.mbj = null;
    target.mRecyclerView = null;
  }
}
