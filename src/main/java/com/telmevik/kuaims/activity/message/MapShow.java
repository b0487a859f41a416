/*
 * Shows one location on a Baidu map, taken from the intent string extras "lontitude" and
 * "latitude". onCreate rejects missing or empty values with a toast and finishes. Otherwise it
 * parses both values into a LatLng, puts a draggable marker there and animates the camera to it at
 * zoom 17, within a zoom range of 15 to 20. The lifecycle methods pass resume, pause and destroy
 * on to the MapView so the map follows the activity's state.
 */
package com.telmevik.kuaims.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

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
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.util.LOG;
import com.telmevik.kuaims.util.MyMultiDexApplication;
import com.telmevik.kuaims.util.UserStatus;

public class MapShow extends Activity {
    // 自己创建的地图控件
    private MapView mMapView;
    private BaiduMap mBaiduMap;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_mapshow);

        MyMultiDexApplication.getInstance().addActivity(this);

        UserStatus.getLontitude(this);
        UserStatus.getLatitude(this);
        String lontitude = getIntent().getStringExtra("lontitude");
        String latitude = getIntent().getStringExtra("latitude");
        // A missing extra and an empty one are both rejected; finish() plus return skips the rest
        // of onCreate, which leaves mMapView null.
        if (lontitude == null || latitude == null) {
            Toast.makeText(this, "错误的位置信息!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else if (lontitude.equals("") || latitude.equals("")) {
            Toast.makeText(this, "错误的位置信息!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // LatLng takes latitude first, so the values go in the reverse of the order in which the
        // extras were read.
        final LatLng in = new LatLng(Double.parseDouble(latitude),
                Double.parseDouble(lontitude));

        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.baidu_gps);
        mBaiduMap = mMapView.getMap();
        // 添加覆盖物
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_gps);
        // Builds the marker at the given point with the ic_gps icon; draggable lets the user move
        // it, and zIndex 9 sets its drawing order among overlays.
        OverlayOptions option = new MarkerOptions().position(in)
                .draggable(true).zIndex(9)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
        // 设置覆盖物拖动事件
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {

            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {

                marker.getPosition();

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }
        });

        mBaiduMap.getMaxZoomLevel();
        mBaiduMap.getMinZoomLevel();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(in, 17.0f);

        // Sets the 15 to 20 zoom limits before animating, so the target level 17 lies inside the
        // allowed range.
        mBaiduMap.setMaxAndMinZoomLevel(20.0f, 15.0f);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                new LOG().setM(LOG.men.hjj).e("百度地图加载完毕");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mMapView is null when onCreate returned early on bad extras, so each lifecycle forward
        // checks it first.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy still runs after finish() in onCreate, when mMapView was never assigned.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

}
