/*
 * Fills each list row with one service's data: image, test badge, title, full- or part-time icon,
 * provider-type icon, price with unit, distance from the user, coverage area, ability badge and
 * counts. The services live in data, which setData replaces as a whole. getView reads data by
 * position both to fill the row and again when the row is tapped. setData does not notify the
 * list, so the caller has to call notifyDataSetChanged afterwards for rows to redraw. A tap opens
 * ServiceDetailActivity with the service id and its HTML url.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.UserStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CloudServiceAdapter extends BaseAdapter {
    /**
     * Used for the row holders, for Glide loads and for starting the detail screen.
     */
    private Context ct;
    /**
     * Starts as an empty list so getCount works before the first setData; setData keeps the
     * caller's list object itself rather than a copy.
     */
    public List<KService> data;

    public CloudServiceAdapter(Context ct) {
        this.ct = ct;
        data = new ArrayList<KService>();
    }

    public void setData(List<KService> data) {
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
        final KService cloudservice = data.get(position);
        // The holder wraps the row view of the listview_user_cloudservice layout and hands back
        // its child views by id; its convertView is what getView returns.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct,
                convertView, R.layout.listview_user_cloudservice);

        String imgPath = cloudservice.getImg1();
        if(!TextUtils.isEmpty(imgPath)){
            // Paths on the image host checked here get a "-middle" suffix. Other paths have their
            // "_s." or "_o." size marker swapped for "_m.", so "a_s.jpg" becomes "a_m.jpg".
            if(imgPath.contains("https://pic.images.example/")){
                imgPath = imgPath + "-middle";
            }else{
                imgPath = imgPath.replace("_s.","_m.");
                imgPath = imgPath.replace("_o.","_m.");
            }
            // When the path is empty the default image is loaded instead, so a recycled row does
            // not keep the previous row's image.
            Glide.with(ct).load(imgPath).placeholder(R.drawable.ic_user_defultimg).error(R.drawable.ic_user_defultimg).into(viewHolder.getImageView(R.id.iv_img));
        }else{
            // With no image path, the default drawable is loaded through Glide as well.
            Glide.with(ct).load(R.drawable.ic_user_defultimg).into(viewHolder.getImageView(R.id.iv_img));
        }

        //服务是否为测试
        if (cloudservice.getIsTest() == 1) {
            // Both branches set the visibility, so a recycled row never keeps the badge from the
            // service it showed before.
            viewHolder.getTextView(R.id.tv_is_test).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getTextView(R.id.tv_is_test).setVisibility(View.GONE);
        }

        viewHolder.getTextView(R.id.tv_title).setText(cloudservice.getTitle());
        // A partTime of exactly 1 picks quan_icon; every other value picks jian_icon.
        viewHolder.getImageView(R.id.iv_part_time).setImageResource(cloudservice.getPartTime() == 1 ? R.drawable.quan_icon : R.drawable.jian_icon);

        // Any userType other than 1 or 2, including 0, falls through to the personal icon.
        if(cloudservice.getUser().getUserType() == 1){      //企业
            viewHolder.getImageView(R.id.iv_identity).setImageResource(R.drawable.ic_user_company);
        }else if(cloudservice.getUser().getUserType() == 2){    //什么商家或个体商户
            viewHolder.getImageView(R.id.iv_identity).setImageResource(R.drawable.ic_user_family_economy);
        }else{      //个人
            viewHolder.getImageView(R.id.iv_identity).setImageResource(R.drawable.ic_user_personal);
        }

        //价格单位，含“单位”字样时只显示“元”
        String unit = "元";
        String temp_unit = cloudservice.getUnit();
        // An empty or null unit leaves plain "元". A unit such as "次" gives "元/次", and a unit
        // containing "单位" is dropped, leaving "元".
        if(temp_unit!=null && !"".equals(temp_unit)){
            if(temp_unit.indexOf("单位") == -1){
                unit+="/"+temp_unit;
            }
        }
        // Concatenating with the empty string turns the numeric price into text before the unit is
        // appended.
        viewHolder.getTextView(R.id.tv_price).setText("" + cloudservice.getPrice()+unit);
        // Hidden first so that a recycled row shows no stale distance; it becomes visible again
        // only when both locations are known.
        viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.GONE);

        //若距离不为0，则获取当前位置与企业位置的直线距离
        if (cloudservice.getLatitude() > 0 && cloudservice.getLongitude() > 0) {
            LatLng p1 = new LatLng(cloudservice.getLatitude(), cloudservice.getLongitude());
            // The user's position is stored as strings; Double.parseDouble throws
            // NumberFormatException if either one is not a number.
            if (!TextUtils.isEmpty(UserStatus.getLatitude(ct)) && !TextUtils.isEmpty(UserStatus.getLontitude(ct))) {
                double lat = Double.parseDouble(UserStatus.getLatitude(ct));
                double lng = Double.parseDouble(UserStatus.getLontitude(ct));
                LatLng p2 = new LatLng(lat, lng);
                NumberFormat nf = new DecimalFormat("0.0");
                // DistanceUtil returns metres, which are divided by 1000 and shown with one
                // decimal. For example, 2360 m gives 2.36, which is shown as "2.4km".
                String distance = nf.format(DistanceUtil.getDistance(p1, p2) / 1000) + "km";
                viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.VISIBLE);
                viewHolder.getTextView(R.id.tv_distance).setText(distance);
            }
        }

        //服务范围为1时表示全区域
        if (cloudservice.getCovercode() == 1) {
            viewHolder.getTextView(R.id.tv_service_range).setText(R.string.bt_myservice_is_all_area);
        } else {
            // When covercode is not 1, getCover() must be non-null, because the cover's name is
            // put into the "仅限…合作" text.
            viewHolder.getTextView(R.id.tv_service_range).setText("仅限" + cloudservice.getCover().getName() + "合作");
        }

        //服务有没有提交能力
        viewHolder.getTextView(R.id.tv_ability).setVisibility(cloudservice.getHasuploadability() == 1 ? View.VISIBLE : View.GONE);

        // The counts are turned into text through string concatenation, because setText with a
        // plain int would be taken as a resource id.
        viewHolder.getTextView(R.id.tv_recvall).setText("" + cloudservice.getVolumes());
        viewHolder.getTextView(R.id.tv_score).setText("" + cloudservice.getGoodReputation());
        viewHolder.getTextView(R.id.tv_collect_count).setText("" + cloudservice.getCollectCount());

        // The listener is set on the ll_service_item child rather than the whole row view, so only
        // taps inside that layout open the detail screen.
        viewHolder.getView(R.id.ll_service_item,View.class).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent servicedetail = new Intent(ct, ServiceDetailActivity.class);
                // The service is read from data again at tap time, so the position points into
                // whatever list is current when the user taps.
                KService cloudService = data.get(position);
                String service_id = "" + cloudService.getServiceid();
                servicedetail.putExtra("serviceid", service_id);
                servicedetail.putExtra("detail_html", cloudService.getHtmlUrl());
                ct.startActivity(servicedetail);
            }
        });
        return viewHolder.convertView;
    }

}
