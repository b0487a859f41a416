/*
 * Connects the views of the service edit screen to the fields of MyServiceEditActivity and sends
 * their clicks to its single onClick handler. bind looks up each view by resource id in the given
 * source, casts it to the field's declared type and stores it on the target. For the ten views
 * that take clicks, it also attaches a DebouncingOnClickListener that passes the clicked view to
 * target.onClick, where the view id picks the action. unbind sets all sixteen fields back to null,
 * so the activity drops its view references; the activity's Handler checks back for null before it
 * touches any view.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.xw.repo.xedittext.XEditText;

/**
 * Typed on T, so the same binder serves MyServiceEditActivity or a subclass. The fields it writes
 * have no access modifier, which is why the binder must stay in the same package.
 */
public class MyServiceEditActivity$$ViewBinder<T extends MyServiceEditActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup, so the listener wiring that follows a lookup always applies to
        // the view just found.
        View view;
        // The description string only feeds the error message. It names both the field and the
        // onClick method that this view serves.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick only once. doClick passes the tapped view on, and onClick switches
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a listener get only a field: tvTag, llTitle, etTitle, etUseraddressDetail,
        // etPrice and etDuration are read or written by the activity directly.
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
        view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.tv_useraddress, "field 'tvUseraddress' and method 'onClick'");
        target.tvUseraddress = finder.castView(view, R.id.tv_useraddress, "field 'tvUseraddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_useraddress_detail, "field 'etUseraddressDetail'");
        target.etUseraddressDetail = finder.castView(view, R.id.et_useraddress_detail, "field 'etUseraddressDetail'");
        view = finder.findRequiredView(source, R.id.iv_useraddress, "field 'ivUseraddress' and method 'onClick'");
        target.ivUseraddress = finder.castView(view, R.id.iv_useraddress, "field 'ivUseraddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service_range, "field 'tvServiceRange' and method 'onClick'");
        target.tvServiceRange = finder.castView(view, R.id.tv_service_range, "field 'tvServiceRange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onClick'");
        target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_profession, "field 'tvProfession' and method 'onClick'");
        target.tvProfession = finder.castView(view, R.id.tv_profession, "field 'tvProfession'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the other clickable views, btConfirm forwards to the shared target.onClick; its id
        // R.id.bt_confirm is what routes it to input validation there.
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime' and method 'onClick'");
        target.tvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_duration, "field 'etDuration'");
        target.etDuration = finder.castView(view, R.id.et_duration, "field 'etDuration'");
        view = finder.findRequiredView(source, R.id.tv_service_way, "field 'tvServiceWay' and method 'onClick'");
        target.tvServiceWay = finder.castView(view, R.id.tv_service_way, "field 'tvServiceWay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service_totalby, "field 'tvServiceTotalby' and method 'onClick'");
        target.tvServiceTotalby = finder.castView(view, R.id.tv_service_totalby, "field 'tvServiceTotalby'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.tvTag = null;
        target.llTitle = null;
        target.etTitle = null;
        target.tvUseraddress = null;
        target.etUseraddressDetail = null;
        target.ivUseraddress = null;
        target.tvServiceRange = null;
        target.etPrice = null;
        target.tvUnit = null;
        target.tvProfession = null;
        target.btConfirm = null;
        target.tvServiceTime = null;
        target.etDuration = null;
        target.tvServiceWay = null;
        target.tvServiceTotalby = null;
    }
}
