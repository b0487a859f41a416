/*
 * Builds the home list with two data sources. A slideshow header is filled from the slider
 * endpoint, and the module rows are filled from the portal home endpoint through the base
 * fragment's requestData, whose responses return through onObtainData with their request name.
 * Until home data arrives, an empty placeholder adapter is shown, and each successful response,
 * whether the first load or a pull-to-refresh, replaces it with a fresh adapter. The banner list
 * is rebuilt on every slider response, and banner clicks read it by the clicked index.
 */
package com.telmevik.kuaims.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.user.SearchMainActivity;
import com.telmevik.kuaims.activity.view.AutoRollView;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.MainSourceAdapter;
import com.telmevik.kuaims.entity.MainSourceEmptyAdapter;
import com.telmevik.kuaims.entity.banner_entity.SliderBannerBean;
import com.telmevik.kuaims.entity.mainsource_entity.ResultBean;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源库（首页）：顶部轮播图，下面按模块列出服务、人才企业、专题和悬赏
 */
public class UserSourceFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * 列表头部的轮播图，MainActivity 打开发布菜单时停止它的自动轮播
     */
    public AutoRollView slideshowView;
    private XListView lvMainSource;
    /**
     * Filled only by initBanner, in the same order as the items given to the slideshow, so a click
     * index maps straight onto it.
     */
    private List<SliderBannerBean> bannerList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usersource;
    }

    @Override
    protected String getUrl() {
        return Constants.httpserverid + "/api/v1/portal/home";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvMainSource = (XListView) view.findViewById(R.id.xlv_mainsource);
        View headview = View.inflate(view.getContext(), R.layout.header_autoroll, null);
        slideshowView = (AutoRollView) headview.findViewById(R.id.slideshowView);
        // The header is added before any adapter is set, since older ListView versions reject
        // addHeaderView after setAdapter.
        lvMainSource.addHeaderView(headview);
        lvMainSource.setPullRefreshEnable(true);
        // 首页模块是固定的一屏，没有下一页
        lvMainSource.setPullLoadEnable(false);
        lvMainSource.setXListViewListener(this);
        // 数据回来之前先显示空的模块占位
        lvMainSource.setAdapter(new MainSourceEmptyAdapter(view.getContext(), null));
        slideshowView.setOnAutoRollViewClickListener(new AutoRollView.AutoRollViewClickListener() {
            @Override
            public void onAutoRollViewClick(int index) {
                String f_url = bannerList.get(index).getF_url();
                // Empty links and links that do not start with "http" are ignored; "https" links
                // pass because they also start with "http".
                if (TextUtils.isEmpty(f_url) || !f_url.startsWith("http")) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SmartLibDetailActivity.class);
                intent.putExtra(Constants.EXTRA_URL, f_url);
                intent.putExtra(Constants.NEWS_Title, bannerList.get(index).getF_title());
                startActivity(intent);
            }
        });
        // 标题栏的搜索入口：搜服务、人才和企业
        view.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), SearchMainActivity.class));
            }
        });
        initBanner();
    }

    @Override
    protected void onObtainData(String result, int requestName) {
        // The response can arrive after the view is gone, so nothing is touched then.
        if (lvMainSource == null) {
            return;
        }
        if (requestName == REFRESH_REQUEST) {
            // The refresh spinner is stopped before the early returns, so a failed request does
            // not leave it spinning.
            lvMainSource.stopRefresh();
        }
        // A null result means the request failed; the shared network-failure popup is shown and
        // the current adapter stays.
        if (result == null) {
            OtherUtils.checkPopupWinShow(getActivity(), MainActivity.failNetWorkPopWin);
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(result);
        // 只有 code 为 20 才是成功，result 里是各个模块
        if (jsonObject.getIntValue("code") == 20) {
            ResultBean resultBean = jsonObject.getObject("result", ResultBean.class);
            // 适配器按位置缓存已建好的行，换数据时要换一个新的适配器
            lvMainSource.setAdapter(new MainSourceAdapter(getActivity(), resultBean));
        }
    }

    /**
     * 轮播图数据：result 为 "图片#标题#链接" 用 ";" 隔开的若干条
     */
    public void initBanner() {
        XUtil.Get(Constants.XiongWei + "/api/v1/common/slider?key=home", null,
                new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // Runs only when the response is a success and the header view still
                        // exists; on any other code the old banners stay.
                        if (jsonObject.getIntValue("code") == 20 && slideshowView != null) {
                            bannerList = new ArrayList<>();
                            // For "img1#T1#link1;img2##" the split on ";" gives two entries. Using
                            // split("#", -1) keeps trailing empty parts, so "img2##" still yields
                            // three parts and indices 1 and 2 exist. The bean gets the second,
                            // first and third parts in that order.
                            String[] urlStr = jsonObject.getString("result").split(";");
                            for (String s : urlStr) {
                                String[] s1 = s.split("#", -1);
                                bannerList.add(new SliderBannerBean(s1[1], s1[0], s1[2]));
                            }
                            slideshowView.setItems(bannerList, true);
                            // Rolling is switched on only after the items are in place.
                            slideshowView.setAutoRoll(true);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
    }

    //-------------------------下拉刷新--------------------------------------------
    @Override
    public void onRefresh() {
        // Refresh re-requests only the home modules; the banners are not reloaded.
        requestData(getUrl(), REFRESH_REQUEST);
    }

    @Override
    public void onLoadMore() {
        // Load-more is disabled, so if it is ever triggered it is simply stopped.
        lvMainSource.stopLoadMore();
    }
}
