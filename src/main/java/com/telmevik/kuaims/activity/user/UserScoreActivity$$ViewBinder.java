/*
 * Binds the score screen's views by id into a UserScoreActivity. back and the score icon forward
 * clicks through a debouncing listener to the activity's onClick. unbind nulls the same five
 * fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserScoreActivity$$ViewBinder<T extends UserScoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        // The score icon is both a field and a click source, like back.
        view = finder.findRequiredView(source, R.id.iv_score, "field 'ivScore' and method 'onClick'");
        target.ivScore = finder.castView(view, R.id.iv_score, "field 'ivScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The pager and radio group are bound without listeners; the activity attaches its own in
        // onCreate.
        view = finder.findRequiredView(source, R.id.vp_score, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp_score, "field 'vp'");
        view = finder.findRequiredView(source, R.id.rg_comment_indicator1, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg_comment_indicator1, "field 'rg'");
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; view listeners remain on the views.
        target.back = null;
        target.tvScore = null;
        target.ivScore = null;
        target.vp = null;
        target.rg = null;
    }
}
