/*
 * Stores and reads the app's key-value settings in two SharedPreferences files opened in
 * multi-process mode. The "config" file holds account, location, token and chat/order state. The
 * "sp" file holds cached selections such as the chosen city and history. The two init methods seed
 * each file with defaults when its check fails, and the other methods read or write one key each,
 * with every write committed synchronously. Every method except the two init methods uses the
 * application context from MyMultiDexApplication when passed null. Both files share the key
 * constants, so the same constant names separate values in each file.
 */
package com.telmevik.kuaims.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPreferencesUtil {
    //配置属性
    public static final String USERID = "userid";
    public static final String USERNAME = "username";
    public static final String MOBILE = "mobile";
    public static final String PASSWORD = "password";
    public static final String ISAUTH = "isauth";
    public static final String USERTAGCODE = "usertagcode";
    public static final String USERPROFESSION = "userprofession";
    public static final String ISSETPAYPASSWORD = "issetpaypassword";
    public static final String STATE = "state";
    public static final String TYPE = "type";
    public static final String OPEN_MY_MOBILE = "openmymobile";
    public static final String OPEN_MY_LINE = "openmyline";
    public static final String LATESTSYNV = "latestsync";
    public static final String LATESTADD = "latestadd";
    public static final String LOCTIME = "loctime";
    public static final String LATITUDE = "latitude";
    public static final String LONTITUDE = "lontitude";
    public static final String RADIUS = "radius";
    public static final String ADD = "add";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";
    public static final String STREET = "street";
    public static final String CITYCODE = "citycode";
    public static final String PROVINCECODE = "provincecode";
    public static final String DISTRICTCODE = "districtcode";
    public static final String TOKEN = "token";
    public static final String LATEST_TOKEN_DATE = "latest_token_date";
    public static final String WITHDRAW_MIN = "withdrawmin";

    //缓存属性
    public static final String SELECT_CITY = "select_city";
    public static final String SELECT_CITYCODE = "select_citycode";
    public static final String HISTORY = "history";
    public static final String GUID = "guid";
    public static final String FIRST_LOGIN = "first_login";
    public static final String ORDER_TOKEN = "order_token";
    public static final String USER_TOKEN = "user_token";



    /**
     * Reads the stored "adversion" twice, with defaults -1 and 0, so a missing key gives -1 in the
     * first read and 0 in the second.
     */
    public static void initConfigFile(android.content.Context context) {
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_MULTI_PROCESS);
        String userid = sp.getString(USERID, null);
        int adversion = sp.getInt("adversion",-1);
        String districtide = sp.getString(DISTRICTCODE, null);
        int uadversion = sp.getInt("adversion",0);
        // The reset runs when the user id or district code key is absent, or the version is 2 or
        // less; a missing version reads as 0 in the last test. A file holding version 3 and both
        // keys skips the reset, and that is the state the reset writes.
        if (userid == null||adversion ==2||districtide==null||uadversion<2) {
            Editor editor = sp.edit();
            // The reset also blanks login, token and location values, so any user data stored
            // under these keys is lost when the condition above holds.
            editor.putInt("adversion", 3);//设置广告图版本
            editor.putString(USERID, "");
            editor.putString(USERNAME, "");
            editor.putString(MOBILE, "");
            editor.putString(PASSWORD, "");
            editor.putString(STATE, "");
            editor.putString(ISAUTH, "");
            editor.putString(TYPE, "");
            editor.putBoolean(OPEN_MY_MOBILE, false);
            editor.putBoolean(OPEN_MY_LINE, false);
            editor.putString(LATESTSYNV, "");
            editor.putString(LATESTADD, "");
            editor.putString(LOCTIME, "");
            editor.putString(LATITUDE, "");
            editor.putString(LONTITUDE, "");
            editor.putString(RADIUS, "");
            editor.putString(ADD, "");
            editor.putString(PROVINCE, "");
            editor.putString(CITY, "");
            editor.putString(DISTRICT, "");
            editor.putString(STREET, "");
            editor.putString("QiniuToken", "");
            editor.putString(CITYCODE, "");
            editor.putString(PROVINCECODE, "");
            editor.putString(DISTRICTCODE, "");

            editor.putBoolean("receiveMsg", true);
            editor.putBoolean("voicePlay", true);
            editor.putString("push_array", "37a6259cc0c1dae299a7866489dff0bd");
            editor.putInt("softversion", 1);
            editor.putString(TOKEN, "");
            editor.putString(LATEST_TOKEN_DATE, "");
            editor.putString("camer_path", "");
            editor.putString("groupid", "");
            editor.putString("orderid", "");
            editor.putString("otherid", "");
            editor.putString("groupmainid", "");
            editor.putString("groupname", "");
            editor.putString("headimg", "");
            editor.putString("recvusername", "");
            editor.putString("otherid2", "");
            editor.putString("headimg2", "");
            editor.putString("recvusername2", "");

            editor.putString("ordertitle","");
            editor.putString("paytype","");
            editor.putString("orderfor","");
            editor.putString("ordertakeby","");
            editor.putBoolean("normal_enter",false);
            // commit writes to disk before returning, so the defaults are in place for the getters
            // called after this method.
            editor.commit();
        }
    }

    /**
     * Returns null when the key is missing; the empty string comes back only when no context is
     * found even after the application fallback.
     */
    public static String getValueFromConfig(Context context, String name) {
        String val = "";
        if(null==context) context = MyMultiDexApplication.getContextObject();
        if(null != context) {
            SharedPreferences sp = context.getSharedPreferences("config", context.MODE_MULTI_PROCESS);
            val = sp.getString(name, null);
        }
        return val;
    }

    public static void changeConfig(Context context, String name, String val) {
        // No second null check follows, so the application context must exist when null is passed.
        if(null == context) context = MyMultiDexApplication.getContextObject();
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_MULTI_PROCESS);
        Editor editor = sp.edit();
        editor.putString(name, val);
        editor.commit();
    }

    public static Boolean getBooleanValueFromConfig(Context context,
                                                    String name) {
        context = (context == null) ? MyMultiDexApplication.getContextObject() : context;
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_MULTI_PROCESS);
        // A missing key reads as true, so flags default to enabled until they are written.
        return sp.getBoolean(name, true);
    }

    /**
     * putBoolean takes a primitive, so passing a null Boolean throws NullPointerException when it
     * is unboxed.
     */
    public static void changeConfig(Context context, String name, Boolean val) {
        context = (context == null) ? MyMultiDexApplication.getContextObject() : context;
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_MULTI_PROCESS);
        Editor editor = sp.edit();
        editor.putBoolean(name, val);
        editor.commit();
    }

    /**
     * The caller's defval is returned only when the key is missing from "config".
     */
    public static int getIntValueFromConfig(Context context,
                                            String name,int defval) {
        context = (context==null) ? MyMultiDexApplication.getContextObject() : context;
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_MULTI_PROCESS);
        return sp.getInt(name, defval);
    }
    /**
     * Ints must be read back with getIntValueFromConfig; the string getter throws
     * ClassCastException on an int value.
     */
    public static void changeConfig(Context context, String name, int val) {
        context = (context == null) ? MyMultiDexApplication.getContextObject() : context;
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_MULTI_PROCESS);
        Editor editor = sp.edit();
        editor.putInt(name, val);
        editor.commit();
    }



    //SP文件存取的
    public static void initSpFile(android.content.Context context) {
        // Seeds the "sp" file only when it has no user id key at all; an empty-string id counts as
        // set, so values stay in place across later calls.
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_MULTI_PROCESS);
        String userid = sp.getString(USERID, null);
        if (userid == null) {
            Editor editor = sp.edit();
            editor.putString(USERID, "");
            editor.putString(MOBILE, "");
            editor.putString(SELECT_CITY, "");
            editor.putString(SELECT_CITYCODE, "");
            editor.putString(PROVINCE, "");
            editor.putString(CITY, "");
            editor.putString(DISTRICT, "");
            editor.putString(PROVINCECODE, "");
            editor.putString(CITYCODE, "");
            editor.putString(DISTRICTCODE, "");
            editor.putString(HISTORY, "");
            editor.putString(GUID, "");
            editor.putString(STATE, "");
            // FIRST_LOGIN starts at 0 and WITHDRAW_MIN at 100, both stored as ints, so they need
            // getIntSpVal rather than getSpVal.
            editor.putInt(FIRST_LOGIN,0);
            editor.putInt(WITHDRAW_MIN,100);
            editor.commit();
        }
    }
    /**
     * Writes a string into "sp" and commits before returning; a later getSpVal call sees the new
     * value.
     */
    public static void changeSp(Context context, String name, String val) {
        context = (context==null) ? MyMultiDexApplication.getContextObject() : context;
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_MULTI_PROCESS);
        Editor editor = sp.edit();
        editor.putString(name, val);
        editor.commit();
    }

    /**
     * Int counterpart of the string setter; read these values back with getIntSpVal.
     */
    public static void changeSp(Context context, String name, int val) {
        context = (context==null) ? MyMultiDexApplication.getContextObject() : context;
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_MULTI_PROCESS);
        Editor editor = sp.edit();
        editor.putInt(name, val);
        editor.commit();
    }

    /**
     * Same null behaviour as getValueFromConfig, but against the "sp" file: null for a missing
     * key, and the empty string only without a context.
     */
    public static String getSpVal(Context context, String name) {
        String val = "";
        if(null==context) context = MyMultiDexApplication.getContextObject();
        if(null != context){
            SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_MULTI_PROCESS);
            val = sp.getString(name, null);
        }
        return val;
    }
    /**
     * Returns 0 for a missing key and also when no context is found, so a stored 0 cannot be told
     * apart from absence.
     */
    public static int getIntSpVal(Context context, String name) {
        int val = 0;
        if(null==context) context = MyMultiDexApplication.getContextObject();
        if(null != context){
            SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_MULTI_PROCESS);
            val = sp.getInt(name,0);
        }
        return val;
    }
}
