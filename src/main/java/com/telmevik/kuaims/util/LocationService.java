/*
 * Starts and stops location updates on the shared location client that AppData holds.
 */
package com.telmevik.kuaims.util;

import com.baidu.location.LocationClient;
import com.telmevik.kuaims.entity.AppData;

/**
 *
 * 地理位置类
 */

public class LocationService {

    public static void refreshCurrLocation() {
        LocationClient mLocationClient = AppData.getLocationClient();
        // Both methods do nothing when AppData has no location client yet.
        if (mLocationClient != null) {
            mLocationClient.start();// 开始定位
        }
    }

    public static void stopGetLocation() {
        LocationClient mLocationClient = AppData.getLocationClient();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
