/*
 * Static helpers used across the app. They cover regex input checks (mobile numbers, embedded
 * phone numbers, digit runs, emoji, 18-character identity numbers) and sizing list and grid views
 * to their full content height. They also guard the showing and dismissing of dialogs and popups,
 * provide a device id with a stored random fallback, and generate photo file names. The only
 * persistent state is the guid value in shared preferences, written by setGUid and read through
 * getGUid.
 */
package com.telmevik.kuaims.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherUtils {
	/**
	 * 验证手机号码
	 *
	 */
	public static boolean isMobileNO(String mobiles) {
		// matches() needs the whole string to fit, so only exactly 11 digits pass. 13800000000 is
		// accepted; 12800000000 and any 12-digit string are rejected.
		String telRegex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3到9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	/**
	 * 是否包含手机号码
	 */

	public static boolean isContainPhoneNumber(String objstr) {
		// 根据使用需要自定义
		Pattern pat = Pattern.compile("(\\d{2})\\d{9,}");
		// Only the first run of 11 or more digits is examined, and its first two digits must be
		// 13, 15 or 18. In tel15912345678 the group is 15, giving true; in 14712345678 it is 14,
		// giving false.
		Matcher matcher = pat.matcher(objstr);

		if (matcher.find()) {
			return matcher.group(1).matches("[1][358]");
		}
		return false;
	}
	/**
	 * 是否包含连续5位以上的数字
	 */

	public static boolean isOnlyContainPhoneNumber(String objstr) {
		// 根据使用需要自定义
		Pattern pat = Pattern.compile("\\d{5,}");
		// True as soon as any run of five or more consecutive digits appears anywhere, for example
		// in abc12345.
		Matcher matcher = pat.matcher(objstr);

		if (matcher.find()) {
			return true;
		}
		return false;
	}

	/**
	 * 检测是否有emoji表情
	 *
	 * @param source
	 * @return
	 */
	public static boolean containsEmoji(String source) {
		boolean result = false;
		if (!TextUtils.isEmpty(source)) {
			// Scans from both ends toward the middle, checking positions i and length-1-i. For a
			// 5-character string len is 2, so positions 0, 4, 1 and 3 are checked.
			int len = source.length() / 2;
			for (int i = 0; i < len; i++) {
				char codePoint = source.charAt(i);
				// isEmojiCharacter is true for ordinary text, so a false result counts as emoji.
				// Characters beyond the basic plane arrive as surrogate halves in 0xD800–0xDFFF,
				// which fall outside every accepted range.
				if (!isEmojiCharacter(codePoint)) {//如果不能匹配,则该字符是Emoji表情
					return true;
				}

				char codePoint2 = source.charAt(source.length() - 1 - i);
				if (!isEmojiCharacter(codePoint2)) {//如果不能匹配,则该字符是Emoji表情
					return true;
				}
			}
			return result;
		} else {
			return result;
		}
	}

	/**
	 * 判断是否是普通字符（非Emoji）
	 *
	 * @param codePoint
	 *            比较的单个字符
	 * @return
	 */
	private static boolean isEmojiCharacter(char codePoint) {
		return (codePoint == 0x0) || (codePoint == 0x9)
				|| (codePoint == 0xA) || (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	public static boolean isIdCard(String icard) {
		// Accepts 18 characters: six digits not starting with 0, a four-digit year starting with 1
		// to 9, a two-digit month, a two-digit day, three digits, and a final digit or X in either
		// case.
		String icardRegex = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$";
		if (TextUtils.isEmpty(icard))
			return false;
		else {
			return icard.matches(icardRegex);
		}

	}

	/**
	 * 重新测量listview高度
	 *
	 * @param listview
	 * @param mychatAdapter 适配器
	 */
	public static void measureListViewHeight(ListView listview,
			BaseAdapter mychatAdapter) {
		if (mychatAdapter == null) {

			return;
		}

		int totalHeight = 0;
		// Each item is inflated fresh with a null convertView. Every item, including the last,
		// adds one divider height to the total.
		for (int i = 0; i < mychatAdapter.getCount(); i++) {
			if (mychatAdapter.getCount() > 0) {
				// Measures each item in turn;
				// items are measured unconstrained.
				View listItem = mychatAdapter.getView(i, null, listview);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight()
						+ listview.getDividerHeight();
			}

		}

		ViewGroup.LayoutParams params = listview.getLayoutParams();
		// Fixes the list's height to the summed height so all rows are laid out at once.
		params.height = totalHeight;
		listview.setLayoutParams(params);
	}

	/**
	 * 获取手机设备号
	 */
	public static String getImei(Context ct) {
		String deviceId;
		try {
			TelephonyManager tm = (TelephonyManager) ct
					.getSystemService(Context.TELEPHONY_SERVICE);

			// Only a thrown exception switches to the stored GUID, for example a SecurityException
			// when the phone-state permission is missing. A null id from the manager is returned
			// as is.
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
			deviceId = getGUid(ct);
		}

		return deviceId;
	}


	/**
	 * @msg 获取 GUID，如果不存在则新建唯一值。
	 */
	public static String getGUid(Context ctx){
		// A null context falls back to the main activity context kept in AppData.
		if(ctx == null){//容错
			ctx = AppData.getMainActivityContext();
		}
		String name = SharedPreferencesUtil.getSpVal(ctx,"guid");
		// The first call creates and saves a random UUID, then reads it back, so later calls
		// return the same value while the preference exists.
		if(TextUtils.isEmpty(name)){
			setGUid(ctx);
			name = SharedPreferencesUtil.getSpVal(ctx,"guid");
		}

		return name;
	}

	/**
	 * @msg 存储GUID.
	 */
	public static void setGUid(Context ctx){

		if(ctx == null){
			ctx = AppData.getMainActivityContext();
		}
		// Overwrites any existing value, so calling this directly replaces the id that getGUid
		// returns.
		SharedPreferencesUtil.changeSp(ctx,"guid", UUID.randomUUID().toString());
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(Context ct, int dp) {
		// Scales by screen density and truncates: 3 dp at density 1.5 gives 4.5, which is returned
		// as 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				ct.getResources().getDisplayMetrics());
	}

	/**
	 * 重新测量gridview高度
	 *
	 */
	public static void setGridViewHeightBasedOnChildren(Context ct,
			GridView gv, BaseAdapter adapter) {
		if (gv == null || adapter == null) {
			return;
		}
		int totalHeight = 0;

		for (int i = 0; i < adapter.getCount(); i++) {
			// 获取每一个item

			View listItem = adapter.getView(i, null, gv);
			// Sums every item as if each filled its own row, plus an 8 dp spacing per item. Three
			// items of 100 px with a spacing of s pixels give 300 + 3s.
			listItem.measure(0, 0);
			// 累加item的高度，另加8dp间距
			totalHeight += listItem.getMeasuredHeight() + (int)StringUtil.getRawSize(ct, TypedValue.COMPLEX_UNIT_DIP, 8);
		}
		// 获取gridview的布局参数
		ViewGroup.LayoutParams params = gv.getLayoutParams();
		// 设置高度
		params.height = totalHeight;
		// 设置参数
		gv.setLayoutParams(params);
	}

	/**
	 * 按单行重新测量gridview高度
	 *
	 */
	public static void setGridViewHeightForLine(Context ct, GridView gv,
			BaseAdapter adapter) {

		// Sizes the grid to a single row: the first item's height plus 15 dp. An empty adapter
		// leaves the height untouched.
		if (gv == null || adapter == null || adapter.getCount() <= 0) {
			return;
		}
		int totalHeight = 0;

		// 获取第一个item

		View listItem = adapter.getView(0, null, gv);
		listItem.measure(0, 0);
		// item的高度，另加15dp间距
		totalHeight += listItem.getMeasuredHeight()
				+ (int) StringUtil.getRawSize(ct, TypedValue.COMPLEX_UNIT_DIP,
				15);
		// 获取gridview的布局参数
		ViewGroup.LayoutParams params = gv.getLayoutParams();
		// 设置高度
		params.height = totalHeight;
		// 设置参数
		gv.setLayoutParams(params);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static boolean checkProgressDialogDismiss(Activity activity,
			CustomProgressDialog pd) {

		// Returns true only when it dismissed the dialog. A null argument, a dialog that is not
		// showing, or a destroyed or finishing activity (on API 17 and above) returns false.
		if (activity != null && pd != null) {
			try {
				if (!pd.isShowing()) {
					return false;
				}
				// isDestroyed exists from API 17, hence the version guard; below it only the
				// showing state is checked. An exception thrown by these checks is printed, and
				// the dismiss still happens.
				if (android.os.Build.VERSION.SDK_INT > 16) {
					if (activity.isDestroyed()) {
						return false;
					}
					if (activity.isFinishing()) {
						return false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pd.dismiss();
			return true;
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static boolean checkProgressDialogShow(Activity activity,
			ProgressDialog pd) {
		// The same guard in reverse: shows the dialog only when it is hidden and the activity is
		// alive, and returns true only in that case.
		if (activity != null && pd != null) {
			try {
				if (pd.isShowing()) {
					return false;
				}
				if (android.os.Build.VERSION.SDK_INT > 16) {
					if (activity.isDestroyed()) {
						return false;
					}
					if (activity.isFinishing()) {
						return false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pd.show();
			return true;
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static boolean checkPopupWinShow(Activity activity,
			FailNetWorkPopWin pd) {
		// Same checks as checkProgressDialogShow, but the popup is shown by passing the activity
		// to showPopWin.
		if (activity != null && pd != null) {
			try {
				if (pd.isShowing()) {
					return false;
				}
				if (android.os.Build.VERSION.SDK_INT > 16) {
					if (activity.isDestroyed()) {
						return false;
					}
					if (activity.isFinishing()) {
						return false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pd.showPopWin(activity);
			return true;
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static boolean checkPopupWinDismiss(Activity activity,
											   PopupWindow pd) {
		// Same checks as checkProgressDialogDismiss, applied to any PopupWindow.
		if (activity != null && pd != null) {
			try {
				if (!pd.isShowing()) {
					return false;
				}
				if (android.os.Build.VERSION.SDK_INT > 16) {
					if (activity.isDestroyed()) {
						return false;
					}
					if (activity.isFinishing()) {
						return false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pd.dismiss();
			return true;
		}
		return false;
	}

	/**
	 * 拍摄照片循环取名
	 */
	public static String setFileName() {
		String fileName = "";

		try {
			// The name is the current user id, an underscore, a random UUID and .jpg, so repeated
			// shots get distinct names.
			fileName = AppData.myid + "_" + java.util.UUID.randomUUID() + ".jpg";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileName;
	}

	/**
	 * 拍摄照片循环取名
	 */
	public static String setEncryptFileName() {
		String fileName = "";

		try {
			// Differs from setFileName only by the extra underscore before .jpg, so these names
			// end in _.jpg and can be told apart.
			fileName = AppData.myid + "_" + java.util.UUID.randomUUID() + "_" + ".jpg";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileName;
	}
	/**
	 * 判断内容中是否有正在上传的文件
	 */
	public static int isUpLoading(String content){
		Pattern compile = Pattern.compile("(\\sclass=\"uploading\")");
		Matcher matcher = compile.matcher(content);
		if (matcher.find()) {
			// groupCount is the number of capture groups in the pattern, which is 1. The result is
			// therefore 1 when at least one uploading marker is present and 0 otherwise, not the
			// number of markers.
			return matcher.groupCount();
		}
		return 0;
	}
}
