/*
 * Always builds a TaskLibViewPager from the given context, tag and banner list, and returns it as
 * a BasePager.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;

import com.telmevik.kuaims.entity.taskentity.PicBean;
import com.telmevik.kuaims.entity.taskentity.TagsBean;

import java.util.List;

public class BasePagerFactory {

    public static BasePager getIml(Context context, TagsBean recommentTag, List<PicBean> slider_banner) {
        return new TaskLibViewPager(context, recommentTag,slider_banner);
    }
}
