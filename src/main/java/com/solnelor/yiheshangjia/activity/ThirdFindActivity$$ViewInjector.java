/*
 * Binds the back image, the title text and the web view of ThirdFindActivity to its fields, and
 * reset nulls all three. No click handlers are attached here, so the back button's behaviour comes
 * from the activity itself.
 */
package com.solnelor.yiheshangjia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class ThirdFindActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiheshangjia.activity.ThirdFindActivity target, Object source) {
    View view;
    // Only the field is bound for this view. ThirdFindActivity sets its listener in initView.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn'");
    target.mTitleReturn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.solnelor.yiheshangjia.activity.ThirdFindActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.webView = null;
  }
}
