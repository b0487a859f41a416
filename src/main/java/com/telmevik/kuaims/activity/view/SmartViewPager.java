/*
 * Shows one of two pages chosen by pageType: 0 gives a grid of categories, any other value gives a
 * pull-to-refresh article list with paged loading. Construction inflates the layout for that mode
 * and fires the first request at once. The network callback stores the server's total count and
 * passes the raw result string to populateData, which parses it into beans and binds an adapter.
 * Refresh repeats the first request, load-more appends later pages to the same list, and item
 * clicks open the category or the article detail screen.
 */
package com.telmevik.kuaims.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.SmartLibSortActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.smartlib_entity.SmartItemBean;
import com.telmevik.kuaims.entity.smartlib_entity.SmartItemSortBean;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.List;

/**
 * 描述：管理分类列表和文章列表的显示
 */
public class SmartViewPager implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * The context is cast to Activity in the error callback and used to start activities, so
     * callers must pass an Activity.
     */
    private final Context context;
    private View rootView;
    private GridView gridView;
    private BaseAdapter smartAdapter;
    private BaseAdapter smartSortAdapter;
    private List<SmartItemBean> smartItemBeans;
    private List<SmartItemSortBean> smartItemSortBeans;
    private XListView smartListView;
    /**
     * Total item count reported by the server on the last first-page load; load-more compares the
     * loaded row count against it.
     */
    private int count;

    private int pageType;

    public SmartViewPager(Context context, int pageType) {
        this.context = context;
        this.pageType = pageType;
        initView();
    }

    private void initView() {
        // Only the views of the chosen mode are created, so gridView stays null in list mode and
        // smartListView stays null in grid mode.
        if (pageType == 0) {
            rootView = View.inflate(context, R.layout.view_gridview_smart, null);
            gridView = (GridView) rootView.findViewById(R.id.gv_smart);
            gridView.setOnItemClickListener(this);
        } else {
            rootView = View.inflate(context, R.layout.view_listview_comment, null);
            smartListView = (XListView) rootView.findViewById(R.id.xlv_comment);
            smartListView.setXListViewListener(this);
            // Load-more starts off and is enabled only after the first response shows at least one
            // full page.
            smartListView.setPullLoadEnable(false);
            smartListView.setPullRefreshEnable(true);
            smartListView.setOnItemClickListener(this);
        }
        initListData();
    }

    /**
     * 设置列表数据
     */
    private void initListData() {
        // Grid mode asks the category endpoint, and list mode asks for page 1 of the news list
        // with 10 items per page.
        String url = "https://api.service.example" + (pageType == 0 ? "/api/v1/queboo/strategy" : "/api/v1/news/list?type=1&page=1&pagesize=10");
        XUtil.Get(url, null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                NormalBaseDataListReq dataListReq = JSONObject.parseObject(result, NormalBaseDataListReq.class);
                // count must be set before populateData because list mode reads it to decide
                // whether pull-to-load is enabled.
                count = dataListReq.getCount();
                populateData(dataListReq.getResult());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows the main screen's network-failure popup; the current
                // list is left as it was.
                OtherUtils.checkPopupWinShow((Activity) context, MainActivity.failNetWorkPopWin);
            }
        });
    }

    /**
     * 填充设置数据
     */
    private void populateData(String strReq) {
        if (pageType == 0) {
            // In grid mode a new adapter is built on every load and replaces the old one on the
            // grid.
            smartItemSortBeans = JSONObject.parseArray(strReq, SmartItemSortBean.class);
            smartSortAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // A null list, for example when the result string parses to nothing, shows an
                    // empty grid instead of throwing.
                    return smartItemSortBeans == null ? 0 : smartItemSortBeans.size();
                }

                @Override
                public Object getItem(int position) {
                    return smartItemSortBeans.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    SmartItemSortBean itemSortBean = smartItemSortBeans.get(position);
                    CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, convertView, R.layout.griditem_list_smart);
                    // Cells with an empty icon URL get no image load, so the image view keeps
                    // whatever the layout or a reused view already holds.
                    if (!TextUtils.isEmpty(itemSortBean.getIcon())) {
                        Picasso.with(context).load(itemSortBean.getIcon()).config(Bitmap.Config.RGB_565).into(viewHolder.getImageView(R.id.iv_img_special));
                    }
                    viewHolder.getTextView(R.id.tv_name).setText(itemSortBean.getName());
                    return viewHolder.convertView;
                }
            };
            gridView.setAdapter(smartSortAdapter);
        } else {
            // With pages of 10, a total of 10 or more allows load-more; a total of 9 means
            // everything fits on page 1.
            smartListView.setPullLoadEnable(count >= 10);
            // The list field is replaced on each first-page load; the adapter reads the field on
            // every call, so a refresh shows the new list after notifyDataSetChanged.
            smartItemBeans = JSONObject.parseArray(strReq, SmartItemBean.class);
            // The list adapter is created and attached only once; later loads just notify it.
            if (smartAdapter == null) {
                smartAdapter = new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return smartItemBeans == null ? 0 : smartItemBeans.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return smartItemBeans.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        SmartItemBean itemBean = smartItemBeans.get(position);
                        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, convertView, R.layout.listview_item_smartlib);
                        if (TextUtils.isEmpty(itemBean.getFImg())) {
                            Picasso.with(context).load(R.drawable.morentu).into(viewHolder.getImageView(R.id.siv_smartlib_img));
                        } else {
                            // Any "_s." in the image URL is swapped for "_o." before loading; the
                            // default drawable serves as placeholder and as the error image.
                            Picasso.with(context).load(itemBean.getFImg().replace("_s.", "_o.")).config(Bitmap.Config.RGB_565).
                                    error(R.drawable.morentu).placeholder(R.drawable.morentu).into(viewHolder.getImageView(R.id.siv_smartlib_img));
                        }

                        viewHolder.getTextView(R.id.tv_smartlib_title).setText(itemBean.getFTitle());
                        viewHolder.getTextView(R.id.tv_smartlib_content).setText(itemBean.getAbstractcontent());
                        // Only the part of the creation time before its first space is shown.
                        viewHolder.getTextView(R.id.tv_smartlib_time).setText(itemBean.getCreateTime().split(" ")[0]);
                        return viewHolder.convertView;
                    }
                };
                smartListView.setAdapter(smartAdapter);
            } else {
                smartAdapter.notifyDataSetChanged();
            }
        }
    }


    public View getRootView() {
        return rootView;
    }

    //-------------------------下拉刷新、上拉加载更多--------------------------------------------
    @Override
    public void onRefresh() {
        // Repeats the page-1 request, and its callback replaces the whole list. The refresh
        // indicator is stopped at once rather than when the response arrives.
        initListData();
        smartListView.stopRefresh();

    }

    @Override
    public void onLoadMore() {
        // No new request is sent when the loaded rows already reach the server total. For example,
        // 23 loaded rows against a total of 23 only shows a toast.
        if (smartAdapter.getCount() >= count) {
            Toast.makeText(context, "更多资源正在集结中", Toast.LENGTH_SHORT).show();
        } else {
            // The next page number comes from the rows already loaded. 20 rows gives 20/10+1 = 3,
            // while 25 rows also gives page 3, because integer division drops the remainder.
            int count = (smartAdapter.getCount() / 10) + 1;
            loadListData(count);
        }
        smartListView.stopLoadMore();
    }

    /**
     * 加载更多列表数据
     *
     * @param count 要加载的页码
     */
    private void loadListData(int count) {
        String url = "https://api.service.example/api/v1/news/list?type=1&page=" + count + "&pagesize=10";
        XUtil.Get(url, null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                NormalBaseDataListReq dataListReq = JSONObject.parseObject(result, NormalBaseDataListReq.class);
                // Each new page is appended to the current list, so rows already shown keep their
                // positions.
                smartItemBeans.addAll(JSONObject.parseArray(dataListReq.getResult(), SmartItemBean.class));
                smartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page load is only logged; the list and the next page number stay
                // unchanged.
                Log.i("test", "智库加载更多失败！");
            }
        });
    }

//-----------------------条目点击事件

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (pageType == 0) {
            // The clicked category's keyid and name are passed to the category screen as extras.
            SmartItemSortBean smartBean = (SmartItemSortBean) parent.getItemAtPosition(position);
            Intent intent = new Intent(context, SmartLibSortActivity.class);
            intent.putExtra("keyid", smartBean.getKeyid());
            intent.putExtra("name", smartBean.getName());
            context.startActivity(intent);
        } else {
            String userId = UserStatus.getUserId(context);
            if (TextUtils.isEmpty(userId)) {
                // When no user is signed in, "0" is sent as the uid in the detail request.
                userId = "0";
            }
            // Position 0 never opens a detail page. Other positions are resolved through the
            // parent's getItemAtPosition rather than by indexing smartItemBeans directly.
            if (position > 0) {
                SmartItemBean smartBean = (SmartItemBean) (parent.getItemAtPosition(position));
                Intent intent = new Intent(context, SmartLibDetailActivity.class);
                intent.putExtra("detailUri", "https://api.service.example/api/v1/news/detail?newsid=" + smartBean.getFId() + "&uid=" + userId);
                intent.putExtra("newsTitle", smartBean.getFTitle());
                context.startActivity(intent);
            }
        }
    }
}
