/*
 * Supplies seven placeholder rows for the home list, using the same layouts and view-type scheme
 * as MainSourceAdapter but without binding any text, images or click listeners. Each position's
 * holder is built on its first request and then returned from viewHolderCache.
 */
package com.telmevik.kuaims.entity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.order.SearchServiceOtherActivity;
import com.telmevik.kuaims.activity.user.SearchCloudUserOtherActivity;
import com.telmevik.kuaims.entity.mainsource_entity.ModuleData;
import com.telmevik.kuaims.entity.mainsource_entity.ResultBean;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MainSourceEmptyAdapter extends BaseAdapter implements View.OnClickListener {


    private ResultBean result;
    private Context ct;
    private Resources resource;
    private String pakageName = "com.telmevik.kuaims";
    private Map<Integer, CommonViewHolder> viewHolderCache = new HashMap<>();


    public MainSourceEmptyAdapter(Context ct, ResultBean result) {
        this.result = result;
        this.ct = ct;
        resource = ct.getResources();
    }

    /**
     * Replaces the field only. The cache is kept, so rows already built are returned unchanged.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public int getCount() {
        // Fixed at seven rows: row 0, two service rows, two banner rows, the user row and the last
        // row.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        // Every branch only inflates its layout on the first call for a position; none of them
        // fills in text, images or listeners.
        if (type == 0) {
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            if (viewHolder == null) {
                viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listitem_service_life);
                viewHolderCache.put(position, viewHolder);
            }
            return viewHolder.convertView;
        } else if (type == 1) {
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            if (viewHolder == null) {
                if (position == 1) {
                    viewHolder = CommonViewHolder.getCommonViewHolder(ct, null, R.layout.listitem_service_work);
                } else {
                    viewHolder = CommonViewHolder.getCommonViewHolder(ct, null, R.layout.listitem_service_study);
                }
                viewHolderCache.put(position, viewHolder);
            }
            return viewHolder.convertView;
        } else if (type == 2) {// 专题
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            if (viewHolder == null) {
                viewHolder = CommonViewHolder.getCommonViewHolder(ct, null, R.layout.listitem_service_special);
                viewHolderCache.put(position, viewHolder);
            }

            return viewHolder.convertView;
        } else if (type == 3) {
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            if (viewHolder == null) {
                viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listitem_service_percom);
                viewHolderCache.put(position, viewHolder);
            }
            return viewHolder.convertView;
        } else {
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            if (viewHolder == null) {
                viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listitem_service_special_max);
                viewHolderCache.put(position, viewHolder);
            }
            return viewHolder.convertView;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Keeps the same five types as MainSourceAdapter so that each position maps to the same
        // layout.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getCount() - 1) {
            return 4;
        } else if (position == 1 || position == 2) {
            return 1;
        } else if (position == 5 || position == 6) {
            return 3;
        }
        return 2;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof ModuleData){
            ModuleData tagData = (ModuleData) tag;
            Intent intent = new Intent(ct, SearchServiceOtherActivity.class);
            intent.putExtra("tag_code", ""+tagData.getTagid());
            intent.putExtra("tag_name", tagData.getTitle());
            ct.startActivity(intent);
        }else if (tag instanceof String){
            Intent intent = new Intent(ct, SearchCloudUserOtherActivity.class);
            String[] infoArray = ((String)tag).split(",");
            intent.putExtra("intent",Integer.parseInt(infoArray[0]));
            intent.putExtra("tag_name","分类");
            intent.putExtra("user_type",Integer.parseInt(infoArray[2]));
            ct.startActivity(intent);
        }

    }
}
