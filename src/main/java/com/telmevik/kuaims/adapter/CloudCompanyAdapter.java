/*
 * Binds company KUser records to rows of listview_user_cloudcompany: avatar, name, district,
 * certification and level icons, up to three tags and a description. CommonViewHolder recycles row
 * views, so every optional element is shown, hidden or cleared explicitly on each bind. Tapping a
 * row opens UserPageProActivity with "type" 1 and the user's id, while the person list opens the
 * same screen with type 0. setData only swaps the list reference, so the caller must notify the
 * list afterwards.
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

public class CloudCompanyAdapter extends BaseAdapter {

    private Context ct;
    /**
     * Must stay non-null, since getCount reads its size directly.
     */
    public List<KUser> data;

    public CloudCompanyAdapter(Context ct) {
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
        final KUser cloudcompany = data.get(position);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_cloudcompany);
        // Each of the three flag icons is visible only when its getter returns exactly 1; any
        // other value hides it.
        viewHolder.getImageView(R.id.iv_zw).setVisibility(cloudcompany.getIntentZw() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.getImageView(R.id.iv_hz).setVisibility(cloudcompany.getIntentHz() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.getImageView(R.id.iv_zb).setVisibility(cloudcompany.getIntentZb() == 1 ? View.VISIBLE : View.GONE);
        String imgPath = cloudcompany.getAvatar();
        if (imgPath != null && !"".equals(imgPath)) {
            // A "_o." marker in the avatar path becomes "_f.", so "x_o.png" loads "x_f.png".
            imgPath = imgPath.replace("_o.", "_f.");
            Glide.with(ct).load(imgPath).placeholder(R.drawable.ic_user_img_female).error(R.drawable.ic_user_img_female).into(viewHolder.getImageView(R.id.iv_headimg));
        } else {
            // A null model still goes through Glide with the same placeholder and error drawables.
            // That replaces any request still pending on this recycled ImageView and shows the
            // default avatar.
            Glide.with(ct).load((String) null).placeholder(R.drawable.ic_user_img_female).error(R.drawable.ic_user_img_female).into(viewHolder.getImageView(R.id.iv_headimg));
        }

        // In this list the gender icon slot always shows the company icon.
        viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.company_icon);
        // With no district the address text is cleared.
        if (cloudcompany.getDistrict() != null)
            viewHolder.getTextView(R.id.tv_user_address).setText("" + cloudcompany.getDistrict().getName());
        else
            viewHolder.getTextView(R.id.tv_user_address).setText("");
        viewHolder.getTextView(R.id.tv_username).setText(cloudcompany.getUsername());
        // iv_certification follows getPracticeAuth() and iv_user_cert follows getAuthorized();
        // each one shows only for the value 1.
        viewHolder.getImageView(R.id.iv_certification).setVisibility(cloudcompany.getPracticeAuth() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.getImageView(R.id.iv_user_cert).setVisibility(cloudcompany.getAuthorized() == 1 ? View.VISIBLE : View.GONE);
        int level = cloudcompany.getUserLevel();
        // Looks up the drawable named "userdegree_<level>", for example userdegree_3. If it is
        // missing, getIdentifier returns 0. When level is 0 or below the icon is cleared.
        if (level > 0)
            viewHolder.getImageView(R.id.iv_level).setImageResource(
                    ct.getResources().getIdentifier("userdegree_" + level, "drawable", ct.getPackageName()));
        else
            viewHolder.getImageView(R.id.iv_level).setImageDrawable(null);
        String tags = cloudcompany.getTagone();
        // tagone is shown whenever it is non-null and non-empty, so a value of only spaces still
        // shows. tagtwo and tagthree are trimmed before the emptiness test, so blank values hide
        // them.
        if (tags != null && !"".equals(tags)) {
            viewHolder.getTextView(R.id.tv_tagone).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_tagone).setText(tags);
        } else
            viewHolder.getTextView(R.id.tv_tagone).setVisibility(View.GONE);
        tags = cloudcompany.getTagtwo();
        if (tags != null && !"".equals(tags.trim())) {
            viewHolder.getTextView(R.id.tv_tagtwo).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_tagtwo).setText(tags);
        } else
            viewHolder.getTextView(R.id.tv_tagtwo).setVisibility(View.GONE);
        tags = cloudcompany.getTagthree();
        if (tags != null && !"".equals(tags.trim())) {
            viewHolder.getTextView(R.id.tv_tagthree).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_tagthree).setText(tags);
        } else
            viewHolder.getTextView(R.id.tv_tagthree).setVisibility(View.GONE);
        viewHolder.getTextView(R.id.tv_content).setText(cloudcompany.getDescription());
        // The listener is reassigned on every bind, so a recycled row opens the user it currently
        // displays.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ct, UserPageProActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("userId", cloudcompany.getUserid());
                ct.startActivity(intent);
            }
        });
        return viewHolder.convertView;
    }
}
