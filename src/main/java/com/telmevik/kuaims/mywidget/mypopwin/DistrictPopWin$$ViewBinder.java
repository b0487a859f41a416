/*
 * Connects the views of an inflated district picker layout to a DistrictPopWin and sends clicks on
 * four of them to its onClick. bind looks up each id under source, casts the view to its field's
 * type and stores it on the target. It gives the cancel button, confirm button, picker container
 * and toolbar a debouncing listener. unbind clears the same eight fields, so bind must run before
 * any of those fields is read.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.wheelview.WheelView;

/**
 * Implements ButterKnife's per-class binder interface; the generic bound lets it fill fields and
 * call onClick on any DistrictPopWin subclass.
 */
public class DistrictPopWin$$ViewBinder<T extends DistrictPopWin> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source; the quoted text names the
		// field and method in that failure message.
		view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
		// castView checks the found view against the field type, using the same id and field name
		// if the cast fails.
		target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
		// The debouncing listener collapses rapid repeat clicks into a single onClick call on the
		// target.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
		target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.container_picker, "field 'containerPicker' and method 'onClick'");
		target.containerPicker = (LinearLayout) finder.castView(view, R.id.container_picker, "field 'containerPicker'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.container_toolbar, "field 'containerToolbar' and method 'onClick'");
		target.containerToolbar = (RelativeLayout) finder.castView(view, R.id.container_toolbar, "field 'containerToolbar'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The content view and the three wheels are only stored; no listener is attached to them
		// here.
		view = finder.findRequiredView(source, R.id.ll_contentView, "field 'llContentView'");
		target.llContentView = (RelativeLayout) finder.castView(view, R.id.ll_contentView, "field 'llContentView'");
		view = finder.findRequiredView(source, R.id.wv_first, "field 'wvFirst'");
		target.wvFirst = (WheelView) finder.castView(view, R.id.wv_first, "field 'wvFirst'");
		view = finder.findRequiredView(source, R.id.wv_second, "field 'wvSecond'");
		target.wvSecond = (WheelView) finder.castView(view, R.id.wv_second, "field 'wvSecond'");
		view = finder.findRequiredView(source, R.id.wv_third, "field 'wvThird'");
		target.wvThird = (WheelView) finder.castView(view, R.id.wv_third, "field 'wvThird'");
	}

	@Override
	public void unbind(T target) {
		// Only the field references are dropped; listeners already set on the views stay attached.
		target.btnCancel = null;
		target.btnConfirm = null;
		target.containerPicker = null;
		target.containerToolbar = null;
		target.llContentView = null;
		target.wvFirst = null;
		target.wvSecond = null;
		target.wvThird = null;
	}
}
