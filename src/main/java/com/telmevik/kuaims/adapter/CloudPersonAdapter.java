/*
 * Binds person KUser records to rows of listview_user_cloudperson, the person counterpart of the
 * company list: avatar, gender icon, name, district, certification and level icons, tags and
 * description. CommonViewHolder recycles rows, so every optional view is set, hidden or cleared on
 * each bind. A tap opens UserPageProActivity with "type" 0 and the user's id. setData swaps the
 * list without notifying, so callers must trigger the refresh.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CloudPersonAdapter extends BaseAdapter {

    private Context ct;
    /**
     * Read directly by getCount, so it must not be null.
     */
    public List<KUser> data;

    public CloudPersonAdapter(Context ct) {
        this.ct = ct;
        this.data = new ArrayList<>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final KUser cloudperson = data.get(position);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_cloudperson);
        // Only two flag icons are bound here; each one shows when its getter returns 1.
        viewHolder.getImageView(R.id.iv_zw).setVisibility(cloudperson.getIntentZw() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.getImageView(R.id.iv_hz).setVisibility(cloudperson.getIntentHz() == 1 ? View.VISIBLE : View.GONE);
        String imgPath = cloudperson.getAvatar();
        if (imgPath != null && !"".equals(imgPath)) {
            // Swaps "_o." for "_f." in the avatar path before loading, so "x_o.png" loads
            // "x_f.png".
            imgPath = imgPath.replace("_o.", "_f.");
            Glide.with(ct).load(imgPath).placeholder(R.drawable.ic_user_img_female).error(R.drawable.ic_user_img_female).into(viewHolder.getImageView(R.id.iv_headimg));
        } else {
            // With no avatar, the default drawable is loaded through Glide rather than set
            // directly. This also replaces any request still pending on this recycled ImageView.
            Glide.with(ct).load(R.drawable.ic_user_img_female).into(viewHolder.getImageView(R.id.iv_headimg));
        }

        // Gender 1 selects the female icon; any other value, including 0, selects the male icon.
        viewHolder.getImageView(R.id.iv_sex).setImageResource(cloudperson.getGender() == 1 ? R.drawable.person_female_icon:R.drawable.person_male_icon);
        // With no district the address text is cleared.
        if (cloudperson.getDistrict() != null)
            viewHolder.getTextView(R.id.tv_user_address).setText("" + cloudperson.getDistrict().getName());
        else
            viewHolder.getTextView(R.id.tv_user_address).setText("");
        viewHolder.getTextView(R.id.tv_username).setText(cloudperson.getUsername());
        // Unlike the company list there is no practice-auth icon here; only iv_user_cert follows
        // getAuthorized(), showing for 1.
        viewHolder.getImageView(R.id.iv_user_cert).setVisibility(cloudperson.getAuthorized() == 1 ? View.VISIBLE : View.GONE);
        int level = cloudperson.getUserLevel();
        // Resolves "userdegree_<level>" by name. When level is 0 or below the icon is cleared.
        if (level > 0)
            viewHolder.getImageView(R.id.iv_level).setImageResource(
                    ct.getResources().getIdentifier("userdegree_" + level, "drawable", ct.getPackageName()));
        else
            viewHolder.getImageView(R.id.iv_level).setImageDrawable(null);
        String tags = cloudperson.getTagone();
        // tagone hides only when it is null or empty. tagtwo and tagthree also hide when they hold
        // only whitespace, because they are trimmed first.
        if (tags != null && !"".equals(tags)) {
            viewHolder.getTextView(R.id.tv_tagone).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_tagone).setText(tags);
        } else
            viewHolder.getTextView(R.id.tv_tagone).setVisibility(View.GONE);
        tags = cloudperson.getTagtwo();
        if (tags != null && !"".equals(tags.trim())) {
            viewHolder.getTextView(R.id.tv_tagtwo).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_tagtwo).setText(tags);
        } else
            viewHolder.getTextView(R.id.tv_tagtwo).setVisibility(View.GONE);
        tags = cloudperson.getTagthree();
        if (tags != null && !"".equals(tags.trim())) {
            viewHolder.getTextView(R.id.tv_tagthree).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_tagthree).setText(tags);
        } else
            viewHolder.getTextView(R.id.tv_tagthree).setVisibility(View.GONE);
        viewHolder.getTextView(R.id.tv_content).setText(cloudperson.getDescription());
        // A fresh listener on each bind keeps the tap target matched to the user the recycled row
        // currently shows.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ct, UserPageProActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("userId", cloudperson.getUserid());
                ct.startActivity(intent);
            }
        });
        return viewHolder.convertView;
    }
}
