/*
 * Renders user search results in one of two row layouts chosen by user type. Type 0 uses the
 * person layout with gender and follower count. Type 1 and every other type use the company
 * layout, with company or business icons and a member or follower count. After the switch, avatar,
 * district, name, certification, level icon, up to three tags and description are filled the same
 * way for each type. A tap opens UserPageProActivity with the row's type and user id.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.ImagesUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends BaseAdapter {
	private Context ct;
	public List<KUser> data;
	
	public SearchUserAdapter(Context context) {
		this.ct = context;
		data = new ArrayList<KUser>();
	}
	
	/**
	 * Swaps the list reference only; nothing here triggers a refresh.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stays null for a null entry, and the method then returns the convertView passed in,
		// unchanged.
		CommonViewHolder viewHolder = null;
		final KUser search = data.get(position);
		if (search != null) {
			// Captured as final so the click listener sends the type the row was built with.
			final int userType = search.getUserType();
			// Each branch gets its own layout and sets the three intent icons, where a value of 1
			// shows the icon and any other value hides it. The branches differ only in icons, the
			// special certification badge and the count text.
			switch (userType) {
			case 0:
				viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_cloudperson);
				viewHolder.getImageView(R.id.iv_zw).setVisibility(search.getIntentZw() == 1?View.VISIBLE:View.GONE);// 招聘岗位
				viewHolder.getImageView(R.id.iv_hz).setVisibility(search.getIntentHz() == 1?View.VISIBLE:View.GONE);// 招聘合作
				viewHolder.getImageView(R.id.iv_zb).setVisibility(search.getIntentZb() == 1?View.VISIBLE:View.GONE);
				viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.person_certification_icon);// 个人认证图标
				//设置性别
				viewHolder.getImageView(R.id.iv_sex).setImageResource(search.getGender() == 1 ? R.drawable.person_female_icon : R.drawable.person_male_icon);
				viewHolder.getImageView(R.id.iv_certification).setVisibility(View.GONE);// 特聘认证 
				viewHolder.getTextView(R.id.tv_focus_count).setText("关注:"+ search.getAttentioncount());// 粉丝数
				break;
			// Type 1 is the only type whose special certification badge depends on data: a
			// practiceAuth of 1 shows it.
			case 1:
				viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_cloudcompany);
				viewHolder.getImageView(R.id.iv_zw).setVisibility(search.getIntentZw() == 1?View.VISIBLE:View.GONE);// 招聘岗位
				viewHolder.getImageView(R.id.iv_hz).setVisibility(search.getIntentHz() == 1?View.VISIBLE:View.GONE);// 招聘合作
				viewHolder.getImageView(R.id.iv_zb).setVisibility(search.getIntentZb() == 1?View.VISIBLE:View.GONE);
				viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.company_certification_icon);// 公司认证图标
				viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.company_icon);
				viewHolder.getImageView(R.id.iv_certification).setVisibility(search.getPracticeAuth()==1?View.VISIBLE:View.GONE);// 特聘认证
				viewHolder.getTextView(R.id.tv_focus_count).setText("成员:" + search.getMemcount());// 成员数
				break;
			// Any type other than 0 and 1 reuses the company layout with business icons and the
			// follower count, and always hides the special certification badge.
			default:	
				viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_cloudcompany);
				viewHolder.getImageView(R.id.iv_zw).setVisibility(search.getIntentZw() == 1?View.VISIBLE:View.GONE);// 招聘岗位
				viewHolder.getImageView(R.id.iv_hz).setVisibility(search.getIntentHz() == 1?View.VISIBLE:View.GONE);// 招聘合作
				viewHolder.getImageView(R.id.iv_zb).setVisibility(search.getIntentZb() == 1?View.VISIBLE:View.GONE);
				viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.business_certification_icon);// 企商认证图标
				viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.business_icon);
				viewHolder.getImageView(R.id.iv_certification).setVisibility(View.GONE);// 特聘认证
				viewHolder.getTextView(R.id.tv_focus_count).setText("关注:"+ search.getAttentioncount());// 粉丝数
				break;
			}
			ImagesUtil.displayImage(ct, search.getAvatar(), R.drawable.ic_user_img_male, viewHolder.getImageView(R.id.iv_headimg));
			viewHolder.getTextView(R.id.tv_user_address).setText(search.getDistrict().getName() + "");
			viewHolder.getTextView(R.id.tv_username).setText(search.getUsername());
			
			// The certification icon chosen in the switch is shown only when authorized is 1.
			viewHolder.getImageView(R.id.iv_user_cert).setVisibility(search.getAuthorized() == 1 ? View.VISIBLE : View.GONE);// 认证
			int level = search.getUserLevel();
			// The level icon is looked up by name as "userdegree_<level>", so level 3 loads
			// userdegree_3. Level 0 or below clears the icon, and a missing
			// drawable resolves to id 0.
			if (level>0) {
				viewHolder.getImageView(R.id.iv_level).setImageResource(ct.getResources().getIdentifier("userdegree_"+(level), "drawable", ct.getPackageName()));// 等级
			} else {
				viewHolder.getImageView(R.id.iv_level).setImageDrawable(null);
			}
			
			String tags = search.getTagone();
			// The first tag is hidden only when it is null or empty. Unlike the other two tags it
			// is not trimmed, so a tag made only of spaces is shown. Every tag view is set visible
			// or gone on each bind, so a reused row never keeps an old tag.
			if (tags == null || "".equals(tags)) {
				viewHolder.getTextView(R.id.tv_tagone).setVisibility(View.GONE);
			} else {
				viewHolder.getTextView(R.id.tv_tagone).setVisibility(View.VISIBLE);
				viewHolder.getTextView(R.id.tv_tagone).setText(tags);
			}
			String tagtwo = search.getTagtwo();
			// Example: a tagtwo of "  " trims to empty and is hidden, while " A " passes and is
			// shown untrimmed.
			if (tagtwo == null || "".equals(tagtwo.trim())) {
				viewHolder.getTextView(R.id.tv_tagtwo).setVisibility(View.GONE);
			} else {
				viewHolder.getTextView(R.id.tv_tagtwo).setVisibility(View.VISIBLE);
				viewHolder.getTextView(R.id.tv_tagtwo).setText(tagtwo);
			}
			tags = search.getTagthree();
			if (tags == null || "".equals(tags.trim())) {
				viewHolder.getTextView(R.id.tv_tagthree).setVisibility(View.GONE);
			} else {
				viewHolder.getTextView(R.id.tv_tagthree).setVisibility(View.VISIBLE);
				viewHolder.getTextView(R.id.tv_tagthree).setText(tags);
			}
			viewHolder.getTextView(R.id.tv_content).setText(search.getDescription());
			
			// The listener is replaced on every bind, so taps always go to the user at this row.
			viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ct, UserPageProActivity.class);
					intent.putExtra("type", userType);
					intent.putExtra("userId", search.getUserid());
					ct.startActivity(intent);
				}
			});
			return viewHolder.convertView;
		}
		return convertView;
	}

}
