package com.telmevik.kuaims.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.order.SearchServiceOtherActivity;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.activity.view.ScrollViewWithGridView;
import com.telmevik.kuaims.entity.bean_task_lib.CatalogBean;
import com.telmevik.kuaims.entity.bean_task_lib.MainServiceListReq;
import com.telmevik.kuaims.entity.bean_task_lib.ServicelistBean;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of catalog groups, where each row holds a nested grid of the services in that
 * catalog.
 */
public class MainServiceAdapter extends BaseAdapter {
    private Context ct;
    public List<MainServiceListReq.ResultBean> data;

    public MainServiceAdapter(Context ct) {
        this.ct = ct;
        data = new ArrayList<>();
    }

    /**
     * Replaces the list reference without copying it; the caller must call notifyDataSetChanged
     * afterwards, and passing null makes getCount throw.
     */
    public void setData(List<MainServiceListReq.ResultBean> data) {
        this.data = data;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters using the layout
     * parameters provided by this adapter.
     * <p/>
     * If the old view is already used,
     * the adapter can either re-use(recycle) that View (by simply changing its data) or create a new
     * View. The old View is made available for re-use if it is not null. If
     * {@link #getItemViewType(int)} returns a value greater than 1 for the specified position,
     * the caller will only pass in a recycled View of that type. You should check that this View is
     * non-null and of an appropriate type before using. If it is not possible to create a new View
     * of the appropriate type, you can throw a {@link IllegalStateException}.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible. Note:You should check that this view
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        // The row view is recycled through the holder, so every child whose state is set below has
        // to be set on every call, or a reused row keeps values from an earlier position.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listview_item_gridview_service);

        final MainServiceListReq.ResultBean resultBean = data.get(position);

        final List<ServicelistBean> servicelist = resultBean.getServicelist();
        // The divider is hidden only on the last row, so no separator shows beneath the final
        // group.
        viewHolder.getView(R.id.view_divider, View.class).setVisibility(position == (data.size() - 1) ? View.INVISIBLE : View.VISIBLE);
        // position never equals data.size() inside getView, so this line always leaves
        // include_line visible.
        viewHolder.getView(R.id.include_line, View.class).setVisibility(position == (data.size()) ? View.GONE : View.VISIBLE);

        Picasso.with(ct).load(resultBean.getCatalog().getIcon()).error(R.drawable.cyjn_icon).into(viewHolder.getImageView(R.id.iv_group_img));
        // The catalog colour string is split on ";" with the first part used for the content
        // background and the second for the bottom strip, e.g. "#FF0000;#00FF00". Fewer than two
        // parts throws ArrayIndexOutOfBoundsException, and a malformed part makes Color.parseColor
        // throw IllegalArgumentException.
        String[] color = resultBean.getCatalog().getColor().split(";");
        viewHolder.getView(R.id.fl_content, View.class).setBackgroundColor(Color.parseColor(color[0]));
        viewHolder.getView(R.id.v_bottom, View.class).setBackgroundColor(Color.parseColor(color[1]));
        ScrollViewWithGridView viewWithGridView = viewHolder.getView(R.id.svwgv_service, ScrollViewWithGridView.class);
        viewHolder.getTextView(R.id.tv_show_move).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchOther = new Intent(ct, SearchServiceOtherActivity.class);
                CatalogBean catalog = resultBean.getCatalog();
                // A catalog with issystem == 0 is searched by its own name and id; any other value
                // sends the system column and a fixed "分类" tag with code "0". isSystem is passed
                // in both cases so the target screen can tell the two apart.
                if (catalog.getIssystem() == 0) {
                    searchOther.putExtra("tag_name", catalog.getName());
                    searchOther.putExtra("catalog", catalog.getCatalogid());
                } else {
                    searchOther.putExtra("systemcolumn", catalog.getSystemcolumn());
                    searchOther.putExtra("tag_name", "分类");
                    searchOther.putExtra("tag_code", "0");
                }
                searchOther.putExtra("isSystem", catalog.getIssystem());
                ct.startActivity(searchOther);

            }
        });
        // A new inner adapter is built on every getView, capturing this row's servicelist, so a
        // recycled grid always shows the current group.
        viewWithGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null service list yields an empty grid instead of a crash.
                return servicelist == null ? 0 : servicelist.size();
            }

            @Override
            public Object getItem(int position) {
                return servicelist.get(position);
            }

            @Override
            public long getItemId(int position) {
                // All grid items report id 0, so the click handler looks items up by position, not
                // by id.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ServicelistBean servicelistBean = servicelist.get(position);
                CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.grid_item_service);
                String path = servicelistBean.getImg1();
                if (!TextUtils.isEmpty(path)) {
                    // Links on this host get a "-square" suffix. Other links have "_o." or "_s."
                    // swapped for "_m.", e.g. "a_o.jpg" becomes "a_m.jpg".
                    if (path.contains("https://pic.image-host.example/")) {
                        path += "-square";
                    } else {
                        path = path.replace("_o.", "_m.").replace("_s.", "_m.");
                    }
                    // With an empty path no load is issued, so a recycled cell can keep the image
                    // from an earlier item.
                    Glide.with(ct)
                            .load(path)
                            .error(R.drawable.ic_user_defultimg)
                            .into(commonViewHolder.getImageView(R.id.iv_img));
                }
                commonViewHolder.getTextView(R.id.tv_title).setText(servicelistBean.getTitle());
                commonViewHolder.getView(R.id.tv_is_test, View.class).setVisibility(servicelistBean.getIsTest() == 1 ? View.VISIBLE : View.GONE);
                commonViewHolder.getImageView(R.id.iv_identity).setImageResource(servicelistBean.getUser().getUserType() == 1 ? R.drawable.ic_user_company : R.drawable.ic_user_personal);
                // The unit "无单位" suppresses the "/unit" suffix, so only the price and "元" are
                // shown.
                if (!"无单位".equals(servicelistBean.getUnit())) {
                    commonViewHolder.getTextView(R.id.tv_price).setText(servicelistBean.getPrice() + "元/" + servicelistBean.getUnit());
                } else {
                    commonViewHolder.getTextView(R.id.tv_price).setText(servicelistBean.getPrice() + "元");
                }

                commonViewHolder.getImageView(R.id.iv_part_job).setImageResource(servicelistBean.getParttime() == 0 ? R.drawable.jian_icon : R.drawable.quan_icon);
                commonViewHolder.getTextView(R.id.tv_deal).setText("已成交 " + servicelistBean.getVolumes());
                return commonViewHolder.convertView;

            }
        });

        viewWithGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the ServicelistBean from the inner adapter's getItem.
                ServicelistBean serviceListBean = (ServicelistBean) parent.getItemAtPosition(position);
                int serviceid = serviceListBean.getServiceid();
                Intent intent = new Intent(ct, ServiceDetailActivity.class);
                // The service id is sent as a String extra, so the receiving screen must read it
                // with getStringExtra.
                intent.putExtra("serviceid", serviceid + "");
                ct.startActivity(intent);
            }
        });
        return viewHolder.convertView;
    }
}
