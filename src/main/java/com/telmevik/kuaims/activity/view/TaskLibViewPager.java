/*
 * Fixed main-screen pager page that adds an auto-rolling banner header above the order list
 * supplied by BasePager and fills each order row. The banner rolls only while the page is resumed
 * and the list is scrolled near its top. onResume and onPause set the resumed flag, the scroll
 * listener records the first visible position, and both paths call stopOrStartAutoRoll to apply
 * the current state. Tapping a banner opens its link in the detail screen, and each order row
 * shows the user's type, certification icons and price with its unit.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.entity.taskentity.OrderListBean;
import com.telmevik.kuaims.entity.taskentity.PicBean;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.util.CommonViewHolder;

import java.util.List;

/**
 * 描述：管理Viewpager展示界面，主界面固定模块
 */
public class TaskLibViewPager extends BasePager implements View.OnTouchListener {

    private AutoRollView autoRollView;
    private boolean isAutoRoll;// 页面是否处于可轮播状态
    private int firstVisibleItem;// 第一个可见的Item
    /**
     * Holds the header count read right after the banner header is added, so it includes that
     * header.
     */
    private int listItemCount;// 列表头部View数量
    private List<PicBean> slider_banner;

    public TaskLibViewPager(Context context, TagsBean recommentTag, List<PicBean> slider_banner) {
        super(context, recommentTag, slider_banner);
        this.slider_banner = slider_banner;
        initView();
    }

    private void initView() {
        View headview = View.inflate(context, R.layout.header_autoroll, null);
        autoRollView = (AutoRollView) headview.findViewById(R.id.slideshowView);
        listView.addHeaderView(headview);
        // Must be read after addHeaderView, or the banner header would not be counted.
        listItemCount = listView.getHeaderViewsCount();
        autoRollView.setOnAutoRollViewClickListener(new AutoRollView.AutoRollViewClickListener() {
            @Override
            public void onAutoRollViewClick(int index) {
                // The click handler reads the field, not the constructor argument, so a list
                // swapped in by onDataLoad is the one indexed.
                String f_url = slider_banner.get(index).getF_url();
                // Banners without a link, or with a link not starting with "http", ignore the tap.
                if (TextUtils.isEmpty(f_url) || !f_url.startsWith("http")) {
                    return;
                } else {
                    Intent intent = new Intent(context, SmartLibDetailActivity.class);
                    intent.putExtra("detailUri", slider_banner.get(index).getF_url());
                    intent.putExtra("newsTitle", slider_banner.get(index).getF_title());
                    context.startActivity(intent);
                }
            }
        });
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * 停止或开启自动轮播
     */
    private void stopOrStartAutoRoll() {
        // Rolls only when resumed and the first visible position is within the header count. With
        // one header, positions 0 and 1 keep it rolling, and position 2 stops it.
        if (isAutoRoll && firstVisibleItem <= listItemCount) {
            autoRollView.setAutoRoll(true);
        } else {
            autoRollView.setAutoRoll(false);
        }
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            TaskLibViewPager.this.firstVisibleItem = firstVisibleItem;
            stopOrStartAutoRoll();
        }
    };

    @Override
    protected int getViewPagerListItem() {
        return R.layout.listview_order_hot;
    }

    @Override
    protected void onDataLoad(List<PicBean> topAutoRoll, Boolean isRefresh) {
        // Only a null isRefresh replaces the banner list; true or false leaves it as it was.
        if (isRefresh == null) {
            updataAutoRoll(topAutoRoll);
            slider_banner = topAutoRoll;
        }
    }

    @Override
    public void onResume() {
        isAutoRoll = true;
        stopOrStartAutoRoll();
    }

    @Override
    public void onPause() {
        isAutoRoll = false;
        stopOrStartAutoRoll();
    }

    private void updataAutoRoll(List<PicBean> topAutoRoll) {
    }

    @Override
    protected void bindViewHolder(CommonViewHolder viewHolder, OrderListBean task) {
        // Any "_o." in the avatar URL is swapped for "_f." before Glide loads it, and a default
        // image is used on error.
        String imgPath = task.getOrderforavatar().replace("_o.", "_f.");
        Glide.with(context).load(imgPath).error(R.drawable.ic_user_img_male)
                .into(viewHolder.getView(R.id.iv_headimg, CircleImageView.class));
        viewHolder.getTextView(R.id.tv_user_name).setText(task.getOrderforname());
        viewHolder.getImageView(R.id.iv_identity).setImageResource("NORMAL_USER".equals(task.getOrdertype()) ?
                                                                   R.drawable.ic_user_personal :
                                                                   R.drawable.ic_user_company);
        // Every branch sets visibility both ways, so a row view that is reused never keeps another
        // order's icons.
        if ("NORMAL_USER".equals(task.getOrdertype())) {
            if ("0".equals(task.getHasauthorized())) {
                viewHolder.getImageView(R.id.iv_user_cert).setVisibility(View.GONE);
            } else {
                viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.person_certification_icon);
                viewHolder.getImageView(R.id.iv_user_cert).setVisibility(View.VISIBLE);
            }
            // A gender value of "0" picks the male icon, and any other value, including null,
            // picks the female one.
            viewHolder.getImageView(R.id.iv_sex).setImageResource("0".equals(task.getUser_gender()) ?
                                                                  R.drawable.person_male_icon :
                                                                  R.drawable.person_female_icon);
            if ("1".equals(task.getIs_certification())) {
                viewHolder.getImageView(R.id.iv_user_zhi).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getImageView(R.id.iv_user_zhi).setVisibility(View.GONE);
            }

        } else {
            if ("0".equals(task.getHasauthorized())) {
                viewHolder.getImageView(R.id.iv_user_cert).setVisibility(View.GONE);
            } else {
                viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.company_certification_icon);
                viewHolder.getImageView(R.id.iv_user_cert).setVisibility(View.VISIBLE);
            }
            // Non-personal orders always show the company icon in the gender slot, whatever gender
            // field they carry.
            viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.company_icon);
            if ("1".equals(task.getIs_certification())) {
                viewHolder.getImageView(R.id.iv_user_zhi).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getImageView(R.id.iv_user_zhi).setVisibility(View.GONE);
            }
        }
        String unit = "元";
        // A unit that is non-empty and does not contain "单位" is appended after a slash. For
        // example, a total of 50 with unit "kg" shows "50元/kg", while an empty unit shows "50元".
        if (task.getUnit() != null && !"".equals(task.getUnit())) {
            if (task.getUnit().indexOf("单位") != -1) {
                // 单位字段含“单位”时只显示“元”
            } else {
                unit += "/" + task.getUnit();
            }
        }

        viewHolder.getTextView(R.id.tv_price).setText(task.getTotal() + unit);
        viewHolder.getTextView(R.id.tv_task_title).setText(task.getTitle());
        viewHolder.getTextView(R.id.tv_expiredate).setText(task.getTimediff());
        viewHolder.getTextView(R.id.tv_task_content).setText(task.getContent());
    }
}
