/*
 * Lets the user pick a location and send it as a map message to the chat target passed in the "to"
 * intent extra. On create, the activity loads the logged-in user, shows a locating dialog and
 * starts a single location request. The fix is drawn as a marker, added to other_list and used as
 * the centre of a nearby POI search, whose results are appended to the same list and shown by the
 * adapter. Tapping a row re-centres the map on that entry. The send button snapshots the map,
 * saves it as a JPEG, records the message locally and sends it through the connection service.
 */
package com.telmevik.kuaims.im.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zenlador.kim.KChat;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.RetSend;
import com.telmevik.kuaims.adapter.msg.MapAdapter;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.im.ConnectKimService;
import com.telmevik.kuaims.im.Tools;
import com.telmevik.kuaims.im.action.WriteChat;
import com.telmevik.kuaims.im.data.ChatRowInfo;
import com.telmevik.kuaims.im.data.Constant;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.im.data.MapData;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.MyMultiDexApplication;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

//发送当前地图信息
public class Map extends Activity implements OnGetPoiSearchResultListener, BDLocationListener, DialogInterface.OnKeyListener {
    /**
     * Index of the last tapped row, copied into MapAdapter.pos so the adapter can render the
     * selection; being static, it outlives a single activity instance.
     */
    private static int pos = 0;
    private ProgressDialog SendProDialog;
    /**
     * Currently selected location, set by a location fix or a list tap and read by the send
     * button; null until the first fix, and the send button only becomes clickable once update_map
     * has run.
     */
    private MapData lastlocation;

    private Button send_gps;
    private TextView address;
    /**
     * Chat target read from the "to" extra; its type, name, xid, head and from fields fill the
     * outgoing message.
     */
    private HotListViewRow to;
    private UserBean userBean;

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private PoiSearch poiSearch;

    private Marker marker;
    private MapAdapter mapAdapter;
    private MapStatusUpdate u;

    @Bind(R.id.lv_map_list)
    ListView mapList;
    @Bind(R.id.back)
    ImageView back;

    public LocationClient mLocationClient = null;
    /**
     * Rows shown in the list, indexed directly by list taps: the device fix is added before the
     * POIs that its nearby search returns.
     */
    public List<MapData> other_list = new ArrayList<>();
    private ProgressDialog initProDialog;

