/*
 * Shows each user in a list of company-side users, picking the company layout for user types 1 and
 * 2 and the person layout for everything else. Inside a branch, the type decides the certification
 * and identity icons. After the branches, shared code fills the avatar, district name, name, level
 * icon, up to three tags and the description. A tap on the row opens UserPageProActivity for that
 * user, passing the same userType that chose the layout. The list is held in data and replaced
 * whole by setData without notifying the list.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.ImagesUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyCustomerAdapter extends BaseAdapter {
    private Context ct;
    public List<KUser> data;

    public CompanyCustomerAdapter(Context ct) {
        this.ct = ct;
        data = new ArrayList<KUser>();
    }

    public void setData(List<KUser> data) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KUser customer = data.get(position);
        // Stored in a final local so that the click listener can pass the same type that chose the
        // layout.
        final int userType = customer.getUserType();
        CommonViewHolder viewHolder = null;
        // Type 1 is the only type whose practice-certification badge can appear; it shows when
        // getPracticeAuth() is 1.
        if (userType == 1) {
            viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_cloudcompany);
            viewHolder.getImageView(R.id.iv_zw).setVisibility( (customer.getIntentZw() == 1?View.VISIBLE:View.GONE));
            viewHolder.getImageView(R.id.iv_hz).setVisibility( (customer.getIntentHz() == 1?View.VISIBLE:View.GONE));
            viewHolder.getImageView(R.id.iv_zb).setVisibility( (customer.getIntentZb() == 1?View.VISIBLE:View.GONE));
            // The focus count is hidden in every branch.
            viewHolder.getTextView(R.id.tv_focus_count).setVisibility(View.GONE);

            viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.company_certification_icon);
            viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.company_icon);
            viewHolder.getImageView(R.id.iv_certification).setVisibility(customer.getPracticeAuth() == 1 ? View.VISIBLE:View.GONE);
        }else if (userType == 2) {
            viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_cloudcompany);
            viewHolder.getImageView(R.id.iv_zw).setVisibility( (customer.getIntentZw() == 1?View.VISIBLE:View.GONE));
            viewHolder.getImageView(R.id.iv_hz).setVisibility( (customer.getIntentHz() == 1?View.VISIBLE:View.GONE));
            viewHolder.getImageView(R.id.iv_zb).setVisibility( (customer.getIntentZb() == 1?View.VISIBLE:View.GONE));
            viewHolder.getTextView(R.id.tv_focus_count).setVisibility(View.GONE);

            viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.business_certification_icon);
            viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.business_icon);
            viewHolder.getImageView(R.id.iv_certification).setVisibility(View.GONE);
        }else {
            // Every other type, including 0, uses the person layout, and the sex icon comes from
            // gender: 1 gives the female icon, any other value the male one.
            viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_cloudperson);
            viewHolder.getImageView(R.id.iv_zw).setVisibility( (customer.getIntentZw() == 1?View.VISIBLE:View.GONE));
            viewHolder.getImageView(R.id.iv_hz).setVisibility( (customer.getIntentHz() == 1?View.VISIBLE:View.GONE));
            viewHolder.getImageView(R.id.iv_zb).setVisibility( (customer.getIntentZb() == 1?View.VISIBLE:View.GONE));
            viewHolder.getTextView(R.id.tv_focus_count).setVisibility(View.GONE);

            viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.person_certification_icon);
            viewHolder.getImageView(R.id.iv_sex).setImageResource( customer.getGender()==1? R.drawable.person_female_icon:R.drawable.person_male_icon );
            viewHolder.getImageView(R.id.iv_certification).setVisibility(View.GONE);
        }



        // The certification icon picked in the branch above appears only when getAuthorized() is
        // 1.
        viewHolder.getImageView(R.id.iv_user_cert).setVisibility(customer.getAuthorized() == 1 ? View.VISIBLE:View.GONE);

        String imgPath = customer.getAvatar();
        // ImagesUtil gets the female default drawable as its fallback for this avatar.
        ImagesUtil.displayImage(ct,imgPath,R.drawable.ic_user_img_female,viewHolder.getImageView(R.id.iv_headimg));

        // The district code is turned into a string key for the lookup; concatenating with ""
        // turns a null name into the text "null".
        String name = DistrictBeanService.getName(customer.getDistrictcode() + "");
        viewHolder.getTextView(R.id.tv_user_address).setText(name + "");
        viewHolder.getTextView(R.id.tv_username).setText(customer.getUsername());
        int level = customer.getUserLevel();
        // The drawable is picked by name, so level 3 uses "userdegree_3"; if no such drawable
        // exists getIdentifier returns 0. Levels of 0 or below clear the icon.
        if (level > 0) {
            viewHolder.getImageView(R.id.iv_level).setImageResource(ct.getResources()
                    .getIdentifier(
                            "userdegree_" + level, "drawable",
                            ct.getPackageName()));
        } else {
            viewHolder.getImageView(R.id.iv_level).setImageDrawable(null);
        }

        String tagone = customer.getTagone();
        // For tagone, only null and the exact empty string hide the view. tagtwo and tagthree are
        // trimmed first, so a tag made only of spaces also hides them.
        if (tagone != null && !"".equals(tagone)) {
            viewHolder.getTextView(R.id.tv_tagone).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_tagone).setText(tagone);
        } else {
            viewHolder.getTextView(R.id.tv_tagone).setVisibility(View.GONE);
        }

        String tagtwo = customer.getTagtwo();
        if (tagtwo != null && !"".equals(tagtwo.trim())) {
            viewHolder.getTextView(R.id.tv_tagtwo).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_tagtwo).setText(tagtwo);
        } else {
            viewHolder.getTextView(R.id.tv_tagtwo).setVisibility(View.GONE);
        }

        String tagthree = customer.getTagthree();
        if (tagthree != null && !"".equals(tagthree.trim())) {
            viewHolder.getTextView(R.id.tv_tagthree).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_tagthree).setText(tagthree);
        } else {
            viewHolder.getTextView(R.id.tv_tagthree).setVisibility(View.GONE);
        }

        viewHolder.getTextView(R.id.tv_content).setText(customer.getDescription());

        // Setting a new listener each time replaces the one left on a recycled view, so the tap
        // always opens the user currently shown in the row.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ct,
                        UserPageProActivity.class);
                intent.putExtra("type", userType);
                intent.putExtra("userId", customer.getUserid());
                ct.startActivity(intent);
            }
        });

        return viewHolder.convertView;
    }

}
