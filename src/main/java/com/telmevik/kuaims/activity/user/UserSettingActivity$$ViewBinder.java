/*
 * Connects UserSettingActivity to its layout. bind looks up each view by id in source, casts it to
 * the field's type and stores it on target. For clickable rows it also attaches a listener that
 * passes the tapped view to target.onClick. Because every listener calls the same onClick, that
 * method has to tell rows apart by view id. bind must run before any code reads these fields, and
 * unbind clears each field that bind set.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.SwitcherButton;
import com.zcw.togglebutton.ToggleButton;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each step finds a view, casts it for its field
        // and, for clickable rows, attaches the listener to that same view before the local moves
        // on.
        View view;
        // findRequiredView throws if the id is absent from source, with the quoted text naming the
        // field and method in the message. A layout missing any of these ids therefore fails here
        // at bind time rather than later with a null field.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        // castView checks the found view against the field's declared type and throws with the
        // quoted text if the layout holds a different widget under that id.
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on a row
        // opens one screen instead of two. doClick only forwards the view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The switch rows get fields only, with no listener. Whatever they do is up to the
        // activity itself.
        view = (View) finder.findRequiredView(source, R.id.openmytel, "field 'openmytel'");
        target.openmytel = (SwitcherButton) finder.castView(view, R.id.openmytel, "field 'openmytel'");
        view = (View) finder.findRequiredView(source, R.id.openvoice, "field 'openvoice'");
        target.openvoice = (SwitcherButton) finder.castView(view, R.id.openvoice, "field 'openvoice'");
        view = (View) finder.findRequiredView(source, R.id.acceptcomperation, "field 'acceptComperation'");
        target.acceptComperation = (SwitcherButton) finder.castView(view, R.id.acceptcomperation,
                "field 'acceptComperation'");
        view = (View) finder.findRequiredView(source, R.id.expose_age, "field 'exposeAge'");
        target.exposeAge = (SwitcherButton) finder.castView(view, R.id.expose_age, "field 'exposeAge'");
        view = (View) finder.findRequiredView(source, R.id.ll_pushmsg, "field 'llPushmsg'");
        target.llPushmsg = (LinearLayout) finder.castView(view, R.id.ll_pushmsg, "field 'llPushmsg'");
        view = (View) finder.findRequiredView(source, R.id.ll_changelogin, "field 'llChangelogin' and method 'onClick'");
        target.llChangelogin = (LinearLayout) finder.castView(view, R.id.ll_changelogin, "field 'llChangelogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_changepay, "field 'llChangepay' and method 'onClick'");
        target.llChangepay = (LinearLayout) finder.castView(view, R.id.ll_changepay, "field 'llChangepay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_changephone, "field 'llChangephone' and method 'onClick'");
        target.llChangephone = (LinearLayout) finder.castView(view, R.id.ll_changephone, "field 'llChangephone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
        target.tvCache = (TextView) finder.castView(view, R.id.tv_cache, "field 'tvCache'");
        view = (View) finder.findRequiredView(source, R.id.ll_deletecache, "field 'llDeletecache' and method 'onClick'");
        target.llDeletecache = (LinearLayout) finder.castView(view, R.id.ll_deletecache, "field 'llDeletecache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_versioncode, "field 'tvVersioncode'");
        target.tvVersioncode = (TextView) finder.castView(view, R.id.tv_versioncode, "field 'tvVersioncode'");
        // The ll_versionupdate row is stored in the field named llFeedback. onClick still receives
        // the ll_versionupdate id and starts the version check. The separate ll_feedback row below
        // gets a listener but no field.
        view = (View) finder.findRequiredView(source, R.id.ll_versionupdate, "field 'llFeedback' and method 'onClick'");
        target.llFeedback = (LinearLayout) finder.castView(view, R.id.ll_versionupdate, "field 'llFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onClick'");
        target.llAgreement = (LinearLayout) finder.castView(view, R.id.ll_agreement, "field 'llAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_quitlogin, "field 'llQuitlogin' and method 'onClick'");
        target.llQuitlogin = (LinearLayout) finder.castView(view, R.id.ll_quitlogin, "field 'llQuitlogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // llShowAge is kept as a plain View, so no cast is needed. The activity only changes its
        // visibility.
        view = (View) finder.findRequiredView(source, R.id.ll_show_age, "field 'llShowAge'");
        target.llShowAge = view;
        // ToggleButton here is the widget from com.zcw.togglebutton, not the Android one. The
        // activity's initToggle sets the state of tgShowPhone and tgOpenVoice and listens to them.
        view = (View) finder.findRequiredView(source, R.id.tg_show_phone, "field 'tgShowPhone'");
        target.tgShowPhone = (ToggleButton) finder.castView(view, R.id.tg_show_phone, "field 'tgShowPhone'");
        view = (View) finder.findRequiredView(source, R.id.tg_show_chat, "field 'tgShowChat'");
        target.tgShowChat = (ToggleButton) finder.castView(view, R.id.tg_show_chat, "field 'tgShowChat'");
        view = (View) finder.findRequiredView(source, R.id.tg_open_voice, "field 'tgOpenVoice'");
        target.tgOpenVoice = (ToggleButton) finder.castView(view, R.id.tg_open_voice, "field 'tgOpenVoice'");
        // From here on the rows get a listener but no field. The activity reaches these views only
        // through the id passed to onClick.
        view = (View) finder.findRequiredView(source, R.id.ll_custom_service, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_addressmanage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_recentLogin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Clears the same nineteen fields that bind set, so the activity no longer holds the views.
     * The click listeners attached in bind stay on the views and still point at target.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.openmytel = null;
        target.openvoice = null;
        target.acceptComperation = null;
        target.exposeAge = null;
        target.llPushmsg = null;
        target.llChangelogin = null;
        target.llChangepay = null;
        target.llChangephone = null;
        target.tvCache = null;
        target.llDeletecache = null;
        target.tvVersioncode = null;
        target.llFeedback = null;
        target.llAgreement = null;
        target.llQuitlogin = null;
        target.llShowAge = null;
        target.tgShowPhone = null;
        target.tgShowChat = null;
        target.tgOpenVoice = null;
    }
}
