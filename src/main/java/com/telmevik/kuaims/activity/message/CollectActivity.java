/*
 * Shows the current user's attention list, fetched page by page from the server, with an
 * empty-state layout when a response has no entries. onCreate binds the views and attaches an
 * adapter that shares the attentions list. Each onResume resets to page 1 and requests it.
 * refreshCallBack parses the reply, clears or extends that shared list, converts each FavorBean
 * into an Attention and redraws. onLoadMore advances page while pages remain, using the pagetotal
 * taken from the last reply.
 */
package com.telmevik.kuaims.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.msg.AttentionAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.myfavorite_entity.FavorBean;
import com.telmevik.kuaims.entity.myfavorite_entity.MyFavoriteReq;
import com.telmevik.kuaims.im.data.Attention;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class CollectActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Holds the same attentions list instance that refreshCallBack fills in place.
     */
    AttentionAdapter collectAdapter;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.titlex)
    TextView titlex;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.listView)
    XListView listView;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_nothing_second)
    TextView tvNothingSecond;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;

    List<Attention> attentions = new ArrayList<>();
    /**
     * The page number sent in the request starts at 1. onResume resets it and only onLoadMore
     * raises it.
     */
    private int page = 1;
    /**
     * Holds the page count from the last successful reply. It stays 0 until one arrives, so
     * onLoadMore before then only shows the end-of-data toast.
     */
    private int pagetotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_collect);
        // Binding must follow setContentView, because the binder looks the views up in that
        // layout. It must also precede initUi, which uses the bound fields.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        collectAdapter = new AttentionAdapter(this, attentions);
        listView.setAdapter(collectAdapter);
        listView.setXListViewListener(this);
        // Load-more is on and pull-to-refresh is off, so paging only moves forward through
        // onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        collectAdapter.notifyDataSetChanged();
        ivNothing.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing_favorite));
        tvNothing.setText(getString(R.string.hint_for_favorite_nothing));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in onCreate, refreshes the list from page 1 every time the screen
        // comes back into view.
        page = 1;
        flushData();
    }

    private void flushData() {
        // Requests the current page; onLoadMore moves on to the next one.
        String url = Constants.XiongWei + "/api/v1/user/attentionlist?page=" + page + "&page_size=" + Constants.PAGE_SIZE + "&userid=" + UserStatus.getUserId(this);

        // The request is asynchronous. refreshCallBack reads the page field as it stands when the
        // reply arrives, not when the request was sent.
        XUtil.Get(url,
                null,
                refreshCallBack);

    }

    private MyCallBack<String> refreshCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            // Only code 20 updates pagetotal and the list. Any other code shows the server's
            // message and leaves both unchanged.
            MyFavoriteReq myFavoriteReq = JSONArray.parseObject(data, MyFavoriteReq.class);
            if (myFavoriteReq.getCode() == 20) {
                // Rounds the total count up to whole pages. If PAGE_SIZE were 20, a count of 45
                // gives 45 / 20.0 = 2.25, which becomes 3 pages.
                pagetotal = (int) Math.ceil(myFavoriteReq.getCount() / (double) Constants.PAGE_SIZE);
                // Page 1 replaces the list, so repeated resumes do not duplicate entries; later
                // pages append to it.
                if (page == 1) {
                    attentions.clear();
                }
                List<FavorBean> collectscollects = myFavoriteReq.getResult();
                // An empty result switches to the empty-state layout; on page 1 the old list
                // contents are already cleared at that point.
                if (collectscollects.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    llUserNodata.setVisibility(View.GONE);
                    for (FavorBean favorBean : collectscollects) {
                        Attention att = new Attention();
                        // Both flags become true only for a positive value, so 0 or a negative
                        // value gives false.
                        att.setCallok(favorBean.getObjuser().getShowChat() > 0);
                        att.setVertify(favorBean.getObjuser().getAuthorized() > 0);
                        att.setHeadimg(favorBean.getObjuser().getAvatar());
                        att.setNick(favorBean.getObjuser().getUsername());
                        att.setUid(favorBean.getObjuser().getUserid().intValue());
                        att.setGender(favorBean.getObjuser().getGender());
                        att.setType(favorBean.getObjuser().getUserType());
                        // Rows are appended to the list that the adapter already renders.
                        attentions.add(att);
                    }
                    // The assignment hands the adapter the list it already holds.
                    // notifyDataSetChanged then redraws with the new rows.
                    collectAdapter.attentions = attentions;
                    collectAdapter.notifyDataSetChanged();
                } else {
                    listView.setVisibility(View.GONE);
                    llUserNodata.setVisibility(View.VISIBLE);
                }
            } else {
                T.showShort(CollectActivity.this, myFavoriteReq.getMessage());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A failed request only shows a toast. The list and pagetotal are not touched.
            T.showShort(CollectActivity.this, "访问网络失败，请检查网络连接！");
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh is off; the list reloads from page 1 on resume.
    }

    @Override
    public void onLoadMore() {
        // Fetches another page only while pages remain. With pagetotal 3, calls made from page 1
        // and then page 2 fetch pages 2 and 3, and the next call shows the end-of-data toast.
        if (page < pagetotal) {
            page++;
            flushData();
        } else {
            T.showShort(this, "数据加载完毕");
        }
        // The footer's loading state stops immediately, before the asynchronous request returns.
        listView.stopLoadMore();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            // Back is the only view bound to this handler, and it closes the screen.
            case R.id.back:
                finish();
                break;
        }
    }
}
