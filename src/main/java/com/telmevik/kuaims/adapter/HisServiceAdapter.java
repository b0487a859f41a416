/*
 * Binds a list of service entries to list rows, each showing the title, tag, price with its unit,
 * completed order count, date text and content. The list is shared by reference through the public
 * data field, so getCount and getView read whatever it holds at the time of the call. Tapping a
 * row opens the service detail screen with the entry's service id, owner id and service range
 * passed as extras.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.entity.userpageinfo_entity.UserPageInfoReq;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.List;

public class HisServiceAdapter extends BaseAdapter {
    //Context对象
    private Context ct;
    //服务列表
    public List<UserPageInfoReq.ResultBean.ServiceListBean> data;

    /**
     * The list is kept as given, not copied, so later changes to it show after the next refresh.
     */
    public HisServiceAdapter(Context ct, List<UserPageInfoReq.ResultBean.ServiceListBean> data) {
        this.ct = ct;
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
        // Row ids are just positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserPageInfoReq.ResultBean.ServiceListBean hisservice = data.get(position);
        // Obtains a holder for this row from convertView and the service row layout; the returned
        // holder's convertView is the view handed back to the list.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_userpage_his_service);
        //标题
        viewHolder.getTextView(R.id.tv_title).setText(hisservice.getSkilltitle());
        //标签
        viewHolder.getTextView(R.id.tv_tag).setText(hisservice.getTag()+"");
        //单位
        String unit = "元";
        String temp_unit = hisservice.getUnit();

        // The unit is appended only when present and not a placeholder containing 单位; for example
        // a unit of 次 gives 元/次, while null, empty or 单位 leaves just 元.
        if (temp_unit != null && !"".equals(temp_unit) && temp_unit.indexOf("单位") == -1) {
            unit = unit + "/" + temp_unit;
        }
        viewHolder.getTextView(R.id.tv_unit).setText(unit);
        //价格
        viewHolder.getTextView(R.id.tv_price).setText(hisservice.getSkillvalue());
        //已完成单数
        viewHolder.getTextView(R.id.tv_recvall).setText(hisservice.getService_done()+"单");
        //发布日期
        String createdate = hisservice.getCreatedate();
        // Strings longer than nine characters lose their last nine; a 19-character value keeps its
        // first 10. Shorter or null values pass through unchanged.
        if (createdate != null && createdate.length() > 9) {
            createdate = createdate.substring(0, createdate.length() - 9);
        }
        viewHolder.getTextView(R.id.tv_createdate).setText("发布日期：" + createdate);
        //有效期
        String expiredate = hisservice.getExpiredate();

        if (expiredate != null && expiredate.length() > 9) {
            expiredate = expiredate.substring(0, expiredate.length() - 9);
        }
        viewHolder.getTextView(R.id.tv_createdate).setText("有效时间：" + expiredate);
        //服务内容
        viewHolder.getTextView(R.id.tv_content).setText(hisservice.getSkillcontent());


        //服务点击事件
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The entry is captured as final so the listener reads the item bound at this
                // position when clicked.
                Intent orderdetail=new Intent(ct, ServiceDetailActivity.class);
                orderdetail.putExtra("service_id",hisservice.getServiceid());
                orderdetail.putExtra("service_userid",hisservice.getUserid());
                orderdetail.putExtra("district",hisservice.getService_range());
                ct.startActivity(orderdetail);
            }
        });


        return viewHolder.convertView;
    }
}
