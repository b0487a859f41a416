/*
 * Lists withdrawal records, each row showing the creation time, the amount, a coloured status
 * label and the bank name. The list starts empty, and setData replaces the reference as a whole.
 * setData does not call notifyDataSetChanged, so the caller has to refresh the list view
 * afterwards.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.withdrawlog_entity.WithDrawBean;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金变化适配器 com.telmevik.kuaims.adapter
 */
public class WithDrawAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<WithDrawBean> withDraws = new ArrayList<>();
	private Context ct;

	public WithDrawAdapter(Context context) {
		ct = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<WithDrawBean> objdata) {
		this.withDraws = objdata;
	}

	public int getCount() {
		// A null list passed to setData makes this call throw.
		return withDraws.size();
	}

	public Object getItem(int position) {
		return withDraws.get(position);
	}

	public long getItemId(int position) {
		// Row id is simply the position.
		return position;
	}

	@Override
	public View getView(int i, View conventView, ViewGroup viewGroup) {
		CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(ct, conventView, R.layout.listview_user_withdrawlog);
		WithDrawBean withDrawBean = this.withDraws.get(i);
		commonViewHolder.getTextView(R.id.tv_time).setText(
				withDrawBean.getFCreateTime());
		commonViewHolder.getTextView(R.id.tv_money).setText(withDrawBean.getFMoney()+"");
		
		TextView tv_state = commonViewHolder.getTextView(R.id.tv_state);
		int state = withDrawBean.getFStatus();
		// Status 0 means awaiting payment, 1 means paid, and any other value means refused; the
		// colour below follows the same three cases (orange, green, red).
		tv_state.setText(state==0?"等待打款":(state==1)?"已经打款":"拒绝打款");
		tv_state.setTextColor(Color.parseColor(state==0?"#f99324":(state==1)?"#46a600":"#f2472b"));
		commonViewHolder.getTextView(R.id.tv_moneyto).setText(
				withDrawBean.getFBankname());
		return commonViewHolder.convertView;
	}
}
