/*
 * A process-wide store of static state that other classes set and read directly. It is never
 * instantiated. It holds the login and network flags, the current user's id and avatar URL, and
 * the Baidu location client with its last fix. It also keeps the main activity and contexts,
 * cached location and region values, and references to shared views and badges. A few values sit
 * behind static getters and setters, which only read or write the private field and add no checks.
 * Every reference starts as null until some caller assigns it. The region strings start empty, and
 * the coordinates start at 0.
 */
package com.telmevik.kuaims.entity;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.readystatesoftware.viewbadger.BadgeView;

import org.xutils.DbManager;

public class AppData {
	public static boolean wlan_ok;
	
	public static String myhead_url;
	public static String myid;
	
	public static String start_img_url;//启动页图片地址
	public static  boolean closeApp=false;//是否关闭app
	
	//全局的dialog的显示控制
	public static boolean dialogloginisshown=false;

	public static AnimationDrawable anim; //loading 动画
	
	/**
	 * Both database handles stay null until assigned, so callers must check them before use.
	 */
	public static DbManager xdb = null;
	public static SQLiteDatabase db = null;
	
	public static Activity addHabitActivity;
	
	private static LocationClient locationClient; //百度地图定位
	/**
	 * Returns whatever client was last stored, or null if none has been set.
	 */
	public static LocationClient getLocationClient() {
		return locationClient;
	}
	public static void setLocationClient(LocationClient locationClient_) {
		locationClient = locationClient_;
	}
	
	private static Context mainActivityContext; //主页上下文
	public static Context getMainActivityContext(){
		return mainActivityContext;
	}
	public static void setMainActivityContext(Context context){
		mainActivityContext = context;
	}
	
	private static BDLocation location; //百度地图位置
	/**
	 * Holds only the last fix passed to setLocation; it is not refreshed here.
	 */
	public static BDLocation getLocation(){
		return location;
	}
	public static void setLocation(BDLocation location_){
		location = location_;
	}	
	
	private static Activity mainActivity; //主页
	public static Activity getMainActivity(){
		return mainActivity;
	}
	public static void setMainActivity(Activity activity){
		mainActivity = activity;
	}

	//以下是 经度 纬度 省code 省名 市code 市名 和一些需要共享的数据
	public static Context ct;
	
	public static Context applicationContext;
	/**
	 * The values 0 and 0 are also a real coordinate, so a default of zero cannot be told apart
	 * from an actual fix at that point.
	 */
	public static float lontitude=0;// 经度
	
	public static float latitude=0;// 纬度
	public static  String provincecode="";// 省code
	public static  String provincename="";// 省名称
	public static  String citycode="";// 市code
	public static  String cityname="";// 市名称
	
	public static Bitmap bmp = null;
	
	//个人中心布局视图
	public static View user_center = null;
	public static View user_group = null;
	public static View user_msg = null; //消息
	public static View send_order = null; // 发布任务
	public static View recv_order = null; // 查看任务
	public static View user_account = null; // 账号
	public static View user_integration = null; // 积分
	public static View user_appeal = null; // 诉求
	public static View bt_msg = null; // 消息界面
	public static View user_push = null;
	
	/**
	 * The counter starts at 1; this class never changes it.
	 */
	public static Integer new_msgid = 1;
	public static boolean locked = false; //锁定
	
	public static String imageurl=""; // 图片URL
	public static boolean isAdImageNeedRefresh=false; // 广告图是否需要 更新
	
	public static boolean IM_USERREG = false; //即时通讯 用户注册 标志
	
	public static boolean is_line = false; //是否在线
	
	public static String idx = "";
	
	public static String msgfrom = ""; //通知不同状态
	public static int kim= 0; // kim登陆标志

	public static String msgType = ""; //消息类型
	
	/**
	 * These view and badge references point at widgets owned by whichever screen assigned them,
	 * and stay null until then.
	 */
	public static TextView takeby_hot = null; //收单红点
	public static String groupname = ""; //群名称
	public static String captureurl = ""; // 拍照图片地址
	public static boolean is_hot_msg_page = false; //是否是消息列表
	public static String tagid = ""; //标签id
	public static View msg_hot_view = null; //信息点
	public static BadgeView msg_hot;
	
	/**
	 * Stays null until a screen assigns it, like the text views below.
	 */
	public static ImageView line_status; //在线状态
	public static TextView msg_btn_red_point; //消息中心用于没有读消息提示
	
	public static TextView line_status_text;
	public static TextView msgTitle = null;
}
