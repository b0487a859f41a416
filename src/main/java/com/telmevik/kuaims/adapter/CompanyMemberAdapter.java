/*
 * Shows the members of a company group, each with avatar, display name, identity icons and buttons
 * to chat or call. The chat button checks login and then asks UserStatus.canChat before it opens
 * ChatActivity with a company-chat row. The call button asks UserStatus.canPhone and then confirms
 * with a dialog that opens the dialer. The logged-in user's own row hides both buttons and is
 * disabled. A tap on any other row opens the member's user page.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.bean_company.MemberReq;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.List;

public class CompanyMemberAdapter extends BaseAdapter {
    private Context ct;
    public List<MemberReq.ResultBean> data;

    public CompanyMemberAdapter(Context ct) {
        this.ct = ct;
        data = new ArrayList<>();
    }

    public void setData(List<MemberReq.ResultBean> members) {
        this.data = members;
    }

    @Override
    public int getCount() {
        // A null list from setData counts as empty here, but getItem and getView still index it
        // directly.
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
        final MemberReq.ResultBean  member = data.get(position);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct,convertView,R.layout.listview_company_member);

        String imgPath = member.getUser().getAvatar();
        // ImagesUtil gets the male default drawable as its fallback for the member's avatar.
        ImagesUtil.displayImage(ct,imgPath,R.drawable.ic_user_img_male,viewHolder.getImageView(R.id.iv_headimg));

        // The nickname inside the company is preferred, and the account username is used when the
        // nickname is null or empty.
        String username = member.getNickname();
        if(TextUtils.isEmpty(username)){
            username = member.getUser().getUsername();
        }
        viewHolder.getTextView(R.id.tv_username).setText(username);


        // The person icons are set first as the default; the type-2 check below overwrites both
        // for business users.
        viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.person_certification_icon);
        viewHolder.getImageView(R.id.iv_sex).setImageResource( member.getUser().getGender()==1? R.drawable.person_female_icon:R.drawable.person_male_icon );

        if(member.getUser().getUserType()==2){//商家用户
            viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.business_certification_icon);
            viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.business_icon);
        }


        // Whichever certification icon was chosen above appears only when the member's account has
        // authorized equal to 1.
        viewHolder.getImageView(R.id.iv_user_cert).setVisibility(member.getUser().getAuthorized() ==1 ? View.VISIBLE:View.GONE);

        viewHolder.getImageView(R.id.iv_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat needs a logged-in user with a stored id, and canChat additionally gets the
                // member's authorization and showChat settings.
                if(UserStatus.getUserLoginStatus(ct) && !TextUtils.isEmpty(UserStatus.getUserId(ct))) {
                    if(UserStatus.canChat(ct,AppData.myid,""+member.getUserid(),member.getUser().getAuthorized(),member.getUser().getShowChat())){//如果可以对话
                        HotListViewRow item = new HotListViewRow();
                        item.setType(HotListViewRow.Type.Chat_Company);
                        item.setFrom(member.getUserid());
                        // AppData.myid is parsed with Long.parseLong, which throws
                        // NumberFormatException if it is not numeric; it fills both the to and mid
                        // fields.
                        item.setTo(Long.parseLong(AppData.myid));// 关注者
                        item.setHead(member.getUser().getAvatar());
                        item.setNick(member.getUser().getUsername());
                        item.setXid(member.getCompanyid());//公司id
                        item.setMid(Long.parseLong(AppData.myid));
                        Intent it = new Intent();
                        it.setClass(ct, ChatActivity.class);
                        Bundle b = new Bundle();
                        // ChatActivity receives the whole row object as a serializable extra under
                        // "chat".
                        b.putSerializable("chat",item);
                        it.putExtras(b);

                        ct.startActivity(it);
                    }
                }
            }
        });

        viewHolder.getImageView(R.id.iv_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike chat, this path does not check the login state itself; it relies on
                // canPhone, which gets the member's authorization and showMobile settings.
                if(UserStatus.canPhone(ct,AppData.myid,""+member.getUserid(),member.getUser().getAuthorized(),member.getUser().getShowMobile())){//如果可以拨打电话
                    new CustomAlertDialog(ct).builder().setMsg(member.getUser().getMobile())
                            .setPositiveButton(ct.getString(R.string.bt_mobile_call), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL only fills in the number in the dialer, so the
                                    // user still places the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + member.getUser().getMobile()); //用传出的号码，拨号
                                    intent.setData(data);
                                    ct.startActivity(intent);
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        });

        //如果是本人
        String myid = UserStatus.getUserId(ct);
        if(UserStatus.getUserLoginStatus(ct) && !TextUtils.isEmpty(myid)){
            // Your own row hides chat and call and disables the row, and rows of other members
            // show those buttons again.
            if(member.getUserid() == Integer.valueOf(myid).intValue() ){
                viewHolder.getImageView(R.id.iv_chat).setVisibility(View.GONE);
                viewHolder.getImageView(R.id.iv_mobile).setVisibility(View.GONE);
                // A disabled view does not perform clicks, so the user's own row ignores the row
                // tap set below.
                viewHolder.convertView.setEnabled(false);
            }else{
                viewHolder.getImageView(R.id.iv_chat).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_mobile).setVisibility(View.VISIBLE);
                viewHolder.convertView.setEnabled(true);
            }
        }


        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ct,
                        UserPageProActivity.class);
                // The user page is always opened with type 0 here, whatever the member's userType
                // is.
                intent.putExtra("type", 0);
                intent.putExtra("userId", member.getUserid());
                ct.startActivity(intent);
            }
        });
        return viewHolder.convertView;
    }

}
