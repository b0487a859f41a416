/*
 * Reads and writes the signed-in user's session and preference values from two stores:
 * SharedPreferencesUtil keys (tokens, user id, login state, chosen region, search history) and the
 * local user table reached through UserBeanService. Most table-backed accessors call getUserId to
 * find the current row, load it with UserBeanService.loadUser, then read one field, or set one and
 * write the whole bean back with updateUser, so they find a row only once setUserId has stored a
 * matching id. Most methods replace a null Context with AppData.getMainActivityContext() before
 * touching storage. The can* methods combine these lookups with flags from the caller and show a
 * toast through T for the first rule that fails.
 */
package com.telmevik.kuaims.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.service.db.UserBeanService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.ex.DbException;

public class UserStatus {

	/* 存储用户的订单token */
	public static void setOrderToken(Context ct, String orderToken) {
		// The order token has its own "order_token" key, separate from "user_token" and from the
		// config "token" that updateToken writes.
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "order_token", orderToken);
	}

	/* 获取用户的订单token */
	public static String getOrderToken(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		String token = SharedPreferencesUtil.getSpVal(ct, "order_token");
		// A missing or empty value comes back as "", so this getter never returns null.
		if (TextUtils.isEmpty(token)) {
			return "";
		}
		return token;
	}

	/* 存储用户的个人中心token */
	public static void setUserToken(Context ct, String userToken) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "user_token", userToken);
	}

	/* 获取用户的个人中心token */
	public static String getUserToken(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		String token = SharedPreferencesUtil.getSpVal(ct, "user_token");
		if (TextUtils.isEmpty(token)) {
			return "";
		}
		return token;
	}

	/*获取token*/
	public static String getToken(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		// Reads through getValueFromConfig rather than getSpVal, so it sees only what updateToken
		// writes with changeConfig, not the "user_token" key set by setUserToken.
		String token = SharedPreferencesUtil.getValueFromConfig(ct,
				"token");
		if (token == null || "".equals(token)) {
			return "";
		}
		return token;
	}

	/**
	 * 更新token
	 * 
	 * @param ct
	 * @param token
	 */
	public static void updateToken(Context ct, String token) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeConfig(ct,
				"token", token);
		// 同步更新最新一次更新token的时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The date is kept at day granularity in yyyy-MM-dd form under "latest_token_date" and is
		// written after the token, so two updates on the same day leave the same stamp.
		String currentDate = sdf.format(new Date());
		SharedPreferencesUtil.changeConfig(ct,
				"latest_token_date", currentDate);
	}

	/*存储用户的paystate*/
	public static void setUserScore(Context ct, int userScore) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		UserBean mUserBean = null;
		//---- 去user表中获取用户信息----
		try {
			// The row is found by the stored user id. If no row matches, nothing is written and
			// the call returns silently, and a DbException is only printed. The value goes into
			// the bean's hassetpaypwd field, which getUserScore reads back.
			mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				mUserBean.setHassetpaypwd(userScore);
				//更新用户信息到本地数据库
				UserBeanService.updateUser(mUserBean);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return;
	}

	/*获取用户的paystate*/
	public static int getUserScore(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		// Stays -1 when no user row exists or the load throws, so callers can tell those cases
		// from any stored value other than -1.
		int userScore = -1;
		UserBean mUserBean = null;
		//---- 去user表中获取用户信息----
		try {
			mUserBean = UserBeanService.loadUser(UserStatus.getUserId(ct));
			if (mUserBean != null) {
				userScore = mUserBean.getHassetpaypwd();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userScore;
	}

	/*获取用户是否是第一次登录*/
	public static int getFirstLogin(Context ct){
		int isFirst=0;
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}

		// No method in this class writes "first_login"; the result is whatever getIntSpVal returns
		// for that key.
		isFirst=SharedPreferencesUtil.getIntSpVal(ct,"first_login");
		return  isFirst;
	}

	/*存储用户的ID*/
	public static void setUserId(Context ct, String userId) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}

		// Every table-backed accessor here uses this id to load the user row, so changing it
		// switches which row they read and write.
		SharedPreferencesUtil.changeSp(ct, "userid", userId);
	}

	/*获取用户的Id*/
	public static String getUserId(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		String userId = SharedPreferencesUtil.getSpVal(ct, "userid");
		// Normalised to "", so loadUser gets an empty string rather than null when no id has been
		// stored.
		if (TextUtils.isEmpty(userId)) {
			userId = "";
		}
		return userId;
	}

	/* 存储用户的登录状态 */
	public static void setUserLoginStatus(Context ct, String loginStatus) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "state", loginStatus);
	}

	/* 获取用户上次登录状态 */
	public static boolean getUserLoginStatus(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		String mPorviousLoginStatus = SharedPreferencesUtil.getSpVal(ct,
				"state");
		// True only for the text "loginon" in any letter case. For example, "LoginOn" gives true,
		// while "loginoff", an empty value or a missing key give false.
		if (!TextUtils.isEmpty(mPorviousLoginStatus)
				&&"loginon".equalsIgnoreCase(mPorviousLoginStatus)) {
			return true;
		} else {
			return false;
		}
	}

	/* 获取用户类型 */
	public static int getUserType(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		// Stays -1 when no user row is found or the database load fails.
		int userType = -1; // 用户类型
		// ---- 去user表中获取用户信息----
		try {

			UserBean mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				userType = mUserBean.getUsertype();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		return userType;
	}

	/**
	 * 存储用户的小米测试帐号
	 *
	 * @param ct
	 * @param is_test
	 */
	public static void setUserXiaoMi(Context ct, String is_test) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		UserBean mUserBean = null;
		// ---- 去user表中获取用户信息----
		try {
			// Like the other setters, this writes only when a row exists for the current user id;
			// otherwise the value is dropped without notice.
			mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				mUserBean.setIs_test(is_test);
				// 更新用户信息到本地数据库
				UserBeanService.updateUser(mUserBean);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取用户的小米测试帐号
	 *
	 * @param ct
	 */
	public static String getUserXiaoMi(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		// Replaced by the value of getIs_test once a row is found; "" is returned only when there
		// is no row or the load throws.
		String is_test = "";
		UserBean mUserBean = null;
		// ---- 去user表中获取用户信息----
		try {
			mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				is_test = mUserBean.getIs_test();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return is_test;
	}

	/* 获取用户账户余额 */
	public static int getUserAccountBalance(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		// Defaults to 0, not -1, so a missing user or a failed load reads as a zero balance.
		int userAccountBalance = 0; // 用户帐号余额
		UserBean mUserBean = null;
		// ---- 去user表中获取用户信息----
		try {
			mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				userAccountBalance = mUserBean.getReceivemsg(); // 用receivemsg字段获取帐户余额
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		return userAccountBalance;
	}

	/* 设置用户账户余额 */
	public static void setUserAccountBalance(Context ct, int balance) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		UserBean mUserBean = null;
		// ---- 去user表中获取用户信息----
		try {
			// The balance is saved only through updateUser; with no row for the current id nothing
			// is stored and no error is raised.
			mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				// 用receivemsg字段保存帐户余额
				mUserBean.setReceivemsg(balance);
				// 更新用户信息到本地数据库
				UserBeanService.updateUser(mUserBean);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/* 设置开放录音权限 */
	public static void setUserOpenVoice(Context ct, int isOpen) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		UserBean mUserBean = null;
		// ---- 去user表中获取用户信息----
		try {
			mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				// The flag is kept in the showchat field; getUserOpenVoice returns -1 when no row
				// is found.
				mUserBean.setShowchat(isOpen);
				// 更新用户信息到本地数据库
				UserBeanService.updateUser(mUserBean);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/* 获取开放录音权限 */
	public static int getUserOpenVoice(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		int isOpen = -1;
		// ---- 去user表中获取用户信息----
		try {
			UserBean mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				isOpen = mUserBean.getShowchat();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isOpen;
	}

	/**
	 * 设置开放手机号权限
	 * @param ct
	 * @param isOpen 1开放0不开放
	 */
	public static void setUserShowMobile(Context ct, int isOpen) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		UserBean mUserBean = null;
		// ---- 去user表中获取用户信息----
		try {
			mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				// The value is written as given, with no check that it is 0 or 1.
				mUserBean.setShowmobile(isOpen);
				// 更新用户信息到本地数据库
				UserBeanService.updateUser(mUserBean);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取开放手机号权限
	 * @param ct
	 * @return 1开放0不开放，未查到用户时为-1
	 */
	public static int getUserShowMobile(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		int isOpen = -1;
		// ---- 去user表中获取用户信息----
		try {
			UserBean mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				isOpen = mUserBean.getShowmobile();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isOpen;
	}

	/**
	 * 获取用户的昵称
	 *
	 * @param ct 上下文对象
	 * @return userName 用户昵称
	 */
	public static String getUserName(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		// Stays "" when no row matches the stored id or the load fails.
		String userName = "";
		UserBean mUserBean = null;
		try {
			mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ct));
			if (mUserBean != null) {
				userName = mUserBean.getUsername();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		return userName;
	}

	/**
	 * 获取该用户的手机号
	 *
	 * @param context
	 * @return
	 */
	public static String getMobile(Context context) {
		String mobile = null;
		UserBean userBean = null;
		try {
			if (context == null) {
				// Unlike the other accessors, a null context is replaced with
				// MyMultiDexApplication.getContextObject().
				context = MyMultiDexApplication.getContextObject();
			}
			userBean = UserBeanService
					.loadUser(UserStatus
							.getUserId(context));
			if (userBean != null) {
				mobile = userBean.getMobile();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// 若是从user表中获取不到手机号，则从SharedPreferences表中获取手机号
		if (TextUtils.isEmpty(mobile)) {
			mobile = SharedPreferencesUtil.getSpVal(context, "mobile");
		}
		return mobile;
	}

	/* 保存选择的城市 */
	public static void setSelectCity(Context ct, String city) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "select_city", city);
	}

	/* 获取选择的城市 */
	public static String getSelectCity(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		String city = SharedPreferencesUtil.getSpVal(ct, "select_city");
		// With nothing stored, a fixed city name is returned; getCity uses the same default for
		// its own "city" key.
		if (TextUtils.isEmpty(city)) {
			return "宜昌市";
		}
		return city;
	}

	/* 保存选择的城市编码 */
	public static void setSelectCityCode(Context ct, String city) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "select_citycode", city);
	}

	/* 获取选择的城市编码 */
	public static String getSelectCityCode(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		String cityCode = SharedPreferencesUtil.getSpVal(ct, "select_citycode");
		if (TextUtils.isEmpty(cityCode)) {
			// The fallback "4205" matches the default that getCityCode returns.
			return "4205";
		}
		return cityCode;
	}

	/**
	 * 获取经度
	 *
	 * @param ct 上下文对象
	 * @return longtitude 经度
	 */
	public static String getLontitude(Context ct) {
		// No null-context fallback here, so ct is passed to getValueFromConfig as given. No method
		// in this class writes "lontitude"; a missing or empty value becomes "".
		String longtitude = SharedPreferencesUtil.getValueFromConfig(
				ct,"lontitude");
		if (longtitude == null || "".equals(longtitude)) {
			return "";
		}
		return longtitude;
	}

	/**
	 * 获取纬度
	 *
	 * @param ct 上下文对象
	 * @return latitude 纬度
	 */
	public static String getLatitude(Context ct) {
		// Same shape as getLontitude: read from the config store, ct passed unchanged, "" when
		// unset.
		String latitude = SharedPreferencesUtil.getValueFromConfig(
				ct, "latitude");
		if (latitude == null || "".equals(latitude)) {
			return "";
		}
		return latitude;
	}

	/**
	 * 存储省级地址
	 *
	 * @param ct 上下文对象
	 * @param province 省级地址
	 */
	public static void setProvince(Context ct, String province) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "province", province);
	}

	/**
	 * 存储省级code
	 *
	 * @param ct 上下文对象
	 * @param provinceCode 省级code
	 */
	public static void setProvinceCode(Context ct, String provinceCode) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "provincecode", provinceCode);
	}

	/**
	 * 获取省级code
	 *
	 * @param ct 上下文对象
	 * @return provincecode 选择的省级code
	 */
	public static String getProvinceCode(Context ct) {
		// Unlike setProvinceCode, this does not replace a null ct. A missing or empty value gives
		// "42".
		String provinceCode = SharedPreferencesUtil.getSpVal(
				ct, "provincecode");
		if (provinceCode == null || "".equals(provinceCode)) {
			return "42";
		}
		return provinceCode;
	}

	/**
	 * 获取省级地址
	 *
	 * @param ct 上下文对象
	 * @return province 选择的省级地址
	 */
	public static String getProvince(Context ct) {
		String province = SharedPreferencesUtil.getSpVal(ct, "province");
		if (province == null || "".equals(province)) {
			return "湖北省";// 默认显示湖北省
		}
		return province;
	}

	/**
	 * 存储城市地址
	 *
	 * @param ct
	 * @param city
	 */
	public static void setCity(Context ct, String city) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "city", city);
	}

	/**
	 * 存储城市code
	 *
	 * @param ct
	 * @param citycode
	 */
	public static void setCityCode(Context ct, String citycode) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "citycode", citycode);
	}

	/**
	 * 获取城市地址
	 *
	 * @param ct 上下文对象
	 * @return city 选择的城市地址
	 */
	public static String getCity(Context ct) {
		// "city" is a separate key from "select_city" written by setSelectCity, though both
		// getters fall back to the same city name.
		String city = SharedPreferencesUtil.getSpVal(ct, "city");
		if (city == null || "".equals(city)) {
			return "宜昌市";
		}
		return city;
	}

	/**
	 * 获取城市code
	 *
	 * @param ct 上下文对象
	 * @return citycode 选择的城市code
	 */
	public static String getCityCode(Context ct) {
		// ct is passed unchanged; an unset value gives the same "4205" default as
		// getSelectCityCode.
		String citycode = SharedPreferencesUtil
				.getSpVal(ct, "citycode");
		if (citycode == null || "".equals(citycode)) {
			return "4205";
		}
		return citycode;
	}

	/**
	 * 存储地区地址
	 *
	 * @param ct
	 * @param district
	 */
	public static void setDistrict(Context ct, String district) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "district", district);
	}

	/**
	 * 存储地区code
	 *
	 * @param ct
	 * @param districtcode
	 */
	public static void setDistrictCode(Context ct, String districtcode) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		SharedPreferencesUtil.changeSp(ct, "districtcode",
				districtcode);
	}

	/**
	 * 获取选择的地区地址
	 *
	 * @param ct 上下文对象
	 * @return district 选择的地区地址
	 */
	public static String getDistrict(Context ct) {
		// No null-context fallback; an unset value returns the fixed district name.
		String district = SharedPreferencesUtil.getSpVal(ct, "district");
		if (district == null || "".equals(district)) {
			return "西陵区";
		}
		return district;
	}

	/**
	 * 获取选择的地区code
	 *
	 * @param ct 上下文对象
	 * @return 选择的地区code
	 */
	public static String getDistrictcode(Context ct) {
		if (ct == null) {
			ct = AppData.getMainActivityContext();
		}
		String districtcode = SharedPreferencesUtil.getSpVal(ct,
				"districtcode");
		// Falls back to "420502" when nothing is stored.
		if (districtcode == null || "".equals(districtcode)) {
			return "420502";
		}
		return districtcode;
	}

	/* 获取历史搜索的关键字 */
	public static String getHistoryWord(Context ctx) {

		if (ctx == null) {
			ctx = AppData.getMainActivityContext();
		}

		// Returns the raw comma-joined list, newest first, as built by setHistoryWord; it is not
		// split here.
		return SharedPreferencesUtil.getSpVal(ctx, "history");
	}

	/**
	 * 保存历史搜索的关键字，重复的关键字不保存
	 *
	 * @param ctx 上下文
	 * @param word 历史搜索的关键字
	 */
	public static void setHistoryWord(Context ctx, String word) {

		// A null or empty word is ignored and nothing is stored.
		if (!TextUtils.isEmpty(word)) {
			if (ctx == null) {
				ctx = AppData.getMainActivityContext();
			}
			String history = SharedPreferencesUtil.getSpVal(ctx, "history");
			if (!TextUtils.isEmpty(history)) {
				String[] histroys = history.split(",");
				// With five or more stored entries, the last one is cut off before the new word is
				// added, so the list stays at five. For "a,b,c,d,e", history becomes "a,b,c,d".
				if (histroys != null && histroys.length > 4) {// 最多保存5条历史记录，超过4条，制做替换
					history = history.substring(0,
							history.lastIndexOf(","));
				}
				// The check runs over the array split before trimming, so it includes the entry
				// just cut. With "a,b,c,d,e" stored, adding "e" returns early and saves nothing,
				// while adding "f" saves "f,a,b,c,d". Matching is exact and case-sensitive.
				for (int j = 0; j < histroys.length; j++) {// 检测是否有重复的关键字
					if (history != null && histroys[j].equals(word)) {
						return;
					}
				}
				// New words go to the front, which keeps the list newest first.
				history = word + "," + history;
				SharedPreferencesUtil.changeSp(ctx, "history", history);
			} else {// 首次使用
				// The first entry is stored alone, with no comma.
				SharedPreferencesUtil.changeSp(ctx, "history", word);
			}
		}
	}

	/**
	 * 判断是否开启定位（GPS或网络定位任一开启即可）
	 *
	 * @param context
	 * @return boolean
	 */
	public static final boolean isLocationOPen(Context context) {
		// Only provider settings are checked: either GPS or network being enabled gives true,
		// whether or not a position has been found.
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// 通过GPS卫星定位
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// 通过WLAN或移动网络确定的位置
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		return (network || gps);
	}

	/**
	 * 网络状态判断
	 *
	 * @param context
	 * @return boolean
	 */
	public static final boolean isNetworkOpen(Context context) {
		// 这里判断的是网络可用，而不是指网络是否开启。
		ConnectivityManager con = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 设备不支持某种网络时返回null
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Both network types are checked; a connected or connecting state on either one gives
		// true.
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean wifi = wifiInfo != null && wifiInfo
				.isConnectedOrConnecting();
		boolean internet = mobileInfo != null && mobileInfo
				.isConnectedOrConnecting();
		return (wifi || internet);
	}

	/**
	 * 判断该用户是否已认证
	 *
	 * @param myid 用户id
	 * @return boolean
	 */
	public static boolean isAuthentication(String myid) {
		boolean isAuth = false;

		// An empty or null id returns false without touching the database.
		if (!TextUtils.isEmpty(myid)) {// 判断是否已经登录
			int hasCert = 0;
			// ---- 去user表中获取用户信息----
			try {
				UserBean mUserBean = UserBeanService.loadUser(myid);
				if (mUserBean != null) {
					hasCert = mUserBean.getHascert();
				}
				// Only a hascert value of exactly 1 counts. A missing row leaves hasCert at 0, and
				// a DbException leaves isAuth false.
				isAuth = hasCert == 1;
			} catch (DbException e) {
				e.printStackTrace();
			}

		}

		return isAuth;
	}

	/**
	 * 判断是否可以发布帖子
	 *
	 * @param myid 用户id
	 * @return boolean
	 */
	public static boolean canReleaseTask(String myid) {
		// Delegates with no extra rule, so posting needs only that the user's row has hascert 1.
		return isAuthentication(myid);
	}

	/**
	 * 判断是否可以发布服务信息，已认证即可发布
	 *
	 * @param myid 用户id
	 * @return boolean
	 */
	public static boolean canReleaseService(String myid) {
		// Same rule as canReleaseTask: certification alone decides.
		return isAuthentication(myid);
	}

	/**
	 * 判断是否可以进入企业信息库
	 *
	 * @param ct 上下文对象
	 * @param myid 用户id
	 * @param isOtherAuth 对方是否已认证
	 * @return boolean
	 */
	public static boolean canEnterCompany(Context ct, String myid,
	                                      int isOtherAuth) {
		boolean isAllow = false;
		// 是否进行真实认证
		if (!isAuthentication(myid)) {
			T.showShort(ct,
					R.string.toast_check_cannot_entercompany_for_my_unauth);
			return isAllow;
		}

		// 检测对方是否进行认证
		if (isOtherAuth == 0) {
			T.showShort(ct,
					R.string.toast_check_cannot_entercompany_for_other_unauth);
			return isAllow;
		}
		isAllow = true;
		return isAllow;
	}

	/**
	 * 判断是否可以进入聊天
	 *
	 * @param ct
	 * @param myid
	 * @param objuserid
	 * @return boolean
	 */
	public static boolean canChat(Context ct, String myid, String objuserid,
	                              int isOtherAuth, int isOtherOpenPermission) {
		boolean canChat = false;

		// myid must be non-null because equals is called on it; a null objuserid just compares
		// unequal.
		if (myid.equals(objuserid)) {// 检测是否是自己
			T.showShort(ct, R.string.toast_check_cannot_chat_for_isme);
			return canChat;
		}

		// 检测对方是否进行认证
		if (isOtherAuth == 0) {
			T.showShort(ct, R.string.toast_check_cannot_chat_for_other_unauth);
			return canChat;
		}

		canChat = true;
		return canChat;
	}

	/**
	 * 判断是否可以拨打电话
	 *
	 * @param ct
	 * @param myid
	 * @param objuserid
	 * @param isOtherAuth
	 * @return boolean
	 */
	public static boolean canPhone(Context ct, String myid, String objuserid,
	                               int isOtherAuth, int isOtherOpenPermission) {
		boolean canPhone = false;

		// The checks run in a fixed order: self, the other user's certification, then the other
		// user's phone permission. Only the first one that fails shows a toast.
		if (myid.equals(objuserid)) {// 检测是否是自己
			T.showShort(ct, R.string.toast_check_cannot_phone_for_isme);
			return canPhone;
		}

		// 检测对方是否进行认证
		if (isOtherAuth == 0) {
			T.showShort(ct, R.string.toast_check_cannot_phone_for_other_unauth);
			return canPhone;
		}

		// 检测对方是否开放手机号权限
		if (isOtherOpenPermission == 0) {
			T.showShort(ct, R.string.toast_check_cannot_phone_for_close_phone);
			return canPhone;
		}

		canPhone = true;
		return canPhone;
	}

	/**
	 * 判断是否可以收藏服务信息
	 *
	 * @param ct
	 * @param myid
	 * @param objuserid
	 * @param isOtherAuth
	 * @return boolean
	 */
	public static boolean canCollectService(Context ct, String myid,
	                                        String objuserid, int isOtherAuth) {
		boolean canCollect = false;

		// Only the self check applies; myid must be non-null here too.
		if (myid.equals(objuserid)) {// 检测是否是自己
			T.showShort(ct, R.string.toast_check_cannot_collect_for_isme);
			return canCollect;
		}

		canCollect = true;
		return canCollect;
	}

	/**
	 * 判断是否为平台认证用户
	 *
	 * @param ctx
	 * @return -1 未检测到该用户 0 未认证 1 已认证
	 */
	public static int isUserAuthor(Context ctx) {
		int hasCert = -1;
		if (ctx == null) {
			ctx = AppData.getMainActivityContext();
		}
		// ---- 去user表中获取用户信息----
		try {
			// Uses the same row lookup as getUserType and returns getHascert's value unchanged.
			UserBean mUserBean = UserBeanService.loadUser(UserStatus
					.getUserId(ctx));
			if (mUserBean != null) {
				hasCert = mUserBean.getHascert();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return hasCert;
	}

	/**
	 * 判断是不是合理的经纬度
	 *
	 * @param longitude
	 * @param latitude
	 * @return boolean
	 */
	public static boolean isRightLonAndLat(String longitude, String latitude) {
		// Only string length is tested, not numeric range. For example, "111.29" has 6 characters
		// and fails, while "111.286" passes; both strings must be longer than six characters.
		if (longitude != null && longitude.length() > 6 && latitude != null
				&& latitude.length() > 6) {
			return true;
		}
		return false;
	}
}
