/*
 * Abstract base for a pager page: the constructor stores the context and its resources, inflates
 * getRootLayoutId's layout and passes it to onFinishLoadView, which runs before any subclass field
 * initializers.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public abstract class ServiceViewPager {
    protected Context context;
    protected Resources resources;

    public ServiceViewPager(Context context) {
        this.context = context;
        this.resources = context.getResources();
        View rootView = View.inflate(context, getRootLayoutId(), null);

        onFinishLoadView(rootView);

    }

    public abstract int getRootLayoutId();

    protected abstract void onFinishLoadView(View rootView);

    public abstract View getRootView();

    public abstract void destroy();
}
