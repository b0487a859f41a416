/*
 * Lists the groups of a company, showing each group's name and member count. A tap on a row opens
 * CompanyMemberActivity with that group's id and name. The groups are held in data and replaced
 * whole by setData, and a null list counts as empty.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.CompanyMemberActivity;
import com.telmevik.kuaims.entity.model.KBundle;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompanyGroupAdapter extends BaseAdapter {
    private Context ct;
    public List<KBundle> data;

    public CompanyGroupAdapter(Context ct) {
        this.ct = ct;
        data = new ArrayList<KBundle>();
    }

    public void setData(List<KBundle> districts) {
        this.data = districts;
    }

    @Override
    public int getCount() {
        // Unlike getItem, this tolerates setData(null) and reports zero rows.
        return data == null?0:data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KBundle district = data.get(position);

        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct,convertView,R.layout.listview_company_group);
        viewHolder.getTextView(R.id.tv_group_name).setText(district.getName());
        // The member count is followed by "人", so 12 is shown as "12人".
        viewHolder.getTextView(R.id.tv_membercount).setText(district.getMembercount()+"人");
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detail = new Intent(ct, CompanyMemberActivity.class);
                // The activity receives the group under the keys "bundle_id" and "bundle_name".
                detail.putExtra("bundle_id",district.getBundleid());
                detail.putExtra("bundle_name",district.getName());
                ct.startActivity(detail);
            }
        });
        return viewHolder.convertView;
    }

}
