/*
 * Binds the view with id m_title_return so its clicks call AddParamsActivity.onClick. reset clears
 * nothing because no fields are bound.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class AddParamsActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final AddParamsActivity target, Object source)
    {
        View view;
        // findRequiredView throws if the layout lacks this id, and the description string names
        // the bound method in that error.
        view = finder.findRequiredView(source, R.id.m_title_return, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View p0)
                    {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(AddParamsActivity target) {}
}
