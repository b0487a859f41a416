/*
 * Shows the users queued on one order as list rows and lets the viewer chat with, call, open,
 * select, deselect or remove each of them. getView binds each row's profile fields, then picks
 * which action buttons appear from the order's status. Selecting, deselecting and removing each
 * ask for confirmation first. They then pass the order id and the row's user id to a
 * TaskLibService call that reports back through the shared Handler, and show the shared progress
 * dialog while it runs. No call here edits queue_list, so after a reply the caller must update the
 * public queue_list and refresh the list.
 */
package com.telmevik.kuaims.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskQueueAdapter extends BaseAdapter {

    private Context ct;
    /**
     * Holds whatever getQUsers returned at construction and may be null, which getCount treats as
     * an empty list.
     */
    public List<KUser> queue_list;
    /**
     * Set only in the status-6 branch of getView and kept between calls, so it holds the taker id
     * from the most recent row bound with a non-null taker model, and stays 0 until such a row is
     * bound.
     */
    private int ordertakeby;
    private KOrder detail;
    private Handler myhandler;
    private CustomProgressDialog cpd_network;

    /**
     * ct is cast to Activity when a confirmed action shows the progress dialog, so it must be an
     * Activity context.
     */
    public TaskQueueAdapter(Context ct, KOrder detail, Handler myhandler, CustomProgressDialog cpd_network) {
        this.ct = ct;
        this.queue_list = detail.getQUsers();
        this.detail = detail;
        this.myhandler = myhandler;
        this.cpd_network = cpd_network;
    }

    @Override
    public int getCount() {
        return (queue_list == null ? 0 : queue_list.size());
    }

    @Override
    public Object getItem(int i) {
        return queue_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The helper may hand back a recycled row, so every text, icon, visibility and listener
        // below is set on each call to overwrite what a previous row left.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, view, R.layout.listview_item_queue);
        final KUser listBean = queue_list.get(i);

        final TextView userName = viewHolder.getTextView(R.id.tv_username);
        userName.setTextColor(Color.argb(0xff, 0x50, 0x9f, 0xd6));
        userName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userName.setText(listBean.getUsername());
        // Age and background are hidden first and shown again only in the personal-user branch, so
        // a recycled personal row bound to a company user keeps no stale age.
        viewHolder.getTextView(R.id.tv_userage).setVisibility(View.GONE);
        viewHolder.getImageView(R.id.iv_background).setVisibility(View.GONE);
        ImagesUtil.displayImage(ct, listBean.getAvatar(), R.drawable.ic_user_img_male, viewHolder.getImageView(R.id.iv_headimg));

        if (listBean.getUserType() == 1) {
            //公司用户
            viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.company_icon);
        } else if (listBean.getUserType() == 2) {
            //事务所
            viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.business_icon);
        } else {
            //个人用户
            viewHolder.getImageView(R.id.iv_background).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_userage).setVisibility(View.VISIBLE);
            // Gender 1 picks the female icon; any other value, including 0, picks the male one.
            viewHolder.getImageView(R.id.iv_sex).setImageResource(listBean.getGender() == 1 ? R.drawable.person_female_icon : R.drawable.person_male_icon);
            viewHolder.getTextView(R.id.tv_userage).setText(listBean.getAge() + "岁");
        }
        viewHolder.getTextView(R.id.tv_useraddress).setText(listBean.getDistrict().getName());

        viewHolder.getView(R.id.ll_chat, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat opens only when logged in with a non-empty user id, and that id must also
                // be numeric, since Long.parseLong below throws NumberFormatException otherwise.
                if (UserStatus.getUserLoginStatus(ct) && !TextUtils.isEmpty(UserStatus.getUserId(ct))) {
                    // 进入聊天页面
                    HotListViewRow item = new HotListViewRow();
                    item.setType(HotListViewRow.Type.Chat_Task);//任务类型
                    // The queued user is set as sender and the current user as receiver, while
                    // name and xid carry the order's title and id rather than the user's.
                    item.setFrom(listBean.getUserid());
                    item.setTo(Long.parseLong(UserStatus.getUserId(ct)));
                    item.setHead(listBean.getAvatar());//用户头像
                    item.setName(detail.getTitle());//任务名称
                    item.setNick(listBean.getUsername());//用户昵称
                    item.setXid(detail.getOrderid());//任务ID
                    Intent it = new Intent(ct, ChatActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("chat", item);
                    it.putExtras(b);
                    ct.startActivity(it);
                }

            }
        });

        // Only statuses 1 and 6 set the action buttons; for any other status their visibility
        // stays as the layout or a recycled row had it. Status 1 offers select and remove; status
        // 6 offers remove, or cancel-select on the taker's own row.
        switch (detail.getStatus()) {
            case 1: {
                viewHolder.getView(R.id.ll_confirm, View.class).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_remove, View.class).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_cancel_select, View.class).setVisibility(View.GONE);
            }
            break;

            case 6: {
                viewHolder.getView(R.id.ll_confirm, View.class).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_remove, View.class).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_cancel_select, View.class).setVisibility(View.GONE);
                if (detail.getOrdertakebymodel() != null) {
                    ordertakeby = detail.getOrdertakebymodel().getUserid();
                }

                // Example: with taker id 42 and rows for users 42 and 7, row 42 gets the
                // cancel-select button and row 7 the remove button. If the taker model is null,
                // the comparison uses whatever ordertakeby held before.
                if (ordertakeby == listBean.getUserid()) {
                    viewHolder.getView(R.id.ll_cancel_select, View.class).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.ll_remove, View.class).setVisibility(View.GONE);
                }
            }
            break;
        }
        //查看用户信息
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户数据
                Intent intent = new Intent(ct, UserPageProActivity.class);
                intent.putExtra("userId", listBean.getUserid());
                intent.putExtra("type", listBean.getUserType());
                ct.startActivity(intent);
            }
        });

        //联系方式
        viewHolder.getView(R.id.ll_phone, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows the mobile number; its positive button opens the dialer with a
                // tel: URI through ACTION_DIAL, so the user still places the call.
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(ct);
                CustomAlertDialog customBuilder = customAlertDialog.builder()
                        .setMsg(listBean.getMobile())
                        .setPositiveButton(ct.getString(R.string.bt_mobile_call), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent phone = new Intent(Intent.ACTION_DIAL);
                                Uri uri = Uri.parse("tel:" + listBean.getMobile());
                                phone.setData(uri);
                                ct.startActivity(phone);
                            }
                        })
                        .setNegativeButton("取消", null);
                customBuilder.show();
            }
        });

        //选定服务商
        viewHolder.getView(R.id.ll_confirm, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(ct);
                CustomAlertDialog customBuilder = customAlertDialog.builder()
                        .setTitle("提示")
                        .setMsg("您确认选定 " + listBean.getUsername() + " 为服务商吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the order id and the row's user id to select this user;
                                // the reply arrives through myhandler.
                                Map<String, Object> mydata = new HashMap<String, Object>();
                                mydata.put("orderid", detail.getOrderid());
                                mydata.put("userid", listBean.getUserid());
                                TaskLibService.orderforSelectQueuer(ct, mydata, myhandler);
                                // Shown after the request starts; the cast throws
                                // ClassCastException if ct is not an Activity.
                                OtherUtils.checkProgressDialogShow((Activity) ct, cpd_network);
                            }
                        })
                        .setNegativeButton("取消", null);
                customBuilder.show();
            }
        });

        //移除队列
        viewHolder.getView(R.id.ll_remove, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(ct);
                CustomAlertDialog customBuilder = customAlertDialog.builder()
                        .setTitle("提示")
                        .setMsg("您确认要将 " + listBean.getUsername() + " 移除吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> mydata = new HashMap<String, Object>();
                                mydata.put("orderid", detail.getOrderid());
                                mydata.put("userid", listBean.getUserid());
                                // Only removal adds type, fixed at 1; the select and cancel-select
                                // requests send the order id and user id alone.
                                mydata.put("type", 1);
                                TaskLibService.ordertakebyCancelQueue(ct, mydata, myhandler);
                                OtherUtils.checkProgressDialogShow((Activity) ct, cpd_network);
                            }
                        })
                        .setNegativeButton("取消", null);
                customBuilder.show();
            }
        });

        //取消选定
        viewHolder.getView(R.id.ll_cancel_select, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(ct);
                CustomAlertDialog customBuilder = customAlertDialog.builder()
                        .setTitle("提示")
                        .setMsg("您确认取消选定的 " + listBean.getUsername() + " 吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> mydata = new HashMap<String, Object>();
                                mydata.put("orderid", detail.getOrderid());
                                mydata.put("userid", listBean.getUserid());
                                TaskLibService.orderforCancelSelect(ct, mydata, myhandler);
                                OtherUtils.checkProgressDialogShow((Activity) ct, cpd_network);
                            }
                        })
                        .setNegativeButton("取消", null);
                customBuilder.show();
            }
        });

        // Each listener above is set again on every call, replacing the one a recycled row
        // carried, so clicks always act on this row's listBean.
        return viewHolder.convertView;
    }
}
