/*
 * Process-wide mutable static settings: location coordinates, connection and auth flags, broadcast
 * action strings and server endpoint strings. None of the fields is final, so any code can
 * reassign them at runtime, and every reader in the process sees the change.
 */
package com.telmevik.kuaims.im.data;

public class Constant {
	public static float it = 0;
	public static float latitude; // 纬度
	public static float lontitude; // 经度
	
	public static boolean authstate = false;

	// -----------------------------netstate------------------------------
	public static boolean cp = false;
	public static boolean tk = false;
	public static boolean sys = false; // sys状态
	public static boolean is_line = true;

	// -----------------------------Broadcast-----------------------------
	public static String boardfilter_login = "com.zenlador.chat.login";
	public static String boardfilter_roster = "com.zenlador.roster";
	public static String boardfilter_send = "com.zenlador.send";
	public static String boardfilter_push = "com.zenlador.push";
	public static String boardfilter_loginout = "com.zenlador.loginout";
	public static String boardfilter_reconnect = "com.zenlador.reconnect";
	public static String boardfilter_connect = "com.zenlador.connect";
	public static String boardfilter_ret = "com.zenlador.result";
	
    /**
     * reg, del, edit, vertifyToken and uploadToken are concatenated from base once, when the class
     * initializes. Assigning base later does not change them; for example, setting base to another
     * host leaves reg pointing at the old one.
     */
    public static String base = "http://msg.example:8080";
    public static String reg = base + "/AccountSystem/register";  //这里是注册用的
    public static String del = base + "/AccountSystem/DelUser";
    public static String edit = base +"/AccountSystem/EditUser";
    public static String vertifyToken = base + "/AccountSystem/vertifytoken";
    public static String uploadToken = base + "/AccountSystem/uptoken";
    /**
     * These four prefixes are independent of base and are not rebuilt when base changes.
     */
    public static String QiniuVoiceBase = "https://voice-cdn.example/";
    public static String QiniuVideoBase = "https://video-cdn.example/";
    public static String QiniuFileBase = "https://file-cdn.example/";
    public static String QiniuImgBase = "https://img-cdn.example/";
    public static String TOKEN = "token"; //后台返回的TOKEN字段
}
