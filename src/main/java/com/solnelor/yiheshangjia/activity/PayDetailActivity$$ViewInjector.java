/*
 * Binds PayDetailActivity's title bar and payment fields to its view fields and hooks up the back
 * button, as ButterKnife's generated injector; reset clears the same fields. The field list must
 * match the activity's @InjectView annotations.
 */
package com.solnelor.yiheshangjia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class PayDetailActivity$$ViewInjector {
  /**
   * Each view is cast to its field's type, so a different widget type in activity_pay_ditails
   * fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiheshangjia.activity.PayDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_quxiao, "field 'mTitleQuxiao'");
    target.mTitleQuxiao = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title_fabu, "field 'mTitleFabu'");
    target.mTitleFabu = (TextView) view;
    // The listener passes the clicked view to onClick(View), which switches on its id;
    // m_title_return is the only case that method handles.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_actual_price, "field 'tv_actual_price'");
    target.tv_actual_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tv_user'");
    target.tv_user = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not_user, "field 'tv_not_user'");
    target.tv_not_user = (TextView) view;
    // The layout id tv_name is bound to the field tv_not_name; the quoted description names the
    // field in the error thrown when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_not_name'");
    target.tv_not_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_method, "field 'tv_pay_method'");
    target.tv_pay_method = (TextView) view;
  }

  /**
   * Nulls every field set by inject so the activity stops referencing the view tree.
   */
  public static void reset(com.solnelor.yiheshangjia.activity.PayDetailActivity target) {
    target.mTitleQuxiao = null;
    target.mTitle = null;
    target.mTitleFabu = null;
    target.mTitleReturn = null;
    target.tv_actual_price = null;
    target.tv_total_price = null;
    target.tv_time = null;
    target.tv_user = null;
    target.tv_not_user = null;
    target.tv_not_name = null;
    target.tv_pay_method = null;
  }
}
