/*
 * Handles a location fix from the Baidu SDK: stores it in AppData, saves latitude and longitude to
 * preferences, then the city and district names with codes looked up in the local district table,
 * and finally sends the Constants.LOCATION broadcast.
 */
package com.telmevik.kuaims.service.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.UserStatus;

/**
 * 百度定位的回调：保存定位到的经纬度、城市和地区，然后发出 "baidulocation" 广播
 */
public class MyLocationListenner implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null location or a latitude equal to Double.MIN_VALUE counts as no fix: nothing is
		// stored and no broadcast is sent.
		if (location == null || location.getLatitude() == Double.MIN_VALUE) {
			return;
		}
		// The application context is read from AppData, so it must be set before the first fix
		// arrives.
		Context ct = AppData.applicationContext;
		AppData.setLocation(location);

		// 经纬度，UserStatus.getLatitude/getLontitude 读取
		SharedPreferencesUtil.changeConfig(ct, SharedPreferencesUtil.LATITUDE, String.valueOf(location.getLatitude()));
		SharedPreferencesUtil.changeConfig(ct, SharedPreferencesUtil.LONTITUDE, String.valueOf(location.getLongitude()));

		// 城市和地区，编码从本地地区表按名字查出
		String city = location.getCity();
		// With no city name the stored city and district stay as they were, but the broadcast
		// still goes out.
		if (!TextUtils.isEmpty(city)) {
			UserStatus.setCity(ct, city);
			String cityCode = DistrictBeanService.getCode(city);
			// A name not found in the table leaves the stored code unchanged while the name is
			// updated.
			if (cityCode != null) {
				UserStatus.setCityCode(ct, cityCode);
			}
			String district = location.getDistrict();
			if (!TextUtils.isEmpty(district)) {
				UserStatus.setDistrict(ct, district);
				// The district is looked up under the city code found just above.
				String districtCode = DistrictBeanService.getCode(cityCode, district);
				if (districtCode != null) {
					UserStatus.setDistrictCode(ct, districtCode);
				}
			}
		}

		// 通知定位完成
		ct.sendBroadcast(new Intent(Constants.LOCATION));
	}
}
