/*
 * Binds the views of a CigaretteFragment's layout to its fields and routes clicks on three of them
 * to the fragment's onClick, and its reset method clears those fields again. inject must run after
 * the layout is inflated and before the fields are read, and reset leaves every bound field null.
 */
package com.solnelor.yiheshangjia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class CigaretteFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CigaretteFragment target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so each
    // of the six looked-up views must exist in the layout.
    view = finder.findRequiredView(source, R.id.m_title_quxiao, "field 'mTitleQuxiao' and method 'onClick'");
    target.mTitleQuxiao = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title_fabu, "field 'mTitleFabu' and method 'onClick'");
    target.mTitleFabu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_edt_ticket, "field 'mEdtTicket'");
    target.mEdtTicket = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_yan_btn, "field 'mYanBtn' and method 'onClick'");
    target.mYanBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_red, "field 'mRead'");
    target.mRead = (TextView) view;
  }

  /**
   * Runs once the view is gone, so any code that reads these fields afterwards sees null.
   */
  public static void reset(CigaretteFragment target) {
    target.mTitleQuxiao = null;
    target.mTitle = null;
    target.mTitleFabu = null;
    target.mEdtTicket = null;
    target.mYanBtn = null;
    target.mRead = null;
  }
}
