/*
 * Shows a pull-to-refresh list of the user's orders, built from one inflated layout and filled by
 * HTTP GETs to requestUrl. The first load and a pull-down refresh both read the server's total
 * count and the first rows. The first load builds a fresh adapter, while a refresh replaces the
 * adapter's contents; pull-up appends the next page of ten. The callbacks share count,
 * myBaseAdapter and hasNoNetwork, and they toggle an empty-state barrier and a no-signal barrier.
 * Tapping the no-signal barrier retries the first load, and tapping a row opens the order detail
 * screen. The context is cast to Activity for the progress dialog, so callers must pass an
 * Activity.
 */
package com.telmevik.kuaims.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.order.MyOrderDetailReleaseActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.usercenterenties.myorder_entity.MyReleaseOrderReq;
import com.telmevik.kuaims.entity.usercenterenties.myorder_entity.OrderReleaseBean;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the XListView's pull events and row taps, so those callbacks run
 * against this object's shared fields.
 */
public class ServiceBusinessOrderPager implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private Context context;
    private XListView xlvRelease;
    private View barrier;
    private TextView tvNothing;
    /**
     * Used only in the pull-up URL, as the state query parameter.
     */
    private int reqParams;
    private String requestUrl;
    private MYBaseAdapter myBaseAdapter;
    private CustomProgressDialog cpd_network;
    private View nosignalBarrier;
    /**
     * Total order count as the server sent it; set by the first-load and refresh callbacks and
     * compared with the adapter size in onLoadMore.
     */
    private String count;
    private Resources resources;
    /**
     * Set when the first load fails, so that a later successful retry knows to hide the no-signal
     * barrier.
     */
    private boolean hasNoNetwork;

    /**
     * The views must be found before initView, because initView attaches the retry listener to
     * nosignalBarrier; initData runs last, once the list and its listeners exist.
     */
    public ServiceBusinessOrderPager(Context context, int req_param, String requrl) {
        this.context = context;
        resources = context.getResources();
        this.reqParams = req_param;
        this.requestUrl = requrl;
        rootView = View.inflate(context, R.layout.view_listview_myorder, null);
        barrier = rootView.findViewById(R.id.iun_barrier);
        tvNothing = (TextView) rootView.findViewById(R.id.tv_nothing);
        nosignalBarrier = rootView.findViewById(R.id.nosignal_barrier);
        ((ImageView) rootView.findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_nothing_release);
        tvNothing.setText("您可以发布需求寻找帮助，\r\n也可以发布服务等待合作。");
        cpd_network = new CustomProgressDialog(context, "正在加载中");
        initView();
        initData();
    }

    /**
     * Requests requestUrl unchanged with no parameters; every success builds a new adapter, so a
     * retry replaces rows rather than appending them.
     */
    public void initData() {
        XUtil.Get(requestUrl, null, myCallBack);

        //显示进度条
        OtherUtils.checkProgressDialogShow((Activity) context, cpd_network);
    }

    private MyCallBack<String> myCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            MyReleaseOrderReq myReleaseOrderReq = JSON.parseObject(result, MyReleaseOrderReq.class);
            // A missing or empty count becomes "0", which shows the empty barrier.
            count = myReleaseOrderReq.getCount();
            if (count == null || "".equals(count)) {
                count = "0";
            }
            // With count "25" the barrier hides and pull-up loading is enabled; with "5" the
            // barrier hides but pull-up stays disabled, as initView left it. Nothing here turns
            // pull-up off again.
            if (Integer.parseInt(count) > 0) {
                if (Integer.parseInt(count) >= 10) {
                    xlvRelease.setPullLoadEnable(true);
                }
                barrier.setVisibility(View.GONE);

            } else {
                barrier.setVisibility(View.VISIBLE);
            }
            List<OrderReleaseBean> result1 = myReleaseOrderReq.getResult();
            if (result1 == null)
                result1 = new ArrayList<>();
            // A new adapter is attached on each success, so a retry after an error does not
            // duplicate earlier rows.
            myBaseAdapter = new MYBaseAdapter();
            myBaseAdapter.addData(result1);
            xlvRelease.setAdapter(myBaseAdapter);

            //隐藏进度条
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);

            // Hides the no-signal barrier only when an earlier failure had shown it.
            if (hasNoNetwork) {
                nosignalBarrier.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Shows the no-signal barrier, whose click listener re-runs initData.
            nosignalBarrier.setVisibility(View.VISIBLE);
            hasNoNetwork = true;
            //隐藏进度条
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
        }
    };

    /**
     * Assigned in the constructor before initView reads its children.
     */
    private View rootView;

    private void initView() {
        xlvRelease = (XListView) rootView.findViewById(R.id.xlv_comment);
        xlvRelease.setPullRefreshEnable(true);
        // Pull-up loading stays off until a first-load or refresh response reports at least ten
        // orders.
        xlvRelease.setPullLoadEnable(false);
        xlvRelease.setXListViewListener(this);
        xlvRelease.setOnItemClickListener(this);
        nosignalBarrier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Uses the same URL as initData, so a refresh always fetches the first page again.
        XUtil.Get(requestUrl, null, refreshCallBack);
        //显示进度条
        OtherUtils.checkProgressDialogShow((Activity) context, cpd_network);

        // The refresh header closes as soon as the request is sent, while the progress dialog
        // stays open until a callback dismisses it.
        xlvRelease.stopRefresh();   //结束刷新
    }

    private MyCallBack<String> refreshCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            MyReleaseOrderReq myReleaseOrderReq = JSON.parseObject(result, MyReleaseOrderReq.class);
            count = myReleaseOrderReq.getCount();
            if (count == null || "".equals(count)) {
                count = "0";
            }
            if (Integer.parseInt(count) > 0) {
                if (Integer.parseInt(count) >= 10) {
                    xlvRelease.setPullLoadEnable(true);
                }
                barrier.setVisibility(View.GONE);

            } else {
                barrier.setVisibility(View.VISIBLE);
            }
            List<OrderReleaseBean> result1 = myReleaseOrderReq.getResult();
            if (result1 == null)
                result1 = new ArrayList<>();
            // Refresh reuses the adapter built by myCallBack. A pull before the first load
            // succeeds builds and attaches the adapter here.
            if (myBaseAdapter == null) {
                myBaseAdapter = new MYBaseAdapter();
                xlvRelease.setAdapter(myBaseAdapter);
            }
            myBaseAdapter.removeAndAddData(result1);
            myBaseAdapter.notifyDataSetChanged();
            //隐藏进度条
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            //隐藏进度条
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
        }
    };

    //上拉加载
    @Override
    public void onLoadMore() {
        // Stops when the adapter already holds the server's total; for example, 25 rows with count
        // "25" shows the no-more-data toast and makes no request.
        if (myBaseAdapter.getCount() >= Integer.parseInt(this.count)) {
            xlvRelease.stopLoadMore();
            Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
        } else {
            // Pages hold ten rows and are numbered from 1: with 20 rows this gives 20/10+1 = 3,
            // and with 25 rows it also gives 3. The page, page size, user id and reqParams are
            // appended to requestUrl.
            int page_index = (myBaseAdapter.getCount() / 10) + 1;
            XUtil.Get(requestUrl + page_index + "/10?user_id=" + UserStatus.getUserId(context) + "&state=" + reqParams, null, loadCallBack);

            //显示进度条
            OtherUtils.checkProgressDialogShow((Activity) context, cpd_network);

        }
        // Runs in both branches, so the footer closes at once whether or not a request was sent.
        xlvRelease.stopLoadMore();
    }

    /**
     * Appends rows in place rather than replacing them, so the page order in the list follows the
     * order of the responses.
     */
    private MyCallBack<String> loadCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            MyReleaseOrderReq myReleaseOrderReq = JSON.parseObject(result, MyReleaseOrderReq.class);
            xlvRelease.stopLoadMore();
            // A response without a result list adds nothing.
            if (myReleaseOrderReq.getResult() != null) {
                myBaseAdapter.addData(myReleaseOrderReq.getResult());
            }
            myBaseAdapter.notifyDataSetChanged();

            //隐藏进度条
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Runs the base callback's own error handling before dismissing the dialog.
            super.onError(ex, isOnCallback);
            //隐藏进度条
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
        }
    };

    /**
     * Holds the rows in server order; addData appends a page, and removeAndAddData swaps in a
     * whole new first page.
     */
    class MYBaseAdapter extends BaseAdapter {
        private List<OrderReleaseBean> orderReleaseBeans = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            return orderReleaseBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position in the list.
            return position;
        }

        @Override
        public int getCount() {
            return null == orderReleaseBeans ? 0 : orderReleaseBeans.size();
        }

        @Override
        public View getView(int i, View comventView, ViewGroup viewGroup) {
            OrderReleaseBean orderReleaseBean = orderReleaseBeans.get(i);
            // Hands the recycled row view to CommonViewHolder together with the row layout, and
            // the holder supplies the row's text and image views.
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, comventView, R.layout.listview_item_serviceorder);
            viewHolder.getTextView(R.id.tv_order_title).setText(orderReleaseBean.getTitle());  //订单标题
            viewHolder.getTextView(R.id.tv_total).setText(orderReleaseBean.getTotal() + "元");   //订单金额
            viewHolder.getTextView(R.id.tv_overduetime).setText(orderReleaseBean.getExpiredate());   //到期时间
            int state = orderReleaseBean.getState();    //订单状态
            // The complaint icon shows for appealed orders except in state 4; the expired icon
            // shows for expired orders except in states 12 and 4.
            viewHolder.getImageView(R.id.iv_complain).setVisibility(1 == orderReleaseBean.getOrder_appealed() && state != 4 ? View.VISIBLE : View.GONE);
            viewHolder.getImageView(R.id.iv_expire).setVisibility(1 == orderReleaseBean.getIs_expiredated() && state != 12 && state != 4 ? View.VISIBLE : View.GONE);
            TextView statusName = viewHolder.getTextView(R.id.tv_order_status);
            // States not listed here keep whatever text and colour the recycled row view had last.
            if (state == 0 || state == 5) {
                statusName.setText(Constants.DESC_TASK_WAIT_PAY);
                statusName.setTextColor(resources.getColor(R.color.toPay));
            } else if (state == 3) {
                statusName.setText(Constants.DESC_TASK_DONE);
                statusName.setTextColor(resources.getColor(R.color.completed));
            } else if (state == 2) {
                statusName.setText(Constants.DESC_TASK_DOING);
                statusName.setTextColor(resources.getColor(R.color.isDoing));
            } else if (state == 8) {
                statusName.setText(Constants.DESC_TASK_LOCKED);
                statusName.setTextColor(resources.getColor(R.color.appeal));
            } else if (state == 4) {
                statusName.setText(Constants.DESC_TASK_APPLYING);
                statusName.setTextColor(resources.getColor(R.color.applyFor));
            } else if (state == 1) {
                statusName.setText(Constants.DESC_TASK_PAY);
                statusName.setTextColor(resources.getColor(R.color.havePay));
            } else if (state == 9) {
                statusName.setText(Constants.DESC_TASK_CANCEL);
                statusName.setTextColor(resources.getColor(R.color.expired));
            }
            viewHolder.getTextView(R.id.tv_order_status);
            return viewHolder.convertView;
        }

        public void addData(List<OrderReleaseBean> beenList) {
            orderReleaseBeans.addAll(beenList);
        }

        public void removeAndAddData(List<OrderReleaseBean> beenList) {
            orderReleaseBeans.clear();
            orderReleaseBeans.addAll(beenList);
        }
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped row through the parent view and passes its order id and state to the
        // detail screen as the extras "order_id" and "state".
        OrderReleaseBean orderReleaseBean = (OrderReleaseBean) parent.getItemAtPosition(position);
        //订单详情
        Intent intent = new Intent(context, MyOrderDetailReleaseActivity.class);
        intent.putExtra("order_id", orderReleaseBean.getOrderid());
        intent.putExtra("state", orderReleaseBean.getState());
        context.startActivity(intent);
    }
}
