/*
 * Lists company notifications with a chat-style time, the content and a fixed company icon.
 * Tapping the row's "here" area opens a company screen chosen by the logged-in user's type, but
 * only for notifications whose status is non-zero. A long press asks for confirmation and then
 * deletes the message through DelBusiness.del_inc. When the reply handler sees what 1, it calls
 * the DelCallBack. That callback must be set through setDelCallBack beforehand, or the call fails
 * with a NullPointerException.
 */
package com.telmevik.kuaims.adapter.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.CompanyMainActivity;
import com.telmevik.kuaims.activity.user.CompanyMsgActivity;
import com.telmevik.kuaims.im.action.DelBusiness;
import com.telmevik.kuaims.im.action.DelCallBack;
import com.telmevik.kuaims.im.data.CompanyNotify;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.List;

public class HotCompanyAdapter extends BaseAdapter {
	private Activity context;
	private Handler handlerx;
	/**
	 * Holds the list passed to the constructor, by reference.
	 */
	public List<CompanyNotify> mhotList = new ArrayList<>();

	public HotCompanyAdapter(Activity context, List<CompanyNotify> hotList,
			Handler handler) {
		this.context = context;
		mhotList=hotList;
		this.handlerx = handler;
	}

	private DelCallBack delCallBack;
	public void setDelCallBack(DelCallBack delCallBack){
		this.delCallBack=delCallBack;
	}
	@Override
	public int getCount() {
		return mhotList.size();
	}

	@Override
	public CompanyNotify getItem(int position) {
		return mhotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CompanyNotify item = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.listview_company_hot_b, null);
			new ViewHolder(convertView);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.notify_time.setText(DateUtils.showChatDate(item.getLogtime()));
		holder.iv_name.setText(item.getContent());
		// The icon is the same for every row; the notification's own data does not affect it.
		holder.iv_icon.setImageDrawable(convertView.getResources().getDrawable(
				R.drawable.ic_company));
		holder.here.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("zxf", item.getStatus() + "");
				// 如果是公司账号

				if (UserStatus.getUserType(context) == 1) {
					// A status-0 notification opens nothing for either user type.
					if (item.getStatus() != 0)
						context.startActivity(new Intent(context,
								CompanyMsgActivity.class));
				} else {
					// Type-0 users go to CompanyMainActivity; users of any type other than 0 or 1
					// get no action.
					if (UserStatus.getUserType(context) == 0) {
						if (item.getStatus() != 0)
							context.startActivity(new Intent(context,
									CompanyMainActivity.class));
					}
				}

			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				new CustomAlertDialog(context)
						.builder()
						.setTitle("提示")
						.setMsg("是否删除？")
						.setPositiveButton("确定",
								new android.view.View.OnClickListener() {

									@Override
									public void onClick(View view) {

										// The Handler is created inside a click callback, so it is
										// bound to the UI thread's looper and the success callback
										// runs there.
										DelBusiness.del_inc(item.getMsgid(),
												context, new Handler(){
													@Override
													public void handleMessage(
															Message msg) {
														super.handleMessage(msg);
														// Only what 1 counts as success; any other reply is
														// ignored without feedback.
														if(msg.what==1){
															delCallBack.sucess();
														}
													}
												});

									}
								}).setNegativeButton("取消", null).show();
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

		return convertView;
	}

	class ViewHolder {
		CircleImageView iv_icon;
		TextView iv_name;
		View here;
		TextView notify_time;
		ImageView hot_dot;

		public ViewHolder(View view) {
			here = view.findViewById(R.id.here);
			iv_icon = (CircleImageView) view.findViewById(R.id.iv_icon);
			iv_name = (TextView) view.findViewById(R.id.iv_name);
			notify_time = (TextView) view.findViewById(R.id.notify_time);
			hot_dot = (ImageView) view.findViewById(R.id.hot_dot);
			view.setTag(this);
		}
	}
}
