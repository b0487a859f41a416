/*
 * Binds a list of image strings to cells of the gridview_select_img layout for a three-column
 * grid. Strings containing "http" load remotely with "-middle" appended. Existing local files show
 * a waiting drawable plus any stored upload progress, and other non-empty strings show the
 * add-picture drawable. setProgress only records values that the next getView reads, so callers
 * must refresh the adapter afterwards.
 */
package com.telmevik.kuaims.mywidget.multigridview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.OtherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisplayImgAdapter extends BaseAdapter {
	public List<String> data;
	private Context ct;
	/**
	 * Index of the cell that getView hides; the constructor replaces this default.
	 */
	private int max = 3;
	
	public DisplayImgAdapter(Context c, int imgNumber) {
		max = imgNumber;
		ct = c;
		data = new ArrayList<String>();
	}
	
	public void setData(List<String> initData) {
		data = initData;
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
		return position;
	}
	private int progress;
	private int position;
	public void setProgress(int progress,int position){
		this.progress=progress;
		this.position=position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.gridview_select_img);
		// Cell height is a third of the screen width less 28dp, e.g. a 1080 px screen with dp2px
		// returning 84 gives 996 / 3 = 332 px; ct must be an Activity or the cast throws.
		int wid =((Activity)ct).getWindowManager().getDefaultDisplay().getWidth() - OtherUtils.dp2px(ct, 28);
		viewHolder.getImageView(R.id.iv_img).getLayoutParams().height=wid / 3;;
		try {
			if (!TextUtils.isEmpty(data.get(position))) {
				if(data.get(position).contains("http")){ 
					Glide.with(ct).load(data.get(position)+"-middle").placeholder(R.drawable.ic_img_waiting).into(viewHolder.getView(R.id.iv_img, ProcessImageView.class));
				} else {
					if(new File(data.get(position)).exists()) {  
						Glide.with(ct).load(R.drawable.ic_img_waiting).into(viewHolder.getView(R.id.iv_img, ProcessImageView.class));
						// Progress is drawn only on the cell whose index matches the one given to
						// setProgress.
						if(this.position==position){
							viewHolder.getView(R.id.iv_img, ProcessImageView.class).setProgress(progress);
						}
					} else {
						Glide.with(ct).load(R.drawable.bg_order_addpic).into(viewHolder.getView(R.id.iv_img, ProcessImageView.class));
					}
				}
				
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
		if (position == max) {
			if (viewHolder.convertView != null) {
				viewHolder.convertView.setVisibility(View.GONE);
			}
		} else {
			if (viewHolder.convertView != null) {
				viewHolder.convertView.setVisibility(View.VISIBLE);
			}
		}
		return viewHolder.convertView;
	}
	
}
