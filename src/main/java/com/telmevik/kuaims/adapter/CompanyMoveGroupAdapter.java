/*
 * Lists the groups a member can be moved into. Each row shows the group's name and its member
 * count, followed by the character 人. setData stores the caller's list as it is and does not
 * notify the list, so the caller must call notifyDataSetChanged afterwards.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.bean_company.CompanyGroupReq;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动成员时选择目标分组的列表：与分组列表相同的行，点击由列表的 OnItemClickListener 处理
 */
public class CompanyMoveGroupAdapter extends BaseAdapter {
    private Context ct;
    public List<CompanyGroupReq.ResultBean> data = new ArrayList<CompanyGroupReq.ResultBean>();

    public CompanyMoveGroupAdapter(Context ct) {
        this.ct = ct;
    }

    public void setData(List<CompanyGroupReq.ResultBean> groups) {
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show after the next refresh.
        this.data = groups;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyGroupReq.ResultBean group = data.get(position);
        // The row layout must contain the tv_group_name and tv_membercount TextViews.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_company_group);
        viewHolder.getTextView(R.id.tv_group_name).setText(group.getName());
        viewHolder.getTextView(R.id.tv_membercount).setText(group.getMembercount() + "人");
        return viewHolder.convertView;
    }
}
