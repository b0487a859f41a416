/*
 * Builds a pull-to-refresh list of the comments on a user's detail screen and feeds it from a
 * paged comment-list endpoint, ten items per page. The constructor inflates the layout, wires the
 * list and fires the first request. That request's callback either installs the adapter or shows
 * the empty-state barrier. Pull-down refresh refetches page one and replaces the adapter contents,
 * while pull-up load-more works out the next page from how many items are already held and appends
 * them. The callbacks share the adapter, the server-reported total in count and the progress
 * dialog, and each casts context to Activity, so the context must be an Activity.
 */
package com.telmevik.kuaims.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.squareup.picasso.MemoryPolicy;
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
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户详情评价界面
 */
public class CommentPager1 implements XListView.IXListViewListener {

    private View rootView;
    private Context context;
    /**
     * Sent as the type query parameter of every list request.
     */
    private String request;
    /**
     * Sent as the usertype query parameter of every list request.
     */
    private final String userType;
    private XListView xlvComment;
    private View iunBarrier;
    /**
     * Text is set only when the first load reports no comments.
     */
    private TextView noDataTip;
    // 数据适配器
    private MYBaseAdapter myBaseAdapter;
    // 用于分页加载的
    private int count;
    /**
     * Shown only by the first load, but every callback dismisses it.
     */
    private CustomProgressDialog pd;


    public CommentPager1(Context context, String request, String userType) {

        this.context = context;
        this.request = request;
        this.userType = userType;
        // Inflated with no parent, so the caller must take getRootView() and attach it itself.
        rootView = View.inflate(context, R.layout.view_listview_comment, null);

        // initView must run before initData, because the first request's callback uses the list,
        // barrier and dialog created there.
        initView();
        initData();
    }

    private void initView() {
        pd = new CustomProgressDialog(context, "");
        xlvComment = (XListView) rootView.findViewById(R.id.xlv_comment);
        iunBarrier = rootView.findViewById(R.id.iun_barrier);
        ImageView ivBarrier = (ImageView) iunBarrier.findViewById(R.id.iv_nothing);
        ivBarrier.setImageResource(R.drawable.ic_nothing_comment);
        noDataTip = (TextView) rootView.findViewById(R.id.tv_nothing);
        // Both gestures are on from the start; the refresh callback later sets load-more from the
        // reported total.
        xlvComment.setPullRefreshEnable(true);
        xlvComment.setPullLoadEnable(true);
        xlvComment.setXListViewListener(this);
    }

    private void initData() {
        if (pd != null) {
            pd.show();
        }
        // Requests page 1 with page size 10; type and usertype come from the constructor and the
        // user id from UserStatus.
        XUtil.Get("https://api.app.example/api/v1/user/comment/list" + "?type=" + request + "&usertype=" + userType + "&page=1&pagesize=10" + "&userid="
                        +UserStatus.getUserId(context),
                null, myCallBack);
    }

    public View getRootView() {
        return rootView;
    }

    private MyCallBack<String> myCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            // count holds the total reported by the server, not the size of this page; onLoadMore
            // compares it with the adapter size to decide whether more pages exist.
            CommentReq commentReq = JSON.parseObject(result, CommentReq.class);
            count = commentReq.getCount();
            // The adapter is created only when there is data; with a total of zero it stays null,
            // so onLoadMore does nothing until a refresh creates it.
            if (count > 0) {
                // 设置数据适配器
                myBaseAdapter = new MYBaseAdapter();
                myBaseAdapter.addData(commentReq.getResult());
                xlvComment.setAdapter(myBaseAdapter);
                if (count >= 10) {
                    xlvComment.setPullLoadEnable(true);
                }
            }
            else {
                noDataTip.setText(R.string.hint_for_comment_nodata);
                // The empty case shows the barrier with its no-comments image and text.
                iunBarrier.setVisibility(View.VISIBLE);
            }

