/*
 * Shows an order's log entries as two-line rows, description over creation time, from a list fixed
 * at construction.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.model.KOrderLogs;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.List;

public class TaskLogAdapter extends BaseAdapter {
	private final List<KOrderLogs> action_log;
	private Context ct;

	public TaskLogAdapter(Context context, List<KOrderLogs> action_log) {
		super();
		this.action_log = action_log;
		this.ct = context;
	}

	@Override
	public int getCount() {
		// A null list counts as no rows.
		return action_log == null ? 0 : action_log.size();
	}

	@Override
	public Object getItem(int i) {
		return action_log.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, whatever its position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Both texts are read from the entry at this position on each bind.
		CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_item_text2);
		viewHolder.getTextView(R.id.text1).setText(action_log.get(position).getDescription());
		viewHolder.getTextView(R.id.text2).setText(action_log.get(position).getCreateTime());
		return viewHolder.convertView;
	}
}