    /**
     * Back on the locating dialog closes the activity with result 0, because nothing can be sent
     * without a fix; back on the sending dialog only closes that dialog. Returning false leaves
     * the key to default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog == initProDialog) {
                initProDialog.dismiss();
                exit(0);
            } else if (dialog == SendProDialog) {
                SendProDialog.dismiss();
            }
        }
        return false;
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    /**
     * Shows the address, replaces the previous marker with a new non-draggable one so only one pin
     * stays on the map, animates the camera to that point and makes the send button clickable
     * again.
     */
    private void update_map(MapData mapData) {
        address.setText(mapData.getAddr());

        if (marker != null) {
            marker.remove();
        }

        LatLng p = new LatLng(mapData.getLatLng().latitude, mapData.getLatLng().longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_gps);
        OverlayOptions option = new MarkerOptions().position(p).draggable(false).zIndex(0x13).icon(bitmap);
        marker = (Marker) mBaiduMap.addOverlay(option);

        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                marker.getPosition();
                send_gps.setClickable(true);
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
            }
        });

        mBaiduMap.getMaxZoomLevel();
        mBaiduMap.getMinZoomLevel();

        // Zoom 19 is the maximum set in onCreate by setMaxAndMinZoomLevel(19, 10), so this gives
        // the closest allowed view.
        u = MapStatusUpdateFactory.newLatLngZoom(p, 19);
        mBaiduMap.animateMapStatus(u);

        send_gps.setClickable(true);

        // The button label is set to "发送" once the map has finished loading.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                send_gps.setText("发送");
            }
        });
    }

    @Override
    public void onReceiveLocation(final BDLocation bdLocation) {
        // A latitude of Double.MIN_VALUE is treated as no fix; the method returns and the locating
        // dialog stays open.
        if (bdLocation.getLatitude() == Double.MIN_VALUE) {
            return;
        }
        lastlocation = new MapData();
        lastlocation.setAddr(bdLocation.getAddrStr());
        lastlocation.setAbout(bdLocation.getLocationDescribe());
        lastlocation.setLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));

        update_map(lastlocation);

        // The fix is appended after drawing it and before the POI search starts, so it comes
        // before that search's results in the list.
        other_list.add(lastlocation);

        // Searches for "商铺" within 500 m of the fix, first page, at most 10 results; the results
        // arrive asynchronously in onGetPoiResult.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(lastlocation.getLatLng());
        nearbySearchOption.keyword("商铺");
        nearbySearchOption.radius(500);
        nearbySearchOption.pageNum(0);
        nearbySearchOption.pageCapacity(10);

        poiSearch.searchNearby(nearbySearchOption);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null, empty or failed result returns early without closing the locating dialog, so the
        // user has to press back to leave.
        if (poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().size() <= 0 || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }

        // Each POI becomes a MapData with its address, its name as the about text and its
        // location, and is appended after the entries already in the list.
        for (PoiInfo p : poiResult.getAllPoi()) {
            Log.e("zxf", p.address);
            MapData px = new MapData();
            px.setAddr(p.address);
            px.setAbout(p.name);
            px.setLatLng(p.location);
            other_list.add(px);
        }

        mapAdapter.setData(other_list);
        mapAdapter.notifyDataSetChanged();

        // The locating dialog is closed only here, after the list has been filled.
        initProDialog.dismiss();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        Log.e("zxf", "详情结果:" + poiDetailResult.getAddress());
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    // 将视图的绘制缓存缩放为 256x192 的位图
    private Bitmap getViewBitmap(View view) {
        // The drawing cache is disabled and destroyed in finally, so it is released on success, on
        // a null cache and on OutOfMemoryError alike; in the last two cases null is returned.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = null;
        try {
            if (view.getDrawingCache() != null) {
                bitmap = Bitmap.createScaledBitmap(view.getDrawingCache(), 256, 192, false);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        } finally {
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_map);
        // Binding must come before mapList.setAdapter below, because ButterKnife assigns mapList.
        ButterKnife.bind(this);

        MyMultiDexApplication.getInstance().addActivity(this);

        mMapView = (MapView) findViewById(R.id.baidu_gps);
        address = (TextView) findViewById(R.id.address);
        send_gps = (Button) findViewById(R.id.send);
        // Sending stays disabled until update_map has a location to show.
        send_gps.setClickable(false);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMaxAndMinZoomLevel(19, 10);

        mapAdapter = new MapAdapter(this);
        mapList.setAdapter(mapAdapter);

        // Recentres on the selected location first, so the snapshot taken below shows it.
        send_gps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_map(lastlocation);

                if (!Constants.is_network) {
                    T.showShort(Map.this, "发送失败,无网络连接!");
                    return;
                }
                SendProDialog = ProgressDialog.show(Map.this, "提示", "采集中，请稍后...");
                SendProDialog.setOnKeyListener(Map.this);
                SendProDialog.setCanceledOnTouchOutside(false);

                long time_c = System.currentTimeMillis();
                // The file name is the current time in milliseconds, for example
                // 1234567890123.jpg, under Constants.MSG_DIR_IMG.
                final String p = time_c + ".jpg";
                final String path = Constants.MSG_DIR_IMG + File.separator + p;

                // The snapshot arrives asynchronously, and all of the work below runs in that
                // callback.
                mMapView.getMap().snapshot(new BaiduMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap snapshot) {
                        // The content is built as "longitude,latitude;imageUrl;address", with
                        // longitude first, for example "116.4,39.9;" followed by
                        // Constant.QiniuImgBase plus the file name and then ";" and the address.
                        String wz = lastlocation.getLatLng().longitude + "," + lastlocation.getLatLng().latitude;

                        // mkdir creates one directory level, so the message directory is created
                        // before the image directory's parent.
                        if (!(new File(Constants.MSG_DIR).exists())) {
                            new File(Constants.MSG_DIR).mkdir();
                        }
                        if (!(new File(new File(path).getParent()).exists())) {
                            new File(new File(path).getParent()).mkdir();
                        }

                        // With no snapshot, the user is told, the sending dialog is closed,
                        // nothing is sent and the activity stays open.
                        if (snapshot == null) {
                            Toast.makeText(Map.this, "地图文件没有找到!", Toast.LENGTH_SHORT).show();
                            SendProDialog.dismiss();
                        } else {
                            snapshot = ImagesUtil.compressImage(snapshot);
                            ImagesUtil.saveBitmap2File(snapshot, path);
                            wz += ";" + Constant.QiniuImgBase + Tools.getFileName2(path);
                            wz += ";" + lastlocation.getAddr();

                            if (new File(path).exists()) {
                                Log.e("zxf", "文件存在!" + path);

                                // Sending stops with a toast if the stored login status is false.
                                if (!UserStatus.getUserLoginStatus(Map.this)) {
                                    Toast.makeText(Map.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                                    SendProDialog.dismiss();
                                    return;
                                } else if (UserStatus.getUserLoginStatus(Map.this) && !TextUtils.isEmpty(UserStatus.getUserId(Map.this)) && "".equals(UserStatus.getUserId(Map.this))) {
                                    Toast.makeText(Map.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                                    SendProDialog.dismiss();
                                    return;
                                }


                                final ChatRowInfo msg = new ChatRowInfo();

                                // ChatNotify targets are sent as Chat_Task sessions; every other
                                // type maps to the SessionType constant of the same name, and
                                // valueOf throws IllegalArgumentException if no such constant
                                // exists.
                                if (to.getType() == HotListViewRow.Type.ChatNotify) {
                                    msg.setStype(ChatRowInfo.SessionType.Chat_Task);
                                } else {
                                    msg.setStype(ChatRowInfo.SessionType.valueOf(to.getType().toString()));
                                }

                                msg.setFrom_head(to.getHead());
                                msg.setFrom(Long.parseLong(UserStatus.getUserId(Map.this)));
                                msg.setFrom_nick(userBean.getUsername());
                                msg.setType(ChatRowInfo.ChatType.MAP);
                                msg.setTime(System.currentTimeMillis() + "");
                                msg.setTitle(to.getName());
                                msg.setXid(to.getXid());
                                msg.setContent(wz);
                                msg.setTo(to.getFrom());
                                msg.setRemark(true);
                                msg.setFrom_head(to.getHead());

                                // WriteChat.chat is called while from_head still holds the
                                // target's head, and the id it returns is passed as the last
                                // argument of SendMessage; after that, from_head is set to
                                // AppData.myhead_url, so the JSON that is sent carries the
                                // sender's own avatar.
                                String id = WriteChat.chat(Map.this, msg) + "";
                                msg.setFrom_head(AppData.myhead_url);

                                // Passes the message type, the target id, the serialized message,
                                // the coordinates as strings, the address, and the image path and
                                // file name.
                                ConnectKimService.getInstance().SendMessage(KChat.MsgType.MAP.toString(), to.getFrom() + "",
                                        JSON.toJSONString(msg), lastlocation.getLatLng().longitude + "",
                                        lastlocation.getLatLng().latitude + "", lastlocation.getAddr(),
                                        path, p, new RetSend.Stub() {
                                            @Override
                                            public void sucess(String s, String id, String uuid, String notifytime) {
                                                WriteChat.update_state_time(id, uuid, 1, notifytime, Map.this);
                                                SendProDialog.dismiss();
                                                exit(RESULT_OK);
                                            }

                                            @Override
                                            public void failed(String s, String id, String notifytime) {
                                                // On failure, the local record is deleted by id, so
                                                // no unsent map message stays in the chat, and the
                                                // activity finishes with result 0.
                                                WriteChat.del(id, Map.this);
                                                T.showShort(Map.this, "发送失败!");
                                                SendProDialog.dismiss();
                                                exit(0);
                                            }

                                            @Override
                                            public void upok(String s, String id, String notifytime) {

                                            }

                                            @Override
                                            public void upno(String s, String id, String notifytime) {
                                                // A failed upload is handled like a failed send: the
                                                // record is deleted and the activity closes with
                                                // result 0.
                                                WriteChat.del(id, Map.this);
                                                SendProDialog.dismiss();
                                                exit(0);
                                            }

                                            @Override
                                            public void progress(double progress, String id, String notifytime) {

                                            }
                                        }, id);
                            }
                        }
                    }
                });
            }
        });

        try {
            // exit only calls finish(), which does not return from onCreate, so the setup below
            // still runs after it.
            if (TextUtils.isEmpty(UserStatus.getUserId(this))) {
                Toast.makeText(Map.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                exit(0);
            } else {
                // Throws NumberFormatException when the user id is not numeric; only
                // DbException is caught here.
                userBean = UserBeanService.loadUser(Long.parseLong(UserStatus.getUserId(this)) + "");
            }
        } catch (DbException e) {
            e.printStackTrace();
            exit(0);
        }

        // Read after the click listener is set and before any click can happen, since the listener
        // uses it only at send time.
        to = (HotListViewRow) getIntent().getSerializableExtra("to");

        // Stays open until onGetPoiResult gets a non-empty result or the user presses back.
        initProDialog = ProgressDialog.show(this, "提示", "定位中,请稍后...");
        initProDialog.setOnKeyListener(this);
        initProDialog.setCanceledOnTouchOutside(false);


        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        initLocation();


        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        // Started only after the listener is registered, the options are set and poiSearch exists,
        // because onReceiveLocation calls poiSearch.searchNearby.
        mLocationClient.start();

        mapList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check skips positions outside other_list; a valid tap records the row for
                // the adapter's highlight, redraws the list and recentres the map on that entry.
                if (position < other_list.size()) {
                    pos = position;
                    MapAdapter.pos = pos;
                    mapAdapter.notifyDataSetChanged();

                    lastlocation = other_list.get(position);
                    send_gps.setClickable(false);
                    update_map(lastlocation);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit(0);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards lifecycle events to the MapView, as the Baidu SDK requires.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the POI search and the map view, and stops location updates, so no callbacks
        // reach the finished activity.
        poiSearch.destroy();
        mMapView.onDestroy();
        mLocationClient.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press acts, not held-key repeats. initProDialog is always created in
        // onCreate; SendProDialog exists only after a send has started, hence the null check.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            initProDialog.dismiss();

            if (SendProDialog != null) {
                SendProDialog.dismiss();
            }
            exit(RESULT_CANCELED);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit(int result) {
        // The result carries an empty Intent, so callers get only the result code.
        Intent mIntent = new Intent();
        setResult(result, mIntent);
        finish();
    }

    /**
     * Configures one fix in bd09ll with address and location description, which onReceiveLocation
     * stores as addr and about; it must run before mLocationClient.start().
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setScanSpan(0);//设置发起定位请求的间隔，0为单次定位
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

}
