/*
 * Fills rows of a list with saved KUser records, one row per record. The adapter methods index the
 * public data list by position, and setData swaps that list. getView reaches every row view
 * through a CommonViewHolder and picks intent icons, a certification icon and a type or gender
 * icon from the user type. It then applies the record's intent flags, authorization, level, tags
 * and text, and makes the whole row open UserPageProActivity for that user. Rows can be recycled,
 * so most views get their image or visibility set again on every bind.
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

public class MyFavoriteUserAdapter extends BaseAdapter {
	/**
	 * Used to build rows, to look up the level drawable by name, to load the avatar and to start
	 * the profile activity.
	 */
	private Context ct;
	/**
	 * Backing list that getCount, getItem and getView read by position; it starts empty, so the
	 * list shows no rows until setData is called.
	 */
	public List<KUser> data;

	public MyFavoriteUserAdapter(Context ct) {
		this.ct = ct;
		data = new ArrayList<KUser>();
	}

	/**
	 * Stores the caller's list by reference and does not call notifyDataSetChanged, so the caller
	 * must notify the adapter after swapping or changing the list.
	 */
	public void setData(List<KUser> data) {
		this.data = data;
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
		// The id is the position, so an id names a row slot and not a user, and it changes when
		// the list is reordered.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Declared final so the click listener at the end can capture this row's user.
		final KUser objuser = data.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(
				ct, convertView, R.layout.listview_user_interestby);
		// Types 1 and 2 get the same intent icons and a hidden background and differ only in
		// certification and type icons. Any other type is treated as a person: different iv_zw and
		// iv_zb icons, a visible background, and a gender icon where gender 1 gives the female
		// icon and any other value the male one.
		if (objuser.getUserType() == 1) {// 机构
			commonViewHolder.getImageView(R.id.iv_zw).setImageResource(
					R.drawable.zhao_icon);
			commonViewHolder.getImageView(R.id.iv_hz).setImageResource(
					R.drawable.ic_he_icon);
			commonViewHolder.getImageView(R.id.iv_zb).setImageResource(
					R.drawable.zhong_icon);
			commonViewHolder.getImageView(R.id.iv_background)
					.setVisibility(View.GONE);
			commonViewHolder.getImageView(R.id.iv_user_cert).setImageResource(
					R.drawable.company_certification_icon);
			commonViewHolder.getImageView(R.id.iv_sex).setImageResource(
					R.drawable.company_icon);
		} else if (objuser.getUserType() == 2) {// 商家
			commonViewHolder.getImageView(R.id.iv_zw).setImageResource(
					R.drawable.zhao_icon);
			commonViewHolder.getImageView(R.id.iv_hz).setImageResource(
					R.drawable.ic_he_icon);
			commonViewHolder.getImageView(R.id.iv_zb).setImageResource(
					R.drawable.zhong_icon);
			commonViewHolder.getImageView(R.id.iv_background)
					.setVisibility(View.GONE);
			commonViewHolder.getImageView(R.id.iv_user_cert).setImageResource(
					R.drawable.business_certification_icon);
			commonViewHolder.getImageView(R.id.iv_sex).setImageResource(
					R.drawable.business_icon);
			commonViewHolder.getImageView(R.id.iv_certification).setVisibility(
					View.GONE);
		} else {
			commonViewHolder.getImageView(R.id.iv_zw).setImageResource(
					R.drawable.yp_icon);
			commonViewHolder.getImageView(R.id.iv_hz).setImageResource(
					R.drawable.ic_he_icon);
			commonViewHolder.getImageView(R.id.iv_zb).setImageResource(
					R.drawable.shixi_icon);
			commonViewHolder.getImageView(R.id.iv_background).setVisibility(
					View.VISIBLE);
			commonViewHolder.getImageView(R.id.iv_user_cert).setImageResource(
					R.drawable.person_certification_icon);
			commonViewHolder.getImageView(R.id.iv_sex).setImageResource(
					objuser.getGender() == 1 ? R.drawable.person_female_icon
							: R.drawable.person_male_icon);
			commonViewHolder.getImageView(R.id.iv_certification).setVisibility(
					View.GONE);
		}

		// These flags decide visibility after the type branch has chosen images, e.g. intentZw 0
		// hides iv_zw whatever icon it was given above.
		commonViewHolder.getImageView(R.id.iv_zw).setVisibility(
				objuser.getIntentZw() == 1 ? View.VISIBLE : View.GONE);
		commonViewHolder.getImageView(R.id.iv_hz).setVisibility(
				objuser.getIntentHz() == 1 ? View.VISIBLE : View.GONE);
		commonViewHolder.getImageView(R.id.iv_zb).setVisibility(
				objuser.getIntentZb() == 1 ? View.VISIBLE : View.GONE);
		// The focus count is hidden for every row in this list.
		commonViewHolder.getTextView(R.id.tv_focus_count)
				.setVisibility(View.GONE);

		// Loads the avatar into iv_headimg with the male avatar drawable as the fallback image.
		ImagesUtil.displayImage(ct, objuser.getAvatar(),
				R.drawable.ic_user_img_male,
				commonViewHolder.getImageView(R.id.iv_headimg));
		// getDistrict() must not return null here, or getView throws; a null district name shows
		// as the text "null".
		commonViewHolder.getTextView(R.id.tv_user_address).setText(
				"" + objuser.getDistrict().getName());
		commonViewHolder.getTextView(R.id.tv_username).setText(
				objuser.getUsername());
		// The icon chosen in the type branch appears only when authorized equals 1.
		commonViewHolder.getImageView(R.id.iv_user_cert)
				.setVisibility(
						objuser.getAuthorized() == 1 ? View.VISIBLE
								: View.GONE);

		// The level drawable is looked up by name, e.g. level 3 gives userdegree_3. When level is
		// 0 or less, iv_level is cleared.
		int level = objuser.getUserLevel();
		if (level > 0) {
			commonViewHolder
					.getImageView(R.id.iv_level)
					.setImageResource(
							ct.getResources().getIdentifier(
									"userdegree_" + level, "drawable",
									ct.getPackageName()));
		} else {
			commonViewHolder.getImageView(R.id.iv_level).setImageDrawable(null);
		}
		String tagone = objuser.getTagone();
		// A null or empty tag hides its view; otherwise the view is shown and filled, and tags two
		// and three follow the same rule.
		if (tagone == null || "".equals(tagone)) {
			commonViewHolder.getTextView(R.id.tv_tagone).setVisibility(
					View.GONE);
		} else {
			commonViewHolder.getTextView(R.id.tv_tagone).setVisibility(
					View.VISIBLE);
			commonViewHolder.getTextView(R.id.tv_tagone).setText(tagone);
		}
		String tagtwo = objuser.getTagtwo();
		if (tagtwo == null || "".equals(tagtwo)) {
			commonViewHolder.getTextView(R.id.tv_tagtwo).setVisibility(
					View.GONE);
		} else {
			commonViewHolder.getTextView(R.id.tv_tagtwo).setVisibility(
					View.VISIBLE);
			commonViewHolder.getTextView(R.id.tv_tagtwo).setText(tagtwo);
		}
		String tagthree = objuser.getTagthree();
		if (tagthree == null || "".equals(tagthree)) {
			commonViewHolder.getTextView(R.id.tv_tagthree).setVisibility(
					View.GONE);
		} else {
			commonViewHolder.getTextView(R.id.tv_tagthree).setVisibility(
					View.VISIBLE);
			commonViewHolder.getTextView(R.id.tv_tagthree).setText(tagthree);
		}
		commonViewHolder.getTextView(R.id.tv_content).setText(
				objuser.getDescription());

		// The listener is set again on every bind, so a recycled row opens the profile of the user
		// it now shows.
		commonViewHolder.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ct, UserPageProActivity.class);
				// Sends the user type under "type" and the user id under "userId".
				intent.putExtra("type", objuser.getUserType());
				intent.putExtra("userId", objuser.getUserid());
				ct.startActivity(intent);

			}
		});
		return commonViewHolder.convertView;
	}
}
