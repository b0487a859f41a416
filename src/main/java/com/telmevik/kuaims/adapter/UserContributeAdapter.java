/*
 * Ranks users by contribution value in a sticky-header list split into a personal section and a
 * company/individual-business section. Header ids are the user type; header text is "人才" for type
 * 0 and "公司/个体户" otherwise. getView treats the first personListSize positions as the personal
 * section and turns a position into a rank within its section. It shows a medal for the top three
 * of each section and a number for the rest. It also binds a round avatar, loaded by Picasso after
 * every "_o" in its URL is replaced with "_f", plus the name and contribution value.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.ranking_entity.UserInfoBean;
import com.telmevik.kuaims.util.CircleTransform;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 功能：贡献值排行
 */
public class UserContributeAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private List<UserInfoBean> userInfoBeans;
    /**
     * Position where the company section starts, e.g. with 10 personal rows, position 10 ranks
     * first among companies.
     */
    private final int personListSize;

    public UserContributeAdapter(Context context, List<UserInfoBean> userInfoBeans, int personListSize) {
        this.context = context;
        this.userInfoBeans = userInfoBeans;
        this.personListSize = personListSize;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, view, R.layout.textview);
        viewHolder.getTextView(R.id.tv_title).setText(userInfoBeans.get(i).getUserType() == 0 ? "人才" : "公司/个体户");
        return viewHolder.convertView;
    }

    @Override
    public long getHeaderId(int i) {
        // StickyListHeaders groups adjacent rows with equal header ids, so the list must be
        // ordered by user type for each section to get a single header.
        return userInfoBeans.get(i).getUserType();
    }

    @Override
    public int getCount() {
        return userInfoBeans == null ? 0 : userInfoBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return userInfoBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the user id, not the position.
        return userInfoBeans.get(i).getUserid();
    }

    @Override
    public View getView(int i, View conventView, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, conventView, R.layout.listview_user_ranking);
        UserInfoBean bean = userInfoBeans.get(i);

        //前三名
        ImageView rankOrder = viewHolder.getImageView(R.id.iv_userranking);
        TextView positionOrder =viewHolder.getTextView(R.id.tv_userranking);
        if (bean.getUserType() == 0) {
            //个人贡献值
            if (i <= 2) {
                rankOrder.setImageResource(i == 0 ? R.drawable.ic_user_ranking01 : i == 1 ? R.drawable.ic_user_ranking02 : R.drawable.ic_user_ranking03);
                rankOrder.setVisibility(View.VISIBLE);
                positionOrder.setVisibility(View.GONE);
            } else {
                rankOrder.setVisibility(View.GONE);
                viewHolder.getTextView(R.id.tv_userranking).setText("" + (i + 1));
                positionOrder.setVisibility(View.VISIBLE);
            }

            //用户性别
            viewHolder.getImageView(R.id.iv_gender).setImageResource(bean.getGender() == 0 ? R.drawable.person_male_icon : R.drawable.person_female_icon);
        } else {
            //企业贡献的值
            if (i <= personListSize + 2) {
                //贡献值
                rankOrder.setImageResource(i == personListSize ? R.drawable.ic_user_ranking1 : i == personListSize + 1 ? R.drawable.ic_user_ranking2 : R.drawable.ic_user_ranking3);
                rankOrder.setVisibility(View.VISIBLE);
                positionOrder.setVisibility(View.GONE);
            } else {
                rankOrder.setVisibility(View.GONE);
                viewHolder.getTextView(R.id.tv_userranking).setText("" + (i - personListSize + 1));
                positionOrder.setVisibility(View.VISIBLE);
            }
            //用户类型
            viewHolder.getImageView(R.id.iv_gender).setImageResource(bean.getUserType() == 1 ? R.drawable.company_icon : R.drawable.business_icon);
        }
        //前三名标记结束

        //用户头像
        Picasso
                .with(context)
                .load(bean.getAvatar().replace("_o", "_f"))
                .transform(new CircleTransform())
                .placeholder(R.drawable.ic_user_img_male)
                .error(R.drawable.ic_user_img_male)
                .into(viewHolder.getImageView(R.id.iv_headimg));
        //用户名称
        viewHolder.getTextView(R.id.tv_username).setText(bean.getUsername());
        //贡献值
        viewHolder.getTextView(R.id.tv_score).setText("贡献值：" + bean.getUserContribution());

        // getAvatar must not be null, since replace is called on it directly above.
        return viewHolder.convertView;
    }
}
