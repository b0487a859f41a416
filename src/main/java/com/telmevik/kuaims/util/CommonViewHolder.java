/*
 * Holder reused across list rows: a row view is inflated once with its holder stored in the tag,
 * and later calls read that tag back. Child views are found by id once and cached in a
 * SparseArray, so repeated getView calls skip findViewById.
 */
package com.telmevik.kuaims.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表适配器通用的 ViewHolder：
 * convertView 为空时按布局创建并把 holder 存进 tag，否则取回 tag 里的 holder；
 * 子控件按 id 查找一次后缓存。getView 里返回 viewHolder.convertView。
 */
public class CommonViewHolder {

	/**
	 * 本行的根视图
	 */
	public View convertView;

	/**
	 * Child views by id for this row only.
	 */
	private SparseArray<View> views = new SparseArray<View>();

	private CommonViewHolder(Context context, int layoutId) {
		// Inflated without a parent, so layout params from the row's root are not applied against
		// a container.
		convertView = LayoutInflater.from(context).inflate(layoutId, null);
		convertView.setTag(this);
	}

	/**
	 * 取得本行的 holder
	 *
	 * @param context     上下文
	 * @param convertView 列表回收的视图，可为 null
	 * @param layoutId    本行的布局
	 */
	public static CommonViewHolder getCommonViewHolder(Context context, View convertView, int layoutId) {
		if (convertView == null) {
			return new CommonViewHolder(context, layoutId);
		}
		// convertView must have been made by this class; a tag of any other type makes the cast
		// throw ClassCastException.
		return (CommonViewHolder) convertView.getTag();
	}

	/**
	 * 按 id 取子控件并转成给定类型
	 */
	public <T extends View> T getView(int id, Class<T> clazz) {
		View view = views.get(id);
		// An id that is not found caches null, so it is looked up again on every call.
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		// Throws ClassCastException if the view is not of clazz; a missing view comes back as
		// null.
		return clazz.cast(view);
	}

	public TextView getTextView(int id) {
		return getView(id, TextView.class);
	}

	public ImageView getImageView(int id) {
		return getView(id, ImageView.class);
	}
}
