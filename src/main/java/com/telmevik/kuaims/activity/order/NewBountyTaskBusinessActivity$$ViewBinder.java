/*
 * Binds the activity's back, rgIndicator and vpOrderList fields to the views with the matching ids
 * and nulls them again on unbind; the activity calls ButterKnife.bind in onCreate before it
 * touches any of them.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.IndexViewPager;

public class NewBountyTaskBusinessActivity$$ViewBinder<T extends NewBountyTaskBusinessActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the layout,
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.rg_smartLib_indicator, "field 'rgIndicator'");
        target.rgIndicator = (RadioGroup) finder.castView(view, R.id.rg_smartLib_indicator, "field 'rgIndicator'");
        view = finder.findRequiredView(source, R.id.vp_interest_list, "field 'vpOrderList'");
        target.vpOrderList = (IndexViewPager) finder.castView(view, R.id.vp_interest_list, "field 'vpOrderList'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, back is null, and the activity's TaskHandler tests it before updating
        // views.
        target.back = null;
        target.rgIndicator = null;
        target.vpOrderList = null;
    }
}
