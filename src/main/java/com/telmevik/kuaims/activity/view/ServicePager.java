/*
 * Shows one page of a pager: a pull-to-refresh list of services, persons or companies, chosen by
 * pageIndex 0, 1 or 2. The constructor inflates the layout, wires the list and at once asks for
 * page 1. onRefresh repeats that request and onLoadMore asks for the next page, both through
 * XUtil.Post with the shared callBack. The Status field, set before each request, tells setData
 * whether to replace or append the adapter's items and which list indicator to stop. The three
 * count fields hold the server's totals, which decide whether another page can be loaded.
 */
package com.telmevik.kuaims.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.CloudCompanyAdapter;
import com.telmevik.kuaims.adapter.CloudPersonAdapter;
import com.telmevik.kuaims.adapter.CloudServiceAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * The annotation silences the lint warning raised by inflating rootView with a null parent.
 */
@SuppressLint("InflateParams")
public class ServicePager implements XListView.IXListViewListener {

    private View rootView;
    /**
     * Selects the tab: 0 for the server list, 1 for persons with usertype 0, 2 for persons with
     * usertype 1. Any other value still posts to the person list without a usertype, and setData
     * then only dismisses the dialog.
     */
    private int pageIndex;
    /**
     * Either "REFRESH" or "LOADMORE". It is set just before each request and read by setData and
     * onError when the response arrives.
     */
    private String Status;
    private View noData;
    private XListView serviceList;
    /**
     * Only the adapter matching pageIndex is ever created, on the first refresh that returns at
     * least one item.
     */
    private CloudServiceAdapter cloudserviceAdapter;
    private CloudPersonAdapter cloudpersonAdapter;
    private CloudCompanyAdapter cloudcompanyAdapter;

    /**
     * Totals reported by the server for each tab, compared with the adapter size in onLoadMore.
     * They stay 0 until a response with code 20 arrives.
     */
    private int serviceCount;
    private int personCount;
    private int companyCount;
    private String request_url;
    private UserBean userBean;
    private String selectCityCode;
    private CustomProgressDialog cpd_network;
    private final Context context;

