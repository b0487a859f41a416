/*
 * Fills grid cells of a company search with KUser records. Each cell shows an avatar path chosen
 * by its source, a type icon and the user name. Tapping a cell opens UserPageProActivity for that
 * user with its type and id. The list is held and swapped the same way as in the other list
 * adapters.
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

public class SearchCompanyAdapter extends BaseAdapter {
	/**
	 * Used for building cells, loading avatars and starting the profile activity.
	 */
	private Context ct;
	public List<KUser> data;

	public SearchCompanyAdapter(Context ct) {
		this.ct = ct;
		// Starts empty, so the grid shows nothing until setData is called.
		data = new ArrayList<KUser>();
	}

	public void setData(List<KUser> data) {
		// Stores the caller's list by reference; the caller must notify the grid afterwards.
		this.data = data;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listener can capture this cell's user.
		final KUser cloudcompany = data.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.gridview_search_company);
		String imgPath=cloudcompany.getAvatar();
		if(!TextUtils.isEmpty(imgPath)){
			// The CDN avatar gets the "-square" suffix. Other paths swap _o. for _f.. With no
			// avatar, the default image is loaded.
			if (imgPath.contains("https://pic.cdn.example/")) {
				imgPath = imgPath + "-square";
			} else {
				imgPath = imgPath.replace("_o.", "_f.");
			}
			// Uses the male avatar drawable as the fallback when the rewritten path fails to load.
			Glide.with(ct).load(imgPath).error(R.drawable.ic_user_img_male).into(commonViewHolder.getImageView(R.id.iv_headimg));
		} else {
			Glide.with(ct).load(R.drawable.ic_user_img_male).into(commonViewHolder.getImageView(R.id.iv_headimg));
		}
		// Type 1 gets the company icon and every other type gets the business icon.
		commonViewHolder.getImageView(R.id.iv_usertype).setImageResource(cloudcompany.getUserType()==1?R.drawable.company_icon:R.drawable.business_icon);
		commonViewHolder.getTextView(R.id.tv_username).setText(cloudcompany.getUsername());

		// The listener is set again on each bind, so a recycled cell always opens the user it now
		// shows.
		commonViewHolder.convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(ct, UserPageProActivity.class);
					intent.putExtra("type",cloudcompany.getUserType());
					// Passes the user type as "type" and the user id as "userId".
					intent.putExtra("userId",cloudcompany.getUserid());
					ct.startActivity(intent);
				}
			});
		return commonViewHolder.convertView;
	}
}
