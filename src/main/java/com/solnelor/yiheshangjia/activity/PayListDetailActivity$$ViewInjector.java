/*
 * Binds the order-detail screen's views to PayListDetailActivity's fields and undoes that binding.
 * inject looks up each view by id in the given source, casts it to the field's type and stores it
 * on the target. It also hooks the two title buttons to the activity's single onClick, and reset
 * clears the same sixteen fields back to null. inject must run before the activity reads any of
 * these fields.
 */
package com.solnelor.yiheshangjia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.view.CircleImageView;

public class PayListDetailActivity$$ViewInjector
{
    /**
     * target is final because the click listeners below capture it. Each lookup in source fails
     * with an error quoting the given description when the id is missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final PayListDetailActivity target, Object source)
    {
        View view;
        // Each cast assumes the layout declares a view of the matching class; a different type
        // there throws ClassCastException at this point.
        view = finder.findRequiredView(source, R.id.m_title_quxiao, "field 'mTitleQuxiao'");
        target.mTitleQuxiao = (TextView)view;
        view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.m_title_fabu, "field 'mTitleFabu' and method 'onClick'");
        target.mTitleFabu = (TextView)view;
        // Clicks are forwarded with the clicked view, so the activity's onClick tells the buttons
        // apart by view id.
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
        // Same forwarding as above; both title buttons share one handler on the activity.
        view.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_head, "field 'imageView'");
        target.imageView = (CircleImageView)view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = (TextView)view;
        view = finder.findRequiredView(source, R.id.total_price, "field 'mTvTotalPrice'");
        target.mTvTotalPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOderNumber'");
        target.mTvOderNumber = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_pay_order, "field 'mTvPayOrder'");
        target.mTvPayOrder = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
        target.mTvPayTime = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_pay_method, "field 'mTvPayMethod'");
        target.mTvPayMethod = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_user, "field 'mTvUser'");
        target.mTvUser = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_not_user, "field 'mTvNotUser'");
        target.mTvNotUser = (TextView)view;
        view = finder.findRequiredView(source, R.id.real_price, "field 'real_price'");
        target.real_price = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tv_pay_status'");
        target.tv_pay_status = (TextView)view;
    }

    /**
     * Drops every view reference set by inject so the activity stops holding its views; the fields
     * read as null afterwards.
     */
    public static void reset(PayListDetailActivity target)
    {
        target.mTitleQuxiao = null;
        target.mTitle = null;
        target.mTitleFabu = null;
        target.mTitleReturn = null;
        target.imageView = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvTotalPrice = null;
        target.mTvOderNumber = null;
        target.mTvPayOrder = null;
        target.mTvPayTime = null;
        target.mTvPayMethod = null;
        target.mTvUser = null;
        target.mTvNotUser = null;
        target.real_price = null;
        target.tv_pay_status = null;
    }
}
