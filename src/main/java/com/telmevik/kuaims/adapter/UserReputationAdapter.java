/*
 * Feeds a sticky-header list of user reputation rows and groups them by user type: both the header
 * id and the header label come from the item's user type. Each row shows a rank, a type icon, a
 * circular avatar, the user name and the score. Rows of type 0 are ranked by their absolute
 * position. Rows of any other type are ranked from personListSize, so the list is expected to hold
 * the personListSize type-0 users first and the others after them.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.ranking_entity.UserInfoBean;
import com.telmevik.kuaims.util.CircleTransform;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class UserReputationAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	private Context context;
	private List<UserInfoBean> userInfoBeans;
	/**
	 * Index at which non-type-0 rows start; rank numbers and medal images for those rows are
	 * counted from it.
	 */
	private int personListSize;
	public UserReputationAdapter(Context context,List<UserInfoBean> userInfoBeans,int personListSize){
		this.context=context;
		this.userInfoBeans=userInfoBeans;
		this.personListSize=personListSize;
	}
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, convertView,R.layout.textview);
		// Type 0 gets the first label; every other type value shares the second one.
		viewHolder.getTextView(R.id.tv_title).setText((userInfoBeans.get(position).getUserType()==0)?"人才":"公司/个体户");
		return viewHolder.convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Adjacent rows with the same type share one header, so rows must be sorted by type for
		// each group to appear only once.
		return userInfoBeans.get(position).getUserType();
	}

	@Override
	public int getCount() {
		return userInfoBeans==null?0:userInfoBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return userInfoBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row id is the user id, not the position.
		return userInfoBeans.get(position).getUserid();
	}

	@Override
	public View getView(int position, View conventView, ViewGroup viewGroup) {
		CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, conventView,R.layout.listview_user_ranking);
		UserInfoBean userInfoBean = userInfoBeans.get(position);
		ImageView iv_userranking=viewHolder.getImageView(R.id.iv_userranking);
		TextView tv_userranking=viewHolder.getTextView(R.id.tv_userranking);
		if(userInfoBean.getUserType()==0){
			// The first three type-0 positions show a medal image instead of a number, and the
			// text rank is hidden so only one of the two views is visible.
			if(position<=2){
				int rankingId=0;
				switch(position){
					case 0:
						rankingId=R.drawable.ic_user_ranking01;
						break;
					case 1:	
						rankingId=R.drawable.ic_user_ranking02;
						break;
					case 2:
						rankingId=R.drawable.ic_user_ranking03;
						break;
				}
				iv_userranking.setImageResource(rankingId);
				iv_userranking.setVisibility(View.VISIBLE);
				tv_userranking.setVisibility(View.GONE);
			}else{
				iv_userranking.setVisibility(View.GONE);
				// Rank is one-based: position 3 shows "4".
				viewHolder.getTextView(R.id.tv_userranking).setText(position+1+"");
				tv_userranking.setVisibility(View.VISIBLE);
			}
			viewHolder.getImageView(R.id.iv_gender).setImageResource((userInfoBean.getGender()==0)?R.drawable.person_male_icon:R.drawable.person_female_icon);
		}else{
			// With personListSize 5, positions 5, 6 and 7 get the three medal images.
			if(position<=personListSize+2){
				int rankingId=0;
				if(position==personListSize){
					rankingId=R.drawable.ic_user_ranking1;
				}else if(position==personListSize+1){
					rankingId=R.drawable.ic_user_ranking2;
				}else{
					rankingId=R.drawable.ic_user_ranking3;
				}
				iv_userranking.setImageResource(rankingId);
				iv_userranking.setVisibility(View.VISIBLE);
				tv_userranking.setVisibility(View.GONE);
			}else{
				iv_userranking.setVisibility(View.GONE);
				// Ranks restart for this group: with personListSize 5, position 8 shows "4".
				viewHolder.getTextView(R.id.tv_userranking).setText(position-personListSize+1+"");
				tv_userranking.setVisibility(View.VISIBLE);
			}
			// Type 1 gets the company icon; any other non-zero type gets the business icon.
			viewHolder.getImageView(R.id.iv_gender).setImageResource((userInfoBean.getUserType()==1)?R.drawable.company_icon:R.drawable.business_icon);
		}
		// String.replace swaps every "_o" in the avatar URL for "_f". The male placeholder shows
		// while the image loads and again if loading fails, and the loaded image is cropped to a
		// circle.
		Picasso.with(context).load(userInfoBean.getAvatar().replace("_o", "_f"))
			.transform(new CircleTransform()).placeholder(R.drawable.ic_user_img_male).
			error(R.drawable.ic_user_img_male).into(viewHolder.getView(R.id.iv_headimg, ImageView.class));
		viewHolder.getTextView(R.id.tv_username).setText(userInfoBean.getUsername());
		viewHolder.getTextView(R.id.tv_score).setText("信誉值："+userInfoBean.getUserLevelScore());
		return viewHolder.convertView;
	}

}
