/*
 * Base fragment activity: onCreate keeps the activity as context, sets the content view from
 * InjectHelper.injectObject(this), then binds views through ButterKnife; toast forwards to AhTost.
 */
package com.solnelor.yiheshangjia.activity.baseactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solnelor.yiheshangjia.utils.tools.AhTost;

import butterknife.ButterKnife;

public class BaseActivity extends FragmentActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // An exception here is only printed, so ButterKnife.inject below still runs afterwards.
        try {
            setContentView(InjectHelper.injectObject(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.inject(this);
    }

    public void toast(String msg) {
        AhTost.toast(this, msg);
    }
}
