/*
 * Lists orders in search results. Each row shows the first image, title, price with unit, distance
 * from the coordinates UserStatus holds, queue size, expiry text, and the poster's name with a
 * certification icon for their user type. One constructor starts with an empty list; the other
 * keeps the caller's list. setData replaces the list without notifying the view. Optional parts
 * are hidden first on each bind and shown only when their data is present, so recycled rows never
 * keep stale values.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.UserStatus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseAdapter {
	private Context ct;
	public List<KOrder> data;

	public TaskAdapter(Context context) {
		super();
		this.ct = context;
		data = new ArrayList<KOrder>();
	}

	public TaskAdapter(Context context, List<KOrder> taskList) {
		super();
		this.ct = context;
		// Holds the caller's list itself, not a copy, so later changes to it show after a refresh.
		this.data = taskList;
	}

	public void setData(List<KOrder> taskList) {
		this.data = taskList;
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
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		KOrder task = data.get(i);
		CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, view, R.layout.listview_order_search);
		
		String imgPath = task.getImg1();
		if(!TextUtils.isEmpty(imgPath)){
			// Hosted images get "-middle", and other URLs map the "_s." and "_o." markers to
			// "_m.". Unlike the search adapters, this load also shows a placeholder while the
			// image loads.
			if(imgPath.contains("https://pic.media-host.example/")){
				imgPath += "-middle";
			} else {
				imgPath = imgPath.replace("_s.", "_m.").replace("_o.", "_m.");
			}
			Glide.with(ct).load(imgPath)
					.error(R.drawable.ic_user_defultimg)
					.placeholder(R.drawable.ic_user_defultimg)
					.into(viewHolder.getImageView(R.id.iv_img));
		} else {
			Glide.with(ct).load(R.drawable.ic_user_defultimg)
					.into(viewHolder.getImageView(R.id.iv_img));
		}
		viewHolder.getTextView(R.id.tv_task_title).setText(task.getTitle());
		//服务价格显示处理
		String priceUnit = "元";
		// Example: a unit of "小时" turns the suffix into 元/小时. An empty unit, or one containing 单位,
		// leaves just 元 after the price.
		if(!TextUtils.isEmpty(task.getUnit()) && task.getUnit().indexOf("单位") == -1){
			priceUnit +="/" + task.getUnit();
		}
		viewHolder.getTextView(R.id.tv_price).setText(task.getSumprice() + priceUnit);
		// 显示距离
		viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.GONE);
		// UserStatus checks the order's coordinates before they are parsed, while the stored ones
		// are only checked to be non-empty. LatLng takes latitude first, the reverse of the order
		// passed to the check.
		if (UserStatus.isRightLonAndLat(task.getLongitude(),task.getLatitude())) {
			LatLng latLngTask = new LatLng(Double.parseDouble(task.getLatitude()), Double.parseDouble(task.getLongitude()));
			if(!TextUtils.isEmpty(UserStatus.getLatitude(ct)) && !TextUtils.isEmpty(UserStatus.getLontitude(ct))){
				double currentLat = Double.parseDouble(UserStatus.getLatitude(ct));
				double currentLon = Double.parseDouble(UserStatus.getLontitude(ct));
				LatLng currentLatLng = new LatLng(currentLat, currentLon);
				DecimalFormat df = new DecimalFormat("0.0");
				// The distance in metres is divided by 1000 and formatted to one decimal place, so
				// 2360 m becomes 2.4km.
				String distance = df.format(DistanceUtil.getDistance(latLngTask, currentLatLng)/1000.0) + "km";
				// The distance row is hidden above and made visible here only when both locations
				// are valid.
				viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.VISIBLE);
				viewHolder.getTextView(R.id.tv_distance).setText(distance);
			}
			
		}
		viewHolder.getTextView(R.id.tv_queue_num).setVisibility(View.GONE);
		// A queue of 0 or less keeps the label hidden, and a queue of 3 shows 3人排队.
		if(task.getQueueNum() > 0){
			viewHolder.getTextView(R.id.tv_queue_num).setVisibility(View.VISIBLE);
			viewHolder.getTextView(R.id.tv_queue_num).setText(task.getQueueNum() + "人排队");
		}
		viewHolder.getTextView(R.id.tv_expiredate).setText(task.getExpiredateDesc());
		
		viewHolder.getTextView(R.id.tv_user_name).setText(task.getUser().getUsername()+"");
		// User type 1 gets the company icon, 2 the business icon, and every other value the person
		// icon. The icon is visible only when authorized is 1.
		if(task.getUser().getUserType() == 1){
			viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.company_certification_icon);
		} else if(task.getUser().getUserType() == 2){
			viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.business_certification_icon);
		} else {
			viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.person_certification_icon);
		}
		viewHolder.getImageView(R.id.iv_user_cert).setVisibility(task.getUser().getAuthorized()==1?View.VISIBLE:View.GONE);
		return viewHolder.convertView;
	}

}
