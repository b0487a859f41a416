/*
 * Binds the list view and the back image view of a Map activity from its layout by resource id,
 * and clears both fields on unbind so the activity stops holding them.
 */
package com.telmevik.kuaims.im.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telmevik.kuaims.R;

/**
 * Butterknife
 */
public
class Map$$ViewBinder<T extends Map> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, and the quoted field description names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.lv_map_list, "field 'mapList'");
        target.mapList = finder.castView(view, R.id.lv_map_list, "field 'mapList'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
    }

    @Override public void unbind(T target) {
        target.mapList = null;
        target.back = null;
    }
}
