/*
 * Shows the services the user has collected, one row per collection entry. Each row is filled from
 * the KService wrapped inside that entry. A row gets the service image, test badge, title, owner
 * type icon, price, distance from the user's stored location, service range and counters. There
 * are no click handlers on the rows.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.entity.usercollection_entity.CoolectionBean;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.UserStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MyCollectServiceAdapter extends BaseAdapter {
    private Context ct;
    /**
     * Each entry wraps a service that getView unwraps. The list is replaced by reference through
     * setData and must not be null.
     */
    public List<CoolectionBean> data;

    public MyCollectServiceAdapter(Context ct) {
        this.ct = ct;
        data = new ArrayList<>();
    }

    public void setData(List<CoolectionBean> data) {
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
        return i;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     * @param viewGroup   The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A null service leaves every field of the row unbound.
        KService bean = data.get(position).getService();
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_user_cloudservice);

        if (bean != null) {
            //设置图片
            String imgPath = bean.getImg1();
            // Images on the image host get a "-middle" suffix. Other paths have "_o." or "_s."
            // rewritten to "_m.". An empty path loads the default drawable instead.
            if (!TextUtils.isEmpty(imgPath)) {
                if (imgPath.contains("https://pic.image-host.example/"))
                    imgPath += "-middle";
                else
                    imgPath = imgPath.replace("_o.", "_m.").replace("_s.", "_m.");
                Glide.with(ct).load(imgPath).error(R.drawable.ic_user_defultimg).placeholder(R.drawable.ic_user_defultimg)
                        .into(viewHolder.getImageView(R.id.iv_img));
            } else {
                Glide.with(ct).load(R.drawable.ic_user_defultimg).into(viewHolder.getImageView(R.id.iv_img));
            }
            viewHolder.getImageView(R.id.iv_part_time).setImageResource(bean.getPartTime() == 1 ? R.drawable.quan_icon : R.drawable.jian_icon);
            // INVISIBLE rather than GONE, so the badge keeps its space when a service is not in
            // test mode.
            viewHolder.getTextView(R.id.tv_is_test).setVisibility(bean.getIsTest() == 0 ? View.INVISIBLE : View.VISIBLE);
            //设置标题
            viewHolder.getTextView(R.id.tv_title).setText(bean.getTitle());
            //设置身份标识
            if (bean.getUser().getUserType() == 1) {
                // User type 1 shows the company icon and type 2 the family-economy icon. Any other
                // value shows the personal icon.
                viewHolder.getImageView(R.id.iv_identity).setImageResource(R.drawable.ic_user_company);
            } else if (bean.getUser().getUserType() == 2) {
                viewHolder.getImageView(R.id.iv_identity).setImageResource(R.drawable.ic_user_family_economy);
            } else {
                viewHolder.getImageView(R.id.iv_identity).setImageResource(R.drawable.ic_user_personal);
            }
            //设置价格
            viewHolder.getTextView(R.id.tv_price).setText(bean.getPrice() + "元/" + bean.getUnit());
            //设置距离
            if (bean.getLatitude() > 0 && bean.getLongitude() > 0) {
                LatLng p1 = new LatLng(bean.getLatitude(), bean.getLongitude());
                if (!TextUtils.isEmpty(UserStatus.getLatitude(ct)) && !TextUtils.isEmpty(UserStatus.getLontitude(ct))) {
                    double lat = Double.parseDouble(UserStatus.getLatitude(ct));
                    double lng = Double.parseDouble(UserStatus.getLontitude(ct));
                    LatLng p2 = new LatLng(lat, lng);
                    new DecimalFormat("0.0");

                    NumberFormat nf = new DecimalFormat("0.0");
                    String distance = nf.format(DistanceUtil.getDistance(p1, p2) / 1000.0) + "km";
                    viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.VISIBLE);
                    viewHolder.getTextView(R.id.tv_distance).setText(distance);
                }
            }
            //设置服务范围
            if (bean.getCovercode() == 1) {
                viewHolder.getTextView(R.id.tv_service_range).setText(R.string.bt_myservice_is_all_area);
            } else {
                viewHolder.getTextView(R.id.tv_service_range).setText("仅限" + bean.getCover().getName() + "合作");
            }
            // Volumes above 999 are capped in the display. 1200 shows "999+", and 42 shows "42".
            viewHolder.getTextView(R.id.tv_recvall).setText(bean.getVolumes()>999?"999+":""+bean.getVolumes());
            viewHolder.getTextView(R.id.tv_score).setText(bean.getGoodReputation());
            viewHolder.getTextView(R.id.tv_collect_count).setText("" + bean.getCollectCount());
        }
        return viewHolder.convertView;
    }
}
