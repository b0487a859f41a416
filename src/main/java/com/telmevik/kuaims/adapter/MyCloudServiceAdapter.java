/*
 * Shows the signed-in user's own services as list rows and lets the user act on each one. Each row
 * gets an image, price, distance, service range and counters. Its buttons can take the service
 * down or put it back up, switch test mode, edit it, list the users who collected it, or delete
 * it. Confirmed changes go to ResourceService together with the Handler given to the constructor.
 * Rows are expected in two groups, listed services first and delisted ones after, with
 * setServiceOnCount giving the size of the first group.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.InterestByUserActivity;
import com.telmevik.kuaims.activity.user.MyServiceEditActivity;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.service.order.ResourceService;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.UserStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from mydata. Section headers depend on serviceOnCount, so set it together with the
 * data before the list is redrawn.
 */
public class MyCloudServiceAdapter extends BaseAdapter {
    private Context ct;
    /**
     * Held by reference. setMyData swaps in the caller's list rather than copying it.
     */
    public List<KService> mydata;
    private Resources resources;
    /**
     * Passed to every ResourceService call made from a row, so the results of status, test and
     * delete requests reach the owner of this Handler.
     */
    private Handler myhandler;
    /**
     * Holds the action string chosen in the most recent confirmed dialog. It is written just
     * before each changeMyServiceStatus call.
     */
    private String action;
    /**
     * Number of leading rows that are listed services. Row index serviceOnCount is the first
     * delisted row.
     */
    private int serviceOnCount;

    public MyCloudServiceAdapter(Context ct, Handler myhandler) {
        this.ct = ct;
        mydata = new ArrayList<>();
        this.myhandler = myhandler;
        resources = ct.getResources();
    }

    /**
     * Clears the list held so far, then keeps a reference to the new one. The list passed in must
     * not be null, because getCount calls size() on it.
     */
    public void setMyData(List<KService> data) {
        mydata.clear();
        mydata = data;
    }

    @Override
    public int getCount() {
        return mydata.size();
    }

