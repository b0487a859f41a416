/*
 * Picks the page for a service detail tab: index 0 builds the home page with the collect-status
 * callback, 1 builds the web detail page, and any other index builds the comment page.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;

import com.telmevik.kuaims.activity.order.ServiceDetailActivity;

public class ServiceDetailFactory {

    public static ServiceViewPager getServiceDetailViewPager(Context context, String serviceId, ServiceDetailActivity.BackCollectStatus backCollectStatusint, int pageIndex) {

        return pageIndex == 0 ? new ServiceHomeViewPager(context, serviceId, backCollectStatusint)
                : (pageIndex == 1 ? new ServiceDetailViewPager(context, serviceId) : new ServiceCommentViewPager(context,serviceId));
    }

}
