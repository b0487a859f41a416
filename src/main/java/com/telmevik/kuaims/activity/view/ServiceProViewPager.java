/*
 * Builds one page of a pager that lists skill services, people or companies/self-employed users,
 * chosen by pageIndex 0, 1 or 2. The constructor inflates the page, footer and header views and
 * shows a progress dialog. It then fetches the header tag grid with a GET and posts the list
 * request. The shared callBack passes the reply to setData, which fills the adapter for pageIndex,
 * hides the dialog and ends the pull-refresh. A background thread loads cached first- and
 * second-level tags from the local database. The header grid's category item uses those tags;
 * other grid items and the footer button open search screens.
 */
package com.telmevik.kuaims.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.order.SearchServiceOtherActivity;
import com.telmevik.kuaims.activity.user.SearchCloudUserOtherActivity;
import com.telmevik.kuaims.activity.user.UserTagsEditActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.MainCompanyAdapter;
import com.telmevik.kuaims.adapter.MainPersonAdapter;
import com.telmevik.kuaims.adapter.MainServiceAdapter;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_task_lib.MainPerComListReq;
import com.telmevik.kuaims.entity.bean_task_lib.MainServiceListReq;
import com.telmevik.kuaims.entity.listheader_entity.ListHeaderReq;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class ServiceProViewPager
        implements XListView.IXListViewListener, View.OnClickListener {
    /**
     * Selects the list type, request parameters and labels: 0 is services, 1 people, 2 companies;
     * any other value makes setData fill nothing and only dismiss the dialog.
     */
    private int pageIndex;
    private final Context context;
    /**
     * Compared with 720 to pick 2 or 3 columns for the person and company adapters.
     */
    private final int screenWidth;
    /**
     * Sent as the moduleid query parameter for the header tags and as portalmoduleid in the
     * service list request.
     */
    private final int moduleid;
    private View rootView;
    private View listViewFooter;
    private View listViewHeader;
    private GridView gridView;
    //一级标签
    private ArrayList<TagBean> firstTags;
    //二级标签
    private ArrayList<TagBean> secondTags;
    //服务的头部数据
    private List<ListHeaderReq.ListHeaderTag> listHeaderBean;
    //请求数据状态
    private String requestStatus;
    /**
     * Reloaded on every initData; when it is null the city code comes from UserStatus instead.
     */
    private UserBean userBean;
    //用户选择的城市CODE
    private String selectCityCode;

    private XListView serviceList;
    private View noData;
    /**
     * The adapters are created lazily on the first successful, non-empty refresh, and only the one
     * matching pageIndex is ever set on serviceList.
     */
    private MainServiceAdapter mainServiceAdapter;
    private MainPersonAdapter mainPersonAdapter;
    private MainCompanyAdapter mainCompanyAdapter;
    private CustomProgressDialog cpd_network;

    public ServiceProViewPager(Context context, int pageIndex, int screenWidth, int moduleid) {

        this.pageIndex = pageIndex;
        this.context = context;
        this.screenWidth = screenWidth;
        this.moduleid = moduleid;

        // Inflated without a parent, so root layout params are not applied until a pager adds the
        // view.
        rootView = LayoutInflater.from(context).inflate(R.layout.viewpager_cloudservice, null);
        listViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer_more, null);
        listViewHeader = LayoutInflater.from(context).inflate(R.layout.listview_header, null);
        gridView = (GridView) listViewHeader.findViewById(R.id.svwgv_service);
        ((TextView) listViewFooter.findViewById(R.id.bt_show_more)).setText(pageIndex == 0 ? "查看全部技能服务" : pageIndex == 1 ? "查看全部人才" : "查看全部公司/个体户");

        cpd_network = new CustomProgressDialog(context, "正在加载中");
        // Shown before any request; setData or the list callback's onError dismisses it, and the
        // header request does not touch it.
        OtherUtils.checkProgressDialogShow((Activity) context, cpd_network);

        // initView must come before initData because the list callback calls serviceList and
        // noData, which initView assigns.
        initListViewHeader();
        initView();
        initData();

        // The click handler reloads the tags on the main thread if this load has not filled
        // firstTags yet.
        new Thread(new Runnable() { //启用离线缓存的标签数据
            @Override
            public void run() {
                initTagData();
            }
        }).start();
    }

    private void initListViewHeader() {
        Map<String, Object> mydata = null;
        // No body parameters are sent; the module id travels in the query string.
        XUtil.Get("https://api.service-portal.example/api/v1/portal/tags" + "?moduleid=" + moduleid, mydata, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The result list may be null; getCount then reports 0, so the grid shows nothing.
                ListHeaderReq listHeaderReq = JSONObject.parseObject(result, ListHeaderReq.class);
                listHeaderBean = listHeaderReq.getResult();
                gridView.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return listHeaderBean == null ? 0 : listHeaderBean.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return listHeaderBean.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        // The row id is the tag id, so the id passed to item clicks is the tag id.
                        return listHeaderBean.get(position).getTagid();
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        ListHeaderReq.ListHeaderTag headerTag = listHeaderBean.get(position);
                        // Reuses convertView when possible and otherwise inflates
                        // griditem_list_header.
                        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, convertView, R.layout.griditem_list_header);

                        Picasso.with(context).load(headerTag.getIcon())
                                .into(viewHolder.getImageView(R.id.iv_img_special));
                        viewHolder.getTextView(R.id.tv_name).setText(headerTag.getName());

                        return viewHolder.convertView;
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ListHeaderReq.ListHeaderTag tag = (ListHeaderReq.ListHeaderTag) parent.getItemAtPosition(position);
                        // Tag id 1 or the name "分类" opens the tag picker, and every other tag
                        // opens a search. For example, tag 5 on page 2 opens
                        // SearchCloudUserOtherActivity with user_type 1.
                        if (tag.getTagid() != 1 && !"分类".equals(tag.getName())) {
                            Intent intent = new Intent(context, SearchCloudUserOtherActivity.class);
                            if (pageIndex == 0) {
                                intent = new Intent(context, SearchServiceOtherActivity.class);
                            } else {
                                // pageIndex - 1 maps page 1 to 0 and page 2 to 1, the same
                                // usertype values initData sends for those pages.
                                intent.putExtra("user_type", pageIndex - 1);
                            }
                            intent.putExtra("tag_code", "" + tag.getTagid());
                            intent.putExtra("tag_name", tag.getName());
                            context.startActivity(intent);
                        } else {
                            //用户标签
                            if (firstTags == null || firstTags.size() == 0) {
                                // Synchronous fallback for when the background thread has not
                                // finished or found no tags; secondTags may still be null
                                // afterwards.
                                initTagData();
                            }
                            Intent intent = new Intent(context, UserTagsEditActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("first_tag", firstTags);
                            bundle.putParcelableArrayList("second_tag", secondTags);
                            bundle.putInt("is_select", 1);
                            // Pages 0, 1 and 2 become data types 1, 2 and 3.
                            bundle.putInt("data_type", pageIndex + 1);

                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed header request only reaches the base handler, so the grid keeps no
                // adapter and the header row stays empty.
                super.onError(ex, isOnCallback);
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {
        noData = rootView.findViewById(R.id.ll_user_nodata);
        ((TextView) rootView.findViewById(R.id.tv_nothing)).setText(R.string.hint_for_nodata);
        serviceList = (XListView) rootView.findViewById(R.id.lv_service);
        // The footer's "show all" button is handled by onClick below.
        listViewFooter.findViewById(R.id.bt_show_more).setOnClickListener(this);
        serviceList.addFooterView(listViewFooter);
        serviceList.addHeaderView(listViewHeader);
        serviceList.setXListViewListener(this);
        serviceList.setPullRefreshEnable(true);
        // Paging is off and onLoadMore is empty, so each refresh reloads the single full list.
        serviceList.setPullLoadEnable(false);
    }

    private void initData() {
        try {
            // On DbException userBean keeps its previous value, which is null on the first call.
            userBean = UserBeanService.loadUser(UserStatus.getUserId(context));
        } catch (DbException e) {
            e.printStackTrace();
        }
        selectCityCode = userBean != null ? userBean.getSelect_citycode() : UserStatus.getSelectCityCode(context);
        // Read by the callback and setData to choose between stopRefresh and stopLoadMore; this is
        // the only place it is set.
        requestStatus = "REFRESH";

        //获取 技能服务/人才/公司个体 的数据请求地址和请求参数
        String requestUrl = "https://api.service-portal.example/api/v2/cloud/personlist";
        // Every page filters by the selected city code.
        Map<String, Object> mydata = new HashMap<>();
        mydata.put("districtcode", selectCityCode);
        // Only page 0 switches to the serverlist URL; pages 1 and 2 share personlist and differ by
        // usertype 0 or 1.
        if (pageIndex == 0) {  //技能服务
            requestUrl = "https://api.service-portal.example/api/v2/cloud/serverlist";
            mydata.put("portalmoduleid", moduleid);
        } else if (pageIndex == 1) {  //人才
            mydata.put("usertype", 0);
        } else if (pageIndex == 2) {  //公司个体
            mydata.put("usertype", 1);
        }
        // Uses the shared callBack field, which field initialization assigns before the
        // constructor body calls this method.
        XUtil.Post(requestUrl, mydata, callBack);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the whole request, but the progress dialog is not shown again.
        initData();
    }

    @Override
    public void onLoadMore() {

    }


    /**
     * One callback handles every list request, so a slow earlier reply and a later one both go
     * through setData.
     */
    private MyCallBack<String> callBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            setData(data, requestStatus);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A failed request leaves the current rows in place and only ends the refresh or load
            // indicator.
            if ("REFRESH".equals(requestStatus)) {
                serviceList.stopRefresh();
            } else {
                serviceList.stopLoadMore();
            }
            OtherUtils.checkProgressDialogDismiss((Activity) context, cpd_network);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            super.onCancelled(cex);
        }
    };

    /**
     * A code of 20 with rows replaces the list when operate is "REFRESH". Any other code clears
     * the adapter and shows noData. A 20 code with an empty or null result changes neither the
     * rows nor noData.
     */
    private void setData(String data, String operate) {
        String status;
        List beanList;
        switch (pageIndex) {
            case 0://获取服务列表
                MainServiceListReq mainServiceReq = JSON.parseObject(data, MainServiceListReq.class);
                status = mainServiceReq.getCode() + "";
                beanList = mainServiceReq.getResult();
                if ("20".equals(status)) { //请求成功
                    if (beanList != null && beanList.size() > 0) { //有实际数据
                        noData.setVisibility(View.GONE);
                        if ("REFRESH".equals(operate)) {
                            // The adapter is attached once; later refreshes clear and refill the
                            // same data list.
                            if (mainServiceAdapter == null) {
                                mainServiceAdapter = new MainServiceAdapter(context);
                                serviceList.setAdapter(mainServiceAdapter);
                            }
                            mainServiceAdapter.data.clear();
                        }
                        mainServiceAdapter.data.addAll(beanList);
                        mainServiceAdapter.notifyDataSetChanged();
                    }
                } else { //没有数据
                    // The adapter may not exist yet if no successful load has happened, hence the
                    // null check before clearing.
                    if (mainServiceAdapter != null) {
                        mainServiceAdapter.data.clear();
                        mainServiceAdapter.notifyDataSetChanged();
                    }
                    noData.setVisibility(View.VISIBLE);
                }
                break;
            case 1://获取人才列表
                MainPerComListReq mainPersonReq = JSON.parseObject(data, MainPerComListReq.class);
                status = mainPersonReq.getCode() + "";
                beanList = mainPersonReq.getResult();
                if ("20".equals(status)) { //请求成功
                    if (beanList != null && beanList.size() > 0) { //有实际数据
                        noData.setVisibility(View.GONE);
                        if ("REFRESH".equals(operate)) {
                            if (mainPersonAdapter == null) {
                                // For example, a screen width of 1080 gives 3 columns and 600
                                // gives 2.
                                mainPersonAdapter = new MainPersonAdapter(context, screenWidth < 720 ? 2 : 3);
                                serviceList.setAdapter(mainPersonAdapter);
                            }
                            mainPersonAdapter.data.clear();
                        }
                        mainPersonAdapter.data.addAll(beanList);
                        mainPersonAdapter.notifyDataSetChanged();
                    }
                } else { //没有数据
                    if (mainPersonAdapter != null) {
                        mainPersonAdapter.data.clear();
                        mainPersonAdapter.notifyDataSetChanged();
                    }
                    noData.setVisibility(View.VISIBLE);
                }
                break;
            case 2://获取公司列表
                MainPerComListReq mainCompanyReq = JSON.parseObject(data, MainPerComListReq.class);
                status = mainCompanyReq.getCode() + "";
                beanList = mainCompanyReq.getResult();
                if ("20".equals(status)) { //请求成功
                    if (beanList != null && beanList.size() > 0) { //有实际数据
                        noData.setVisibility(View.GONE);
                        if ("REFRESH".equals(operate)) {
                            if (mainCompanyAdapter == null) {
                                // Same column rule as the person list: below 720 pixels wide gives
                                // 2 columns, otherwise 3.
                                mainCompanyAdapter = new MainCompanyAdapter(context, screenWidth < 720 ? 2 : 3);
                                serviceList.setAdapter(mainCompanyAdapter);
                            }
                            mainCompanyAdapter.data.clear();
                        }
                        mainCompanyAdapter.data.addAll(beanList);
                        mainCompanyAdapter.notifyDataSetChanged();
                    }
                } else { //没有数据
                    if (mainCompanyAdapter != null) {
                        mainCompanyAdapter.data.clear();
                        mainCompanyAdapter.notifyDataSetChanged();
                    }
                    noData.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Runs for every page index, so the dialog closes even when no branch above matched.
        OtherUtils.checkProgressDialogDismiss((Activity) context, cpd_network);
        if ("REFRESH".equals(requestStatus)) {
            serviceList.stopRefresh();
        } else {
            serviceList.stopLoadMore();
        }

    }

    /**
     * Handles only the footer button. Each page opens a search with tag_code "0" and tag_name
     * "分类". user_type is pageIndex - 1, which gives -1, 0 and 1 for pages 0, 1 and 2.
     */
    @Override
    public void onClick(View v) {
        /**
         * 点击ListView底部分类时,跳转到的界面
         */
        if (pageIndex == 0) {//技能服务
            Intent searchOther = new Intent(context, SearchServiceOtherActivity.class);
            searchOther.putExtra("tag_name", "分类");
            searchOther.putExtra("tag_code", "0");
            searchOther.putExtra("user_type", pageIndex - 1);
            context.startActivity(searchOther);
        } else if (pageIndex == 1) {//找人
            Intent searchOther = new Intent(context, SearchCloudUserOtherActivity.class);
            searchOther.putExtra("tag_name", "分类");
            searchOther.putExtra("tag_code", "0");
            searchOther.putExtra("user_type", pageIndex - 1);
            context.startActivity(searchOther);
        } else if (pageIndex == 2) {//找公司
            Intent searchOther = new Intent(context, SearchCloudUserOtherActivity.class);
            searchOther.putExtra("tag_name", "分类");
            searchOther.putExtra("tag_code", "0");
            searchOther.putExtra("user_type", pageIndex - 1);
            context.startActivity(searchOther);
        }
    }

    /**
     * First-level tags are those with parent id "0". Second-level tags are loaded only for the
     * first of them, and the casts assume the service returns ArrayLists.
     */
    private void initTagData() {
        try {
            firstTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId("0");
            if (firstTags != null && firstTags.size() > 0) {
                secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId(firstTags.get(0).getTagid());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
