/*
 * Feeds a grid of service search results. Each cell loads the service's first image, marks test
 * entries, shows a part-time icon and the title, and a tap opens ServiceDetailActivity. The data
 * list drives count, items and cells by position, and setData replaces it without notifying the
 * view.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchServiceAdapter extends BaseAdapter {
	private Context ct;
	public List<KService> data;
	
	public SearchServiceAdapter(Context context) {
		this.ct = context;
		// Stays empty until setData is called, so the grid starts with no cells.
		data = new ArrayList<KService>();
	}
	
	public void setData(List<KService> services) {
		this.data = services;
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
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final KService cloudservice = data.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.gridview_search_service);
		
		String imgPath =  cloudservice.getImg1();
		if(!TextUtils.isEmpty(imgPath)){
			// Hosted images get "-square". Otherwise both "_s." and "_m." markers become "_m.",
			// giving the medium size. An empty path loads the default image.
			if(imgPath.contains("https://pic.media-host.example/")){
				imgPath += "-square";
			} else {
				imgPath = imgPath.replace("_s.", "_m.").replace("_o.", "_m.");
			}
			Glide.with(ct).load(imgPath).error(R.drawable.ic_user_defultimg).into(viewHolder.getImageView(R.id.iv_img));
		} else {
			Glide.with(ct).load(R.drawable.ic_user_defultimg).into(viewHolder.getImageView(R.id.iv_img));
		}
		// The test label shows only when isTest is exactly 1. It is hidden otherwise, which also
		// clears it from a reused cell.
		if(cloudservice.getIsTest()==1){
			viewHolder.getTextView(R.id.tv_is_test).setVisibility(View.VISIBLE);
		}else viewHolder.getTextView(R.id.tv_is_test).setVisibility(View.GONE);
		
		// A partTime of 1 picks quan_icon, and any other value picks jian_icon.
		viewHolder.getImageView(R.id.iv_part_time).setImageResource(cloudservice.getPartTime()==1?R.drawable.quan_icon:R.drawable.jian_icon);
		viewHolder.getTextView(R.id.tv_title).setText(cloudservice.getTitle());
		// The listener is rebound on every call, so a reused cell opens the service now at this
		// position. The id is turned into a string with + "" and sent as the serviceid extra.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ct, ServiceDetailActivity.class);
				i.putExtra("serviceid", cloudservice.getServiceid() + "");
				ct.startActivity(i);
			}
		});
		return viewHolder.convertView;
	}

}