            // Dismissed on success and on error so the dialog does not outlive the request; the
            // cast requires context to be an Activity.
            OtherUtils.checkProgressDialogDismiss((Activity) context, pd);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            OtherUtils.checkProgressDialogDismiss((Activity) context, pd);
        }
    };


    @Override
    public void onRefresh() {

        // Same request as the first load, but routed to refreshCallBack, which replaces rather
        // than appends and does not show the dialog.
        XUtil.Get("https://api.app.example/api/v1/user/comment/list" + "?type=" + request + "&usertype=" + userType + "&page=1&pagesize=10"  + "&userid="
                +UserStatus.getUserId(context),
                null,
                refreshCallBack);
    }

    @Override
    public void onLoadMore() {
        if (myBaseAdapter != null) {
            // When every reported comment is already held, the footer is stopped and a toast says
            // there are no more.
            if (myBaseAdapter.getCount() >= count) {
                xlvComment.stopLoadMore();
                T.showShort(context, "没有更多的评价了");
            } else {
                // Next page number from the items held: with 20 loaded, 20 / 10 + 1 = 3; with 10
                // loaded it is page 2.
                int currentPage = myBaseAdapter.getCount() / 10 + 1;
                XUtil.Get("https://api.app.example/api/v1/user/comment/list" + "?type=" + request + "&usertype=" + userType + "&page=" + currentPage + "&pagesize=10" + "&userid="
                                +UserStatus.getUserId(context),
                        null, loadCallBack);

            }
        }
    }

    private MyCallBack<String> refreshCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            CommentReq commentReq = JSON.parseObject(result, CommentReq.class);
            xlvComment.stopRefresh();
            // Load-more stays on only when the total is at least 10, i.e. when a second page can
            // exist; a total of 7 turns it off.
            xlvComment.setPullLoadEnable(commentReq.getCount() >= 10);
            count = commentReq.getCount();
            // 首次加载无数据时还没有适配器
            if (myBaseAdapter == null) {
                myBaseAdapter = new MYBaseAdapter();
                xlvComment.setAdapter(myBaseAdapter);
            }
            // Replaces the whole list with page one, dropping pages loaded earlier; the result
            // must be non-null, since ArrayList.addAll throws on null.
            myBaseAdapter.removeAndAddData(commentReq.getResult());
            myBaseAdapter.notifyDataSetChanged();

            OtherUtils.checkProgressDialogDismiss((Activity) context, pd);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);

            // Stops the refresh header on failure too, otherwise it would keep spinning.
            xlvComment.stopRefresh();
            OtherUtils.checkProgressDialogDismiss((Activity) context, pd);
        }
    };

    private MyCallBack<String> loadCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            CommentReq commentReq = JSON.parseObject(result, CommentReq.class);
            xlvComment.stopLoadMore();
            // A null page leaves the list unchanged, but the footer is still stopped above.
            if (commentReq.getResult() != null) {
                myBaseAdapter.addData(commentReq.getResult());
            }
            myBaseAdapter.notifyDataSetChanged();

            OtherUtils.checkProgressDialogDismiss((Activity) context, pd);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);

            xlvComment.stopLoadMore();
            OtherUtils.checkProgressDialogDismiss((Activity) context, pd);
        }
    };

    /**
     * 数据适配器
     */
    class MYBaseAdapter extends BaseAdapter {

        /**
         * Holds the rows in display order, with pages appended in the order their responses
         * arrive.
         */
        private List<CommentBean> comment_list = new ArrayList<>();

        /**
         * Appends without notifying; callers follow with setAdapter or notifyDataSetChanged.
         */
        public void addData(List<CommentBean> comment_list) {

            this.comment_list.addAll(comment_list);
        }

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
            // The position doubles as the id, so ids shift whenever the list is replaced.
            return i;
        }

        @Override
        public int getCount() {
            return comment_list == null ? 0 : comment_list.size();
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            CommentBean commentBean = comment_list.get(position);

            // Filled only with non-empty attachments; each click passes the position at which its
            // photo was added.
            final ArrayList<CharSequence> picCache = new ArrayList<>();

            UserBean user = commentBean.getUser();

            // Reuses the recycled row when one is given, otherwise inflates list_item_comment;
            // because rows are reused, most views below are set or hidden on every call.
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(context, view, R.layout.list_item_comment);
            // 头像
            String headimg = user.getAvatar();
            if (!TextUtils.isEmpty(headimg)) {
                // Avatars on the image host get the "-middle" suffix; others swap "_o." for "_f.",
                // so "a_o.jpg" becomes "a_f.jpg".
                if (headimg.contains("https://pic.app.example/")) {
                    headimg += "-middle";
                } else {
                    headimg = headimg.replace("_o.", "_f.");
                }

                // Glide falls back to the female placeholder if loading fails, and the else branch
                // uses the same drawable when no avatar is set.
                Glide.with(context)
                        .load(headimg)
                        .error(R.drawable.ic_user_img_female)
                        .into(viewHolder.getImageView(R.id.iv_headimg));
            } else {
                Glide.with(context)
                        .load(R.drawable.ic_user_img_female)
                        .into(viewHolder.getImageView(R.id.iv_headimg));
            }

            // 用户标志
            if (user.getUserType() == 2) {
                // User type 2 gets the business badges and 1 the company badges. Any other value
                // gets the person badges, with gender 0 showing the male icon and anything else
                // the female icon.
                viewHolder.getImageView(R.id.iv_gender).setImageResource(R.drawable.business_icon);
                viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.business_certification_icon);
            } else if (user.getUserType() == 1) {
                viewHolder.getImageView(R.id.iv_gender).setImageResource(R.drawable.company_icon);
                viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.company_certification_icon);
            } else {
                viewHolder.getImageView(R.id.iv_gender).setImageResource(user.getGender() == 0 ? R.drawable.person_male_icon : R.drawable.person_female_icon);
                viewHolder.getImageView(R.id.iv_user_cert).setImageResource(R.drawable.person_certification_icon);
            }

            // The certification badge shows only when authorized equals 1, whichever icon was
            // chosen above.
            viewHolder.getImageView(R.id.iv_user_cert).setVisibility(commentBean.getUser().getAuthorized() == 1 ? View.VISIBLE : View.GONE);

            // 用户名
            viewHolder.getTextView(R.id.tv_user_name).setText(user.getUsername());

            // 发表时间
            viewHolder.getTextView(R.id.tv_comment_time).setText(commentBean.getLogdate());

            // 评论内容
            viewHolder.getTextView(R.id.tv_comment_content).setText(commentBean.getContent());

            // 评论图片
            viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.GONE);
            // Up to four attachments: each non-empty one gets a thumbnail URL for the row and a
            // larger URL stored in picCache for the zoom screen.
            String attach1 = commentBean.getAttach1();
            String attach2 = commentBean.getAttach2();
            String attach3 = commentBean.getAttach3();
            String attach4 = commentBean.getAttach4();
            if (!TextUtils.isEmpty(attach1)) {
                // Host URLs: the thumbnail appends "-middle" and the zoom URL "-large". Otherwise
                // the zoom URL swaps "_s." for "_o." and the thumbnail forces "_m.". So "p_s.jpg"
                // gives "p_o.jpg" and "p_m.jpg", while "p_o.jpg" gives itself and "p_m.jpg".
                if (attach1.contains("https://pic.app.example/")) {
                    picCache.add(attach1 + "-large");
                    attach1 += "-middle";
                } else {
                    picCache.add(attach1.replace("_s.", "_o."));
                    attach1 = attach1.replace("_s.", "_m.").replace("_o.", "_m.");
                }

                // RGB_565 uses 2 bytes per pixel instead of 4, and NO_CACHE with NO_STORE neither
                // reads nor writes Picasso's memory cache, keeping list thumbnails out of memory.
                Picasso.with(context)
                        .load(attach1)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(viewHolder.getImageView(R.id.iv_photo1));
                // The photo row, hidden above for recycled rows, reappears as soon as any
                // attachment exists.
                viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When present, the first attachment is always added first, so its zoom
                        // index is 0.
                        clickMethod(picCache, 0);
                    }
                });
            }
            if (!TextUtils.isEmpty(attach2)) {
                // Index taken before adding, so it matches this photo's slot even when earlier
                // attachments were empty; with only attach2 and attach4 set, index2 is 0 and
                // index4 is 1.
                final int index2 = picCache.size();
                if (attach2.contains("https://pic.app.example/")) {
                    picCache.add(attach2 + "-large");
                    attach2 += "-middle";
                } else {
                    picCache.add(attach2.replace("_s.", "_o."));
                    attach2 = attach2.replace("_s.", "_m.").replace("_o.", "_m.");
                }

                Picasso.with(context)
                        .load(attach2)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(viewHolder.getImageView(R.id.iv_photo2));
                viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo2).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, index2);
                    }
                });
            } else {
                // Hidden when empty so a recycled row does not keep a previous comment's photo.
                viewHolder.getImageView(R.id.iv_photo2).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(attach3)) {
                final int index3 = picCache.size();
                if (attach3.contains("https://pic.app.example/")) {
                    picCache.add(attach3 + "-large");
                    attach3 += "-middle";
                } else {
                    picCache.add(attach3.replace("_s.", "_o."));
                    attach3 = attach3.replace("_s.", "_m.").replace("_o.", "_m.");
                }

                Picasso.with(context)
                        .load(attach3)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(viewHolder.getImageView(R.id.iv_photo3));
                viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo3).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, index3);
                    }
                });
            } else {
                viewHolder.getImageView(R.id.iv_photo3).setVisibility(View.GONE);
            }
            // The fourth slot follows the same scheme as the second and third.
            if (!TextUtils.isEmpty(attach4)) {
                final int index4 = picCache.size();
                if (attach4.contains("https://pic.app.example/")) {
                    picCache.add(attach4 + "-large");
                    attach4 += "-middle";
                } else {
                    picCache.add(attach4.replace("_s.", "_o."));
                    attach4 = attach4.replace("_s.", "_m.").replace("_o.", "_m.");
                }

                Picasso.with(context)
                        .load(attach4)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(viewHolder.getImageView(R.id.iv_photo4));
                viewHolder.getView(R.id.ll_photo, View.class).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo4).setVisibility(View.VISIBLE);
                viewHolder.getImageView(R.id.iv_photo4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMethod(picCache, index4);
                    }
                });
            } else {
                viewHolder.getImageView(R.id.iv_photo4).setVisibility(View.GONE);
            }

            // 商家回复
            if (TextUtils.isEmpty(commentBean.getReply())) {
                viewHolder.getView(R.id.ll_back_comment, View.class).setVisibility(View.GONE);
            } else {
                // The reply date is wrapped in parentheses; the block shows only when reply text
                // exists.
                viewHolder.getTextView(R.id.tv_back_comment_time).setText("(" + commentBean.getReplydate() + ")");
                viewHolder.getTextView(R.id.tv_back_comment).setText(commentBean.getReply());
                viewHolder.getView(R.id.ll_back_comment, View.class).setVisibility(View.VISIBLE);
            }

            return viewHolder.convertView;
        }

        /**
         * Opens ZoomImgView with this row's zoom URLs under "path" inside a Bundle extra named
         * "bundle", and the starting position under "imgIndex". The list passed is the one
         * captured when the row was bound.
         */
        private void clickMethod(ArrayList<CharSequence> picCache, int imgIndex) {
            // 放大图片
            Intent zoomimg = new Intent(context, ZoomImgView.class);
            Bundle bundle = new Bundle();
            bundle.putCharSequenceArrayList("path", picCache);
            zoomimg.putExtra("bundle", bundle);
            zoomimg.putExtra("imgIndex", imgIndex);
            context.startActivity(zoomimg);
        }
    }
}
