/*
 * Connects the user-profile screen's layout views to the activity's fields. bind looks up nine
 * required views by id and casts each one to its field type. Only back and editinfo also get a
 * click listener, and both forward to target.onClick. unbind nulls all nine fields, and
 * UserInfoActivity's handler checks one of them to skip results that arrive after destruction.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserInfoActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserInfoActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The description string is what findRequiredView reports if the id is missing, so every
        // id looked up here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // Attached to the back view just found, before view is reassigned; the debouncing listener
        // drops a click that arrives right after another.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.editinfo, "field 'editinfo' and method 'onClick'");
        target.editinfo = finder.castView(view, R.id.editinfo, "field 'editinfo'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // From here on, views are bound without listeners, so clicks on them reach no handler from
        // this binder.
        view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg'");
        target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.tv_useraddress, "field 'tvUseraddress'");
        target.tvUseraddress = finder.castView(view, R.id.tv_useraddress, "field 'tvUseraddress'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.ll_gender, "field 'llGender'");
        target.llGender = finder.castView(view, R.id.ll_gender, "field 'llGender'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target)
    {
        // Clears exactly the fields set in bind; tvUsername becoming null here is what TaskHandler
        // in UserInfoActivity tests before using a reply.
        target.back = null;
        target.editinfo = null;
        target.ivHeadimg = null;
        target.tvUsername = null;
        target.tvSex = null;
        target.tvUseraddress = null;
        target.tvContent = null;
        target.llGender = null;
        target.tvName = null;
    }
}
