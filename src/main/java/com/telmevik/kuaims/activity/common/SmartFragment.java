/*
 * Builds a screen with a banner strip above a two-page pager driven by a radio group. getUrl
 * starts the banner request, whose callback fills the AutoRollView and installs a click reporter.
 * onObtainData connects the radio group and pager to this fragment and sets the pager's adapter.
 * Radio checks move the pager and page changes check a radio button, and pages are built once per
 * position and kept in pageCache.
 */
package com.telmevik.kuaims.activity.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.AutoRollView;
import com.telmevik.kuaims.activity.view.SmartViewPager;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.banner_entity.SliderBannerBean;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.rg_smartLib_indicator)
    RadioGroup rgSmartLibIndicator;
    @Bind(R.id.vp_smart)
    public ViewPager vpSmart;
    @Bind(R.id.i3dv)
    AutoRollView i3dv;

    private List<SliderBannerBean> bannerList;
    /**
     * Set when a click-report request finishes, with success or error, and cleared in onResume;
     * while it is set, banner clicks send nothing.
     */
    private boolean isTouched;

    private String myId = UserStatus.getUserId(getActivity());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart;
    }

    @Override
    protected String getUrl() {
        // Each getUrl call starts the banner request as a side effect and then returns an empty
        // string as the URL.
        initQuebooBanner();
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        isTouched = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onObtainData(String data, int requestName) {
        // Listeners and adapter are set only here, so the pager stays empty until onObtainData
        // runs.
        rgSmartLibIndicator.setOnCheckedChangeListener(this);
        vpSmart.setOnPageChangeListener(this);
        vpSmart.setAdapter(SmartAdapter);
    }

    //动态广告栏数据
    public void initQuebooBanner() {
        XUtil.Get(Constants.XiongWei + "/api/v1/common/slider?key=queboo", null,
                new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // Only a code of 20 builds banners; any other code leaves bannerList and
                        // the view untouched.
                        if (jsonObject.getIntValue("code") == 20) {
                            bannerList = new ArrayList<>();
                            // result holds entries separated by ';', each needing at least three
                            // '#'-separated fields; an entry with fewer makes s1[2] throw
                            // ArrayIndexOutOfBoundsException. For example "a#b#" yields ["a", "b",
                            // ""] and so SliderBannerBean("b", "a", "").
                            String[] urlStr = jsonObject.getString("result").split(";");
                            for (String s : urlStr) {
                                String[] s1 = s.split("#", -1);
                                // An empty trailing field (such as a missing url) is kept as "".
                                // Field 1 is passed first and field 0 second.
                                bannerList.add(new SliderBannerBean(s1[1], s1[0], s1[2]));
                            }

                            i3dv.setItems(bannerList, true);
                            i3dv.setAutoRoll(false);
                            i3dv.setOnAutoRollViewClickListener(new AutoRollView.AutoRollViewClickListener() {
                                @Override
                                public void onAutoRollViewClick(int index) {//立即购买点击量
                                    // A report is sent only by clicks made before any report has
                                    // completed; several quick clicks before the first response
                                    // each send a request.
                                    if (!isTouched) {
                                        String userId = UserStatus.getUserId(getActivity());
                                        // A missing user id is reported as uid 0.
                                        if (TextUtils.isEmpty(userId)) {
                                            userId = "0";
                                        }

                                        // myId was read once when the fragment was constructed,
                                        // while userId is read at click time.
                                        XUtil.Get("http://www.shop.example/pc/welcome/buy_qb_ajax/" + myId + "?url=android&uid=" + userId,
                                                null, new MyCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String result) {
                                                        isTouched = true;
                                                    }

                                                    @Override
                                                    public void onError(Throwable ex, boolean isOnCallback) {
                                                        isTouched = true;
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
    }
    public Map<Integer, SmartViewPager> pageCache = new HashMap<>();
    public PagerAdapter SmartAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position gets one SmartViewPager, created on first use and reused after that;
            // position is 0 or 1 because getCount returns 2.
            if (pageCache.get(position) == null) {
                pageCache.put(position, new SmartViewPager(getActivity(), position));
            }
            // The page's root view is itself returned as the key object, which is why
            // isViewFromObject compares by identity.
            View child = pageCache.get(position).getRootView();
            container.addView(child);
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the cache entry stays, so the next instantiateItem adds the
            // same view again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    };

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // htv_insurance shows page 1 and htv_strategy shows page 0; any other id leaves the pager
        // as it is.
        switch (checkId) {
            case R.id.htv_insurance:
                vpSmart.setCurrentItem(1);
                break;

            case R.id.htv_strategy:
                vpSmart.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Checks the radio button at the page's child index, so child 0 must be the htv_strategy
     * button and child 1 the htv_insurance button for both directions to agree.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgSmartLibIndicator.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
