/*
 * Shows a grid of face images, where each entry is a file path loaded with Glide. Tapping a face
 * passes its path to the FacePageAsync given to the constructor. With a null async, taps do
 * nothing.
 */
package com.telmevik.kuaims.adapter.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.io.File;
import java.util.List;

/**
 * 一页表情格子：显示表情文件，点击把该表情文件路径交给 FacePageAsync
 */
public class FacePageAdapter extends BaseAdapter {
	private List<String> faces;
	private Context context;
	private FacePageAsync async;

	public FacePageAdapter(List<String> faces, Context context, FacePageAsync async) {
		this.faces = faces;
		this.context = context;
		this.async = async;
	}

	@Override
	public int getCount() {
		return faces == null ? 0 : faces.size();
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String face = faces.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, convertView, R.layout.gridview_face_item);
		ImageView ivFace = viewHolder.getImageView(R.id.iv_face);
		Glide.with(context).load(new File(face)).into(ivFace);
		// The listener is attached again on every getView call, so a recycled cell always reports
		// the face it shows now.
		ivFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (async != null) {
					async.action(face);
				}
			}
		});
		return viewHolder.convertView;
	}
}
