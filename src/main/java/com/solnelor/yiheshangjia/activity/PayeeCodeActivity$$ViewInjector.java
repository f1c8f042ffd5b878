/*
 * Binds the four title-bar views of PayeeCodeActivity to its fields and clears them again. inject
 * looks each view up by id in source, casts it and stores it, and routes clicks on both title
 * buttons to the activity's onClick. reset sets the same four fields back to null.
 */
package com.solnelor.yiheshangjia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;

public class PayeeCodeActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PayeeCodeActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.m_title_quxiao, "field 'mTitleQuxiao'");
        target.mTitleQuxiao = (TextView)view;
        view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.m_title_fabu, "field 'mTitleFabu' and method 'onClick'");
        target.mTitleFabu = (TextView)view;
        // Forwards the clicked view, so the activity's switch on view id decides between the two
        // buttons.
        view.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    public static void reset(PayeeCodeActivity target)
    {
        target.mTitleQuxiao = null;
        target.mTitle = null;
        target.mTitleFabu = null;
        target.mTitleReturn = null;
    }
}
