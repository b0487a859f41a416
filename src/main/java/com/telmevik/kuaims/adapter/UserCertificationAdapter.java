/*
 * Shows a user's certification records with their status, lets a record show its failure reason,
 * and starts re-certification from a record's data. getView inflates a new row each time and shows
 * exactly one of the ok, wait and no panels for statuses 1, 2 and 3. The re-certify link opens
 * CertUserProfessionActivity with the record's auth id and a CertificationData built from its
 * name, ID card number and first attachment. setData swaps the list without refreshing, so the
 * caller must notify the list view.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.CertUserProfessionActivity;
import com.telmevik.kuaims.entity.hongsirtest_entity.CertificationData;
import com.telmevik.kuaims.entity.model.KUserAuth;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class UserCertificationAdapter extends BaseAdapter {
	private Context ct;
	/**
	 * Empty until setData, so getCount is 0. setData must not pass null, since getCount and
	 * getItem use the list without a check.
	 */
	private List<KUserAuth> data;

	public UserCertificationAdapter(Context ct) {
		this.ct = ct;
		this.data = new ArrayList<>();
	}
	
	public void setData(List<KUserAuth> data){
		this.data = data;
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

	//查看认证的状态
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final KUserAuth certification = data.get(position);
		// convertView is ignored and a fresh row is inflated on each call, so every view here
		// starts from the layout and nothing carries over from another row.
		View view = ((LayoutInflater)ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_user_certification, null);
		
		View ll_usercert_ok = view.findViewById(R.id.ll_usercert_ok);
		View ll_usercert_wait = view.findViewById(R.id.ll_usercert_wait);
		View ll_usercert_no = view.findViewById(R.id.ll_usercert_no);
		
		ImageView iv_headimg = (ImageView) view.findViewById(R.id.iv_headimg);
		TextView tv_certname = (TextView) view.findViewById(R.id.tv_certname);
		TextView tv_checkout = (TextView) view.findViewById(R.id.tv_checkout);
		TextView tv_update = (TextView) view.findViewById(R.id.tv_update);
		
		// For a status other than 1, 2 or 3, no branch runs, and the icon and the three panels
		// keep their layout defaults.
		int status = certification.getStatus();
		switch(status){
            case 1: {//认证成功
                iv_headimg.setImageResource(R.drawable.ic_usercert_certification_ok);
                ll_usercert_ok.setVisibility(View.VISIBLE);
                ll_usercert_wait.setVisibility(View.GONE);
                ll_usercert_no.setVisibility(View.GONE);
            }
            break;

            case 2: {//认证失败
                iv_headimg.setImageResource(R.drawable.ic_usercert_certification_no);
                ll_usercert_ok.setVisibility(View.GONE);
                ll_usercert_wait.setVisibility(View.GONE);
                ll_usercert_no.setVisibility(View.VISIBLE);
            }
            break;

            case 3: {//等待认证
                // Waiting and failed records share the same icon; only the panel shown differs.
                iv_headimg.setImageResource(R.drawable.ic_usercert_certification_no);
                ll_usercert_ok.setVisibility(View.GONE);
                ll_usercert_wait.setVisibility(View.VISIBLE);
                ll_usercert_no.setVisibility(View.GONE);
            }
            break;
		}

        // Concatenating with "" turns the name into text, so a null name prints as "null".
        tv_certname.setText(""+certification.getName());//认证描述

		//查看失败原因
        tv_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //失败原因
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(ct);
                // The message is getRemark appended to a fixed prefix; the single button only
                // closes the dialog.
                customAlertDialog.builder().setTitle("提示")
                        .setMsg("失败原因："+certification.getRemark())
                        .setPositiveButton("确定", null)
                        .show();
            }
        });

        //重新认证
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新认证，进入认证界面
                Intent data = new Intent(ct, CertUserProfessionActivity.class);
                // The record's auth id and prefilled fields travel in the Intent under the keys
                // zhi_id and cert_edit.
                data.putExtra("zhi_id", certification.getAuthid());
                data.putExtra("cert_edit", new CertificationData(
                        certification.getName(),
                        certification.getIdcard(),
                        certification.getAttach1()
                ));
                ct.startActivity(data);
            }
        });

		return view;
	}

}
