/*
 * Wheel text adapter that shows DistrictBean names as item text and remembers the district code of
 * the item it last rendered.
 */
package com.telmevik.kuaims.mywidget.wheelview.adapter;

import android.content.Context;

import com.telmevik.kuaims.entity.DistrictBean;

import java.util.List;

public class DistrictWheelAdapter extends AbstractWheelTextAdapter
{

	private List<DistrictBean> items ;
	private String currentItem;//当前的值

	/**
	 * Constructor
	 * @param context the current context
	 */
	public DistrictWheelAdapter(Context context,List<DistrictBean> items )
	{
		super(context);
		this.items = items;

	}

	/**
	 * Besides returning the name, this sets currentItem, so getCurrentItemKey reports the code
	 * from the most recent call; an index outside 0..size-1 (e.g. -1 or size) clears the key to ""
	 * and returns null.
	 */
	@Override
	public CharSequence getItemText(int index) {
		DistrictBean tb;
		if (index >= 0 && index < items.size()) {
			tb = items.get(index);
			currentItem = tb.getDistrictcode();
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
