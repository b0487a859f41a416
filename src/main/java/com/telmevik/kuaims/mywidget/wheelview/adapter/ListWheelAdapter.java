/*
 * Wheel text adapter that shows TagBean names as item text and remembers the tag id of the item it
 * last rendered.
 */
package com.telmevik.kuaims.mywidget.wheelview.adapter;

import android.content.Context;

import com.telmevik.kuaims.entity.TagBean;

import java.util.List;

public class ListWheelAdapter extends AbstractWheelTextAdapter
{

	private List<TagBean> items ;
	private String currentItem;//当前的值

	/**
	 * Constructor
	 * @param context the current context
	 */
	public ListWheelAdapter(Context context,List<TagBean> items )
	{
		super(context);
		this.items = items;

	}




	/**
	 * Besides returning the name, this sets currentItem, so getCurrentItemKey reports the id from
	 * the most recent call; an index outside 0..size-1 (e.g. -1 or size) clears the key to "" and
	 * returns null.
	 */
	@Override
	public CharSequence getItemText(int index) {
		TagBean tb;
		if (index >= 0 && index < items.size()) {
			tb = items.get(index);
			currentItem = tb.getTagid();
			return tb.getName();
		}
		currentItem = "";
		return null;
	}

	public String getCurrentItemKey() {
		return currentItem;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
