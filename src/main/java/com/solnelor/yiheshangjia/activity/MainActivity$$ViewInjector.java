/*
 * Binds MainActivity's tab RadioGroup and two count badges from its layout, with no click
 * listeners; reset nulls the same three fields so the activity stops referencing those views.
 */
package com.solnelor.yiheshangjia.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_Group, "field 'mGroup'");
    target.mGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.mine_peisong_num, "field 'minePeisongNum'");
    target.minePeisongNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_daodian_num, "field 'mineDaodianNum'");
    target.mineDaodianNum = (TextView) view;
  }

  public static void reset(MainActivity target) {
    target.mGroup = null;
    target.minePeisongNum = null;
    target.mineDaodianNum = null;
  }
}
