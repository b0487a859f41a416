/*
 * Lists system notifications with their content and a chat-style time. A tap routes by
 * notification type: 1 opens the finance screen, 3 the certification screen, and 4 through 9 the
 * bridge web view. Any other type does nothing, including 2 and 10 or more. A long press confirms
 * and then deletes the message through DelBusiness.del_sys, calling the DelCallBack on a what 1
 * reply, so setDelCallBack has to be called before any deletion can succeed.
 */
package com.telmevik.kuaims.adapter.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.common.BridgeWebViewActivity;
import com.telmevik.kuaims.activity.user.CertMainActivity;
import com.telmevik.kuaims.activity.user.UserFinanceActivity;
import com.telmevik.kuaims.im.action.DelBusiness;
import com.telmevik.kuaims.im.action.DelCallBack;
import com.telmevik.kuaims.im.data.SysNotify;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HotSysAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Replaced by the constructor's list, kept by reference.
	 */
	public List<SysNotify> mhotList = new ArrayList<>();

	public HotSysAdapter(Context context, List<SysNotify> hotList) {
		this.context = context;
		mhotList = hotList;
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
	public SysNotify getItem(int position) {
		return mhotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SysNotify item = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_sys_hot, null);
			new ViewHolder(convertView);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.iv_name.setText(item.getContent());
		holder.notify_time.setText(DateUtils.showChatDate(item.getLogtime()));
		// The listener is re-created on each bind, so it captures the item now shown in a recycled
		// view.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (item.getType()==1) {
					Intent it = new Intent();
					it.setClass(context, UserFinanceActivity.class);
					context.startActivity(it);
				} else if (item.getType() == 3) {
					context.startActivity(new Intent(context,CertMainActivity.class));
				}else if(item.getType()>3&&item.getType()<10){
					context.startActivity(new Intent(context,BridgeWebViewActivity.class));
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

										// The Handler is created on the UI thread during the
										// click, so handleMessage runs there too.
										DelBusiness.del_sys(item.getMsgid(),
												context, new Handler(){
													@Override
													public void handleMessage(
															Message msg) {
														super.handleMessage(msg);
														// Only what 1 triggers the callback; any other reply
														// is silently ignored.
														if(msg.what==1){
															delCallBack.sucess();
														}
													}
												});

									}
								}).setNegativeButton("取消", null).show();
				// Returning true marks the long press as consumed, so releasing it does not also
				// fire the row's click listener.
				return true;
			}
		});

		return convertView;
	}

	class ViewHolder {
		CircleImageView iv_icon;
		TextView iv_name;
		TextView notify_time;
		ImageView hot_dot;

		public ViewHolder(View view) {
			iv_icon = (CircleImageView) view.findViewById(R.id.iv_icon);
			iv_name = (TextView) view.findViewById(R.id.iv_name);
			notify_time = (TextView) view.findViewById(R.id.notify_time);
			hot_dot = (ImageView) view.findViewById(R.id.hot_dot);
			view.setTag(this);
		}
	}
}
