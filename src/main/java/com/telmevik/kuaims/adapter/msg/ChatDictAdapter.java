/*
 * Lists shortcut phrases, one text row per Shortcut. The constructor ignores its list argument, so
 * rows appear only after setData replaces the empty list.
 */
package com.telmevik.kuaims.adapter.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.im.data.Shortcut;

import java.util.ArrayList;
import java.util.List;

/**
 * 查字典适配器 com.telmevik.kuaims.adapter
 */
public class ChatDictAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String groupid = "", groupmainid = "", myself = "";
	private String groupname_ = "";
	private String mobile;
	public List<Shortcut> data = new ArrayList<Shortcut>();
	private TextView dict_text;
	private Context ct;

	public ChatDictAdapter(Context context, List<Shortcut> data) {
		ct = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<Shortcut> data) {
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so an item has to be taken
		// from data by position.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String datas = data.get(position).getContext();
		// A fresh row is inflated on every call; convertView is never reused.
		View view = inflater.inflate(R.layout.listview_dict_row, null);
		// dict_text only holds the view of the most recently bound row.
		dict_text = (TextView) view.findViewById(R.id.dict_text);
		dict_text.setText(datas);
		return view;
	}

}
