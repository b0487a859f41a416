/*
 * Shows pending requests to join the company, each with the requester's name and a refuse and an
 * agree button. Each button first asks for confirmation in a dialog and then calls
 * UserInfoService.managerCompanyMsg with the request's member id. The Handler given to the
 * constructor is passed on to that call, so results reach the screen that owns the handler. The
 * requests are held in data and replaced whole by setData.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.bean_company.CompanyMsg;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompanyMsgAdapter extends BaseAdapter {
    private Context ct;
    public List<CompanyMsg> data;
    /**
     * Never used by the adapter itself; it is passed on to every managerCompanyMsg call.
     */
    private Handler myhandler;

    public CompanyMsgAdapter(Context ct,Handler handler) {
        this.ct = ct;
        data = new ArrayList<>();
        myhandler = handler;
    }

    public void setData(List<CompanyMsg> members) {
        this.data = members;
    }

    @Override
    public int getCount() {
        return data==null?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CompanyMsg member = data.get(position);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct,convertView,R.layout.listview_company_msg);

        // The name is set only when the request carries a user object.
        if(member.getUser()!=null){
            String username = member.getUser().getUsername();
            viewHolder.getTextView(R.id.tv_username).setText(username);
        }

        viewHolder.getView(R.id.bt_refuse, Button.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomAlertDialog(ct).builder().setTitle("提示")
                        .setMsg("确定拒绝加入公司吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
									// Refusing passes 0 as the second argument, while agreeing
									// below passes 1; the member id and the handler are the same
									// in both calls.
									UserInfoService.managerCompanyMsg(ct, 0, member.getMemberid(), 1, myhandler);
                                    }
                                }).setNegativeButton("取消", null).show();
            }
        });
        viewHolder.getView(R.id.bt_agree, Button.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				new CustomAlertDialog(ct).builder().setTitle("提示")
						.setMsg("确定同意加入公司吗？")
						.setPositiveButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									UserInfoService.managerCompanyMsg(ct, 1, member.getMemberid(), 1, myhandler);
									}
								}).setNegativeButton("取消", null).show();
			}
		});

		// The empty listener makes the row clickable, so a tap on the row body is consumed and
		// does nothing.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});


		return viewHolder.convertView;
	}

}
