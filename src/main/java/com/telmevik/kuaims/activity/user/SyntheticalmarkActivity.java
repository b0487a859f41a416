/*
 * Shows the signed-in user's reputation screen, where four tab rows switch between two comment
 * panels and two report lists. onCreate binds the views, marks the service-comment tab as
 * selected, and requests summary counters that fill the percentages and counts on the tab rows.
 * The info-report and order-report lists are fetched only the first time their tab is picked,
 * guarded by boolean flags. Each list response either sets a list adapter or shows an empty-state
 * view. Each comment panel pairs a RadioGroup with a three-page ViewPager whose pages are cached
 * per request parameter, and one progress dialog is shown before each request and dismissed in
 * each callback.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.view.CommentPager;
import com.telmevik.kuaims.activity.view.CommentPager1;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.syn_entity.InfoReportBean;
import com.telmevik.kuaims.entity.syn_entity.InfoReportReq;
import com.telmevik.kuaims.entity.usercenterenties.OrderReportListBean;
import com.telmevik.kuaims.entity.usercenterenties.OrderReportReq;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.HandyTextView;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SyntheticalmarkActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_comment_goal)
    TextView tvCommentGoal;
    @Bind(R.id.iun_barrier_info)
    View iunBarrierInfo;
    @Bind(R.id.iun_barrier_order)
    View iunBarrierOrder;
    @Bind(R.id.ll_comment_me)
    LinearLayout llCommentMe;
    @Bind(R.id.tv_info_report)
    TextView tvInfoReport;
    @Bind(R.id.ll_info_report)
    LinearLayout llInfoReport;
    @Bind(R.id.tv_order_report)
    TextView tvOrderReport;
    @Bind(R.id.ll_order_report)
    LinearLayout llOrderReport;
    @Bind(R.id.rg_comment_indicator)
    RadioGroup rgCommentIndicator;
    @Bind(R.id.vp_my_comment)
    ViewPager vpMyComment;
    @Bind(R.id.lv_info_report)
    ListView lvInfoReport;
    @Bind(R.id.lv_order_report)
    ListView lvOrderReport;
    @Bind(R.id.layout_comment_me_service)
    View commentMeService;
    @Bind(R.id.rb_goodmark)
    HandyTextView rbGoodMark;
    @Bind(R.id.rb_middlemark)
    HandyTextView rbMiddleMark;
    @Bind(R.id.rb_badmark)
    HandyTextView rbBadMark;
    @Bind(R.id.ll_comment_me_service)
    View llCommentMeService;
    /**
     * These panel roots are looked up in initView rather than bound. onClick toggles their
     * visibility together with commentMeService so only one panel shows at a time.
     */
    private View orderReportView;
    private View commentMeView;
    private View infoReportView;
    @Bind(R.id.ll_help)
    View llHelp;
    /**
     * One progress dialog is shared by all three requests, so overlapping requests show and
     * dismiss the same instance.
     */
    private CustomProgressDialog cpd_network;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_comment_goal_service)
    TextView tvCommentGoalService;
    @Bind(R.id.ll_help1)
    LinearLayout llHelp1;
    @Bind(R.id.rb_goodmark1)
    HandyTextView rbGoodmark1;
    @Bind(R.id.rb_middlemark1)
    HandyTextView rbMiddlemark1;
    @Bind(R.id.rb_badmark1)
    HandyTextView rbBadmark1;
    @Bind(R.id.rg_comment_indicator1)
    RadioGroup rgCommentIndicator1;
    @Bind(R.id.vp_my_comment1)
    ViewPager vpMyComment1;
    private int pageIndex;

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_syntheticalmark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syntheticalmark);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. Every field marked with Bind is null until this call.
        ButterKnife.bind(this);
        // The service-comment tab starts in the selected state, highlighted and disabled. This is
        // the same state onClick gives it in the ll_comment_me_service case.
        llCommentMeService.setBackgroundResource(R.color.lightblue);
        llCommentMeService.setEnabled(false);
        ((RadioButton) rgCommentIndicator.getChildAt(0)).setChecked(true);
        ((RadioButton) rgCommentIndicator1.getChildAt(0)).setChecked(true);

        // The dialog is created before initData, which shows it while the counters load.
        cpd_network = new CustomProgressDialog(this, "");
        initData();
        // The order matters here: initView needs the bound views, and initListener hooks up the
        // pagers and groups that bind and initView have prepared.
        initView();
        initListener();

    }

    private void initData() {
        // Requests the summary counters. The response goes to initCallBack, which fills the tab
        // rows and radio labels and then closes the dialog.
        XUtil.Get("https://api.credit-app.example/api/v1/user/credit?userid=" + UserStatus.getUserId(this), null, initCallBack);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    private void initView() {
        // Each report panel is expected to contain its own iv_nothing image. The lookups below set
        // that empty-state picture in both panels.
        commentMeView = findViewById(R.id.layout_comment_me);
        infoReportView = findViewById(R.id.layout_info_report);
        orderReportView = findViewById(R.id.layout_order_report);
        ((ImageView) infoReportView.findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_repoort);
        ((ImageView) orderReportView.findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_repoort);
        // Only the service pager gets its adapter here. vpMyComment gets its adapter on the first
        // tap of ll_comment_me.
        vpMyComment1.setAdapter(myServicePageAdapter);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Swiping a pager checks the radio button at the same index, which fires the group
        // listener. That listener's setCurrentItem then targets the page already shown, so pager
        // and group stay in step without looping. For example, swiping to page 2 checks child 2,
        // the group calls setCurrentItem(2), and nothing moves. This relies on the group's
        // children being in page order.
        vpMyComment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rgCommentIndicator.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpMyComment1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rgCommentIndicator1.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rgCommentIndicator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each checked id to page index 0, 1 or 2, the same positions the adapters
                // use to index requestParams. Any other id is ignored.
                switch (checkedId) {
                    case R.id.rb_goodmark:
                        vpMyComment.setCurrentItem(0);
                        break;
                    case R.id.rb_middlemark:
                        vpMyComment.setCurrentItem(1);
                        break;
                    case R.id.rb_badmark:
                        vpMyComment.setCurrentItem(2);
                        break;
                }
            }
        });
        rgCommentIndicator1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same mapping for the service panel's group and pager, using the ids ending in 1.
                switch (checkedId) {
                    case R.id.rb_goodmark1:
                        vpMyComment1.setCurrentItem(0);
                        break;
                    case R.id.rb_middlemark1:
                        vpMyComment1.setCurrentItem(1);
                        break;
                    case R.id.rb_badmark1:
                        vpMyComment1.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_help, R.id.ll_info_report, R.id.ll_comment_me_service, R.id.ll_comment_me, R.id.ll_order_report, R.id.ll_help1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info_report:
                llCommentMe.setBackgroundResource(R.color.white);
                llCommentMeService.setBackgroundResource(R.color.white);
                llInfoReport.setBackgroundResource(R.color.lightblue);
                llOrderReport.setBackgroundResource(R.color.white);

                llCommentMe.setEnabled(true);
                llInfoReport.setEnabled(false);
                llCommentMeService.setEnabled(true);
                llOrderReport.setEnabled(true);

                commentMeView.setVisibility(View.GONE);
                commentMeService.setVisibility(View.GONE);
                infoReportView.setVisibility(View.VISIBLE);
                orderReportView.setVisibility(View.GONE);

                // The info list is loaded on the first visit only; later visits just show the
                // panel again.
                initInfoReport();
                break;
            case R.id.ll_comment_me_service:
                pageIndex = 0;
                llCommentMeService.setBackgroundResource(R.color.lightblue);
                llCommentMe.setBackgroundResource(R.color.white);
                llInfoReport.setBackgroundResource(R.color.white);
                llOrderReport.setBackgroundResource(R.color.white);

                llCommentMe.setEnabled(true);
                llCommentMeService.setEnabled(false);
                llInfoReport.setEnabled(true);
                llOrderReport.setEnabled(true);

                commentMeService.setVisibility(View.VISIBLE);
                commentMeView.setVisibility(View.GONE);
                infoReportView.setVisibility(View.GONE);
                orderReportView.setVisibility(View.GONE);


                break;
            case R.id.ll_comment_me:
                pageIndex = 1;
                // Setting the adapter only on the first visit means the three CommentPager pages
                // are not built until this panel is opened.
                if (init) {
                    init = false;
                    vpMyComment.setAdapter(myPageAdapter);
                }
                llCommentMe.setBackgroundResource(R.color.lightblue);
                llCommentMeService.setBackgroundResource(R.color.white);
                llInfoReport.setBackgroundResource(R.color.white);
                llOrderReport.setBackgroundResource(R.color.white);

                llCommentMe.setEnabled(false);
                llInfoReport.setEnabled(true);
                llCommentMeService.setEnabled(true);
                llOrderReport.setEnabled(true);

                commentMeView.setVisibility(View.VISIBLE);
                commentMeService.setVisibility(View.GONE);
                infoReportView.setVisibility(View.GONE);
                orderReportView.setVisibility(View.GONE);

                break;
            case R.id.ll_order_report:
                llCommentMe.setBackgroundResource(R.color.white);
                llCommentMeService.setBackgroundResource(R.color.white);
                llInfoReport.setBackgroundResource(R.color.white);
                llOrderReport.setBackgroundResource(R.color.lightblue);


                llCommentMe.setEnabled(true);
                llCommentMeService.setEnabled(true);
                llInfoReport.setEnabled(true);
                llOrderReport.setEnabled(false);

                commentMeView.setVisibility(View.GONE);
                commentMeService.setVisibility(View.GONE);
                infoReportView.setVisibility(View.GONE);
                orderReportView.setVisibility(View.VISIBLE);

                // The order list is loaded on the first visit only, through the initOrder flag.
                initOrderReport();
                break;
            case R.id.ll_help1:
            case R.id.ll_help:
                // Both help rows open the same explanatory page in SmartLibDetailActivity, passing
                // its address and title as extras.
                Intent intent = new Intent(SyntheticalmarkActivity.this, SmartLibDetailActivity.class);
                intent.putExtra("detailUri", "https://www.credit-app.example/about/praise_degree.html");
                intent.putExtra("newsTitle", "好评度说明");
                startActivity(intent);
                break;
        }
    }

    /**
     * 信誉信息
     */
    private MyCallBack<String> initCallBack = new MyCallBack<String>() {
        // Rates arrive as fractions and are truncated, not rounded: 0.876 becomes (int) 87.6 = 87,
        // shown as 87%. A missing rate reads as NaN, which casts to 0, and missing counts read as
        // 0.
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only code 20 fills the counters. The dialog is closed whatever the code.
                if (jsonObject.optInt("code") == 20) {
                    String countData = jsonObject.optString("result");
                    JSONObject count = new JSONObject(countData);
                    tvCommentGoal.setText((int) (count.optDouble("goodrateGZ") * 100) + "%");
                    tvCommentGoalService.setText((int) (count.optDouble("goodrateFWS") * 100) + "%");
                    tvInfoReport.setText(count.optInt("reportnum") + "次");
                    tvOrderReport.setText(count.optInt("appealNum") + "次");
                    rbGoodmark1.setText("(" + count.optInt("goodnumFWS") + ")");
                    rbMiddlemark1.setText("(" + count.optInt("normalnumFWS") + ")");
                    rbBadmark1.setText("(" + count.optInt("badnumFWS") + ")");
                    rbGoodMark.setText("(" + count.optInt("goodnumGZ") + ")");
                    rbMiddleMark.setText("(" + count.optInt("normalnumGZ") + ")");
                    rbBadMark.setText("(" + count.optInt("badnumGZ") + ")");
                }
                OtherUtils.checkProgressDialogDismiss(SyntheticalmarkActivity.this, cpd_network);
            } catch (Exception e) {
                // Any JSON parse error here is handled like a failed request, which closes the
                // dialog.
                onError(e, true);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A network failure only closes the dialog, so the counters keep whatever text the
            // layout gave them.
            OtherUtils.checkProgressDialogDismiss(SyntheticalmarkActivity.this, cpd_network);

        }
    };

    /**
     * Stays true until vpMyComment gets its adapter; onClick clears it on the first ll_comment_me
     * tap.
     */
    private boolean init = true;

    private void initInfoReport() {
        // The flag is set as soon as the request goes out. The info list is therefore requested at
        // most once per activity instance, whatever the outcome.
        if (!initInfo) {
            XUtil.Get(Constants.XiongWei + "/api/v1/user/inforeport/list?userid=" + UserStatus.getUserId(this), null, initInfoCallBack);
            initInfo = true;
            OtherUtils.checkProgressDialogShow(this, cpd_network);
        }
    }

    /**
     * Set by initInfoReport once the info-report request has been sent.
     */
    private boolean initInfo;

    private MyCallBack<String> initInfoCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            // The response is parsed with fastjson. A count of zero or less shows the empty-state
            // view instead of a list.
            InfoReportReq infoReportReq = JSON.parseObject(result, InfoReportReq.class);
            if (infoReportReq.getCount() > 0) {
                lvInfoReport.setAdapter(new InfoListAdapter(infoReportReq.getResult()));
            } else {
                iunBarrierInfo.setVisibility(View.VISIBLE);
            }
            OtherUtils.checkProgressDialogDismiss(SyntheticalmarkActivity.this, cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A failed request shows the same empty-state view as an empty list.
            iunBarrierInfo.setVisibility(View.VISIBLE);
            OtherUtils.checkProgressDialogDismiss(SyntheticalmarkActivity.this, cpd_network);
        }
    };
    /**
     * Used only when the response count is above zero. Each row is filled through CommonViewHolder
     * with the listview_item_inforeport layout, and its convertView is returned to the list.
     */
    class InfoListAdapter extends BaseAdapter {

        private final List<InfoReportBean> reportBean;

        public InfoListAdapter(List<InfoReportBean> reportBean) {
            this.reportBean = reportBean;
        }

        @Override
        public int getCount() {
            return reportBean.size();
        }

        @Override
        public Object getItem(int i) {
            return reportBean.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            InfoReportBean infoReportBean = reportBean.get(position);
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(SyntheticalmarkActivity.this, view, R.layout.listview_item_inforeport);
            viewHolder.getTextView(R.id.tv_report_type).setText(infoReportBean.getTypeName());
            viewHolder.getTextView(R.id.tv_report_time).setText(infoReportBean.getReportdate());
            viewHolder.getTextView(R.id.tv_report_content).setText(infoReportBean.getContent());
            // A keytype of 1 selects the first label; any other value selects the second. The key
            // id is appended after the label.
            String s = (infoReportBean.getKeytype() == 1 ? "服务编号：" : "任务编号：");
            viewHolder.getTextView(R.id.tv_report_for).setText("被举报的" + s + infoReportBean.getKeyid());
            return viewHolder.convertView;
        }
    }

    private void initOrderReport() {
        if (!initOrder) {
            // This mirrors initInfoReport: one request at most, guarded by initOrder, with the
            // dialog shown while it runs.
            XUtil.Get(Constants.XiongWei + "/api/v1/user/orederappeal/list?userid=" + UserStatus.getUserId(this), null, initOrderCallBack);
            initOrder = true;
            OtherUtils.checkProgressDialogShow(this, cpd_network);
        }
    }

    /**
     * Set by initOrderReport once the order-report request has been sent.
     */
    private boolean initOrder;
    private MyCallBack<String> initOrderCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            OrderReportReq orderReportReq = JSON.parseObject(result, OrderReportReq.class);
            // A count of zero or less shows the order empty-state view instead of a list.
            if (orderReportReq.getCount() > 0) {
                lvOrderReport.setAdapter(new OrderListAdapter(orderReportReq.getResult()));
            } else {
                if (iunBarrierOrder != null)
                    iunBarrierOrder.setVisibility(View.VISIBLE);
            }
            OtherUtils.checkProgressDialogDismiss(SyntheticalmarkActivity.this, cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A failed request closes the dialog and shows the empty-state view, as an empty list
            // does.
            OtherUtils.checkProgressDialogDismiss(SyntheticalmarkActivity.this, cpd_network);
            iunBarrierOrder.setVisibility(View.VISIBLE);
        }
    };

    /**
     * getCount treats a null list as empty, so the adapter can take a result with no items.
     */
    class OrderListAdapter extends BaseAdapter {
        private final List<OrderReportListBean> orderReportListBean;

        public OrderListAdapter(List<OrderReportListBean> orderReportListBean) {
            this.orderReportListBean = orderReportListBean;
        }

        @Override
        public int getCount() {
            return orderReportListBean == null ? 0 : orderReportListBean.size();
        }

        @Override
        public Object getItem(int i) {
            return orderReportListBean.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            final OrderReportListBean orderReportBean = orderReportListBean.get(position);
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(SyntheticalmarkActivity.this, view, R.layout.list_item_order_report);
            viewHolder.getTextView(R.id.tv_report_username).setText(orderReportBean.getUsername());
            viewHolder.getTextView(R.id.tv_report_time).setText(orderReportBean.getCreatedate());
            // Status 1 gets the first label and an orange background; every other status gets the
            // second label.
            viewHolder.getTextView(R.id.tv_report_type).setText((orderReportBean.getStatus() == 1 ? "交易举报中" : "已关闭"));
            if (orderReportBean.getStatus() == 1) {
                viewHolder.getTextView(R.id.tv_report_type).setBackgroundColor(Color.parseColor("#D76414"));
            }
            viewHolder.getTextView(R.id.tv_report_content).setText(orderReportBean.getContent());
            View imgeContainer = viewHolder.getView(R.id.ll_photo, View.class);
            // The photo row is shown only when attach1 is non-empty. An entry that has only
            // attach2 hides the row entirely.
            if (!TextUtils.isEmpty(orderReportBean.getAttach1())) {
                imgeContainer.setVisibility(View.VISIBLE);
                ImageView imageView1 = viewHolder.getImageView(R.id.iv_photo1);
                final ImageView imageView2 = viewHolder.getImageView(R.id.iv_photo2);
                Picasso.with(SyntheticalmarkActivity.this).load(orderReportBean.getAttach1()).into(imageView1);
                // attach2 is loaded into the second thumbnail only when it starts with http.
                // However, it is added to strList whenever it is non-empty.
                if (!TextUtils.isEmpty(orderReportBean.getAttach2()) && orderReportBean.getAttach2().startsWith("http"))
                    Picasso.with(SyntheticalmarkActivity.this).load(orderReportBean.getAttach2()).into(imageView2);
                // Both thumbnails open ZoomImgView with the same list of one or two paths, stored
                // under the bundle key path.
                final ArrayList<CharSequence> strList = new ArrayList<CharSequence>();
                strList.add(orderReportBean.getAttach1());
                if (!TextUtils.isEmpty(orderReportBean.getAttach2()))
                    strList.add(orderReportBean.getAttach2());
                imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SyntheticalmarkActivity.this, ZoomImgView.class);
                        Bundle bundle = new Bundle();
                        bundle.putCharSequenceArrayList("path", strList);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                });
                imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SyntheticalmarkActivity.this, ZoomImgView.class);
                        Bundle bundle = new Bundle();
                        bundle.putCharSequenceArrayList("path", strList);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                });
            } else {
                imgeContainer.setVisibility(View.GONE);
            }
            return viewHolder.convertView;
        }
    }

    /**
     * Position-to-parameter table shared by both pagers. Its length of 3 matches both getCount
     * results, so positions 0 to 2 map to "0" to "2".
     */
    private String[] requestParams = new String[]{"0", "1", "2"};

    /**
     * Keeps the CommentPager1 built for each parameter, so a page scrolled away and back reuses
     * the same pager object and root view.
     */
    private Map<String, CommentPager1> pageCacheService = new HashMap<>();

    private PagerAdapter myServicePageAdapter = new PagerAdapter() {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String reqParams = requestParams[position];
            // A pager is built once per parameter. The third argument is "0" here and "1" in
            // myPageAdapter.
            if (pageCacheService.get(reqParams) == null) {
                CommentPager1 commentPager = new CommentPager1(SyntheticalmarkActivity.this, reqParams, "0");
                pageCacheService.put(reqParams, commentPager);
            }
            View view = pageCacheService.get(reqParams).getRootView();
            container.addView(view);
            return view;
        }

        // Only detaches the view; the cached pager remains, and the next instantiateItem for this
        // position adds its root view again.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        // instantiateItem returns the page view itself, so plain identity matches a page to its
        // view.
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };
    /**
     * The same per-parameter caching as pageCacheService, here for the CommentPager pages of
     * vpMyComment.
     */
    private Map<String, CommentPager> pageCache = new HashMap<>();
    private PagerAdapter myPageAdapter = new PagerAdapter() {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String reqParams = requestParams[position];
            if (pageCache.get(reqParams) == null) {
                // Built on first use of each position, with "1" as the third argument where the
                // service pager passes "0".
                CommentPager commentPager = new CommentPager(SyntheticalmarkActivity.this, reqParams, "1");
                pageCache.put(reqParams, commentPager);
            }
            View view = pageCache.get(reqParams).getRootView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };
}
