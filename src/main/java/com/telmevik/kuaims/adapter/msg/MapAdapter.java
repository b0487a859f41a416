/*
 * Feeds a list of MapData entries into rows from listview_item_map, showing each entry's address
 * and description. The context, the data list and the selected position are static, so every
 * MapAdapter instance shares them. Calling setData on one instance changes the rows of all of
 * them. The arrow is shown on exactly the row whose index equals pos.
 */
package com.telmevik.kuaims.adapter.msg;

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

public class MapAdapter extends BaseAdapter {
	private static Context ct;
	/**
	 * Static, so setData on any instance replaces the list for every instance.
	 */
	private static List<MapData> data = new ArrayList<MapData>();
	
	/**
	 * With pos at 0, the first row shows the arrow; a value outside the list range hides the arrow
	 * on every row.
	 */
	public static int pos = 0;
	
	public void setData(List<MapData> data_){
		data = data_;
	}
	
	public MapAdapter(Context ct) {
		MapAdapter.ct = ct;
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MapData poi = (MapData) getItem(position);
		ViewHolder holder;
		
		// The holder tags itself on creation, so getTag on the next line works for both new and
		// recycled views.
		if (convertView==null) {
			convertView = View.inflate(ct, R.layout.listview_item_map, null);
			holder = new ViewHolder(convertView);
		}
		holder = (ViewHolder) convertView.getTag();
		holder.title.setText(poi.getAddr());
		holder.about.setText(poi.getAbout());
		
		if (position==pos) {
			holder.arrow.setVisibility(View.VISIBLE);
		}else {
			holder.arrow.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView title; //标题
		TextView about; //文字内容
		ImageView arrow; //箭头标志
		public ViewHolder(View view) {
			title = (TextView) view.findViewById(R.id.title);
			about = (TextView) view.findViewById(R.id.about);
			arrow = (ImageView) view.findViewById(R.id.arrow);
			view.setTag(this);
		}
	}
}
