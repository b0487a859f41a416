/*
 * Binds the ranking screen's back button, tab radio group and two sticky-header lists into the
 * activity's fields, and routes back clicks to its onClick. unbind clears the same four fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class UserRankingActivity$$ViewBinder<T extends UserRankingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view here is required. The description string is what findRequiredView reports
        // when the id is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // Clicks pass through Butter Knife's debouncing listener, which drops a click that follows
        // another too closely, before reaching the activity's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
        target.rgGroup = (RadioGroup) finder.castView(view, R.id.rg_group, "field 'rgGroup'");
        view = (View) finder.findRequiredView(source, R.id.lv_user_reputation_data, "field 'lvUserReputationData'");
        target.lvUserReputationData = (StickyListHeadersListView) finder.castView(view, R.id.lv_user_reputation_data, "field 'lvUserReputationData'");
        view = (View) finder.findRequiredView(source, R.id.lv_user_contribute_data, "field 'lvUserContributeData'");
        target.lvUserContributeData = (StickyListHeadersListView) finder.castView(view, R.id.lv_user_contribute_data, "field 'lvUserContributeData'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity no longer holds these views after
        // unbinding.
        target.back = null;
        target.rgGroup = null;
        target.lvUserReputationData = null;
        target.lvUserContributeData = null;
    }
}
