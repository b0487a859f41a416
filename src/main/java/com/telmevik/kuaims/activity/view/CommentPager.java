/*
 * Shows a pull-to-refresh list of comments for the current user, fetched ten at a time from the
 * comment list endpoint and filtered by the type and user-type values given to the constructor;
 * the host gets the inflated view from getRootView. The constructor inflates the layout, wires the
 * list to this object as its refresh and load-more listener, then requests page 1 behind a
 * progress dialog. Three callbacks share the count field and the adapter: the first load creates
 * the adapter or shows an empty-state panel, a refresh replaces all rows with page 1, and
 * load-more appends the page after the rows already held. The inner adapter draws each comment
 * with avatar, user-type badges, up to four photo thumbnails that open a full-size viewer, and an
 * optional reply.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.usercenterenties.CommentBean;
import com.telmevik.kuaims.entity.usercenterenties.CommentReq;
import com.telmevik.kuaims.entity.usercenterenties.UserBean;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own XListView listener, so pull gestures on the list come back to onRefresh and
 * onLoadMore here.
 */
public class CommentPager implements XListView.IXListViewListener {
    /**
     * Cast to Activity wherever the progress dialog is shown or dismissed, so this must be an
     * Activity context or those casts throw ClassCastException.
     */
    private Context context;
    /**
     * Sent as the type query parameter of every request.
     */
    private String request;
    /**
     * Total number of comments reported by the server in the latest first load or refresh, not the
     * number of rows held; onLoadMore compares the adapter size against it.
     */
    private int count;
    private final String userType;
    private CustomProgressDialog cpd_network;
    private XListView xlvComment;
    private View rootView;
    private View iunBarrier;
    private TextView noDataTip;
    //缓存图片路径的map集合
    private Map<Integer, ArrayList<CharSequence>> picCache = new HashMap<Integer, ArrayList<CharSequence>>();
    /**
     * Handles the page-1 request from initData. A positive total creates a fresh adapter with the
     * first rows; a zero or negative total leaves the list without an adapter and shows the
     * empty-state panel instead.
     */
    private MyCallBack<String> myCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            CommentReq commentReq = JSON.parseObject(result, CommentReq.class);
            count=commentReq.getCount();
            if (count > 0) {
                myBaseAdapter = new MYBaseAdapter();
                myBaseAdapter.addData(commentReq.getResult());
                xlvComment.setAdapter(myBaseAdapter);
                // Ten is the page size, so load-more is switched on only when the total could fill
                // at least one full page; with a total of 7 the list stays without the footer.
                if (count>=10) {
                    xlvComment.setPullLoadEnable(true);
                }
            }else {
                noDataTip.setText(R.string.hint_for_comment_nodata);
                iunBarrier.setVisibility(View.VISIBLE);
            }
            OtherUtils.checkProgressDialogDismiss((Activity) context, cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            OtherUtils.checkProgressDialogDismiss((Activity) context, cpd_network);
        }
    };
    /**
     * Handles a pull-down refresh: stops the header animation, recomputes whether load-more is
     * allowed from the new total, and replaces every row with page 1, creating the adapter here if
     * the first load found no comments.
     */
    private MyCallBack<String> refreshCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            CommentReq commentReq = JSON.parseObject(result, CommentReq.class);
            xlvComment.stopRefresh();
            xlvComment.setPullLoadEnable(commentReq.getCount() >= 10);
            // Updating count here keeps the onLoadMore stop condition in step with the refreshed
            // total.
            count = commentReq.getCount();
            if (myBaseAdapter == null) {
                myBaseAdapter = new MYBaseAdapter();
                xlvComment.setAdapter(myBaseAdapter);
            }
            myBaseAdapter.removeAndAddData(commentReq.getResult());
            myBaseAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            xlvComment.stopRefresh();
            OtherUtils.checkProgressDialogDismiss((Activity) context, cpd_network);
        }
    };
    private MYBaseAdapter myBaseAdapter;
    /**
     * Handles a load-more page. It uses the adapter without a null check because onLoadMore only
     * sends this request once the adapter exists.
     */
    private MyCallBack<String> loadCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            CommentReq commentReq = JSON.parseObject(result, CommentReq.class);
            xlvComment.stopLoadMore();
            // A page with no result list leaves the rows unchanged, but the footer is still
            // stopped and the list redrawn.
            if (commentReq.getResult() != null) {
                myBaseAdapter.addData(commentReq.getResult());
            }
            myBaseAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            xlvComment.stopLoadMore();
            OtherUtils.checkProgressDialogDismiss((Activity) context, cpd_network);
            super.onError(ex, isOnCallback);
        }
    };

    /**
     * initView must run before initData, because the callbacks of the page-1 request use the list
     * and empty-state views it looks up.
     */
    public CommentPager(Context context, String request,String userType) {
        this.context = context;
        this.request = request;
        this.userType=userType;
        rootView = View.inflate(context, R.layout.view_listview_comment, null);
        initView();
        initData();
    }

    private void initView() {
        cpd_network = new CustomProgressDialog(context, "");
        xlvComment = (XListView) rootView.findViewById(R.id.xlv_comment);
        iunBarrier= rootView.findViewById(R.id.iun_barrier);
        ((ImageView) iunBarrier.findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_nothing_comment);
        noDataTip = (TextView) rootView.findViewById(R.id.tv_nothing);
        // Pull-to-refresh is on from the start, while load-more stays off until a load reports at
        // least ten comments.
        xlvComment.setPullRefreshEnable(true);
        xlvComment.setPullLoadEnable(false);
        xlvComment.setXListViewListener(this);
    }

    /**
     * Shows the progress dialog before the request; only the first-load callback dismisses it on
     * success, while all three callbacks dismiss it on error.
     */
    private void initData() {
        OtherUtils.checkProgressDialogShow((Activity) context, cpd_network);
        // Always asks for page 1 with page size 10, for the user id held by UserStatus.
        XUtil.Get("https://api.app.example/api/v1/user/comment/list" + "?type=" + request + "&usertype=" + userType + "&page=1&pagesize=10&userid=" + UserStatus.getUserId(context), null, myCallBack);
    }

    /**
     * The inflated layout, for the host to add to its own view hierarchy.
     */
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Repeats the first-page query but routes the answer to refreshCallBack, which replaces
        // rows instead of building the list for the first time.
        XUtil.Get("https://api.app.example/api/v1/user/comment/list" + "?type=" + request + "&usertype=" + userType + "&page=1&pagesize=10&userid=" + UserStatus.getUserId(context), null, refreshCallBack);
    }

    @Override
    public void onLoadMore() {
        // The adapter is only created when the first load returns a positive total or a refresh
        // succeeds, so before that load-more does nothing.
        if (myBaseAdapter != null) {
            // The count field holds the total reported by the latest load or refresh, so once the adapter
            // holds that many rows no further request is sent.
            if (myBaseAdapter.getCount() >= count) {
                xlvComment.stopLoadMore();
                Toast.makeText(context, "没有更多的评价了", Toast.LENGTH_SHORT).show();
                return;
            }
            // The next page number comes from the rows held: with 20 rows, 20 / 10 + 1 gives page
            // 3; this local shadows the count field only inside this method.
            int count = (myBaseAdapter.getCount() / 10) + 1;
            XUtil.Get("https://api.app.example/api/v1/user/comment/list" + "?type=" + request + "&usertype=" + userType + "&page=" + count + "&pagesize=10" + "&userid=" + UserStatus.getUserId(context), null, loadCallBack);
        }
    }

    /**
     * Keeps the comments in one list that is appended to by first load and load-more and replaced
     * by refresh; callers must call notifyDataSetChanged after changing it, except when the
     * adapter is first set.
     */
    class MYBaseAdapter extends BaseAdapter {
        private List<CommentBean> comment_list = new ArrayList<>();

        public void addData(List<CommentBean> comment_list) {
            this.comment_list.addAll(comment_list);
        }

        /**
         * Clears before adding so a refresh shows page 1 alone instead of page 1 appended after
         * the earlier pages.
         */
        public void removeAndAddData(List<CommentBean> comment_list) {
            this.comment_list.clear();
            this.comment_list.addAll(comment_list);
        }

        @Override
        public Object getItem(int i) {
            return comment_list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are just positions, so they change whenever a refresh replaces the data.
            return i;
        }

        @Override
        public int getCount() {
            return comment_list == null ? 0 : comment_list.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            CommentBean commentBean = comment_list.get(position);
            UserBean user = commentBean.getUser();
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, view, R.layout.list_item_comment);
            String headimg = user.getAvatar();
            if (!TextUtils.isEmpty(headimg)) {
                // Avatars on the image host get a size suffix appended, for example a path plus
                // -middle; other avatars swap the _o. marker for _f., so a_o.jpg becomes a_f.jpg.
                if (headimg.contains("https://pic.app.example/")) {
                    headimg = headimg + "-middle";
                } else {
                    headimg = headimg.replace("_o.", "_f.");
                }
                //利用Glide加载指定路径的图片
                Glide.with(context).load(headimg).error(R.drawable.ic_user_img_female).into(viewHolder.getImageView(R.id.iv_headimg));
            } else {
                Glide.with(context).load(R.drawable.ic_user_img_female).into(viewHolder.getImageView(R.id.iv_headimg));
            }
            viewHolder.getTextView(R.id.tv_user_name).setText(user.getUsername());
            viewHolder.getTextView(R.id.tv_comment_time).setText(commentBean.getLogdate());
            viewHolder.getTextView(R.id.tv_comment_content).setText(commentBean.getContent());
            // User type 2 and 1 get their own icon pair; any other value is drawn as a person,
            // where gender 0 picks the male icon and anything else the female one.
            if (user.getUserType() == 2) {
                //商家
                viewHolder.getImageView(R.id.iv_gender).setImageResource(R.drawable.business_icon);
                viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.business_certification_icon);
            } else if (user.getUserType() == 1) {
                //公司
                viewHolder.getImageView(R.id.iv_gender).setImageResource(R.drawable.company_icon);
                viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.company_certification_icon);
            } else {
                //个人,根据性别展示相关的图片
                viewHolder.getImageView(R.id.iv_gender).setImageResource(user.getGender() == 0 ? R.drawable.person_male_icon : R.drawable.person_female_icon);
                viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.person_certification_icon);
            }
            //Authorized == 1  认证
            viewHolder.getImageView(R.id.iv_user_cert).setVisibility(commentBean.getUser().getAuthorized() == 1 ? View.VISIBLE : View.GONE);
            //将加载评价人上传的图片的控件设置成隐藏
            viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.GONE);
            //图片url
            String attach1 = commentBean.getAttach1(), attach2 = commentBean.getAttach2(), attach3 = commentBean.getAttach3(), attach4 = commentBean.getAttach4();
            // Full-size paths for this row only. A click passes the position at which its photo
            // was added to this list, and the list is captured by the click listeners.
            final ArrayList<CharSequence> picCache = new ArrayList<CharSequence>();
            if (!TextUtils.isEmpty(attach1)) {
                //加载缩略图的路径
                if (attach1.contains("https://pic.app.example/")) {
                    picCache.add(attach1 + "-large");
                    attach1 = attach1 + "-middle";
                } else {
                    picCache.add(attach1.replace("_s.", "_o."));
                    attach1 = attach1.replace("_s.", "_m.");
                    attach1 = attach1.replace("_o.", "_m.");
                }
                //利用Picasso加载指定地址的图片
                Picasso.with(context).load(attach1).into(viewHolder.getImageView(R.id.iv_photo1));
                //展示加载用户上传的图片的控件
                viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.VISIBLE);
                //点击图片查看图片
                viewHolder.getImageView(R.id.iv_photo1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 0 is right here because the first attachment, when present, is
                        // always the first path added to the list.
                        clickMethod(picCache, 0);
                    }
                });
            }
            if (!TextUtils.isEmpty(attach2)) {
                // Taken before the add, so if the first attachment is empty this photo opens at
                // index 0 rather than 1 and the viewer index matches the list.
                final int index2 = picCache.size();
                if (attach2.contains("https://pic.app.example/")) {
                    picCache.add(attach2 + "-large");
                    attach2 = attach2 + "-middle";
                } else {
                    picCache.add(attach2.replace("_s.", "_o."));
                    attach2 = attach2.replace("_s.", "_m.");
                    attach2 = attach2.replace("_o.", "_m.");
                }
                Picasso.with(context).load(attach2).into(viewHolder.getImageView(R.id.iv_photo2));
                viewHolder.getImageView(R.id.iv_photo2).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, index2);
                    }
                });
            } else {
                // Hiding each missing photo keeps a recycled row from showing an earlier comment's
                // picture in this slot.
                viewHolder.getImageView(R.id.iv_photo2).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(attach3)) {
                // Same rule as index2: the index counts only the photos before this one that were
                // present.
                final int index3 = picCache.size();
                if (attach3.contains("https://pic.app.example/")) {
                    picCache.add(attach3 + "-large");
                    attach3 = attach3 + "-middle";
                } else {
                    picCache.add(attach3.replace("_s.", "_o."));
                    attach3 = attach3.replace("_s.", "_m.");
                    attach3 = attach3.replace("_o.", "_m.");
                }
                Picasso.with(context).load(attach3).into(viewHolder.getImageView(R.id.iv_photo3));
                viewHolder.getImageView(R.id.iv_photo3).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, index3);
                    }
                });
            } else {
                viewHolder.getImageView(R.id.iv_photo3).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(attach4)) {
                // With attachments 1 and 3 present and 2 missing, the list has one entry here, so
                // index4 is 1 and the fourth photo opens the second path.
                final int index4 = picCache.size();
                if (attach4.contains("https://pic.app.example/")) {
                    picCache.add(attach4 + "-large");
                    attach4 = attach4 + "-middle";
                } else {
                    picCache.add(attach4.replace("_s.", "_o."));
                    attach4 = attach4.replace("_s.", "_m.");
                    attach4 = attach4.replace("_o.", "_m.");
                }
                Picasso.with(context).load(attach4).into(viewHolder.getImageView(R.id.iv_photo4));
                viewHolder.getImageView(R.id.iv_photo4).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, index4);
                    }
                });
            } else {
                viewHolder.getImageView(R.id.iv_photo4).setVisibility(View.GONE);
            }
            //评论回复
            if (TextUtils.isEmpty(commentBean.getReply())) {
                viewHolder.getView(R.id.ll_back_comment, View.class).setVisibility(View.GONE);
            } else {
                viewHolder.getTextView(R.id.tv_back_comment_time).setText("(" + commentBean.getReplydate() + ")");
                viewHolder.getTextView(R.id.tv_back_comment).setText(commentBean.getReply());
                viewHolder.getView(R.id.ll_back_comment, View.class).setVisibility(View.VISIBLE);
            }
            return viewHolder.convertView;
        }

        //查看大图
        private void clickMethod(ArrayList<CharSequence> picCache, int imgIndex) {
            Intent zoomimg = new Intent(context, ZoomImgView.class);
            Bundle bundle = new Bundle();
            bundle.putCharSequenceArrayList("path", picCache);
            zoomimg.putExtra("bundle", bundle);
            zoomimg.putExtra("imgIndex", imgIndex);
            context.startActivity(zoomimg);
        }
    }
}
