/*
 * Loads one tag's order list from the task library endpoint, ten items per page, and shows it in
 * an XListView through the inner adapter. Subclasses supply the row layout, the row binding and a
 * hook that runs after each load. The constructor inflates the layout, borrows the loading spinner
 * from MainActivity and calls init, which sends the page-1 request and wires the list's listeners.
 * Three callbacks share the adapter and the server total kept in count: the first load appends, a
 * pull refresh replays the page-1 URL and replaces the items, and load-more appends the next page
 * based on how many items are already held.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.common.TasklibFragment;
import com.telmevik.kuaims.activity.order.OrderDetailActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.taskentity.OrderListBean;
import com.telmevik.kuaims.entity.taskentity.PicBean;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.entity.taskentity.TaskLibDataReq;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public abstract  class BasePager  implements XListView.IXListViewListener,AdapterView.OnItemClickListener,View.OnTouchListener{

    protected  android.content.Context context;
    private TagsBean recommentTag;
    private List<PicBean> sliderBanner;
    protected View rootView;
    protected XListView listView;
    /**
     * Stays empty until init reads the user id; onLoadMore builds its URL from it, so load-more
     * relies on init having run.
     */
    private String myid = "";
    private  String districtcode;
    private String init_url ="";
    /**
     * Handles the first page. It records the server total, turns off pull-to-load when the total
     * is under ten, and either shows the empty barrier or appends the rows and hides the spinner.
     */
    private MyCallBack<String>  myCallBack = new MyCallBack<String>(){

        @Override
        public void onSuccess(String result) {
            TaskLibDataReq result_bean = JSON.parseObject(result,TaskLibDataReq.class);
            // A missing count becomes "0". Integer.parseInt throws on any non-numeric text, so the
            // callbacks expect a numeric string.
            count = TextUtils.isEmpty(result_bean.getCount())?"0":result_bean.getCount(); //总任务数
            if(Integer.parseInt(count)<10){
                listView.setPullLoadEnable(false);
            }
            List<OrderListBean> orderListBeans = result_bean.getResult();
            if("0".equals(count)  ){  //任务列表为空
                loadView.stop();
                loadView.setVisibility(View.GONE);
                barrier.setVisibility(View.VISIBLE);
            }else{
                barrier.setVisibility(View.GONE);
                adapter.addItems(orderListBeans);
                // The adapter is attached only when the first load has rows; refreshCallBack
                // attaches it later if this branch was skipped.
                listView.setAdapter(adapter);
                loadView.setVisibility(View.GONE);
                // Passes null as isRefresh, which marks the initial load for subclasses; refresh
                // passes true.
                onDataLoad(sliderBanner, null);
            }


        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            super.onError(throwable, b);
            loadView.stop();
            loadView.setVisibility(View.GONE);
            listView.setPullLoadEnable(false);
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            super.onCancelled(e);
        }
    };
    /**
     * Replaces every held item with the page-1 result, because onRefresh reuses init_url. It also
     * shows or hides the barrier by the new total and ends the refresh indicator.
     */
    private MyCallBack<String>  refreshCallBack= new MyCallBack<String>(){
        @Override
        public void onSuccess(String result) {
            TaskLibDataReq result_bean = JSON.parseObject(result,TaskLibDataReq.class);
            List<OrderListBean> orderListBeans = result_bean.getResult();
            count =  TextUtils.isEmpty(result_bean.getCount())?"0":result_bean.getCount();
            if(Integer.parseInt(count)<10){
                listView.setPullLoadEnable(false);
            }
                adapter.removeAllAndAdd(orderListBeans);
                // Covers the case where the first load was empty or failed and never set the
                // adapter.
                if(listView.getAdapter() == null){
                    listView.setAdapter(adapter);
                }
                barrier.setVisibility("0".equals(count) ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                onDataLoad(sliderBanner, true);
                listView.stopRefresh();//停止再加载状态条
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            super.onError(throwable, b);
            Log.i("test","刷新失败");
            listView.stopRefresh();
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            super.onCancelled(e);
        }
    };

    /**
     * Appends the next page to the held items. It calls the subclass hook with true before
     * appending and with false after load-more stops.
     */
    private MyCallBack<String>  loadCallBack = new MyCallBack<String>(){
        @Override
        public void onSuccess(String result) {
            TaskLibDataReq result_bean = JSON.parseObject(result, TaskLibDataReq.class);
            List<OrderListBean> orderListBeans = result_bean.getResult();
            onDataLoad(sliderBanner, true);
            adapter.addItems(orderListBeans);
            adapter.notifyDataSetChanged();
            listView.stopLoadMore();
            onDataLoad(sliderBanner, false);
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            super.onError(throwable, b);
            listView.stopLoadMore();
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            super.onCancelled(e);
        }
    };

    private MyBaseAdapter adapter;
    /**
     * Server-side total as a string. It is written by the first-load and refresh callbacks and
     * compared against adapter.getCount() in onLoadMore.
     */
    private String count;
    private CircleLoadingView loadView;
    /**
     * Tracks the last swipe direction seen by onTouch: true after a downward drag, false after an
     * upward one.
     */
    private boolean isShowOn = true;
    private View barrier;
    private int startY;
    private int moveY;

    public BasePager(Context context, TagsBean recommentTag, List<PicBean> sliderBanner) {
        this.context = context;
        this.recommentTag = recommentTag;
        this.sliderBanner = sliderBanner;
        rootView = View.inflate(context,R.layout.fragment_pager_tasklist,null);
        districtcode = UserStatus.getDistrictcode(context);
        // The cast requires the context to be a MainActivity; any other Context throws
        // ClassCastException here.
        loadView = ((MainActivity)context).loadView;
        adapter = new MyBaseAdapter();

        init();
}

    public View getView() {
        return  rootView;
    }

    private void init() {
        loadView.setVisibility(View.VISIBLE);
        loadView.start();
        // Empties the adapter when TasklibFragment.isInit is false.
        if(!TasklibFragment.isInit){
            adapter.removeAll();
            adapter.notifyDataSetChanged();
        }
            myid = UserStatus.getUserId(context);
            // Page 1 with page size 10, kept in a field so onRefresh can send the same request.
            init_url = "https://api.tasklib.example/app/order_list/shift_tags/1/10" + "?uid=" + myid + "&tag=" + recommentTag.getF_id() + "&district=" + districtcode+"&is_all_area="+TasklibFragment.is_all_area;
            XUtil.Get(init_url, null, myCallBack);

        listView = (XListView) rootView.findViewById(R.id.lv_latestorder);
        barrier = rootView.findViewById(R.id.iun_barrier);
        rootView.findViewById(R.id.tv_nothing_second).setVisibility(View.VISIBLE);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        // Load-more starts enabled; the first-load and refresh callbacks turn it off when the
        // total is below ten.
        listView.setPullLoadEnable(true);
        listView.setOnTouchListener(this);
    }


    public class MyBaseAdapter extends BaseAdapter {
        private List<OrderListBean> taskList = new ArrayList<>();

        public void addItems( List<OrderListBean> taskList ){
            this.taskList.addAll(taskList);
        }
        public void removeAllAndAdd(List<OrderListBean> taskList ){
            this.taskList.clear();
            this.taskList.addAll(taskList);
        }
        public void removeAll(){
            taskList.clear();
        }
        @Override
        public int getCount() {
            // taskList is initialised at declaration and never reassigned here, so the null branch
            // is only a guard.
            return  taskList == null? 0: taskList.size();
        }

        @Override
        public Object getItem(int position) {
            return taskList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // CommonViewHolder is given the recycled convertView and the subclass layout id, so
            // row views can be reused while scrolling.
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context,convertView,getViewPagerListItem());
            OrderListBean task = taskList.get(position);
            bindViewHolder(viewHolder,task);
            return viewHolder.convertView;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Read on every event, so a swipe counts only once MainActivity reports its animation has
        // ended.
        boolean isAnimationEnd = ((MainActivity)context).isAnimationEnd;
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    startY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveY = (int) event.getY();
                    // A drag must pass 10 pixels to count. For example, down at y=200 and move to
                    // y=185 gives -15, which is below -10, so isShowOn turns false.
                    if (!isShowOn && isAnimationEnd && moveY-startY>10) {
                        isShowOn = true;

                    } else if (isShowOn && isAnimationEnd && moveY-startY<-10) {
                            isShowOn = false;

                        }
                    break;
                default:
                    break;
            }



        return false;  //注意这里是false，不是true！，true就拦截了listview的touch事件
    }


    @Override
    public void onLoadMore() {
        if(adapter!=null){
            String request_url = "";
            // count is still null if load-more fires before any first-load or refresh success, and
            // parseInt would throw on null.
            if(count == null){
                count  = "0";
            }
                    // Once the held rows reach the server total, no request is sent and the
                    // load-more footer is closed.
                    if(adapter.getCount() >= Integer.parseInt(count)){
                        Toast.makeText(context, "更多资源正在集结中", Toast.LENGTH_SHORT).show();
                        listView.stopLoadMore();
                    }else{
                        // The next page number comes from the rows already held. For example, 20
                        // rows gives 20/10 = 2, so page 3 is requested.
                        int add = (adapter.getCount()/10);
                        request_url = "https://api.tasklib.example/app/order_list/shift_tags/"+(add+1)+"/10"+"?uid="+myid+"&tag="+ recommentTag.getF_id()+"&district="+districtcode+"&is_all_area="+TasklibFragment.is_all_area;
                        XUtil.Get(request_url,null,loadCallBack);
                    }
        }
    }

    @Override
    public void onRefresh() {

        // Resends the page-1 request; refreshCallBack then replaces the list with its result.
        XUtil.Get(init_url, null, refreshCallBack);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderListBean ol = (OrderListBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(context,OrderDetailActivity.class);
        // OrderDetailActivity reads the order id, order type and area flag from these extras.
        intent.putExtra("order_id",ol.getOrderid());
        intent.putExtra("order_for",ol.getOrderfor());
        intent.putExtra("is_all_area",TasklibFragment.is_all_area);
        context.startActivity(intent);
    }

    /**
     * Layout resource id for one row, passed to CommonViewHolder for each row built.
     */
    protected abstract int getViewPagerListItem();
    protected abstract void bindViewHolder(CommonViewHolder viewHolder, OrderListBean task);
    /**
     * Called with null after the first load, with true after a refresh, and with true and then
     * false around a load-more append.
     */
    protected abstract void onDataLoad( List<PicBean> slideBanner,Boolean isRefresh);

    public abstract void onPause();
    public abstract void onResume();
}
