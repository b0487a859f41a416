/*
 * Fills one TextView with tv_text per string, using a row layout that subclasses can change
 * through the protected constructor. A null list gives zero rows.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.List;

/**
 * 单行文字适配器（热门搜索词格子）
 */
public class SingleTextAdapter extends BaseAdapter {
    private Context ct;
    private int layoutId;
    public List<String> data;

    public SingleTextAdapter(Context ct, List<String> data) {
        this(ct, data, R.layout.gridview_single_text);
    }

    /**
     * The layout given here must contain a TextView with the id tv_text, which getView fills.
     */
    protected SingleTextAdapter(Context ct, List<String> data, int layoutId) {
        this.ct = ct;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, layoutId);
        viewHolder.getTextView(R.id.tv_text).setText(data.get(position));
        return viewHolder.convertView;
    }
}
