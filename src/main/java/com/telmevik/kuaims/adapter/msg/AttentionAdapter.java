/*
 * Shows the user's followed contacts with nickname and round avatar, and opens a temporary chat
 * when a row is tapped. A tap goes ahead only if the contact is verified and the current user is
 * logged in with a non-empty id. It then builds a TempChat row: the sender is the contact's uid,
 * and both the receiver and the owner are the current user's id. That row is passed to
 * ChatActivity as the serializable extra "chat".
 */
package com.telmevik.kuaims.adapter.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.im.data.Attention;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Replaced by the constructor's list, which is kept by reference.
	 */
	public List<Attention> attentions = new ArrayList<>();

	public AttentionAdapter(Activity context, List<Attention> attentions) {
		this.context = context;
		this.attentions = attentions;

	}

	@Override
	public int getCount() {
		return attentions.size();
	}

	@Override
	public Attention getItem(int position) {
		return attentions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Attention item = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_msg_collect_row, null);
			// The ViewHolder constructor sets itself as the view's tag, and the getTag cast below
			// relies on this for both new and recycled views.
			new ViewHolder(convertView);
		}
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.iv_name.setText(item.getNick());
		xUtilsImageUtils.display2(
				holder.iv_icon,
				item.getHeadimg().replace("_o", "_f"),
				R.drawable.bg_user_img_male, 50, 25);
		// A new listener is attached on every bind, so a recycled view opens the chat for its
		// current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Attention a = attentions.get(position);
				
				if(a.isVertify()){
					// When the user is not logged in, the tap does nothing and shows no message.
					if (UserStatus.getUserLoginStatus(context)
							&& !TextUtils.isEmpty(UserStatus.getUserId(context))) {
						if (UserStatus.getUserId(context) != null) {
							if (!UserStatus.getUserId(context).equals("")) {
								
								Log.e("zxf", a.getNick());
								HotListViewRow item = new HotListViewRow();
								item.setType(HotListViewRow.Type.TempChat);
								item.setFrom(a.getUid());
								// Long.parseLong throws if the stored user id is not numeric.
								item.setTo(Long.parseLong(UserStatus
										.getUserId(context)));
								item.setHead(a
										.getHeadimg());
								item.setNick(a.getNick());
								item.setMid(Long.parseLong(UserStatus
										.getUserId(context)));

								Intent it = new Intent();
								it.setClass(context,
										ChatActivity.class);
								Bundle b = new Bundle();
								b.putSerializable("chat", item);
								it.putExtras(b);
								context.startActivity(it);
							} else {
								T.showShort(
										context,
										"您已在其它设备登陆！");
							}
						} else {
							T.showShort(context, "您已在其它设备登陆！");
						}
					}
				}else{
					T.showShort(context, "对方未完成实名认证，暂不能与他聊天！");
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		CircleImageView iv_icon;
		TextView iv_name;

		public ViewHolder(View view) {
			iv_icon = (CircleImageView) view.findViewById(R.id.iv_icon);
			iv_name = (TextView) view.findViewById(R.id.iv_name);
			view.setTag(this);
		}
	}
}
