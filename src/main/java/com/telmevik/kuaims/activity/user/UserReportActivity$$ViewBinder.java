/*
 * Binds the views of a UserReportActivity by id into its fields. The back, confirm and agreement
 * views each get a debouncing click listener that forwards to the activity's single onClick.
 * unbind clears the same seven fields, and bind must run before the activity touches any of them.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserReportActivity$$ViewBinder<T extends UserReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the layout lacks the id, so a renamed
        // id surfaces at bind time instead of as a later null field.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // All three listeners call the same target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is named giv but is looked up by R.id.giv_kind; lookup goes by id only.
        view = finder.findRequiredView(source, R.id.giv_kind, "field 'giv'");
        target.giv = finder.castView(view, R.id.giv_kind, "field 'giv'");
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'");
        target.tvTextCount = finder.castView(view, R.id.tv_text_count, "field 'tvTextCount'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.etContent = null;
        target.btConfirm = null;
        target.giv = null;
        target.tvAgreement = null;
        target.tvTextCount = null;
    }
}
