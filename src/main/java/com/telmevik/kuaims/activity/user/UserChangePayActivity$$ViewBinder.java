/*
 * Connects UserChangePayActivity's layout views to its fields and sends their clicks to its
 * onClick. bind looks up each required view by id and casts it into the matching field. For back,
 * get-code and confirm it also attaches a click listener that calls target.onClick. unbind later
 * clears the fields. The activity calls ButterKnife.bind in onCreate, so every field is set before
 * the activity's own setup reads them.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.xw.repo.xedittext.XEditText;

public class UserChangePayActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserChangePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id; the description string
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // Attached while view still holds the back view, before view is reassigned below.
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // finished being posted, so a double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
        // The get-code button is both stored and wired to onClick, so that the service can later
        // change its text during the countdown.
        view = finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode' and method 'onClick'");
        target.btGetcode = (Button) finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_paypassword, "field 'etPaypassword'");
        target.etPaypassword = (XEditText) finder.castView(view, R.id.et_paypassword, "field 'etPaypassword'");
        view = finder.findRequiredView(source, R.id.et_again, "field 'etAgain'");
        target.etAgain = (XEditText) finder.castView(view, R.id.et_again, "field 'etAgain'");
        // Confirm is the third and last clickable view; onClick tells all three apart by view id.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views themselves.
        target.back = null;
        target.tvTitle = null;
        target.tvMobile = null;
        target.etCode = null;
        target.btGetcode = null;
        target.etPaypassword = null;
        target.etAgain = null;
        target.tvConfirm = null;
    }
}
