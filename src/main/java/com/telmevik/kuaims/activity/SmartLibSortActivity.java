/*
 * Shows the articles of one library category in a pull-to-refresh list. onCreate reads the
 * category id and title, then loads page 1. Each later page is appended to smartItemBeans, the one
 * list the adapter reads, and the count from the server decides whether more pages can be loaded.
 * Tapping an article opens SmartLibDetailActivity with a detail URL built from the article id and
 * the stored user id.
 */
package com.telmevik.kuaims.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.smartlib_entity.SmartItemBean;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 智库某一分类下的文章列表：从分类网格进入，带 "keyid"（分类id）和 "name"（分类名）
 */
public class SmartLibSortActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private XListView lvSort;
    private int keyid;
    private List<SmartItemBean> smartItemBeans = new ArrayList<>();
    /**
     * 服务器给出的文章总数
     */
    private int count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smartlib_sort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "keyid" gives 0, which is still sent to the server.
        keyid = getIntent().getIntExtra("keyid", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvSort = (XListView) findViewById(R.id.xlv_smartlib_sort);
        lvSort.setPullRefreshEnable(true);
        // Loading more stays off until a page shows that the server has more articles than are
        // loaded.
        lvSort.setPullLoadEnable(false);
        lvSort.setXListViewListener(this);
        lvSort.setOnItemClickListener(this);
        // sortAdapter is set by a field initialiser, so it already exists when onCreate runs, even
        // though it is declared further down.
        lvSort.setAdapter(sortAdapter);
        loadListData(1);
    }

    /**
     * 加载一页文章，每页 10 条；第 1 页替换列表，其后的页接在后面
     */
    private void loadListData(final int page) {
        // Pages hold 10 items, and onLoadMore relies on that when it works out the next page
        // number.
        String url = Constants.httpserverid + "/api/v1/news/list?keyid=" + keyid + "&page=" + page + "&pagesize=10";
        XUtil.Get(url, null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                NormalBaseDataListReq dataListReq = JSONObject.parseObject(result, NormalBaseDataListReq.class);
                // Any code other than 20 leaves the list as it was.
                if (dataListReq.getCode() != 20) {
                    return;
                }
                count = dataListReq.getCount();
                // Page 1 replaces the list, so a refresh does not duplicate articles.
                if (page == 1) {
                    smartItemBeans.clear();
                }
                smartItemBeans.addAll(JSONObject.parseArray(dataListReq.getResult(), SmartItemBean.class));
                // Example: with count 25 and 20 loaded, loading more stays on; once 25 are loaded
                // it turns off.
                lvSort.setPullLoadEnable(smartItemBeans.size() < count);
                sortAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("test", "智库分类加载失败！");
                OtherUtils.checkPopupWinShow(SmartLibSortActivity.this, MainActivity.failNetWorkPopWin);
            }
        });
    }

    private BaseAdapter sortAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return smartItemBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return smartItemBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; clicks find the article by its position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SmartItemBean itemBean = smartItemBeans.get(position);
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(SmartLibSortActivity.this, convertView, R.layout.listview_item_smartlib);
            // An article without an image shows the default picture.
            if (TextUtils.isEmpty(itemBean.getFImg())) {
                Picasso.with(SmartLibSortActivity.this).load(R.drawable.morentu).into(viewHolder.getImageView(R.id.siv_smartlib_img));
            } else {
                // Every "_s." in the image URL becomes "_o.", so a_s.jpg becomes a_o.jpg. RGB_565
                // uses 2 bytes per pixel instead of 4.
                Picasso.with(SmartLibSortActivity.this).load(itemBean.getFImg().replace("_s.", "_o.")).config(Bitmap.Config.RGB_565).
                        error(R.drawable.morentu).placeholder(R.drawable.morentu).into(viewHolder.getImageView(R.id.siv_smartlib_img));
            }
            viewHolder.getTextView(R.id.tv_smartlib_title).setText(itemBean.getFTitle());
            viewHolder.getTextView(R.id.tv_smartlib_content).setText(itemBean.getAbstractcontent());
            // Only the text before the first space of the creation time is shown.
            viewHolder.getTextView(R.id.tv_smartlib_time).setText(itemBean.getCreateTime().split(" ")[0]);
            return viewHolder.convertView;
        }
    };

    //-------------------------下拉刷新、上拉加载更多--------------------------------------------
    @Override
    public void onRefresh() {
        loadListData(1);
        // stopRefresh is called right after the request is started, not in its callback.
        lvSort.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Example: with 20 loaded and count 25, the next page requested is 20 / 10 + 1 = 3.
        if (smartItemBeans.size() >= count) {
            Toast.makeText(this, "更多资源正在集结中", Toast.LENGTH_SHORT).show();
        } else {
            loadListData(smartItemBeans.size() / 10 + 1);
        }
        lvSort.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 位置 0 是列表头（下拉刷新），不是文章
        if (position < 1) {
            return;
        }
        // getItemAtPosition counts the header, so position 1 is the first article.
        SmartItemBean smartBean = (SmartItemBean) parent.getItemAtPosition(position);
        String userId = UserStatus.getUserId(this);
        if (TextUtils.isEmpty(userId)) {
            // Without a stored user id, the detail URL still gets uid 0.
            userId = "0";
        }
        Intent intent = new Intent(this, SmartLibDetailActivity.class);
        intent.putExtra(Constants.EXTRA_URL, Constants.httpserverid + "/api/v1/news/detail?newsid=" + smartBean.getFId() + "&uid=" + userId);
        intent.putExtra(Constants.NEWS_Title, smartBean.getFTitle());
        startActivity(intent);
    }
}
