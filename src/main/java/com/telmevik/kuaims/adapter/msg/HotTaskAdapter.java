/*
 * Binds a list of TaskNotify records to rows inflated from listview_task_hot. Each row shows the
 * content, the order id written into the row's task text, and the log time formatted by
 * DateUtils.showChatDate. A tap opens the order through Business.OrderInfo. A long press asks for
 * confirmation and then passes the message id to DelBusiness.del_task. When that call's Handler
 * receives what equal to 1, the adapter calls the DelCallBack, so setDelCallBack has to be called
 * before any deletion can succeed.
 */
package com.telmevik.kuaims.adapter.msg;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.im.RequestData.Business;
import com.telmevik.kuaims.im.action.DelBusiness;
import com.telmevik.kuaims.im.action.DelCallBack;
import com.telmevik.kuaims.im.data.TaskNotify;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HotTaskAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The constructor replaces this default list with the caller's list reference, so changes the
	 * caller makes to that list show up here after notifyDataSetChanged.
	 */
	public List<TaskNotify> mhotList = new ArrayList<TaskNotify>();
	
	private DelCallBack delCallBack;
	
	public HotTaskAdapter(Activity context, List<TaskNotify> hotList) {
		this.context = context;
		mhotList = hotList;

	}

	public void setDelCallBack(DelCallBack delCallBack){
		this.delCallBack = delCallBack;
	}
	
	@Override
	public int getCount() {
		return mhotList.size();
	}

	@Override
	public TaskNotify getItem(int position) {
		return mhotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final TaskNotify item = getItem(position);
		ViewHolder holder;
		// A fresh view gets a ViewHolder, which tags itself onto the view, so the getTag below
		// works for both new and recycled views.
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.listview_task_hot, null);
			holder = new ViewHolder(convertView);
		}
		holder = (ViewHolder) convertView.getTag();
		holder.iv_name.setText(item.getContent());
		// Every "#" in the layout's original text becomes the order id; for example, the template
		// "Order #" with order id 42 becomes "Order 42".
		holder.iv_task.setText(holder.taskTemplate.replace("#",""+item.getOrderid()));
		holder.notify_time.setText(DateUtils.showChatDate(item.getLogtime()));
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last argument is true only when the read state equals 4.
				Business.OrderInfo(item.getOrderid(), context, null, item.getHasRead()==4);
			}
		});
		
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {

				CustomAlertDialog alertDialog = new CustomAlertDialog(context).builder()
				.setTitle("提示").setMsg("是否删除？")
				.setPositiveButton("确定", new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						
						// The Handler is created inside the click callback, so it binds to the
						// thread that runs that callback; any message other than what 1 is
						// ignored.
						DelBusiness.del_task(item.getMsgid(), context, new Handler(){
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								if (msg.what==1) {
									delCallBack.sucess();
								}
							};
						});
					}
				}).setNegativeButton("取消", null);
				
				alertDialog.show();
				// Returning true consumes the long press, so the row's click handler does not also run.
				return true;
			}
		});

		return convertView;
	}
	class ViewHolder {

		TextView iv_name;
		CircleImageView iv_icon;
		TextView iv_task;
		ImageView hot_dot;
		TextView notify_time;
		// layout text of iv_task with "#" as the order id placeholder, kept for recycled views
		String taskTemplate;
		
		public ViewHolder(View view) {
			iv_icon = (CircleImageView) view.findViewById(R.id.iv_icon);
			iv_name = (TextView) view.findViewById(R.id.iv_name);
			notify_time = (TextView) view.findViewById(R.id.notify_time);
			hot_dot = (ImageView) view.findViewById(R.id.hot_dot);
			iv_task = (TextView) view.findViewById(R.id.iv_task);
			// The text is captured once at inflation, before any setText, so recycled rows
			// substitute into the layout text rather than into a previous order id.
			taskTemplate = iv_task.getText().toString();
			view.setTag(this);
		}
	}

}
