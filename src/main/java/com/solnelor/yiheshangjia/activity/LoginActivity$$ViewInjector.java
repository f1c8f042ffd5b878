/*
 * Binds LoginActivity's six view fields from its layout and routes taps on the login button to the
 * activity's parameterless onClick; reset clears the same six fields.
 */
package com.solnelor.yiheshangjia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_quxiao, "field 'mTitleQuxiao'");
    target.mTitleQuxiao = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // mTitleFabu is only stored here, with no listener, whereas HistoryActivity's injector makes
    // the same id clickable.
    view = finder.findRequiredView(source, R.id.m_title_fabu, "field 'mTitleFabu'");
    target.mTitleFabu = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_edt_name, "field 'mEdtName'");
    target.mEdtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_edt_pass, "field 'mEdtPass'");
    target.mEdtPass = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The clicked View is dropped because LoginActivity.onClick takes no argument; only the
          // login button reaches it.
          target.onClick();
        }
      });
  }

  public static void reset(LoginActivity target) {
    target.mTitleQuxiao = null;
    target.mTitle = null;
    target.mTitleFabu = null;
    target.mEdtName = null;
    target.mEdtPass = null;
    target.mLoginBtn = null;
  }
}
