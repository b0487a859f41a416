package com.telmevik.kuaims.adapter.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.im.data.ChatRowInfo;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.util.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for the message list: icon, name and summary chosen by row type and content type, an unread
 * dot, and a divider.
 */
public class MessageAdapter extends BaseAdapter {

	private Context context;
	public List<HotListViewRow> mhotList = new ArrayList<HotListViewRow>();

	public MessageAdapter(Context context, List<HotListViewRow> hotList) {
		this.context = context;
		mhotList = hotList;
	}

	@Override
	public int getCount() {
		return mhotList.size();
	}

	@Override
	public HotListViewRow getItem(int position) {
		return mhotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_msg_hot, null);
			holder = new ViewHolder(convertView);
		}
		holder = (ViewHolder) convertView.getTag();
		HotListViewRow item = getItem(position);
		
		holder.iv_name.setText(item.getName());
		String alt = "";

		if (item.getType() == HotListViewRow.Type.Chat_Task || item.getType() == HotListViewRow.Type.ChatNotify) {
			// Heads are requested with "_o" swapped for "_f" in the URL; getHead() must not be
			// null for these types.
			xUtilsImageUtils.display2(holder.iv_icon, item.getHead().replace("_o", "_f"),
					R.drawable.bg_user_img_male, 50, 25);
			holder.iv_about.setVisibility(View.VISIBLE);
			holder.arrow.setVisibility(View.VISIBLE);
		}else if(item.getType() == HotListViewRow.Type.Chat_Company){
			xUtilsImageUtils.display2(holder.iv_icon, item.getHead().replace("_o", "_f"),
					R.drawable.bg_user_img_male, 50, 25);
			holder.iv_about.setVisibility(View.VISIBLE);
			holder.arrow.setVisibility(View.VISIBLE);
		}else if(item.getType() == HotListViewRow.Type.TempChat){
			xUtilsImageUtils.display2(holder.iv_icon, item.getHead().replace("_o", "_f"),
					R.drawable.bg_user_img_male, 50, 25);
			holder.iv_about.setVisibility(View.VISIBLE);
			holder.arrow.setVisibility(View.VISIBLE);
		}else if(item.getType() == HotListViewRow.Type.Collect){
			xUtilsImageUtils.display2(holder.iv_icon, item.getHead().replace("_o", "_f"),
					R.drawable.icon_live, 50, 25);
			holder.arrow.setVisibility(View.VISIBLE);
			// Collect rows hide the divider here, and nothing restores it, so a recycled view may
			// keep it hidden for other rows.
			holder.hr.setVisibility(View.GONE);
		}else if(item.getType() == HotListViewRow.Type.Sys){
			xUtilsImageUtils.display2(holder.iv_icon,"",
					R.drawable.ic_sys, 50,25);
			holder.arrow.setVisibility(View.VISIBLE);
		}else if (item.getType() == HotListViewRow.Type.Company) {
			xUtilsImageUtils.display2(holder.iv_icon,"",
					R.drawable.ic_company, 50, 25);
			holder.arrow.setVisibility(View.VISIBLE);
		}
		else if (item.getType() == HotListViewRow.Type.Task) {
			xUtilsImageUtils.display2(holder.iv_icon,"",
					R.drawable.ic_order, 50, 25);
			holder.arrow.setVisibility(View.VISIBLE);
		}


		// alt stays empty for any other content type, which clears the summary text.
		if (item.getCType() == ChatRowInfo.ChatType.TXT) {
			if (item.getType() == HotListViewRow.Type.ChatNotify) {
				alt += context.getString(R.string.msg_alert_sys);
			}else {
				alt += item.getAbout();
			}
		}else if (item.getCType() == ChatRowInfo.ChatType.IMG) {
			alt += context.getString(R.string.msg_alert_pic);
		}else if (item.getCType() == ChatRowInfo.ChatType.VOICE) {
			alt += context.getString(R.string.msg_alert_voice);
		}else if (item.getCType() == ChatRowInfo.ChatType.VIDEO) {
			alt += context.getString(R.string.msg_alert_video);
		}else if (item.getCType() == ChatRowInfo.ChatType.MAP) {
			alt += context.getString(R.string.msg_alert_map);
		}else if (item.getCType() == ChatRowInfo.ChatType.FILE) {
			alt += context.getString(R.string.msg_alert_file);
		}else if (item.getCType() == ChatRowInfo.ChatType.EMOTION) {
			alt += context.getString(R.string.msg_alert_face);
		}

		holder.iv_about.setText(alt);
		// A null or empty time leaves the view's previous text, which a recycled row may carry
		// over.
		if (item.getNotifytime()!=null && !item.getNotifytime().equals("")) {
			holder.notify_time.setText(item.getNotifytime());
		}

		if (item.isRemark()) {//true 为 已读
			holder.hot_dot.setVisibility(View.GONE);// 隐藏未读红点
		} else {
			holder.hot_dot.setVisibility(View.VISIBLE);// 显示为读红点
		}

		//隐藏分割线
		if (item.getType() == HotListViewRow.Type.Hr) {
			// Hr rows hide msg_hot; nothing makes it visible again for later rows.
			holder.msg_hot.setVisibility(View.GONE);
		}

		// The last row drops its divider; as above, it is not shown again when the view is reused.
		if (position==getCount()-1) {
			holder.hr.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {

		TextView iv_name;
		CircleImageView iv_icon;
		TextView iv_about;
		ImageView hot_dot;
		TextView notify_time;
		ImageView arrow;
		View hr;
		View msg_hot;

		public ViewHolder(View view) {
			iv_icon = (CircleImageView) view.findViewById(R.id.iv_icon);
			iv_name = (TextView) view.findViewById(R.id.iv_name);
			iv_about = (TextView) view.findViewById(R.id.iv_aboutx);
			notify_time = (TextView) view.findViewById(R.id.notify_timex);
			hot_dot = (ImageView) view.findViewById(R.id.hot_dot);
			arrow = (ImageView) view.findViewById(R.id.arrow);
			hr = view.findViewById(R.id.hr);
			msg_hot = view.findViewById(R.id.msg_hot);
			view.setTag(this);
		}
	}
}
