/*
 * Wires the UserWorkActivity view fields to views in the inflated layout by id, and routes clicks
 * on back, from-date, to-date and confirm to the activity's single onClick handler. bind must run
 * before the activity reads any of these fields. Each findRequiredView fails when its id is
 * absent, and the description string names the field in that failure. unbind clears the same nine
 * fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserWorkActivity$$ViewBinder<T extends UserWorkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view is reused for every lookup, and each listener is attached right after its
   * cast, so it lands on the view that was just bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_type, "field 'tvTitleType'");
    target.tvTitleType = finder.castView(view, R.id.tv_title_type, "field 'tvTitleType'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onClick'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onClick'");
    target.tvTo = finder.castView(view, R.id.tv_to, "field 'tvTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two company inputs, the counter and the content box are bound without click listeners.
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.et_company_job, "field 'etCompanyJob'");
    target.etCompanyJob = finder.castView(view, R.id.et_company_job, "field 'etCompanyJob'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the nine fields set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitleType = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.etCompanyName = null;
    target.etCompanyJob = null;
    target.tvCount = null;
    target.etContent = null;
    target.tvConfirm = null;
  }
}
