/*
 * Feeds a grid of user search results: each cell shows the user's avatar, a gender icon and the
 * username, and a tap opens UserPageProActivity for that user. The data list drives getCount,
 * getItem and getView by position. setData swaps the list, so it must be non-null before the grid
 * asks for rows.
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
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonAdapter extends BaseAdapter {
	private Context ct;
	public List<KUser> data;
	
	public SearchPersonAdapter(Context context) {
		this.ct = context;
		// Starts with an empty list, so getCount returns 0 before any data arrives.
		data = new ArrayList<KUser>();
	}
	
	/**
	 * Only replaces the reference. It does not call notifyDataSetChanged, so the caller refreshes
	 * the view.
	 */
	public void setData(List<KUser> users) {
		this.data = users;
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
		// The row id is just the position, so ids do not stay with items when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final KUser cloudperson = data.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.gridview_search_person);
		String imgPath = cloudperson.getAvatar();
		if(!TextUtils.isEmpty(imgPath)){
			// Hosted images get a "-square" suffix. Other URLs swap the "_o." marker for "_f.". An
			// empty path loads the default avatar.
			if(imgPath.contains("https://pic.media-host.example/")){
				imgPath += "-square";
			} else {
				imgPath = imgPath.replace("_o.", "_f.");
			}
			Glide.with(ct).load(imgPath).error(R.drawable.ic_user_img_male).into(viewHolder.getImageView(R.id.iv_headimg));
		} else {
			Glide.with(ct).load(R.drawable.ic_user_img_male).into(viewHolder.getImageView(R.id.iv_headimg));
		}
		// 设置性别
		viewHolder.getImageView(R.id.iv_sex).setImageResource(cloudperson.getGender() == 0 ? R.drawable.person_male_icon : R.drawable.person_female_icon);
		viewHolder.getTextView(R.id.tv_username).setText(cloudperson.getUsername());
		
		// The listener is set on every bind and replaces any listener left on a reused cell. A tap
		// therefore opens the page for the user now at this position, sending its user type and id
		// as the type and userId extras.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ct, UserPageProActivity.class);
				intent.putExtra("type", cloudperson.getUserType());
				intent.putExtra("userId", cloudperson.getUserid());
				ct.startActivity(intent);
			}
		});
		return viewHolder.convertView;
	}

}
