/*
 * Shows the comment tab of a service detail screen: a radio group of four filter tabs (all, good,
 * medium, bad), each with its count, above a pull-to-refresh list of comments. The constructor
 * binds the views and fetches page 1 for the tab at pageIndex. InfoCallBack parses the reply,
 * updates the four counts and caches the list in commentCache under that tab, so switching back to
 * the tab reuses the list without a new request. Loading more fetches the next page of ten through
 * loadCallBack, which appends to the list object that the cache and the adapter share.
 */
package com.telmevik.kuaims.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.servicedetail_entity.ServiceComment;
import com.telmevik.kuaims.entity.servicedetail_entity.ServiceCommentReq;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.HandyTextView;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceCommentViewPager extends ServiceViewPager implements RadioGroup.OnCheckedChangeListener, XListView.IXListViewListener {
    private final String serviceId;

    public ServiceCommentViewPager(Context context, String serviceId) {
        super(context);
        this.serviceId = serviceId;

        // Created before initView and initData because initData shows it and both callbacks
        // dismiss it.
        cpd_network=new CustomProgressDialog(context, "");

        // Views are bound first because the callbacks started by initData write into the list,
        // barrier and count views.
        initView();
        initData();
    }

    /**
     * Index of the selected filter tab, 0 to 3; it picks the evaluate_type sent from requestParams
     * and is also the commentCache key.
     */
    private int pageIndex = 0;
    /**
     * evaluate_type value for each tab index: the all tab sends 0, good sends 5, medium sends 3
     * and bad sends 1, matching the scores 5 and 3 that getView maps to the first and second
     * evaluation icons.
     */
    private int[] requestParams = new int[]{0, 5, 3, 1};
    private int allCount;
    private int goodCount;
    private int midCount;
    private int badCount;
    /**
     * Total number of comments the server reports for the current tab; onLoadMore compares the
     * rows shown against it.
     */
    private int count;

    private RadioGroup mainRg;
    private HandyTextView htvCommentAll;
    private HandyTextView htvCommentGood;
    private HandyTextView htvCommentMid;
    private HandyTextView htvCommentBad;

    private View rootView;
    private View barrierView;
    private XListView xlvComment;
    private ImageView ivNothing;
    private TextView tvNothing;

    /**
     * Rows the adapter currently shows; this is the same list object stored in commentCache for
     * the current tab, so appending to it also updates the cache.
     */
    private List<ServiceComment> serviceComments;

    private CustomProgressDialog cpd_network;

        /**
         * Handles a first-page reply from initData, which serves the constructor, tab switches
         * with no cached list, and pull-to-refresh.
         */
        private MyCallBack<String> InfoCallBack=new MyCallBack<String>(){

        @Override
        public void onSuccess(String result) {
            ServiceCommentReq serviceCommentreq=JSONArray.parseObject(result, ServiceCommentReq.class);
            count=serviceCommentreq.getCount();
            // Paging is offered only when the total reaches one full page of ten: a total of 7
            // leaves load-more off, and a total of 10 turns it on.
            xlvComment.setPullLoadEnable(count>=10 ? true :false);
            // The empty-state barrier shows only when the tab has no comments at all.
            barrierView.setVisibility(count>0 ? View.GONE : View.VISIBLE);
            // The four bak fields carry the per-tab totals as numeric strings, which are parsed
            // into the tab counts.
            allCount = Integer.parseInt(serviceCommentreq.getBak1());
            goodCount = Integer.parseInt(serviceCommentreq.getBak2());
            midCount = Integer.parseInt(serviceCommentreq.getBak3());
            badCount = Integer.parseInt(serviceCommentreq.getBak4());
            initCommentCount();
            initServiceComment(serviceCommentreq);
            xlvComment.stopRefresh();
            //移除dialog
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            xlvComment.stopRefresh();
            //移除dialog
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
        }};
    /**
     * Always requests page 1 at ten per page for the current tab, so a refresh replaces the cached
     * list rather than extending it.
     */
    private void initData() {
        String url = "https://api.service.example/api/v1/service/evaluate?page=1&pagesize=10&serviceid="+serviceId+"&evaluate_type="+ requestParams[pageIndex];
        XUtil.Get(url, null,InfoCallBack);//执行get请求
        //加入dialog
        OtherUtils.checkProgressDialogShow((Activity) context,cpd_network);
    }

    /**
     * Each tab label is its name with the count on a second line, capped for display: 998 shows as
     * 998, while 999 or 1200 show as 999+.
     */
    private void initCommentCount() {
        if(allCount >= 999) {
            htvCommentAll.setText("全部评价\n999+");
        } else {
            htvCommentAll.setText("全部评价\n" + allCount);
        }
        if(goodCount >= 999) {
            htvCommentGood.setText("好评\n999+");
        } else {
            htvCommentGood.setText("好评\n" + goodCount);
        }
        if(midCount >= 999) {
            htvCommentMid.setText("中评\n999+");
        } else {
            htvCommentMid.setText("中评\n" + midCount);
        }
        if(badCount >= 999) {
            htvCommentBad.setText("差评\n999+");
        } else {
            htvCommentBad.setText("差评\n" + badCount);
        }
    }

    /**
     * Replacing the list and re-caching it under the current tab means a refresh discards any
     * pages appended earlier.
     */
    private void initServiceComment(ServiceCommentReq serviceCommentReq) {
        serviceComments = serviceCommentReq.getResult();
        commentCache.put(pageIndex, serviceComments);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a filter tab index to its loaded comments; both callbacks fill it, and requestData
     * reads it to skip a request.
     */
    private Map<Integer, List<ServiceComment>> commentCache = new HashMap<Integer, List<ServiceComment>>();
    /**
     * List adapter over serviceComments; a null list counts as zero rows, which is the state after
     * destroy.
     */
    private BaseAdapter myAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return serviceComments == null ? 0 : serviceComments.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view in the row is set or reset on each call; otherwise
            // a reused row would keep the previous comment's icons, photos or reply.
            ServiceComment serviceComment = serviceComments.get(position);
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, convertView,
                    R.layout.listview_item_service_comment);
            // Full-size URLs of this row's attachments, in the order they are added; the row's
            // photo click handlers share this list and pass it to the viewer.
            final ArrayList<CharSequence> picCache=new ArrayList<CharSequence>();//图片浏览用的数组
            ImagesUtil.displayImage(context, serviceComment.getUser().getAvatar(),
                    R.drawable.ic_user_img_female, viewHolder.getImageView(R.id.iv_headimg));
            // The background image is hidden by default and is shown only for users whose type is
            // neither 1 nor 2.
            viewHolder.getImageView(R.id.iv_background).setVisibility(View.GONE);
            if (serviceComment.getUser().getUserType() == 1) {
                viewHolder.getImageView(R.id.iv_usertype).setImageResource(R.drawable.ic_user_company);//用户类型
                viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.company_icon);//用户性别图标

            } else if (serviceComment.getUser().getUserType() == 2) {
                viewHolder.getImageView(R.id.iv_sex).setImageResource(R.drawable.business_icon);//用户性别图标
                viewHolder.getImageView(R.id.iv_usertype).setImageResource(R.drawable.ic_user_family_economy);//用户类型
            } else {
                viewHolder.getImageView(R.id.iv_background).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_usertype).setImageResource(R.drawable.ic_user_personal);//用户类型
                viewHolder.getImageView(R.id.iv_sex).setImageResource(
                        serviceComment.getUser().getGender() == 1 ? R.drawable.person_female_icon : R.drawable.person_male_icon);
            }
            viewHolder.getTextView(R.id.tv_username).setText(
                    serviceComment.getAnonymous()==1 ? "匿名" : serviceComment.getUser().getUsername());//anonymous :匿名   1：匿名
            viewHolder.getTextView(R.id.tv_comment_time).setText(serviceComment.getLogdate());
            // Score 5 gets the first evaluation icon, 3 the second, and any other score the third.
            viewHolder.getImageView(R.id.iv_comment_status).setImageResource(
                    serviceComment.getScore() == 5 ? R.drawable.ic_user_evaluate01 : (serviceComment.getScore() == 3 ? R.drawable.ic_user_evaluate02 : R.drawable.ic_user_evaluate03));
            viewHolder.getTextView(R.id.tv_comment_content).setText(serviceComment.getContent());

            //显示图片
            viewHolder.getView(R.id.ll_photo,View.class).setVisibility(View.GONE);
            // Clears each photo slot and its click handler so a recycled row keeps no image or
            // viewer link from an earlier comment.
            for (int photoId : new int[]{R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo4}) {
                Glide.with(context).load((String) null).into(viewHolder.getImageView(photoId));
                viewHolder.getImageView(photoId).setOnClickListener(null);
            }
            String attach1 = serviceComment.getAttach1();
            String attach2 = serviceComment.getAttach2();
            String attach3 = serviceComment.getAttach3();
            String attach4 = serviceComment.getAttach4();
            if (!TextUtils.isEmpty(attach1)) {
                //加入浏览图片并且缩略图显示的地址被处理到这里
                if(attach1.contains("https://pic.service.example/")){
                    picCache.add(attach1+"-large");//添加缓存图片的url地址
                    attach1=attach1+"-middle";
                }else{
                    picCache.add(attach1.replace("_s.", "_o."));//添加缓存图片的url地址
                    attach1=attach1.replace("_s.", "_m.").replace("_o.", "_m.");
                }

                viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.VISIBLE);
                Glide.with(context).load(attach1).into(viewHolder.getImageView(R.id.iv_photo1));
                viewHolder.getImageView(R.id.iv_photo1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, 0);
                    }
                });
            }
            // The second to fourth attachments follow the same URL rules as the first, each
            // filling its own photo slot.
            if (!TextUtils.isEmpty(attach2)) {
                if(attach2.contains("https://pic.service.example/")){
                    picCache.add(attach2+"-large");//添加缓存图片的url地址
                    attach2=attach2+"-middle";
                }else{
                    picCache.add(attach2.replace("_s.", "_o."));//添加缓存图片的url地址
                    attach2=attach2.replace("_s.", "_m.").replace("_o.", "_m.");
                }

                Glide.with(context).load(attach2).into(viewHolder.getImageView(R.id.iv_photo2));
                viewHolder.getImageView(R.id.iv_photo2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, 1);
                    }
                });
            }
            if (!TextUtils.isEmpty(attach3)) {
                if(attach3.contains("https://pic.service.example/")){
                    picCache.add(attach3 + "-large");//添加缓存图片的url地址
                    attach3=attach3+"-middle";
                }else {
                    picCache.add(attach3.replace("_s.", "_o."));//添加缓存图片的url地址
                    attach3=attach3.replace("_s.", "_m.").replace("_o.", "_m.");
                }

                Glide.with(context).load(attach3).into(viewHolder.getImageView(R.id.iv_photo3));
                viewHolder.getImageView(R.id.iv_photo3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, 2);
                    }
                });
            }
            if (!TextUtils.isEmpty(attach4)) {

                if(attach4.contains("https://pic.service.example/")){
                    picCache.add(attach4 + "-large");//添加缓存图片的url地址
                    attach4=attach4+"-middle";
                }else{
                    picCache.add(attach4.replace("_s.", "_o."));//添加缓存图片的url地址
                    attach4=attach4.replace("_s.","_m.").replace("_o.", "_m.");
                }

                Glide.with(context).load(attach4).into(viewHolder.getImageView(R.id.iv_photo4));
                viewHolder.getImageView(R.id.iv_photo4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, 3);
                    }
                });
            }
            // Hidden when there is no reply; otherwise the reply date is shown in parentheses and
            // the section is made visible again.
            if (TextUtils.isEmpty(serviceComment.getReply())) {
                viewHolder.getView(R.id.ll_back_comment, View.class).setVisibility(View.GONE);
            } else {
                viewHolder.getTextView(R.id.tv_back_comment_time).setText("(" + serviceComment.getReplydate() + ")");
                viewHolder.getTextView(R.id.tv_back_comment).setText(serviceComment.getReply());
                viewHolder.getView(R.id.ll_back_comment, View.class).setVisibility(View.VISIBLE);
            }

            return viewHolder.convertView;
        }
    };

    @Override
    public int getRootLayoutId() {
        return R.layout.viewpager_servicecomment;
    }

    @Override
    protected void onFinishLoadView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void destroy() {
        this.serviceComments = null;
    }

    private void initView() {
        mainRg = (RadioGroup) rootView.findViewById(R.id.main_rg);
        xlvComment = (XListView) rootView.findViewById(R.id.xlv_comment);
        ivNothing = (ImageView) rootView.findViewById(R.id.iv_nothing);
        tvNothing = (TextView) rootView.findViewById(R.id.tv_nothing);
        htvCommentAll = (HandyTextView) rootView.findViewById(R.id.htv_comment_all);
        htvCommentGood = (HandyTextView) rootView.findViewById(R.id.htv_comment_good);
        htvCommentMid = (HandyTextView) rootView.findViewById(R.id.htv_comment_mid);
        htvCommentBad = (HandyTextView) rootView.findViewById(R.id.htv_comment_bad);
        barrierView = rootView.findViewById(R.id.iun_barrier);
        // 初始化xlistview
        ((RadioButton) mainRg.getChildAt(0)).setChecked(true);
        mainRg.setOnCheckedChangeListener(this);
        xlvComment.setPullRefreshEnable(true);
        // Load-more stays off until InfoCallBack learns the total.
        xlvComment.setPullLoadEnable(false);
        xlvComment.setXListViewListener(this);
        xlvComment.setAdapter(myAdapter);
        tvNothing.setText(R.string.hint_for_comment_nodata);
    }
    //点击查看图片
    private void clickMethod(ArrayList<CharSequence> picCache, int imgIndex) {
        // Opens ZoomImgView with the row's full-size URLs under the bundle key path and the tapped
        // index under imgIndex.
        Intent zoomimg=new Intent(context, ZoomImgView.class);
        Bundle bundle=new Bundle();
        bundle.putCharSequenceArrayList("path", picCache);
        zoomimg.putExtra("bundle", bundle);
        zoomimg.putExtra("imgIndex", imgIndex);
        context.startActivity(zoomimg);
    }
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked tab to pageIndex 0 to 3; an id not listed keeps the previous index, and
        // the request still runs.
        switch (checkedId) {
            case R.id.htv_comment_all:
                pageIndex = 0;
                break;
            case R.id.htv_comment_good:
                pageIndex = 1;
                break;
            case R.id.htv_comment_mid:// 中评
                pageIndex = 2;
                break;
            case R.id.htv_comment_bad:
                pageIndex = 3;
                break;
        }
        requestData(pageIndex);
    }

    private void requestData(int pageIndex) {

        // A cached tab is shown at once, with no request and no spinner; an uncached tab goes
        // through initData.
        List<ServiceComment> serviceComments = commentCache.get(pageIndex);
        if (serviceComments == null) {
            initData();
        } else {
            this.serviceComments = serviceComments;
            myAdapter.notifyDataSetChanged();
            barrierView.setVisibility(serviceComments.size() > 0 ? View.GONE : View.VISIBLE);//是否显示空白条
        }
    }

    @Override
    public void onRefresh() {

        initData();
    }

    @Override
    public void onLoadMore() {
        // count here is the field holding the server total, not the local declared below; once
        // every row is shown, no request is made.
        if (myAdapter.getCount() >= count) {
            xlvComment.stopLoadMore();
            Toast.makeText(context, resources.getString(R.string.no_more_comment), Toast.LENGTH_SHORT).show();
            return;
        }
        // Next page number from the rows already shown at ten per page: 10 rows gives page 2, and
        // 20 rows gives page 3.
        int count = (myAdapter.getCount()) / 10 + 1;
        requestLoadMore(count);
    }
    /**
     * Handles a load-more reply by appending the page to the current tab's list; the total is
     * updated, but the tab counts and the barrier are not.
     */
    private MyCallBack<String> loadCallBack=new MyCallBack<String>(){

        @Override
        public void onSuccess(String result) {
            ServiceCommentReq serviceCommentreq=JSONArray.parseObject(result, ServiceCommentReq.class);
            count=serviceCommentreq.getCount();

            List<ServiceComment> loadComment = serviceCommentreq.getResult();
            // After destroy the list is null, so the reply is dropped and only the footer spinner
            // is stopped.
            if (ServiceCommentViewPager.this.serviceComments == null) {
                xlvComment.stopLoadMore();
                return;
            }
            if (loadComment != null) {
                ServiceCommentViewPager.this.serviceComments.addAll(loadComment);
            }
            // The list is stored again under whichever tab is current when the reply arrives.
            commentCache.put(pageIndex, ServiceCommentViewPager.this.serviceComments);
            myAdapter.notifyDataSetChanged();
            xlvComment.stopLoadMore();
            //移除dialog
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            xlvComment.stopLoadMore();
            //移除dialog
            OtherUtils.checkProgressDialogDismiss((Activity) context,cpd_network);
        }};
    private void requestLoadMore(int count) {
        // Same query as initData except for the page number; no progress dialog is shown for these
        // requests.
        String url = "https://api.service.example/api/v1/service/evaluate?page="+count+"&pagesize=10&serviceid="+serviceId+"&evaluate_type="+ requestParams[pageIndex];
        XUtil.Get(url, null,loadCallBack);//执行get请求
    }
}
