/*
 * Fills rows of a task list with KOrder records, one row per order. getView picks a mid-size image
 * path from img1 and loads it with Glide, then sets title and price. A switch on the order status
 * then sets the status text and color, and shows or hides the queue count and expiry date. Both of
 * those views are reset to their usual state before the switch, so each status case only has to
 * change the views that differ.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyTaskAdapter extends BaseAdapter{
	private Context ct;
	public List<KOrder> data;

	public MyTaskAdapter(Context ct) {
		this.ct = ct;
		// Starts empty, so getCount is 0 until setData passes a list.
		data = new ArrayList<KOrder>();
	}

	public void setData(List<KOrder> data) {
		// Keeps the caller's list by reference without notifying the list, so the caller triggers
		// the refresh.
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
		// Position is used as the id, so ids are not stable when orders are added or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KOrder taskInfo = data.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_order_my);
		// CDN paths get "-middle" appended; other paths have "_s." and "_o." both replaced by
		// "_m.", e.g. "a/b_s.jpg" becomes "a/b_m.jpg" and "a/b_o.jpg" also becomes "a/b_m.jpg".
		String imgPath=taskInfo.getImg1();
		if(!TextUtils.isEmpty(imgPath)){
			if (imgPath.contains("https://pic.cdn.example/")) {
				imgPath = imgPath + "-middle";
			} else {
				imgPath = imgPath.replace("_s.", "_m.").replace("_o.", "_m.");
			}
		}
		// When there is no image, the load still runs so a recycled row shows the default picture.
		Glide.with(ct).load(imgPath).error(R.drawable.ic_user_defultimg).placeholder(R.drawable.ic_user_defultimg)
				.into(commonViewHolder.getImageView(R.id.iv_img));

		commonViewHolder.getTextView(R.id.tv_title).setText(taskInfo.getTitle());
		// Price text is the sum plus the yuan suffix, e.g. a sum of 120 gives "120元".
		commonViewHolder.getTextView(R.id.tv_price).setText(taskInfo.getSumprice()+"元");
		// These two resets matter for recycled rows: cases 1 and 6 show the queue count and cases
		// 3 and 9 hide the expiry date. Without them, a row would keep the previous order's
		// choices.
		commonViewHolder.getTextView(R.id.tv_queue_num).setVisibility(View.GONE);
		commonViewHolder.getTextView(R.id.tv_expiredate).setVisibility(View.VISIBLE);
		// Statuses 0 and 5 show the same text. Status 7 and unknown values fall to default, which
		// clears tv_state.
		switch (taskInfo.getStatus()) {
		case 0:
			commonViewHolder.getTextView(R.id.tv_state).setText("等待雇主支付");
			commonViewHolder.getTextView(R.id.tv_state)
					.setTextColor(ct.getResources().getColor(R.color.toPay));
			break;
		case 1:
			commonViewHolder.getTextView(R.id.tv_state).setText("已支付");
			commonViewHolder.getTextView(R.id.tv_state)
					.setTextColor(ct.getResources().getColor(R.color.havePay));
				// Only statuses 1 and 6 show the queue count, e.g. a queueNum of 4 gives "共4人排队".
				commonViewHolder.getTextView(R.id.tv_queue_num).setVisibility(View.VISIBLE);
				commonViewHolder.getTextView(R.id.tv_queue_num).setText(
						"共" + taskInfo.getQueueNum() + "人排队");
			break;
		case 2:
			commonViewHolder.getTextView(R.id.tv_state).setText("进行中");
			commonViewHolder.getTextView(R.id.tv_state)
					.setTextColor(ct.getResources().getColor(R.color.isDoing));
			break;
		case 3:
			commonViewHolder.getTextView(R.id.tv_state).setText("已完成");
			commonViewHolder.getTextView(R.id.tv_state)
					.setTextColor(ct.getResources().getColor(R.color.completed));
			// INVISIBLE keeps the expiry date's space in the layout, so the row does not reflow
			// for finished orders.
			commonViewHolder.getTextView(R.id.tv_expiredate).setVisibility(View.INVISIBLE);
			break;
		case 4:
			commonViewHolder.getTextView(R.id.tv_state).setText("申请中");
			commonViewHolder.getTextView(R.id.tv_state)
					.setTextColor(ct.getResources().getColor(R.color.applyFor));
			break;
		case 5:
			commonViewHolder.getTextView(R.id.tv_state).setText("等待雇主支付");
			commonViewHolder.getTextView(R.id.tv_state)
					.setTextColor(ct.getResources().getColor(R.color.toPay));
			break;
		case 6:
			commonViewHolder.getTextView(R.id.tv_state).setText("商议中");
			commonViewHolder.getTextView(R.id.tv_state)
					.setTextColor(ct.getResources().getColor(R.color.havePay));
			commonViewHolder.getTextView(R.id.tv_queue_num).setVisibility(View.VISIBLE);
			commonViewHolder.getTextView(R.id.tv_queue_num).setText(
					"共" + taskInfo.getQueueNum() + "人排队");
			break;
		case 8:
			commonViewHolder.getTextView(R.id.tv_state).setText("已冻结");
			commonViewHolder.getTextView(R.id.tv_state)
					.setTextColor(ct.getResources().getColor(R.color.appeal));
			break;
		case 9:
			commonViewHolder.getTextView(R.id.tv_state).setText("已作废");
			commonViewHolder.getTextView(R.id.tv_state)
					.setTextColor(ct.getResources().getColor(R.color.expired));
			commonViewHolder.getTextView(R.id.tv_expiredate).setVisibility(View.INVISIBLE);
			break;
		default:
			commonViewHolder.getTextView(R.id.tv_state).setText("");
			break;
		}
		// The text is set for every status even when the view is hidden; a null description shows
		// as "null".
		commonViewHolder.getTextView(R.id.tv_expiredate).setText(
				""+taskInfo.getExpiredateDesc());
		return commonViewHolder.convertView;
	}
}
