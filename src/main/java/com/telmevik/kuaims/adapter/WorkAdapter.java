/*
 * Shows work-experience entries: a period built from the start and end dates, the company name and
 * the job title. The list passed in is kept as given, and getCount treats null as empty.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.model.KWork;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 工作经历适配器
 * com.telmevik.kuaims.adapter
 * 
 */
public class WorkAdapter extends BaseAdapter {
	private Context context;
	private List<KWork> kWorks;

	public WorkAdapter(Context context,List<KWork> kWorks) {
		this.context = context;
		this.kWorks=kWorks;
	}

	@Override
	public int getCount() {
		return kWorks==null?0:kWorks.size();
	}

	@Override
	public Object getItem(int position) {
		return kWorks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Input dates are expected as year-month, e.g. "2015-03", which the second format turns into
	 * "2015年03月"; both formatters are shared by all rows of this adapter.
	 */
	private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM");
	private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy年MM月");
	
	@Override
	public View getView(int position, View conventView, ViewGroup viewGroup) {
		KWork kWork = kWorks.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context,conventView,R.layout.listview_work);
		// If either date fails to parse, the period text is cleared.
		try {
			// The catch takes any Exception, so a ParseException or a runtime error such as a null
			// date clears the period text.
			String dateFrom = dateFormat2.format(dateFormat1.parse(kWork.getDateFrom()));
			String dateTo = dateFormat2.format(dateFormat1.parse(kWork.getDateTo()));
			// Example result: "2015年03月  -  2017年06月".
			viewHolder.getTextView(R.id.tv_graduate_period).setText(dateFrom+"  -  "+dateTo);
		} catch (Exception e) {
			e.printStackTrace();
			viewHolder.getTextView(R.id.tv_graduate_period).setText("");
		}
		
		viewHolder.getTextView(R.id.tv_graduate_detail).setText(kWork.getCompanyname());
		viewHolder.getTextView(R.id.tv_work_empty).setText(kWork.getJobtitle());
		return viewHolder.convertView;
	}

}
