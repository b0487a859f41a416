/*
 * Wires the password-recovery screen's layout views into the activity's fields and sends clicks on
 * three of them to its single click handler. bind looks up seven required views by id and casts
 * each one to its field's type. For the back view and the two buttons it also attaches a listener
 * that forwards to target.onClick. unbind clears the same seven fields, so the activity no longer
 * holds the views.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.xw.repo.xedittext.XEditText;

public class UserFindPasswordActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserFindPasswordActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with this description if the layout has no such id, so a renamed
        // or removed id breaks the screen at bind time rather than later.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The listener goes on the view just found, so it must be attached before view is
        // reassigned by the next lookup; DebouncingOnClickListener drops a click that arrives
        // right after another one.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.et_password_again, "field 'etPasswordAgain'");
        target.etPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'etPasswordAgain'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
        target.btGetCode = finder.castView(view, R.id.bt_get_code, "field 'btGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Every field set in bind is nulled here, so a field added to bind needs a matching line.
        target.back = null;
        target.etMobile = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.etCode = null;
        target.btGetCode = null;
        target.btConfirm = null;
    }
}
