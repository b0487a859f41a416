/*
 * Lists map places with their address and description, marking one row with an arrow. setData
 * copies the given list into a new ArrayList. getView inflates a row only when no recycled view is
 * given, keeping its child views in a ViewHolder stored as the view's tag. The marked row is the
 * static pos, shared by every instance, and the arrow is touched only when isShowArrow is true.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.im.data.MapData;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图详细地址列表
 */
public class UserMapShowAdapter extends BaseAdapter {
    public List<MapData> data = new ArrayList<>();
    /**
     * Static, so each new adapter replaces the context used by every instance.
     */
    private static Context ct;
    /**
     * Index of the row that shows the arrow; it starts at 0, and being public and static it is set
     * from outside and shared by all instances.
     */
    public static int pos = 0;
    private boolean isShowArrow = true;

    public UserMapShowAdapter(Context ct,boolean isShowArrow) {
        UserMapShowAdapter.ct = ct;
        this.isShowArrow = isShowArrow;
    }

    public void setData(List<MapData> newData) {
        // A copy of newData, so later changes to the caller's list don't show here until setData
        // is called again.
        data = new ArrayList<>(newData);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MapData poi = (MapData) getItem(i);

        if (view == null) {
            view = View.inflate(ct, R.layout.listview_item_map, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(view);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(poi.getAddr());
        holder.about.setText(poi.getAbout());

        // When false, the arrow's visibility is never set, so it stays as the layout defines it.
        if (isShowArrow) {
            if (i == pos) {
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.GONE);
            }
        }

        return view;
    }

    class ViewHolder {
        TextView title, about;
        ImageView arrow;

        public ViewHolder(View view) {
            this.title = (TextView) view.findViewById(R.id.title);
            this.about = (TextView) view.findViewById(R.id.about);
            this.arrow = (ImageView) view.findViewById(R.id.arrow);
            // The tag lets getView get the holder back from a recycled row without calling
            // findViewById again.
            view.setTag(this);
        }
    }
}
