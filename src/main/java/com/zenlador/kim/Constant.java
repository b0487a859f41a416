/*
 * Keeps process-wide settings in static fields: server host, port and base endpoints, service
 * names, media base addresses, and app details that other code assigns at runtime. The fields are
 * mutable and shared by every caller, and Notify writes xid while handling a notification.
 */
package com.zenlador.kim;

import android.content.Context;

import java.util.List;

public class Constant {
    public static String host="msg.chat.example";
    public static int prot=8088;
    public static String base="https://msg.chat.example";
    public static String uploadToken=base+"/AccountSystem/v1/uptoken";
    public static String stime="http://api.k780.com:88/";
    public static String stime2="https://api.chat.example/api/v1/im/gettime";
    public static String appname;
    public static int appicon;
    public static String appabout;
    public static int it;//handle tag
    public static String title;//handle tag
    public static Class<?> cls;//主界面
    public static List<Class<?>> lcls;//获取各事件处理界面
    /**
     * Set by Notify.toask from a system notification whose type is between 4 and 9; it keeps
     * whatever value it was given until the next such notification.
     */
    public static String xid;
    /**
     * Builds the app's private data directory path from the package name and ends it with a slash,
     * so a caller can append a file name directly.
     */
    public static final String ConfigPath(Context mContext) {
        return "/data/data/" + mContext.getPackageName() + "/";
    }
    public static String send_service="com.zenlador.kim_ss";
    public static String send_client="com.zenlador.kim_sc";
    public static String QiniuVoiceBase="https://voice-cdn.example/";
    public static String QiniuVideoBase="https://video-cdn.example/";
    public static String QiniuFileBase="https://file-cdn.example/";
    public static String QiniuImgBase="https://img-cdn.example/";
}
