/*
 * Lists a user's saved addresses and lets each be deleted after confirmation. setData swaps in the
 * list, and getView binds title, district description and street. Tapping the delete icon and
 * confirming sends the user id from AppData and the row's address id to UserInfoService, whose
 * result goes to the Handler given at construction. The row is not removed here, so the caller
 * must supply the new list through setData and refresh the list view.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.useraddress_entity.UserAddressReq;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAddressDetailAdapter extends BaseAdapter{
    /**
     * Starts empty so getCount returns 0 before setData. setData must not pass null, since
     * getCount calls size() without a check.
     */
    public List<UserAddressReq.ResultBean> addrs = new ArrayList<>();

    private Context ct;
    private Handler myhanler;
    public UserAddressDetailAdapter(Context context,Handler myhanler){
        ct = context;
        this.myhanler = myhanler;
    }

    /**
     * Only replaces the reference and does not call notifyDataSetChanged, so the caller must.
     */
    public void setData(List<UserAddressReq.ResultBean> objdata) {
        this.addrs = objdata;
    }

    @Override
    public int getCount() {
        return addrs.size();
    }

    @Override
    public Object getItem(int position) {
        return addrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserAddressReq.ResultBean addr = addrs.get(position);

        // The delete listener is set on every call, so a recycled row deletes its current address
        // and not one from a previous binding.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_addressdetail);

        //数据显示
        viewHolder.getTextView(R.id.tv_title).setText(addr.getTitle());
        viewHolder.getTextView(R.id.tv_addr).setText(addr.getDistrictDesc());
        viewHolder.getTextView(R.id.tv_addr_street).setText(addr.getAddress());

        viewHolder.getImageView(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomAlertDialog(ct)
                        .builder()
                        .setTitle("提示")
                        .setMsg("您确定要删除该地址吗?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map<String, Object> data = new HashMap<String, Object>();
                                Log.i("test",AppData.myid  + "------" + addr.getAddressid());
                                // The user id comes from static AppData.myid, read at the moment
                                // the user confirms, and not from the address record.
                                data.put("userid",AppData.myid);
                                data.put("addressid",addr.getAddressid());
                                UserInfoService.deleteUserAddressData(ct,data,myhanler);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        return viewHolder.convertView;
    }
}