    @Override
    public Object getItem(int position) {
        return mydata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setServiceOnCount(int serviceOnCount) {
        this.serviceOnCount = serviceOnCount;
    }

    /**
     * Binds one service row. Every visibility and text that varies between services is set on each
     * call, because CommonViewHolder may hand back a recycled row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KService cloudservice = mydata.get(position);
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(
                ct, convertView, R.layout.listview_user_cloudservice_my);
        // Example with serviceOnCount = 3: row 0 shows the listed header and row 3 shows the
        // delisted header. With serviceOnCount = 0, every service is delisted, so only row 0 shows
        // a header, and it reads delisted.
        if (position == 0) {
            viewHolder.getView(R.id.ll_titile_head, View.class).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.ll_title).setText(serviceOnCount > 0 ? "已上架服务" : "已下架服务");
        }else if(position == serviceOnCount&&serviceOnCount>0){
            viewHolder.getView(R.id.ll_titile_head, View.class).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.ll_title).setText("已下架服务");
        } else {
            viewHolder.getView(R.id.ll_titile_head, View.class).setVisibility(View.GONE);
        }
        //设置图片
        String imgPath = cloudservice.getImg1();
        // Images on the image host get a "-square" suffix. Other paths have "_s." or "_o."
        // rewritten to "_m.", so "a_s.jpg" becomes "a_m.jpg". An empty path loads the default
        // drawable directly, replacing the recycled image.
        if (!TextUtils.isEmpty(imgPath)) {
            if (imgPath.contains("https://pic.image-host.example/")) {
                imgPath += "-square";
            } else {
                imgPath = imgPath.replace("_s.", "_m.");
                imgPath = imgPath.replace("_o.", "_m.");
            }
            Glide.with(ct).load(imgPath).error(R.drawable.ic_user_defultimg).placeholder(R.drawable.ic_user_defultimg)
                    .into(viewHolder.getImageView(R.id.iv_img));
        } else {
            Glide.with(ct).load(R.drawable.ic_user_defultimg).into(viewHolder.getImageView(R.id.iv_img));
        }

        if (cloudservice.getIsTest() == 1) {
            viewHolder.getTextView(R.id.tv_is_test).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_test_service).setText(R.string.tv_edit_service_test_close);
        } else {
            viewHolder.getTextView(R.id.tv_is_test).setVisibility(View.GONE);
            viewHolder.getTextView(R.id.tv_test_service).setText(R.string.tv_edit_service_test_open);
            viewHolder.getTextView(R.id.tv_test_service).setTextColor(ct.getResources().getColor(R.color.selector_detail_textview));
        }
        //设置标题
        viewHolder.getTextView(R.id.tv_title).setText(cloudservice.getTitle());
        //设置价格
        String unit = "元";
        // The unit is appended only when present. A price of 50 with unit "次" shows "50元/次", and
        // with no unit it shows "50元".
        String temp_unit = cloudservice.getUnit();
        if (!TextUtils.isEmpty(temp_unit)) {
            unit += "/" + temp_unit;
        }
        viewHolder.getTextView(R.id.tv_price).setText(
                "" + cloudservice.getPrice() + unit
        );
        //设置距离
        viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.GONE);
        // The distance row is hidden first, then shown only when the service has positive
        // coordinates and the user's stored latitude and longitude are both non-empty.
        // DistanceUtil returns metres, so 2340 m is shown as "2.3km".
        if (cloudservice.getLatitude() > 0 && cloudservice.getLongitude() > 0) {
            LatLng p1 = new LatLng(cloudservice.getLatitude(), cloudservice.getLongitude());
            if (!TextUtils.isEmpty(UserStatus.getLatitude(ct)) && !TextUtils.isEmpty(UserStatus.getLontitude(ct))) {
                double lat = Double.parseDouble(UserStatus.getLatitude(ct));
                double lng = Double.parseDouble(UserStatus.getLontitude(ct));
                LatLng p2 = new LatLng(lat, lng);

                NumberFormat nf = new DecimalFormat("0.0");
                String distance = nf.format(DistanceUtil.getDistance(p1, p2) / 1000.0) + "km";
                viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.VISIBLE);
                viewHolder.getTextView(R.id.tv_distance).setText(distance);
            }
        }
        viewHolder.getImageView(R.id.iv_part_time).setImageResource(cloudservice.getPartTime() == 1 ? R.drawable.quan_icon : R.drawable.jian_icon);
        // A district code of 1 means the whole area. Otherwise the cover name is shown, as in
        // "仅限X合作".
        if (cloudservice.getCover().getDistrictcode() == 1) {
            viewHolder.getTextView(R.id.tv_service_range).setText(R.string.bt_myservice_is_all_area);
        } else {
            viewHolder.getTextView(R.id.tv_service_range).setText("仅限" + cloudservice.getCover().getName() + "合作");
        }
        viewHolder.getTextView(R.id.tv_recvall).setText("" + cloudservice.getVolumes());
        viewHolder.getTextView(R.id.tv_score).setText("" + cloudservice.getGoodReputation());
        viewHolder.getTextView(R.id.tv_collect_count).setText("" + cloudservice.getCollectCount());
        // Status 0 picks the button text for taking the service down. A confirmed click then sends
        // "soldout", and any other status sends "putaway".
        if (cloudservice.getStatus() == 0) {
            viewHolder.getTextView(R.id.tv_on_service).setText(R.string.bt_myservice_down);
        } else {
            viewHolder.getTextView(R.id.tv_on_service).setText(R.string.bt_myservice_up);
            viewHolder.getTextView(R.id.tv_on_service).setTextColor(ct.getResources().getColor(R.color.selector_detail_textview));
        }
        viewHolder.getTextView(R.id.tv_on_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomAlertDialog(ct)
                        .builder()
                        .setTitle("提示")
                        .setMsg(cloudservice.getStatus() == 0 ? R.string.bt_myservice_is_down : R.string.bt_myservice_is_up)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The status is read again when the user confirms, not when the
                                // row was bound.
                                action = cloudservice.getStatus() == 0 ? "soldout" : "putaway";
                                ResourceService.changeMyServiceStatus(ct, action, cloudservice.getServiceid(), myhandler);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });

        viewHolder.getTextView(R.id.tv_test_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomAlertDialog(ct)
                        .builder()
                        .setTitle("提示")
                        .setMsg(cloudservice.getIsTest() == 0 ? R.string.bt_myservice_is_test_open : R.string.bt_myservice_is_test_close)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The test flag toggles the same way: 0 sends "istest", and any
                                // other value sends "notest".
                                action = cloudservice.getIsTest() == 0 ? "istest" : "notest";
                                ResourceService.changeMyServiceStatus(ct, action, cloudservice.getServiceid(), myhandler);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });

        viewHolder.getTextView(R.id.tv_edit_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detail = new Intent(ct, MyServiceEditActivity.class);
                // The edit screen receives the service id under "service_id".
                detail.putExtra("service_id", cloudservice.getServiceid());
                ct.startActivity(detail);
            }
        });

        viewHolder.getView(R.id.ll_collect, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of users for this service, marked with from_collect = 1 and the
                // service id under "args".
                Intent detail = new Intent(ct, InterestByUserActivity.class);
                detail.putExtra("from_collect", 1);
                detail.putExtra("args", cloudservice.getServiceid());
                ct.startActivity(detail);
            }
        });

        viewHolder.getTextView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomAlertDialog(ct)
                        .builder()
                        .setTitle("提示")
                        .setMsg("确定删除该服务吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int serviceid = cloudservice.getServiceid();
                                // The delete only starts after the user confirms. Its result is
                                // delivered to myhandler.
                                ResourceService.deleteMyService(ct, serviceid, myhandler);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });
        return viewHolder.convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }
}
