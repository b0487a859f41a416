/*
 * Passes the face grid pages straight to MyViewPagerAdapter.
 */
package com.telmevik.kuaims.adapter.msg;

import android.view.View;

import com.telmevik.kuaims.adapter.MyViewPagerAdapter;

import java.util.List;

/**
 * 表情面板的翻页适配器，每页是一个表情格子页
 */
public class FaceAdapter extends MyViewPagerAdapter {

    public FaceAdapter(List<View> pagers) {
        super(pagers);
    }
}
