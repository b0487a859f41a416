/*
 * Renders one row per catalog group of people: a header with the catalog icon and two colors, a
 * "show more" link, and an embedded grid of that group's users laid out in the column count given
 * at construction. setData swaps the backing list by reference, and each getView call sets the
 * column count and installs a fresh grid adapter over the row's user list, so a recycled row shows
 * the group now at its position. Tapping "show more" opens a search screen for the catalog with
 * user type 0, and tapping a grid cell opens that user's profile page with type 0.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.SearchCloudUserOtherActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.activity.view.ScrollViewWithGridView;
import com.telmevik.kuaims.entity.bean_task_lib.CatalogBean;
import com.telmevik.kuaims.entity.bean_task_lib.MainPerComListReq;
import com.telmevik.kuaims.entity.bean_task_lib.UserlistBean;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainPersonAdapter extends BaseAdapter{
    private Context ct;
    private final int columCount;
    public List<MainPerComListReq.ResultBean> data;
    /**
     * The column count is fixed for the adapter's life and applied to every embedded grid; the
     * list starts empty.
     */
    public MainPersonAdapter(Context ct, int columCount) {
        this.ct = ct;
        this.columCount = columCount;
        this.data=new ArrayList<>();

    }
    /**
     * Replaces the list reference only; the caller must refresh the list view for new data to
     * appear.
     */
    public void setData(List<MainPerComListReq.ResultBean> data){
        this.data=data;
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so setData must be given a non-null list.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MainPerComListReq.ResultBean resultBean = data.get(position);
        final List<UserlistBean> userlist = resultBean.getUserlist();
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_item_gridview_service);
        // Picasso loads the catalog icon from its URL into the group image asynchronously.
        Picasso.with(ct).load(resultBean.getCatalog().getIcon()).into(viewHolder.getImageView(R.id.iv_group_img));
        ScrollViewWithGridView gridView=viewHolder.getView(R.id.svwgv_service,ScrollViewWithGridView.class);
        // The catalog color string must hold at least two parseable colors separated by a
        // semicolon, such as "#FF0000;#00FF00": the first paints the content area, the second the
        // bottom strip. Color.parseColor throws IllegalArgumentException on an unparseable value.
        String[] color = resultBean.getCatalog().getColor().split(";");
        viewHolder.getView(R.id.fl_content,View.class).setBackgroundColor(Color.parseColor(color[0]));
        viewHolder.getView(R.id.v_bottom,View.class).setBackgroundColor(Color.parseColor(color[1]));
        //          设置线的可见度
        viewHolder.getView(R.id.include_line,View.class).setVisibility(position==data.size()?View.GONE:View.VISIBLE);

//        查看更多事件
        TextView move=viewHolder.getTextView(R.id.tv_show_move);
        move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchOther=new Intent(ct,SearchCloudUserOtherActivity.class);
                CatalogBean catalog = resultBean.getCatalog();
                // Custom catalogs (issystem 0) pass their name and catalog id; system catalogs
                // pass their system column and a fixed 分类 label instead.
                if(catalog.getIssystem()==0){
                    searchOther.putExtra("tag_name",catalog.getName());
                    searchOther.putExtra("catalog",catalog.getCatalogid());
                }else{
                    searchOther.putExtra("systemcolumn",catalog.getSystemcolumn());
                    searchOther.putExtra("tag_name","分类");
                }
                // User type 0 marks the search as a person search; the company adapter sends 1
                // here.
                searchOther.putExtra("user_type",0);
                searchOther.putExtra("isSystem",catalog.getIssystem());
                ct.startActivity(searchOther);
            }
        });
//        判断是否显示
        viewHolder.getView(R.id.view_divider,View.class).setVisibility(position==data.size()-1? View.INVISIBLE:View.VISIBLE);


        // Set on every bind because a recycled row's grid may be reused for another group.
        gridView.setNumColumns(columCount);
        // The inner adapter reads the group's user list captured above; a null list shows an empty
        // grid.
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return userlist==null?0:userlist.size();
            }

            @Override
            public Object getItem(int position) {
                return userlist.get(position);
            }

            @Override
            public long getItemId(int position) {
                // All cells share id 0, so the click handler looks items up by position rather
                // than by id.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final UserlistBean userlistBean = userlist.get(position);
                CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(ct,convertView, R.layout.grid_item_person);
                //头像
                String path = userlistBean.getAvatar();
                // Avatars whose URL contains the image host prefix get "-square" appended; others
                // have "_o." swapped for "_f.", so "a_o.jpg" loads as "a_f.jpg". A failed load
                // shows the default avatar; an empty path skips loading.
                if(!TextUtils.isEmpty(path)){Glide.with(ct).load(path.contains("https://pic.zenlador.com/")?path+"-square":path.replace("_o.","_f.")).error(R.drawable.ic_user_img_female).into(commonViewHolder.getImageView(R.id.iv_headimg));}
                //背景图片
                commonViewHolder.getImageView(R.id.iv_background).setVisibility(View.VISIBLE);
                //性别图标
                commonViewHolder.getImageView(R.id.iv_gender).setImageResource(userlistBean.getGender()==0?R.drawable.person_male_icon:R.drawable.person_female_icon);
                //意向图标
                commonViewHolder.getImageView(R.id.iv_zw).setVisibility(userlistBean.getIntentZw()==1?View.VISIBLE:View.GONE);
                commonViewHolder.getImageView(R.id.iv_hz).setVisibility(userlistBean.getIntentHz()==1?View.VISIBLE:View.GONE);
                commonViewHolder.getImageView(R.id.iv_zb).setVisibility(userlistBean.getIntentZb()==1?View.VISIBLE:View.GONE);
                //用户名和地区
                commonViewHolder.getTextView(R.id.tv_username).setText(userlistBean.getUsername());
                commonViewHolder.getTextView(R.id.tv_district).setText(userlistBean.getDistrict().getName());
                //头像等级
                commonViewHolder.getImageView(R.id.iv_level).setImageResource(ct.getResources().getIdentifier("userdegree_" + userlistBean.getUserLevel(), "drawable", ct.getPackageName()));
                //标签
                StringBuffer tags=new StringBuffer();
                //标签一
                if(!TextUtils.isEmpty(userlistBean.getTagone())){
                    tags.append(userlistBean.getTagone());}
                //标签2
                if(!TextUtils.isEmpty(userlistBean.getTagtwo())){
                    // Tags are joined with slashes, skipping empty ones: tags "a", "", "c" give
                    // "a/c".
                    tags.append("/").append(userlistBean.getTagtwo());
                }
                //标签3
                if(!TextUtils.isEmpty(userlistBean.getTagthree())){
                    tags.append("/").append(userlistBean.getTagthree());
                }
                if (tags.toString().length()>0){
                    commonViewHolder.getTextView(R.id.tv_tags).setText(tags.toString());
                    commonViewHolder.getTextView(R.id.tv_tags).setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE rather than GONE keeps the tag line's space, so cells stay the
                    // same height.
                    commonViewHolder.getTextView(R.id.tv_tags).setVisibility(View.INVISIBLE);
                }
                return commonViewHolder.convertView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes back from the grid's adapter, which is the same user list bound
                // in getView.
                UserlistBean userlistBean= (UserlistBean) parent.getItemAtPosition(position);
                Intent intent=new Intent(ct,UserPageProActivity.class);
                // The profile page always gets type 0 here, unlike the company grid, which passes
                // each user's own type.
                intent.putExtra("type",0);
                intent.putExtra("userId",userlistBean.getUserid());
                ct.startActivity(intent);

            }
        });

        return viewHolder.convertView;
    }

}
