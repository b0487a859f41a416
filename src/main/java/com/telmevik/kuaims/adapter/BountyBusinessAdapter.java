/*
 * Feeds a list of KOrder records into rows built from listview_order_bountybusiness, each showing
 * an image, title, price with unit, distance from the user, queue count, expiry text, poster name
 * and certification icon. Rows are recycled through CommonViewHolder, so getView hides each
 * optional part before deciding to show it again. Tapping a row opens BountyBusinessDetailActivity
 * with the order's id under the "orderId" extra. setData replaces the list without notifying, so
 * the caller must refresh the list view afterwards.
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
import com.telmevik.kuaims.activity.order.BountyBusinessDetailActivity;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.UserStatus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BountyBusinessAdapter extends BaseAdapter {

    private Context ct;
    /**
     * Public and read directly by getCount, getItem and getView, so it must never be null;
     * getCount calls size() on it.
     */
    public List<KOrder> data;

    public BountyBusinessAdapter(Context ct) {
        this.ct = ct;
        this.data = new ArrayList<>();
    }

    public BountyBusinessAdapter(Context ct, List<KOrder> data) {
        this.ct = ct;
        this.data = data;
    }

    /**
     * Swaps only the list reference; no change notification is sent from here.
     */
    public void setData(List<KOrder> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes when the list is reordered or replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final KOrder task = data.get(i);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, view, R.layout.listview_order_bountybusiness);
        //图片
        String imgPath = task.getImg1();
        if (!TextUtils.isEmpty(imgPath)) {
            // Paths on one image host get a "-middle" suffix. Any other path swaps a "_s." or
            // "_o." size marker for "_m.", so "a_o.jpg" becomes "a_m.jpg".
            if (imgPath.contains("https://img.cdn-host.example/")) {
                imgPath += "-middle";
            } else {
                imgPath = imgPath.replace("_s.", "_m.").replace("_o.", "_m.");
            }
            Glide.with(ct).load(imgPath).error(R.drawable.ic_user_defultimg).placeholder(R.drawable.ic_user_defultimg).into(viewHolder.getImageView(R.id.iv_img));
        }

        viewHolder.getTextView(R.id.tv_task_title).setText(task.getTitle());
        String unit = "元";
        // A unit containing "单位" is dropped. Otherwise a unit such as "次" with a sumprice of 50
        // gives "50元/次", and an empty unit gives "50元".
        if (!TextUtils.isEmpty(task.getUnit()) && task.getUnit().indexOf("单位") == -1) {
            unit += "/" + task.getUnit();
        }
        viewHolder.getTextView(R.id.tv_price).setText(task.getSumprice() + unit);

        // Distance is shown only when both the order's and the user's coordinates exist. The
        // distance row is hidden first, so a recycled view does not keep an older row's
        // distance.
        viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.GONE);
        if (UserStatus.isRightLonAndLat(task.getLongitude(), task.getLatitude())) {
            // The order's coordinates are stored as strings and parsed here, and LatLng takes
            // latitude first.
            LatLng source = new LatLng(Double.parseDouble(task.getLatitude()), Double.parseDouble(task.getLongitude()));
            if (!TextUtils.isEmpty(UserStatus.getLatitude(ct)) && !TextUtils.isEmpty(UserStatus.getLontitude(ct))) {
                //已登陆、获取了当前用户的地址坐标
                double lat, lng;
                lat = Double.parseDouble(UserStatus.getLatitude(ct));
                lng = Double.parseDouble(UserStatus.getLontitude(ct));
                LatLng target = new LatLng(lat, lng);
                DecimalFormat df = new DecimalFormat("0.0");
                double distance = DistanceUtil.getDistance(source, target);
                // getDistance returns metres, so 2360 becomes 2.36 and the one-decimal pattern
                // shows "2.4km".
                String dis = df.format(distance / 1000) + "km";
                viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.VISIBLE);
                viewHolder.getTextView(R.id.tv_distance).setText(dis);
            }
        }

        viewHolder.getTextView(R.id.tv_queue_num).setVisibility(View.GONE);
        // The queue label stays hidden unless the count is positive; a count of 3 shows "3人排队".
        if (task.getQueueNum() > 0) {
            viewHolder.getTextView(R.id.tv_queue_num).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_queue_num).setText(task.getQueueNum() + "人排队");
        }
        viewHolder.getTextView(R.id.tv_expiredate).setText(task.getExpiredateDesc());
        viewHolder.getTextView(R.id.tv_user_name).setText("" + task.getUser().getUsername());
        // userType 1 picks the company icon, 2 the business icon, and any other value the person
        // icon. The icon is visible only when getAuthorized() is 1.
        if (task.getUser().getUserType() == 1) {
            viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.company_certification_icon);
        } else if (task.getUser().getUserType() == 2) {
            viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.business_certification_icon);
        } else {
            viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.person_certification_icon);
        }
        viewHolder.getImageView(R.id.iv_user_cert).setVisibility(task.getUser().getAuthorized() == 1 ? View.VISIBLE : View.GONE);

        // A new listener is set on every bind, so a recycled row always opens the order it
        // currently shows; task is final so the listener can capture it.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent orderdetail = new Intent(ct, BountyBusinessDetailActivity.class);
                orderdetail.putExtra("orderId", task.getOrderid());
                ct.startActivity(orderdetail);
            }
        });
        return viewHolder.convertView;
    }
}
