/*
 * Presents a two-level list of provinces and their cities from parallel arrays, where citys[i]
 * holds the cities of provinces[i]. Group rows and child rows share one layout,
 * listview_citylist_province, and differ only in text colour, text size and which indicator views
 * are visible. Both kinds of row come from CommonViewHolder, so a view may be recycled from either
 * kind.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.DistrictBean;
import com.telmevik.kuaims.util.CommonViewHolder;

public class CityList2Adapter extends BaseExpandableListAdapter {

    private Context ct;
    /**
     * Must have at least as many rows as provinces has entries, or getChildrenCount and
     * getChildView fail for the extra groups.
     */
    public DistrictBean[][] citys;
    public DistrictBean[] provinces;

    public CityList2Adapter(Context ct, DistrictBean[] provinces, DistrictBean[][] citys) {
        this.ct = ct;
        this.provinces = provinces;
        this.citys = citys;
    }

    @Override
    public int getGroupCount() {
        return this.provinces.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.citys[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.provinces[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.citys[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Child ids ignore groupPosition, so the same child id repeats
        // across groups.
        return (long) groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DistrictBean province = (DistrictBean) getGroup(groupPosition);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_citylist_province);
        viewHolder.getTextView(R.id.tv_name).setText(province.getName());
        // Colour and size are set on every bind because the shared layout may last have served as
        // a child row with the smaller grey style.
        viewHolder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#4c4c4c"));
        viewHolder.getTextView(R.id.tv_name).setTextSize(16);
        viewHolder.getImageView(R.id.iv_city_show).setVisibility(View.GONE);
        return viewHolder.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_citylist_province);
        // A child position at or past the group's length resolves to index 0 of that group.
        DistrictBean city = (DistrictBean) getChild(groupPosition, childPosition < citys[groupPosition].length ? childPosition : childPosition - childPosition);
        viewHolder.getTextView(R.id.tv_name).setText(city.getName());
        viewHolder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#a09f9f"));
        viewHolder.getTextView(R.id.tv_name).setTextSize(13);
        viewHolder.getImageView(R.id.iv_city_show).setVisibility(View.VISIBLE);
        // Children show the iv_city_show icon and hide tv_province_show; group rows hide
        // iv_city_show and never touch tv_province_show.
        viewHolder.getTextView(R.id.tv_province_show).setVisibility(View.GONE);
        return viewHolder.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
