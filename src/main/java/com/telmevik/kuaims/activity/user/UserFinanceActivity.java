/*
 * Shows the user's balance and a paged list of account change records fetched from the server,
 * with filters for record kind and time span. onCreate takes the user and balance from the
 * launching intent, falling back to the global user, then prepares the labels, the list and the
 * date bounds, and requests page 1. Every request goes through initData, which posts page, type,
 * beginTime and currentTime. refreshCallBack then replaces or extends the shared accountlogs list,
 * depending on the page field, and shows either the list or the no-data view. The filter popups
 * and the pull gestures change page, type and beginTime and re-request, and tapping a row opens a
 * detail popup.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.accountlog_entity.AccountLogReq;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.StringUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 用户账户变动界面
public class UserFinanceActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @Bind(R.id.tv_rechange)
    LinearLayout tvRechange;
    @Bind(R.id.tv_withdraw)
    LinearLayout tvWithdraw;
    @Bind(R.id.lv_accountlog)
    XListView lvAccountlog;
    @Bind(R.id.ll_blance_sort)
    LinearLayout llBlanceSort;
    @Bind(R.id.ll_blance_period)
    LinearLayout llBlancePeriod;
    @Bind(R.id.tv_money_kind)
    TextView tvMoneyKind;
    @Bind(R.id.tv_money_peroid)
    TextView tvMoneyPeroid;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.nodata_barrier)
    View noDataBarrier;


    /**
     * Balance text shown in tvBalance and passed to the withdraw screen. It is either taken from
     * the intent or, with no user in the intent, built from the global user's balance.
     */
    private String money;
    /**
     * 1-based page of the last request. refreshCallBack reads this field, not initData's argument,
     * to choose between replacing and appending, so callers set it before calling initData.
     */
    private int page = 1;
    /**
     * Day-precision format for the three date bounds sent to the server.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Records currently shown. It is null until the first successful response, replaced on page 1
     * and extended on later pages, and read by the adapter and the row click handler.
     */
    private List<AccountLogReq.ResultBean> accountlogs;
    /**
     * Maps server action codes to display labels; several codes share one label, e.g. CONSUME,
     * ALIPAY_PAY and UNIONPAY_PAY.
     */
    private Map<String,String> actionLabels;
    private long lastClickTime = 0;
    /**
     * Total record count the server reports for the current filter. It drives the empty view and
     * the load-more decision.
     */
    private int count;
    private PopupWindow mypop; // 弹出框
    /**
     * Filter popups, built on first tap and then reused, so their listeners keep updating the same
     * fields.
     */
    private PopupWindow moneySortPopul;
    private PopupWindow moneyPeroidPopul;
    private KUser userInfo;
    /**
     * Kind filter sent as type: 0 for all, and 1 or 2 from the two other entries of the kind
     * popup.
     */
    private int type = 0;
    /**
     * Lower date bound sent to the server: an empty string for no period filter, otherwise
     * oneMonthTime or threeMonthTime.
     */
    private String beginTime;
    private String threeMonthTime;
    private String oneMonthTime;
    /**
     * Rows per request; only a page of exactly this size turns pull-to-load on.
     */
    private int PAGESIZE = 10;
    /**
     * Upper date bound, fixed to the day the screen was created and sent as endTime on every
     * request.
     */
    private String currentTime;
    private CustomProgressDialog cpd_network;



    @Override
    public int getLayoutId() {
        return R.layout.activity_userfinance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind runs, or the required-view lookups
        // fail.
        setContentView(R.layout.activity_userfinance);
        ButterKnife.bind(this);
        cpd_network = new CustomProgressDialog(this,"正在加载中");
        userInfo = (KUser) getIntent().getSerializableExtra("userInfo");
        money = getIntent().getStringExtra("money");
        // With no user in the intent, the global Constants.kUser is used and the balance is
        // rebuilt with intValue, which drops the fraction: 12.75 shows as 12.
        if(userInfo == null){
            userInfo = Constants.kUser;
            money = "" + userInfo.getAccountBalance().intValue();
        }
        tvBalance.setText(money);
        initMap();
        initListView();
        initDate();
        tvNothing.setText("暂无资金变动信息");
        ivNothing.setImageResource(R.drawable.ic_nothing_money);
        // The first load uses no period filter and type 0.
        beginTime = "";
        initData(page,type,beginTime);
    }

    private void initDate() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        currentTime = dateFormat.format(new Date());
        // The three-month bound is reached by moving the same calendar two more months back from
        // the one-month value.
        calendar.add(Calendar.MONTH, -1);
        oneMonthTime = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.MONTH, -2);
        threeMonthTime = dateFormat.format(calendar.getTime());
    }

    /**
     * Posts one page request with the current filters and shows the progress dialog. The reply
     * goes to refreshCallBack, which dismisses the dialog.
     */
    private void initData(int page, int type,String beginTime) {
        Map<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("page", page);
        requestParam.put("page_size", PAGESIZE);
        requestParam.put("userid", UserStatus.getUserId(this));
        requestParam.put("type", type);
        requestParam.put("beginTime", beginTime);
        requestParam.put("endTime", currentTime);
        String url2 = Constants.XiongWei+"/api/v5/auth/useraccount/list";
        XUtil.Post(url2, requestParam, refreshCallBack);
        OtherUtils.checkProgressDialogShow(this,cpd_network);
    }


    /**
     * Action codes missing from this map get no label in the list or in the detail popup.
     */
    private void initMap() {
        actionLabels = new HashMap<>();
        actionLabels.put("RECHARGE","充值");
        actionLabels.put("CONSUME","支付");
        actionLabels.put("ACCOUNT_INCOME","收入");
        actionLabels.put("ORDER_RECHARGE","收入");
        actionLabels.put("WITHDRAW","提现");//提现
        actionLabels.put("REFUND","退款");//退款
        actionLabels.put("ALIPAY_PAY","支付");
        actionLabels.put("UNIONPAY_PAY","支付");
    }

    private void initListView() {
        lvAccountlog.setXListViewListener(this);
        // Both pull gestures start disabled. refreshCallBack turns pull-to-load on only after a
        // full page arrives, and pull-to-refresh is not re-enabled here.
        lvAccountlog.setPullLoadEnable(false);//设置加载条目不可见
        lvAccountlog.setPullRefreshEnable(false);
        lvAccountlog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                long time = System.currentTimeMillis();
                // lastClickTime is updated on every tap, even an ignored one, so a run of taps
                // each under 500 ms apart keeps being ignored.
                if (time - lastClickTime > 500) {//防止快速双击
                    int index = i;
                    // The header occupies position 0, so the position is shifted down by one:
                    // position 3 shows accountlogs[2]. Position 0 stays 0.
                    if (i > 0) {
                        index = i - 1;//head view占了一个条目
                    }
                    AccountLogReq.ResultBean account = accountlogs.get(index);
                    initPopupWindow(account);
                    // The parent background is tinted before the new detail popup is shown
                    // centered over it.
                    llParent.setBackgroundColor(Color.parseColor("#e7e7e7"));
                    mypop.showAtLocation(llParent, Gravity.CENTER, 0, 0);
                }
                lastClickTime = time;
            }
        });

        lvAccountlog.setAdapter(accountlogAdapter);
    }

    /**
     * Handles every page response. Code 20 is treated as success; any other code empties the list
     * and shows the no-data view. The progress dialog is dismissed on both paths.
     */
    private MyCallBack<String> refreshCallBack = new MyCallBack<String>() {


        @Override
        public void onSuccess(String data) {
            AccountLogReq accountlogReq = JSON.parseObject(data, AccountLogReq.class);

            if(20==accountlogReq.getCode()){
                count = accountlogReq.getCount();
                noDataBarrier.setVisibility(count < 1 ? View.VISIBLE : View.GONE);
                // Later pages are appended and page 1 replaces the list. Pull-to-load stays on
                // only when the page returned exactly PAGESIZE rows: 10 rows keeps it on, 7 rows
                // turns it off.
                if(page > 1){
                    List<AccountLogReq.ResultBean> logsList = accountlogReq.getResult();
                    lvAccountlog.setPullLoadEnable(logsList.size() == PAGESIZE);
                    accountlogs.addAll(logsList);
                }else{
                    accountlogs = accountlogReq.getResult();
                    lvAccountlog.setPullLoadEnable(accountlogs.size() == PAGESIZE);
                }
                accountlogAdapter.notifyDataSetChanged();
                // The list and the no-data barrier are shown as opposites, both decided by the
                // server's total count rather than by the rows received.
                lvAccountlog.setVisibility(count < 1 ? View.GONE : View.VISIBLE);
            }else{
                if(accountlogs != null){
                    accountlogs.clear();
                }
                lvAccountlog.setVisibility(View.GONE);
                noDataBarrier.setVisibility(View.VISIBLE);
            }
            OtherUtils.checkProgressDialogDismiss(UserFinanceActivity.this,cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A network failure shows a toast and closes the dialog, but leaves the current list
            // and page as they were.
            T.showShort(UserFinanceActivity.this, "访问网络失败，请检查网络连接！");
            OtherUtils.checkProgressDialogDismiss(UserFinanceActivity.this,cpd_network);
        }
    };


    private MyCallBack<String> loadCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            getData(data, true);
            OtherUtils.checkProgressDialogDismiss(UserFinanceActivity.this,cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            OtherUtils.checkProgressDialogDismiss(UserFinanceActivity.this,cpd_network);
        }
    };

    private BaseAdapter accountlogAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Row count follows accountlogs and is 0 while it is still null.
            return accountlogs == null ? 0 : accountlogs.size();
        }


        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            AccountLogReq.ResultBean accountlog = accountlogs.get(i);
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserFinanceActivity.this, view, R.layout.listview_user_accountlog);
            viewHolder.getTextView(R.id.tv_time).setText(accountlog.getLogdate());
            String type = accountlog.getAction();
            viewHolder.getTextView(R.id.tv_gategory).setText(actionLabels.get(type));
            // Outgoing actions (CONSUME, WITHDRAW and the two payment codes) get a minus sign and
            // #f2472b. Incoming ones get a plus sign and #83be83. Any other action's amount text
            // is not set by this method.
            if("CONSUME".equals(type)||"WITHDRAW".equals(type)){
                viewHolder.getTextView(R.id.tv_money).setText("-" + accountlog.getCurrvalue());
                viewHolder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#f2472b"));
            }else if("ALIPAY_PAY".equals(type) || "UNIONPAY_PAY".equals(type)){
                viewHolder.getTextView(R.id.tv_money).setText("-" + accountlog.getCurrvalue());
                viewHolder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#f2472b"));
            }else if("ORDER_RECHARGE".equals(type)||"ACCOUNT_INCOME".equals(type)||"RECHARGE".equals(type)||"REFUND".equals(type)){
                viewHolder.getTextView(R.id.tv_money).setText("+" + accountlog.getCurrvalue());
                viewHolder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#83be83"));
            }
            return viewHolder.convertView;
        }
    };

    @Override
    public void onRefresh() {
        // Restarts from page 1 with the current type and beginTime. The refresh indicator is
        // stopped at once, not when the response arrives.
        page = 1;
        initData(page,type,beginTime);
        lvAccountlog.stopRefresh();
        tvMoneyPeroid.setText("全部");
    }

    @Override
    public void onLoadMore() {
        // The next page comes from the rows already held: with 20 rows the request is for page 3.
        // With a count of 25 and 20 rows held, another page is fetched. Once the rows held exceed
        // count, a toast reports that everything is loaded instead.
        if (count >= accountlogAdapter.getCount()) {
            page = (accountlogAdapter.getCount() / 10)+1;
            initData(page,type,beginTime);
        }else{
            T.showShort(this,"您的资金日志信息已加载完毕");
        }
        lvAccountlog.stopLoadMore();
    }

    private void getData(String msg, boolean loadMore) {
    }


    @OnClick({R.id.back,R.id.tv_rechange,R.id.tv_withdraw,R.id.ll_blance_sort,R.id.ll_blance_period})
    public void onClick(View v) {
        // Handles the five views bound with click listeners.
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_withdraw:
                // Withdrawal opens only when getAuthorized() is 1. The balance text and real name
                // are passed on to WithDrawWayActivity.
                if(userInfo.getAuthorized() == 1){
                    Intent moneyIntent = new Intent(this, WithDrawWayActivity.class);
                    moneyIntent.putExtra("money", money);
                    moneyIntent.putExtra("realName", userInfo.getRealname());
                    startActivity(moneyIntent);
                }else{
                    Toast.makeText(this, "您必须先通过实名认证才可提现", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_rechange:
                startActivity(new Intent(this, UserRechargeActivity.class));
                break;
            case R.id.ll_blance_sort:
                // Each filter popup is built once and reused on later taps.
                if(moneySortPopul == null){
                    moneySortPopul = initMoneySortPopup();
                }
                moneySortPopul.showAsDropDown(llBlanceSort);
                break;
            case R.id.ll_blance_period:
                if(moneyPeroidPopul == null){
                    moneyPeroidPopul = initMoneyPeroidPopup();
                }
                moneyPeroidPopul.showAsDropDown(llBlancePeriod);
                break;
        }
    }


    /**
     * Builds the kind filter popup. Each entry sets its label and a type of 0, 1 or 2, resets page
     * to 1, reloads with the current beginTime and closes the popup.
     */
    private PopupWindow initMoneySortPopup() {
        View menuView = View.inflate(this, R.layout.pop_user_money_log, null);
        final PopupWindow pop_groupmenu = new PopupWindow(menuView, (int) StringUtil.getRawSize(null, 1, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and having a background drawable lets the PopupWindow close on a touch
        // outside it or on the back key.
        pop_groupmenu.setFocusable(true);
        pop_groupmenu.setBackgroundDrawable(new BitmapDrawable());
        TextView tvKindAll = (TextView) menuView.findViewById(R.id.tv_kind_all);
        TextView tvKingInput = (TextView) menuView.findViewById(R.id.tv_king_input);
        TextView tvKingOutput = (TextView) menuView.findViewById(R.id.tv_king_output);
        tvKindAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMoneyKind.setText("全部明细");
                type = 0;
                page = 1;
                initData(page,type,beginTime);
                pop_groupmenu.dismiss();
            }
        });

        tvKingInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMoneyKind.setText("收入明细");
                type = 1;
                page = 1;
                initData(page,type,beginTime);
                pop_groupmenu.dismiss();
            }
        });

        tvKingOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMoneyKind.setText("支出明细");
                type = 2;
                page = 1;
                initData(page,type,beginTime);
                pop_groupmenu.dismiss();
            }
        });

        return pop_groupmenu;
    }

    /**
     * Builds the period filter popup the same way. Each entry sets beginTime to oneMonthTime,
     * threeMonthTime or an empty string, keeps type, resets page and reloads.
     */
    private PopupWindow initMoneyPeroidPopup() {
        View menuView = View.inflate(this, R.layout.pop_user_money_period, null);
        final PopupWindow pop_groupmenu = new PopupWindow(menuView, (int) StringUtil.getRawSize(null, 1, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_groupmenu.setFocusable(true);
        pop_groupmenu.setBackgroundDrawable(new BitmapDrawable());
        TextView tvKindAll = (TextView) menuView.findViewById(R.id.tv_money_one_month);
        TextView tvKingInput = (TextView) menuView.findViewById(R.id.tv_money_three_month);
        TextView tvKingOutput = (TextView) menuView.findViewById(R.id.tv_money_peroid_all);
        tvKindAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMoneyPeroid.setText("近一个月");
                beginTime = oneMonthTime;
                page = 1;
                initData(page,type,beginTime);
                pop_groupmenu.dismiss();
            }
        });

        tvKingInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMoneyPeroid.setText("近三个月");
                beginTime = threeMonthTime;
                page = 1;
                initData(page,type,beginTime);
                pop_groupmenu.dismiss();
            }
        });

        tvKingOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMoneyPeroid.setText("全部");
                beginTime = "";
                page = 1;
                initData(page,type,beginTime);
                pop_groupmenu.dismiss();
            }
        });

        return pop_groupmenu;
    }


    /**
     * Builds a new detail popup for each tapped record and stores it in mypop, which the caller
     * then shows. Amounts follow the same sign and color rules as list rows, plus a currency
     * suffix. For an action not listed, tv_money keeps its inflated content.
     */
    private void initPopupWindow(AccountLogReq.ResultBean account) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_user_accountdetail, null);
        mypop = new PopupWindow(contentView, (int) StringUtil.getRawSize(this, 1, 260), ViewGroup.LayoutParams.WRAP_CONTENT);
        mypop.setFocusable(true);
        mypop.setBackgroundDrawable(new BitmapDrawable());
        mypop.setAnimationStyle(R.style.popanimation1);
        TextView tv_category = (TextView) contentView.findViewById(R.id.tv_category);
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tv_description = (TextView) contentView.findViewById(R.id.tv_description);
        TextView tv_date = (TextView) contentView.findViewById(R.id.tv_date);
        String type = account.getAction();
        tv_category.setText(actionLabels.get(type));
        if("CONSUME".equals(type)||"WITHDRAW".equals(type)){
            tv_money.setTextColor(Color.parseColor("#f2472b"));
            tv_money.setText("-" + account.getCurrvalue() + "元");
        }else if("ALIPAY_PAY".equals(type) || "UNIONPAY_PAY".equals(type)){
            tv_money.setTextColor(Color.parseColor("#f2472b"));
            tv_money.setText("-" + account.getCurrvalue() + "元");
        }else if("ORDER_RECHARGE".equals(type)||"ACCOUNT_INCOME".equals(type)||"RECHARGE".equals(type)||"REFUND".equals(type)){
            tv_money.setTextColor(Color.parseColor("#83be83"));
            tv_money.setText("+" + account.getCurrvalue() + "元");

        }
        tv_description.setText(account.getContent());
        tv_date.setText(account.getLogdate());
    }

}
