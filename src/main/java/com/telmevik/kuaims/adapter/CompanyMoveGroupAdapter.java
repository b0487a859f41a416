package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.bean_company.CompanyGroupReq;
import com.telmevik.kuaims.entity.model.KBundle;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动成员时选择目标分组的列表：与分组列表相同的行，点击由列表的 OnItemClickListener 处理
 */
public class CompanyMoveGroupAdapter extends CompanyGroupAdapter {
    private Context ct;

    public CompanyMoveGroupAdapter(Context ct) {
        super(ct);
        this.ct = ct;
    }

    public void setData(List<CompanyGroupReq.ResultBean> groups) {
        super.setData(new ArrayList<KBundle>(groups));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KBundle group = data.get(position);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_company_group);
        viewHolder.getTextView(R.id.tv_group_name).setText(group.getName());
        viewHolder.getTextView(R.id.tv_membercount).setText(group.getMembercount() + "人");
        return viewHolder.convertView;
    }
}