    /**
     * Construction already starts the first network request. context must be an Activity, because
     * it is cast to one to show and dismiss the progress dialog.
     */
    public ServicePager(Context context, int pageIndex) {
        this.pageIndex = pageIndex;
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(
                R.layout.viewpager_cloudservice, null);
        cpd_network = new CustomProgressDialog(context, "正在加载中");
        initView();
        initData();
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {
        noData = rootView.findViewById(R.id.ll_user_nodata);
        ((TextView) rootView.findViewById(R.id.tv_nothing)).setText(R.string.hint_for_nodata);
        serviceList = (XListView) rootView.findViewById(R.id.lv_service);
        serviceList.setXListViewListener(this);
        serviceList.setPullRefreshEnable(true);
        // Load-more starts off and is switched on only once setData sees a total of 10 or more.
        serviceList.setPullLoadEnable(false);
    }

    private void initData() {
        // A DbException is only printed, and userBean keeps its previous value, which is null on
        // the first call. The city code then comes from UserStatus.
        try {
            userBean = UserBeanService.loadUser(UserStatus.getUserId(context));
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (userBean != null) {
            selectCityCode = userBean.getSelect_citycode();
        } else {
            selectCityCode = UserStatus.getSelectCityCode(context);
        }
        // Marks the next response as a refresh, so setData clears the adapter before adding items.
        Status = "REFRESH";
        // The person-list endpoint is the default. Only pageIndex 0 switches to the server list,
        // while tabs 1 and 2 differ just by usertype.
        request_url = "https://api.cloudapp.example/api/v1/cloud/personlist";
        Map<String, Object> mydata = new HashMap<String, Object>();
        mydata.put("page", 1);
        mydata.put("pagesize", Constants.PAGE_SIZE);
        mydata.put("districtcode", selectCityCode);
        if (pageIndex == 0) {
            request_url = "https://api.cloudapp.example/api/v1/cloud/serverlist";
        } else if (pageIndex == 1) {
            mydata.put("usertype", 0);
        } else if (pageIndex == 2) {
            mydata.put("usertype", 1);
        }

        XUtil.Post(request_url, mydata, callBack);
        // The dialog is shown after the post is queued, and both the success path (through
        // setData) and onError dismiss it.
        OtherUtils.checkProgressDialogShow((Activity) context,cpd_network);
    }

    public void updateData() {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 by reusing initData, which also reloads the stored
        // user and city code.
        initData();
    }

    @Override
    public void onLoadMore() {
        // The dialog is shown first. If the adapter already holds the full total, it is dismissed
        // at once, a toast is shown and no request is sent.
        OtherUtils.checkProgressDialogShow((Activity) context,cpd_network);
        Status = "LOADMORE";
        // Reuses the userBean kept by the last initData instead of loading it again.
        if (userBean != null) {
            selectCityCode = userBean.getSelect_citycode();
        } else {
            selectCityCode = UserStatus.getSelectCityCode(context);
        }
        Map<String, Object> mydata = new HashMap<String, Object>();
        mydata.put("pagesize", Constants.PAGE_SIZE);
        if (pageIndex == 0) {
            // The next page number comes from the items already shown, divided by 10: with 20
            // items loaded, 20 / 10 + 1 = 3.
            if (cloudserviceAdapter.getCount() >= serviceCount) {
                OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
                T.showShort(context, "更多资源正在集结中");
            } else {
                request_url = "https://api.cloudapp.example/api/v1/cloud/serverlist";
                mydata.put("page", cloudserviceAdapter.getCount() / 10 + 1);
                mydata.put("districtcode", selectCityCode);
                XUtil.Post(request_url, mydata, callBack);
            }
        } else if (pageIndex == 1) {
            if (cloudpersonAdapter.getCount() >= personCount) {
                OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
                T.showShort(context, "更多资源正在集结中");
            } else {
                request_url = "https://api.cloudapp.example/api/v1/cloud/personlist";
                mydata.put("page", cloudpersonAdapter.getCount() / 10 + 1);
                mydata.put("districtcode", selectCityCode);
                mydata.put("usertype", 0);
                XUtil.Post(request_url, mydata, callBack);
            }
        } else if (pageIndex == 2) {
            if (cloudcompanyAdapter.getCount() >= companyCount) {
                OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
                T.showShort(context, "更多资源正在集结中");
            } else {
                request_url = "https://api.cloudapp.example/api/v1/cloud/personlist";
                mydata.put("page",
                        cloudcompanyAdapter.getCount() / 10 + 1);
                mydata.put("districtcode", selectCityCode);
                mydata.put("usertype", 1);
                XUtil.Post(request_url, mydata, callBack);
            }
        }
        // The footer is stopped as soon as the request is sent or skipped. setData or onError call
        // stopLoadMore again when the response arrives.
        serviceList.stopLoadMore();
    }

    /**
     * One callback serves every request. It carries no tab or mode of its own and relies on the
     * pageIndex and Status fields.
     */
    private MyCallBack<String> callBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            // noData is made visible here, and setData hides it only when the response carries at
            // least one item. A successful but empty answer therefore leaves the no-data hint
            // shown.
            noData.setVisibility(View.VISIBLE);
            serviceList.setVisibility(View.VISIBLE);
            setData(data, Status);
        }
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // On error the list is hidden. A later successful response makes it visible again.
            noData.setVisibility(View.VISIBLE);
            serviceList.setVisibility(View.GONE);
            if ("REFRESH".equals(Status)) {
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
     * Parses the JSON envelope, then its result field as a list of the tab's model type. With code
     * 20 it stores the total and enables load-more when the total is 10 or more, then adds a
     * non-empty list to the adapter, clearing the adapter first on a refresh. Any other code
     * empties an existing adapter and shows the no-data view.
     */
    private void setData(String data,String Status) {
        switch (pageIndex) {
            case 0:
                // "serverlist":
                NormalBaseDataListReq cloudServiceReq = JSON.parseObject(data,
                        NormalBaseDataListReq.class);
                List<KService> cloudServices = JSON.parseArray(
                        cloudServiceReq.getResult(), KService.class);
                if (cloudServiceReq.getCode() == 20) {
                    serviceCount = cloudServiceReq.getCount();
                    // For example, a total of 8 keeps load-more off, and a total of 10 turns it
                    // on.
                    serviceList.setPullLoadEnable(serviceCount < 10 ? false
                            : true);

                    // A null or empty list under code 20 leaves the adapter untouched, so the
                    // items already shown stay in place.
                    if (null != cloudServices && cloudServices.size()>0) {
                        noData.setVisibility(View.GONE);
                        //1 设置Adapter
                        if ("REFRESH".equals(Status)) {
                            // The list has no adapter until the first refresh that returns items,
                            // because the adapter is created only here.
                            if (cloudserviceAdapter == null) {
                                cloudserviceAdapter = new CloudServiceAdapter(context);
                                serviceList.setAdapter(cloudserviceAdapter);
                            }
                            // Clearing before addAll makes a refresh replace the items, while a
                            // load-more skips this and appends.
                            cloudserviceAdapter.data.clear();
                        }
                        cloudserviceAdapter.data.addAll(cloudServices);
                        cloudserviceAdapter.notifyDataSetChanged();
                    }
                }else {
                    // With any code other than 20, the previous items are dropped, whether the
                    // request was a refresh or a load-more.
                    if (cloudserviceAdapter != null) {
                        cloudserviceAdapter.data.clear();
                        cloudserviceAdapter.notifyDataSetChanged();
                    }
                    noData.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                // "personlist"
                NormalBaseDataListReq cloudPersonReq = JSON
                        .parseObject(data, NormalBaseDataListReq.class);
                List<KUser> cloudPersons = JSON.parseArray(
                        cloudPersonReq.getResult(), KUser.class);
                // Same flow as case 0, with KUser items and personCount.
                if (cloudPersonReq.getCode() == 20) {
                    personCount = cloudPersonReq.getCount();
                    serviceList
                            .setPullLoadEnable(personCount < 10 ? false : true);
                    if (null != cloudPersons && cloudPersons.size()>0) {
                        noData.setVisibility(View.GONE);
                        //1 设置Adapter
                        if ("REFRESH".equals(Status)) {
                            if (cloudpersonAdapter == null){
                                cloudpersonAdapter = new CloudPersonAdapter(context);
                                serviceList.setAdapter(cloudpersonAdapter);
                            }
                            cloudpersonAdapter.data.clear();
                        }
                        cloudpersonAdapter.data.addAll(cloudPersons);
                        cloudpersonAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (cloudpersonAdapter != null) {
                        cloudpersonAdapter.data.clear();
                        cloudpersonAdapter.notifyDataSetChanged();
                    }
                    noData.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                // "personlist", usertype 1
                NormalBaseDataListReq cloudCompanyReq = JSON.parseObject(data,
                        NormalBaseDataListReq.class);
                List<KUser> cloudCompanies = JSON.parseArray(
                        cloudCompanyReq.getResult(), KUser.class);
                // Same flow again, for usertype 1, tracking companyCount.
                if (cloudCompanyReq.getCode() == 20) {
                    companyCount = cloudCompanyReq.getCount();
                    serviceList.setPullLoadEnable(companyCount < 10 ? false
                            : true);
                    if (null != cloudCompanies && cloudCompanies.size()>0) {
                        noData.setVisibility(View.GONE);
                        //1 设置Adapter
                        if ("REFRESH".equals(Status)) {
                            if (cloudcompanyAdapter == null) {
                                cloudcompanyAdapter = new CloudCompanyAdapter(context);
                                serviceList.setAdapter(cloudcompanyAdapter);
                            }
                            cloudcompanyAdapter.data.clear();
                        }
                        cloudcompanyAdapter.data.addAll(cloudCompanies);
                        cloudcompanyAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (cloudcompanyAdapter != null) {
                        cloudcompanyAdapter.data.clear();
                        cloudcompanyAdapter.notifyDataSetChanged();
                    }
                    noData.setVisibility(View.VISIBLE);
                }
        }
        // Runs after every successful response, whatever the tab or code, ending the dialog and
        // whichever indicator Status names.
        OtherUtils.checkProgressDialogDismiss((Activity) context, cpd_network);
        if ("REFRESH".equals(Status)) {
            serviceList.stopRefresh();
        } else {
            serviceList.stopLoadMore();
        }
    }

}
