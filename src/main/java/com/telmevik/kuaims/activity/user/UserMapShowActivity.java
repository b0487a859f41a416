/*
 * Lets the user pick a place on a Baidu map and hands it back to the calling screen. At startup
 * the location client asks for a fix, and the first good fix seeds the current, selected and home
 * points and centres the map. Each time a map move settles, the centre is reverse-geocoded and its
 * nearby points fill the main list. Typing runs a keyword search within 500 m of the home point
 * into a second list. Tapping an entry recentres the map, and flag_search lets the resulting pan
 * skip its reverse geocode; confirm returns address, label and coordinates.
 */
package com.telmevik.kuaims.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.adapter.UserMapShowAdapter;
import com.telmevik.kuaims.im.data.MapData;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.MyMultiDexApplication;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.xw.repo.xedittext.XEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于地图显示
 */
public class UserMapShowActivity extends Activity implements BDLocationListener, OnGetPoiSearchResultListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {
    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.mv_baidu)
    MapView mvBaidu;
    @Bind(R.id.iv_mylocation)
    ImageView ivMylocation;
    @Bind(R.id.ll_search_enter)
    LinearLayout llSearchEnter;
    @Bind(R.id.current_pointer)
    TextView currentPointer;
    @Bind(R.id.lv_map_list)
    ListView lvMapList;

    @Bind(R.id.et_input)
    XEditText etInput;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.lv_search_list)
    ListView lvSearchList;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;


    //百度地图控制器
    private BaiduMap mBaiduMap;
    /**
     * Holds the camera move that updateMap builds; it is read only there, right after being built.
     */
    private MapStatusUpdate u;
    //定位
    public LocationClient mLocationClient = null;
    //当前位置
    private MapData nowlocation;
    //上次位置
    private MapData lastlocation;
    //点击位置
    private MapData selectedlocation;
    //列表
    public List<MapData> other_list = new ArrayList<>();
    //列表适配器
    private UserMapShowAdapter userMapShowAdapter;
    //用于检索
    private UserMapShowAdapter userSearchMapAdapter;


    /**
     * A single progress dialog shared by locating, keyword search and reverse geocoding: requests
     * show it and their results dismiss it, so overlapping requests share one spinner.
     */
    private CustomProgressDialog cpd_gps;
    //用于检索
    private PoiSearch poiSearch;

    //判断是否是有检索的移动
    private int flag_search = 1;
    /**
     * Kept so the keyboard can be hidden once a search result is chosen.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before setContentView because the layout inflates a MapView,
        // which needs the SDK to be ready.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_user_map_show);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The dialog has an empty message; initView shows it until the first location or search
        // result dismisses it.
        cpd_gps = new CustomProgressDialog(UserMapShowActivity.this, "");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, the POI search and the location client as the screen goes away.
        mvBaidu.onDestroy();
        poiSearch.destroy();
        mLocationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume and pause keeps the map view's rendering in step with the activity's
        // lifecycle, as the map SDK expects.
        mvBaidu.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvBaidu.onPause();
    }

    @OnClick({R.id.back, R.id.tv_confirm,R.id.tv_search, R.id.iv_mylocation, R.id.ll_search_enter,R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                Intent data = new Intent();
                // Result code 1313 carries the confirmed point: addr and the coordinates come from
                // nowlocation, while about comes from selectedlocation, whose city and district
                // text the reverse geocode sets.
                data.putExtra("addr",nowlocation.getAddr());
                data.putExtra("about",selectedlocation.getAbout());
                data.putExtra("lat",nowlocation.getLatLng().latitude);
                data.putExtra("lng",nowlocation.getLatLng().longitude);
                setResult(1313,data);
                finish();
                break;
            case R.id.tv_search:
                // Clearing the text fires afterTextChanged, which also empties the search adapter
                // and hides its list; the lines below then close the whole search panel.
                etInput.setText("");
                userSearchMapAdapter.data.clear();
                llSearch.setVisibility(View.GONE);
                break;
            case R.id.iv_mylocation:
                // Returns to the first fixed point: the reverse geocode refills the nearby list,
                // and nowlocation now refers to the same object as lastlocation. The settled pan
                // will also start another lookup unless flag_search is 0.
                serachMapByPoint(lastlocation.getLatLng());
                updateMap(lastlocation);
                nowlocation = lastlocation;
                break;
            case R.id.ll_search_enter:
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_search:
                llSearch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A failed fix comes with both coordinates at 4.9E-324 (Double.MIN_VALUE).
        if (bdLocation.getLatitude() == Double.MIN_VALUE) {
            // On a failed fix only the spinner is dismissed; the map is not recentred and
            // nowlocation keeps its earlier value.
            OtherUtils.checkProgressDialogDismiss(UserMapShowActivity.this, cpd_gps);
            return;
        }
        // Each good fix replaces nowlocation, and selectedlocation gets a separate copy, so when
        // the reverse geocode later edits its about text nowlocation is left unchanged.
        nowlocation = new MapData();
        nowlocation.setAddr(bdLocation.getAddrStr());
        nowlocation.setAbout(bdLocation.getCity() + " " + bdLocation.getDistrict());
        nowlocation.setLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
        selectedlocation = new MapData(nowlocation.getLatLng(),nowlocation.getAddr(),nowlocation.getAbout());
        // lastlocation is set only by the first good fix; it is then the fixed centre for keyword
        // searches and for the my-location button.
        if (lastlocation == null) {
            lastlocation = nowlocation;
        }
        currentPointer.setText(bdLocation.getAddrStr());
        // Centres on lastlocation rather than the newest fix; on the first fix both are the same
        // object.
        updateMap(lastlocation);
    }

    /**
     * 地图中心移动
     */
    private void updateMap(MapData mapData) {
        mBaiduMap.getMaxZoomLevel();
        mBaiduMap.getMinZoomLevel();
        // Centres the point at zoom 17, then clamps the zoom range to 17 to 19: pinching out stops
        // at 17 and pinching in stops at 19.
        u = MapStatusUpdateFactory.newLatLngZoom(mapData.getLatLng(), 17.0F);
        mBaiduMap.setMaxAndMinZoomLevel(19.0F, 17.0F);
        // When the animation finishes, onMapStatusChangeFinish runs and reverse-geocodes the new
        // centre unless flag_search is 0.
        mBaiduMap.animateMapStatus(u);
        OtherUtils.checkProgressDialogDismiss(UserMapShowActivity.this, cpd_gps);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // flag_search is a one-shot skip. Tapping list item 3 sets it to 0, so when the map
        // settles the list the user chose from is kept and the flag goes back to 1. A later drag
        // then settles and reverse-geocodes mapStatus.target as usual.
        if (flag_search == 1) {
            serachMapByPoint(mapStatus.target);
        } else {
            flag_search = 1;
        }
    }

    /**
     * 根据关键字检索附近地点
     */
    private void serachMapBykeyword(String keywork) {
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        // Searches around lastlocation rather than the current map centre, so results stay near
        // the first fix however far the map has been panned.
        nearbySearchOption.location(lastlocation.getLatLng());
        nearbySearchOption.keyword(keywork);
        nearbySearchOption.radius(500);//检索半径，单位是米
        nearbySearchOption.pageNum(0);//分页编号
        // Only the first page, with at most 10 points, is requested; later pages are never
        // fetched.
        nearbySearchOption.pageCapacity(10);
        poiSearch.searchNearby(nearbySearchOption);// 发起附近检索请求
        // This runs on every text change, so each keystroke starts a new search and shows the
        // spinner again.
        OtherUtils.checkProgressDialogShow(UserMapShowActivity.this, cpd_gps);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (poiResult != null) {
            // An empty result only shows a toast; both lists keep what they had before.
            if (poiResult.getAllPoi() == null || poiResult.getAllPoi().size() <= 0) {
                T.showShort(UserMapShowActivity.this, R.string.toast_check_usermapshow_search);
            } else {
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // other_list is shared with the reverse geocode path and is cleared and
                    // refilled in place; points that have no location are skipped.
                    other_list.clear();
                    for (PoiInfo p : poiResult.getAllPoi()) {
                        if (p.location != null) {
                            MapData px = new MapData();
                            px.setAddr(p.address);
                            px.setAbout(p.name);
                            px.setLatLng(p.location);
                            other_list.add(px);
                        }
                    }
                    // The first usable point becomes nowlocation, so confirming without a tap
                    // returns that point.
                    if (!other_list.isEmpty()) {
                        nowlocation = new MapData();
                        nowlocation.setAddr(other_list.get(0).getAddr());
                        nowlocation.setAbout(other_list.get(0).getAbout());
                        nowlocation.setLatLng(other_list.get(0).getLatLng());
                    }
                    // With text in the field, results go to the search list. If the field was
                    // emptied while the request was pending, the map instead recentres on the
                    // first point and the results fill the main list.
                    if (!TextUtils.isEmpty(etInput.getText().toString())) {
                        lvSearchList.setVisibility(View.VISIBLE);
                        userSearchMapAdapter.setData(other_list);
                        userSearchMapAdapter.notifyDataSetChanged();
                    } else {
                        updateMap(nowlocation);
                        userMapShowAdapter.setData(other_list);
                        userMapShowAdapter.notifyDataSetChanged();
                    }

                }
            }
            OtherUtils.checkProgressDialogDismiss(UserMapShowActivity.this, cpd_gps);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * 获取中心点地址信息
     */
    private GeoCoder mSearch;

    private void serachMapByPoint(LatLng latLng) {
        if (null == mSearch) {
            // The GeoCoder is created on first use and reused for every later lookup, with this
            // activity as its listener.
            mSearch = GeoCoder.newInstance();
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        mSearch.setOnGetGeoCodeResultListener(this);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
        // onGetReverseGeoCodeResult dismisses this spinner whether the lookup succeeds or fails.
        OtherUtils.checkProgressDialogShow(UserMapShowActivity.this, cpd_gps);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Only reverse lookups are issued here, but a forward result would still dismiss the
        // spinner.
        cpd_gps.dismiss();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On a null or failed lookup only a toast appears; the list and selectedlocation stay as
        // they were.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // 未能检测到结果
            T.showShort(UserMapShowActivity.this, R.string.toast_check_usermapshow_search);
        } else {
            other_list.clear();
            // While a search is typed, the chosen point stays at the top of the refilled list,
            // ahead of the nearby points.
            if (nowlocation != null && !TextUtils.isEmpty(etInput.getText().toString())) {
                other_list.add(nowlocation);
            }
            // This city and district text is the about value that the confirm button returns.
            selectedlocation.setAbout(reverseGeoCodeResult.getAddressDetail().city+" "+reverseGeoCodeResult.getAddressDetail().district);
            if(reverseGeoCodeResult.getPoiList() != null) {
                for (PoiInfo p : reverseGeoCodeResult.getPoiList()) {
                    if (p.location != null) {
                        MapData px = new MapData();
                        px.setAddr(p.address);
                        px.setAbout(p.name);
                        px.setLatLng(p.location);
                        other_list.add(px);
                    }
                }
                // pos goes back to 0 because the list content has just been replaced, and row 0
                // then matches the nowlocation set below.
                userMapShowAdapter.pos = 0;
                userMapShowAdapter.setData(other_list);
                // With no search typed, nowlocation becomes a copy of the first nearby point, so
                // row 0 and the confirmed point agree; while searching, the point the user chose
                // is kept.
                if(TextUtils.isEmpty(etInput.getText().toString()) && !other_list.isEmpty()) {
                    nowlocation = new MapData();
                    nowlocation.setAddr(other_list.get(0).getAddr());
                    nowlocation.setAbout(other_list.get(0).getAbout());
                    nowlocation.setLatLng(other_list.get(0).getLatLng());
                }
                userMapShowAdapter.notifyDataSetChanged();
            }
        }
        cpd_gps.dismiss();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        //将所有的activity加入到列表里便于管理
        MyMultiDexApplication.getInstance().addActivity(this);
        // The map controller must exist before updateMap or the listener setup below can use it.
        mBaiduMap = mvBaidu.getMap();
        // The nearby list and the search list get separate adapters, built with true and false, so
        // each can be refilled and cleared on its own.
        userMapShowAdapter = new UserMapShowAdapter(UserMapShowActivity.this, true);
        userSearchMapAdapter = new UserMapShowAdapter(UserMapShowActivity.this, false);
        lvMapList.setAdapter(userMapShowAdapter);
        lvSearchList.setAdapter(userSearchMapAdapter);
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(this);    //注册监听函数
        // Options are applied before start, so the first request already asks for bd09ll
        // coordinates and an address.
        initLocation();
        mLocationClient.start();
        // The POI search must exist before any text change can call serachMapBykeyword.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        // Caps keywords at 30 characters and removes the field's right-hand marker drawable.
        etInput.setMaxLength(30);
        etInput.setRightMarkerDrawable(null);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = etInput.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    serachMapBykeyword(keyword);
                    // Sets flag_search back to 1, so the next settled pan queries again even if a
                    // list tap had set it to 0.
                    flag_search = 1;
                } else {
                    // An emptied field clears and hides the search list instead of sending a
                    // query.
                    userSearchMapAdapter.data.clear();
                    lvSearchList.setVisibility(View.GONE);
                }
            }
        });
        lvMapList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                userMapShowAdapter.pos = position;
                userMapShowAdapter.notifyDataSetChanged();
                // The flag must be set before updateMap; otherwise the settled pan would
                // reverse-geocode and replace the list the tap came from.
                flag_search = 0;
                // A fresh copy becomes nowlocation rather than the list item itself, so later
                // refills of other_list cannot change the chosen point.
                nowlocation = new MapData();
                nowlocation.setAddr(((MapData) userMapShowAdapter.getItem(position)).getAddr());
                nowlocation.setAbout(((MapData) userMapShowAdapter.getItem(position)).getAbout());
                nowlocation.setLatLng(((MapData) userMapShowAdapter.getItem(position)).getLatLng());
                updateMap(nowlocation);
            }
        });
        lvSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nowlocation = new MapData();
                nowlocation.setAddr(((MapData) userSearchMapAdapter.getItem(position)).getAddr());
                nowlocation.setAbout(((MapData) userSearchMapAdapter.getItem(position)).getAbout());
                nowlocation.setLatLng(((MapData) userSearchMapAdapter.getItem(position)).getLatLng());
                // A search pick reverse-geocodes its point to refill the nearby list and
                // selectedlocation; flag_search is left alone here.
                serachMapByPoint(nowlocation.getLatLng());
                updateMap(nowlocation);
                llSearch.setVisibility(View.GONE);
                // Emptying the field also clears the search adapter through afterTextChanged.
                etInput.setText("");
                imm.hideSoftInputFromWindow(etInput.getWindowToken(),0);
            }
        });
        // The spinner stays up until the first location result or updateMap dismisses it.
        OtherUtils.checkProgressDialogShow(UserMapShowActivity.this, cpd_gps);
    }

    /**
     * 设置相关参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        // bd09ll is the coordinate system the Baidu map draws in, so fixes can be placed on it
        // without conversion.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度,LocationMode.Hight_Accuracy：高精度；LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02,gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        int span = 0;
        option.setScanSpan(span);
        //可选，设置发起定位请求的间隔，int类型，单位ms，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        //可选，默认false,设置是否使用gps
        option.setLocationNotify(true);
        //可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);
        //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);
        //可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);
        //可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }
}
