/*
 * Shows the signed-in user's followed users and favourited services as two pages of an
 * IndexViewPager, with a RadioGroup used as the tab bar. Every load goes through uploadData: it
 * picks an endpoint from currIndex and sends page, pagesize and userid to TaskLibService, passing
 * TaskHandler as the callback. TaskHandler then fills the adapter of whichever page currIndex
 * names when the reply arrives. page and pagetotal are shared paging state: a page change,
 * pull-to-refresh and the onResume update flag reset page to 1, while load-more advances it only
 * while it is below pagetotal. Swiping a service row reveals one menu item that confirms, sends an
 * unfollow request and reloads.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.MyCollectServiceAdapter;
import com.telmevik.kuaims.adapter.MyFavoriteUserAdapter;
import com.telmevik.kuaims.adapter.MyViewPagerAdapter;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.entity.myfavorite_entity.FavorBean;
import com.telmevik.kuaims.entity.usercollection_entity.CoolectionBean;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.IndexViewPager;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuCreator;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuItem;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户收藏关注
 */
public class UserFavoriteAttentionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, XListView.IXListViewListener {

    /**
     * Hint text above the pager; onCheckedChanged swaps it between the two tab tips.
     */
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.rg_smartLib_indicator)
    RadioGroup rgIndicator;
    /**
     * Holds the two inflated pages in viewContainter order: position 0 is the user list, position
     * 1 is the service list.
     */
    @Bind(R.id.vp_interest_list)
    IndexViewPager vpOrderList;

    /**
     * Index of the visible page (0 users, 1 services). uploadData reads it to pick the endpoint,
     * and TaskHandler reads it again when the reply arrives to pick which adapter to fill.
     */
    private int currIndex = 0;
    /**
     * Number of server pages, derived from the reply count. It stays 0 until a reply arrives, so
     * load-more before that only shows the end-of-data toast.
     */
    private int pagetotal = 0;
    /**
     * 1-based page number sent to the server; page 1 replaces the list, higher pages append to it.
     */
    private int page = 1;//页数
    private Resources resources;
    /**
     * Order must match the radio group's children, because onPageSelected checks the child at the
     * pager position.
     */
    private ArrayList<View> viewContainter = new ArrayList<>();
    private CustomProgressDialog cpd_network;
    private TaskHandler myhandler;//任务处理器
    View favoriteView;
    View attentionView;
    TextView favorite_nothing;
    TextView attention_nothing;
    View favorite_nodata;
    View attention_nodata;

    XListView lvFavorite;
    SwipeMenuListView lvAttention;
    private MyFavoriteUserAdapter myFavoriteUserAdapter;
    private MyCollectServiceAdapter myCollectServiceAdapter;
    /**
     * X of the latest ACTION_DOWN, compared on ACTION_MOVE to detect a rightward drag; -1 until
     * the first touch.
     */
    private float mDownX = -1;
    /**
     * Endpoint chosen by the last uploadData call; it keeps the previous value if currIndex
     * matches neither case.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userfavorite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initViewPager touches rgIndicator and vpOrderList.
        // initViewPager must run before initListView because it creates lvFavorite and
        // lvAttention. The first load runs last, once adapters exist for the handler to fill.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        initViewPager();
        initListView();
        uploadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shared static flag: when set, the current tab reloads from page 1, and the flag is
        // cleared so the reload happens once per setting.
        if (Constants.is_update) {
            page = 1;
            uploadData();
            Constants.is_update = false;
        }
    }

    @OnClick({  R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    /**
     * Tapping a tab only moves the pager and updates the hint; the reload for the new tab happens
     * in onPageSelected.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.htv_insurance:
                vpOrderList.setCurrentItem(0);
                tvHint.setText(R.string.favor_tip);
                break;
            case R.id.htv_strategy:
                vpOrderList.setCurrentItem(1);
                tvHint.setText(R.string.collect_tip);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgIndicator.getChildAt(position)).setChecked(true);
        // Called after the radio button is synced to the pager. currIndex must be updated before
        // uploadData because it selects both the endpoint and the handler branch; paging restarts
        // at page 1 of the new list.
        currIndex = position;
        page = 1;
        pagetotal = 0;
        uploadData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // Resets paging and requests page 1. The refresh header stops right away rather than when
        // the reply arrives, and only the user list is an XListView with such a header.
        page = 1;
        pagetotal = 0;
        uploadData();
        switch (currIndex) {
            case 0:
                lvFavorite.stopRefresh();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with pagetotal 3, page 2 becomes 3 and is requested; at page 3 nothing is sent,
        // the toast shows, and the progress dialog is closed since no reply will close it.
        if (page < pagetotal) {
            page++;
            uploadData();
        } else {
            T.showShort(this, "数据加载完毕");
            OtherUtils.checkProgressDialogDismiss(this, cpd_network);
        }
        // Only the user list has a load-more footer to stop.
        switch (currIndex) {
            case 0:
                lvFavorite.stopLoadMore();
                break;
        }
    }


    private void initViewPager() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Pages are inflated without a parent; the pager adapter attaches them later.
        favoriteView = inflater.inflate(R.layout.viewpager_receive_cooperate, null);
        attentionView = inflater.inflate(R.layout.viewpager_swipemenu_listview, null);

        // Both layouts reuse the same ids, so each lookup is scoped to its own inflated page to
        // keep the two sets of views apart.
        favorite_nodata = favoriteView.findViewById(R.id.ll_user_nodata);
        attention_nodata = attentionView.findViewById(R.id.ll_user_nodata);

        lvFavorite = (XListView) favoriteView.findViewById(R.id.lv_order_cooperate);
        lvAttention = (SwipeMenuListView) attentionView.findViewById(R.id.lv_swipemenu);

        favorite_nothing = (TextView) favoriteView.findViewById(R.id.tv_nothing);
        attention_nothing = (TextView) attentionView.findViewById(R.id.tv_nothing);
        ((ImageView) favoriteView.findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_nothing_favorite);
        ((ImageView) attentionView.findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_nothing_collection);
        // The empty-state text view may be absent from a layout, so it is set only when found.
        if (favorite_nothing != null) favorite_nothing.setText(R.string.hint_for_favorite_nothing);
        if (attention_nothing != null) attention_nothing.setText(R.string.hint_for_attention_nothing);

        // Both lists start hidden; TaskHandler shows a list only after a non-empty successful
        // reply and otherwise shows its empty view.
        lvFavorite.setVisibility(View.GONE);
        lvAttention.setVisibility(View.GONE);

        lvFavorite.setXListViewListener(this);
        // Only the user list is wired for pull-to-refresh and load-more callbacks.
        lvFavorite.setPullLoadEnable(true);

        viewContainter.add(favoriteView);
        viewContainter.add(attentionView);

        // Listeners are attached before the initial check and setCurrentItem, so the starting tab
        // goes through the same handlers as later taps.
        vpOrderList.setAdapter(new MyViewPagerAdapter(viewContainter));
        vpOrderList.setOnPageChangeListener(this);
        rgIndicator.setOnCheckedChangeListener(this);
        ((RadioButton) rgIndicator.getChildAt(currIndex)).setChecked(true);
        vpOrderList.setCurrentItem(currIndex);

        vpOrderList.setScanScroll(false);
    }

    private void initListView() {
        myFavoriteUserAdapter = new MyFavoriteUserAdapter(this);
        lvFavorite.setAdapter(myFavoriteUserAdapter);
        myCollectServiceAdapter = new MyCollectServiceAdapter(this);
        lvAttention.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvFavorite.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvAttention.setAdapter(myCollectServiceAdapter);
        // Starts with the list nested in the pager; dispatchTouchEvent toggles this on each
        // gesture.
        lvAttention.setNestedParent(vpOrderList, true);

        lvFavorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // When the list has header views, positions include one header, so position 1 maps
                // to data index 0; without headers the position is used as is.
                KUser favuser = myFavoriteUserAdapter.data.get(lvFavorite.getHeaderViewsCount() > 0 ? position - 1 : position);
                Intent cooperate = new Intent(UserFavoriteAttentionActivity.this, UserPageProActivity.class);
                // UserPageProActivity receives the user type and id as extras.
                cooperate.putExtra("type",favuser.getUserType());
                cooperate.putExtra("userId",favuser.getUserid());
                UserFavoriteAttentionActivity.this.startActivity(cooperate);
            }
        });
        lvAttention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows hold collection beans, and the service inside each bean supplies the id
                // passed as a string extra.
                KService sevice = myCollectServiceAdapter.data.get(lvAttention.getHeaderViewsCount() > 0 ? position - 1 : position).getService();
                Intent cooperate = new Intent(UserFavoriteAttentionActivity.this, ServiceDetailActivity.class);
                cooperate.putExtra("serviceid",""+sevice.getServiceid());
                UserFavoriteAttentionActivity.this.startActivity(cooperate);
            }
        });

        // Each row gets one red 90dp menu item titled on two lines; it is menu index 0 below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(UserFavoriteAttentionActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#EA3E28")));
                // set item width
                deleteItem.setWidth(OtherUtils.dp2px(UserFavoriteAttentionActivity.this, 90));
                deleteItem.setTitle("取消\r\n收藏");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        lvAttention.setMenuCreator(creator);

        lvAttention.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only item added by the creator, so no other case is needed.
                switch (index) {
                    case 0:
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(UserFavoriteAttentionActivity.this).builder()
                                .setTitle("提示")
                                .setMsg("确定取消收藏该服务吗？")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The position from the swipe menu is used directly as the
                                        // data index, without a header offset.
                                        int serviceid = myCollectServiceAdapter.data.get(position).getServiceid();
                                        // doattention=0 asks the server to drop this service for
                                        // the user in AppData.myid.
                                        XUtil.Get(Constants.url_user_attention + "?serviceid=" + serviceid + "&userid=" + AppData.myid + "&doattention=0", null, new MyCallBack<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                NormalBaseDataReq collect = JSON.parseObject(result, NormalBaseDataReq.class);
                                                // Code 20 is the only reply this code treats as
                                                // success; it reloads the current page, and any
                                                // other code shows the server message.
                                                if (collect.getCode() == 20) {
                                                    uploadData();
                                                } else {
                                                    T.showShort(UserFavoriteAttentionActivity.this, collect.getMessage());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable ex, boolean isOnCallback) {
                                                super.onError(ex, isOnCallback);
                                            }
                                        });
                                    }
                                }).setNegativeButton("取消", null);
                        customAlertDialog.show();
                        break;
                }
                // Returning false lets the swipe list handle the menu after the click.
                return false;
            }
        });
    }

    private void uploadData() {
        // page, pagesize and userid are sent with both endpoints; only the URL differs per tab.
        Map<String, Object> mydata = new HashMap<String, Object>();
        mydata.put("page", page);
        mydata.put("pagesize", Constants.PAGE_SIZE);
        mydata.put("userid", UserStatus.getUserId(this));
        switch (currIndex) {
            case 0://用户列表
                url = "https://api.appservice.example/api/v1/user/attentionlist";
                break;
            case 1://服务列表
                url = "https://api.appservice.example/api/v1/service/attentionlist";
                break;
        }
        // The dialog is shown after the request is queued; TaskHandler closes it for message what
        // 1 or 22, and onLoadMore closes it when there is nothing left to load.
        TaskLibService.getMyTaskList(this, url, mydata, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Looks at every touch before the child views do, to decide whether the swipe list or the
        // pager gets horizontal drags.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
                lvAttention.setNestedParent(vpOrderList, false);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag more than 100 px to the right of the down point hands the gesture to the
                // pager and closes any open menu. Example: down at x 50 and move to 180 gives 130,
                // so the pager takes over; a move to 120 gives 70, so the list keeps it.
                if (ev.getX() - mDownX > 100) {
                    lvAttention.setNestedParent(vpOrderList, false);
                    lvAttention.smoothCloseMenu();
                } else {
                    lvAttention.setNestedParent(vpOrderList, true);
                }
                break;
        }
        // The event is always passed on; this method only adjusts nesting and never consumes.
        return super.dispatchTouchEvent(ev);
    }

    //列表数据处理器
    public static class TaskHandler extends Handler {
        /**
         * Static handler with a SoftReference, so queued messages do not hold the activity
         * strongly; a cleared reference makes handleMessage skip the message.
         */
        SoftReference<UserFavoriteAttentionActivity> myReference;

        public TaskHandler(UserFavoriteAttentionActivity fragment) {
            myReference = new SoftReference<UserFavoriteAttentionActivity>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final UserFavoriteAttentionActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            // Message what 1 carries a list reply in obj; 22 only closes the dialog.
            switch (msg.what) {
                case 1:
                    // A missing reply object, or an unbound back view, skips parsing but still
                    // falls through to closing the dialog.
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataListReq myTaskReq = (NormalBaseDataListReq) msg.obj;
                        switch (activity.currIndex) {
                            case 0:
                                // Result is parsed before the code is checked; it is used only
                                // when the code is 20.
                                List<FavorBean> favorBeans = JSON.parseArray(myTaskReq.getResult(), FavorBean.class);
                                if (myTaskReq.getCode() == 20) {
                                    int com_count = myTaskReq.getCount();
                                    // Example: count 25 gives ceil(2.5) = 3 pages; count 0 gives
                                    // 0, so load-more stops at once.
                                    activity.pagetotal = (int) Math.ceil(com_count / 10.00);
                                    if (favorBeans != null && favorBeans.size() > 0) {
                                        // Page 1 replaces the old rows and later pages append, so
                                        // one list grows across load-more calls.
                                        if (activity.page == 1) {
                                            activity.myFavoriteUserAdapter.data.clear();
                                        }
                                        for (int j = 0; j < favorBeans.size(); j++) {
                                            // The user adapter stores KUser objects, so each bean
                                            // is unwrapped to its object user.
                                            KUser objUser = favorBeans.get(j).getObjuser();
                                            activity.myFavoriteUserAdapter.data.add(objUser);
                                        }
                                        activity.myFavoriteUserAdapter.notifyDataSetChanged();
                                        activity.lvFavorite.setVisibility(View.VISIBLE);
                                        activity.favorite_nodata.setVisibility(View.GONE);
                                    } else {
                                        activity.myFavoriteUserAdapter.data.clear();
                                        activity.lvFavorite.setVisibility(View.GONE);
                                        activity.favorite_nodata.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    activity.myFavoriteUserAdapter.data.clear();
                                    activity.lvFavorite.setVisibility(View.GONE);
                                    activity.favorite_nodata.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 1:
                                // Collection beans are stored whole, because item clicks read
                                // getService and unfollow reads getServiceid from them.
                                List<CoolectionBean> coolectionBeans = JSON.parseArray(myTaskReq.getResult(), CoolectionBean.class);
                                if (myTaskReq.getCode() == 20) {
                                    int per_count = myTaskReq.getCount();
                                    activity.pagetotal = (int) Math.ceil(per_count / 10.00);
                                    if (coolectionBeans != null && coolectionBeans.size() > 0) {
                                        if (activity.page == 1) {
                                            activity.myCollectServiceAdapter.data.clear();
                                        }
                                        activity.myCollectServiceAdapter.data.addAll(coolectionBeans);
                                        activity.myCollectServiceAdapter.notifyDataSetChanged();
                                        activity.lvAttention.setVisibility(View.VISIBLE);
                                        activity.attention_nodata.setVisibility(View.GONE);
                                    } else {
                                        activity.myCollectServiceAdapter.data.clear();
                                        activity.lvAttention.setVisibility(View.GONE);
                                        activity.attention_nodata.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    activity.myCollectServiceAdapter.data.clear();
                                    activity.lvAttention.setVisibility(View.GONE);
                                    activity.attention_nodata.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                    // Runs for every what-1 message, whether parsing succeeded, failed or was
                    // skipped.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                // Only closes the dialog; the lists and paging state stay as they were.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
