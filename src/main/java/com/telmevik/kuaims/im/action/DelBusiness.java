/*
 * Deletes notices in two ways: four local methods mark one row in a SQLite table as deleted, and
 * three network methods post a message id to a server endpoint and report the outcome to a
 * Handler. Each local method opens a new helper and writable database and updates the row whose
 * primary key is the given id. The network methods share the static request map and the static
 * progress dialog, so each call overwrites the msgid and the dialog reference left by the previous
 * call. The Context passed to them is cast to Activity to show and dismiss the dialog.
 */
package com.telmevik.kuaims.im.action;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.message_hot_entity.BaseDataReq;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.XUtil;

import java.util.HashMap;
import java.util.Map;

public class DelBusiness {
    /**
     * Request body reused by every network call; only the msgid key is ever put, so each call
     * replaces the previous value.
     */
    static Map<String, Object> data = new HashMap<String, Object>();
    /**
     * Holds the dialog of the most recent network call, and each callback dismisses whatever this
     * field refers to when it runs.
     */
    static CustomProgressDialog cpd_network;
    //删除本公司通知
    public static void Company(Context ct,long id){
         CreateChatDatabase dbHelper= new CreateChatDatabase ( ct );
         SQLiteDatabase db = dbHelper.getWritableDatabase ();
         ContentValues cv=new ContentValues (  );
         // The row stays in the table; only its del column changes to 1.
         cv.put ( "del", 1 );
         String whereClause="id=?";
         // The id is turned into a string for the ? placeholder, so 42 becomes "42".
         String[] whereArgs={id+""};
         // If no row has this id, nothing changes and no error is raised.
         db.update ( "companynotify",cv,whereClause,whereArgs );
         Log.e("zxf", "执行删除:"+cv.toString ()+whereClause+" id="+id+"/"+whereArgs.toString () );
    }
    //删除本任务通知
    public static void Task(Context ct,long id){
        CreateChatDatabase dbHelper= new CreateChatDatabase ( ct );
        SQLiteDatabase db = dbHelper.getWritableDatabase ();
        ContentValues cv=new ContentValues (  );
        cv.put ( "del", 1 );
        String whereClause="id=?";
        String[] whereArgs={id+""};
        db.update ( "tasknotify",cv,whereClause,whereArgs );
        Log.e("zxf", "执行删除:"+cv.toString ()+whereClause+" id="+id+"/"+whereArgs.toString () );
    }
    //删除本系统通知
    public static void Sys(Context ct,long id){
        CreateChatDatabase dbHelper= new CreateChatDatabase ( ct );
        SQLiteDatabase db = dbHelper.getWritableDatabase ();
        ContentValues cv=new ContentValues (  );
        cv.put ( "del", 1 );
        String whereClause="id=?";
        String[] whereArgs={id+""};
        db.update ( "sysnotify",cv,whereClause,whereArgs );
        Log.e("zxf", "执行删除:"+cv.toString ()+whereClause+" id="+id+"/"+whereArgs.toString () );
    }
    //删除本聊天记录
    public static void Chat(Context ct,long id){
        CreateChatDatabase dbHelper= new CreateChatDatabase ( ct );
        SQLiteDatabase db = dbHelper.getWritableDatabase ();
        ContentValues cv=new ContentValues (  );
        cv.put ( "del", 1 );
        String whereClause="id=?";
        String[] whereArgs={id+""};
        // Chat updates the hotlistviewrow table, not chatrowinfo.
        db.update ( "hotlistviewrow",cv,whereClause,whereArgs );
        Log.e("zxf", "执行删除:"+cv.toString ()+whereClause+" id="+id+"/"+whereArgs.toString () );
    }
    /**
     * Posts msgid to the delordermsg endpoint; the handler gets 1 when the server code is "20" and
     * 0 otherwise.
     */
    public static void del_task(long msgid, final Context ct,final Handler handler){
        String url = "https://api.example/api/v5/auth/msg/delordermsg";
        data.put ( "msgid",msgid );
        cpd_network = new CustomProgressDialog ( ct, "正在加载中" );
        // A Context that is not an Activity fails here with ClassCastException.
        OtherUtils.checkProgressDialogShow ( (Activity) ct, cpd_network );
         XUtil.Post (url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess ( result );
                try {
                    BaseDataReq response = JSON.parseObject ( result,
                            BaseDataReq.class);
                    // A missing code gives "20".equals(null), which is false, so 0 is sent; a null
                    // or unparsable response throws instead, which the catch below swallows
                    // without any handler message.
                    if("20".equals (response.getCode ())){
                        handler.sendEmptyMessage (1);
                    }else {
                        handler.sendEmptyMessage (0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try block so the dialog closes whether or not parsing threw.
                OtherUtils.checkProgressDialogDismiss ( (Activity) ct, cpd_network );
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError ( ex, isOnCallback );
                // Transport failures always report 0 and show a toast.
                handler.sendEmptyMessage (0);
                T.showShort ( ct, R.string.toast_all_returnError );
                OtherUtils.checkProgressDialogDismiss((Activity)ct,cpd_network);
            }
        } );
    }
    /**
     * Same flow as del_task, posting to the delsysmsg endpoint.
     */
    public static void del_sys(long msgid, final Context ct, final Handler handler){
        String url = "https://api.example/api/v5/auth/msg/delsysmsg";
        data.put ( "msgid",msgid );
        cpd_network = new CustomProgressDialog ( ct, "正在加载中" );
        OtherUtils.checkProgressDialogShow ( (Activity) ct, cpd_network );
        XUtil.Post (url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess ( result );
                try {
                    BaseDataReq response = JSON.parseObject ( result,
                            BaseDataReq.class);
                    if("20".equals (response.getCode ())){
                        handler.sendEmptyMessage (1);
                    }else {
                        handler.sendEmptyMessage (0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OtherUtils.checkProgressDialogDismiss ( (Activity) ct, cpd_network );
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError ( ex, isOnCallback );
                handler.sendEmptyMessage (0);
                T.showShort ( ct, R.string.toast_all_returnError );
                OtherUtils.checkProgressDialogDismiss((Activity)ct,cpd_network);
            }
        } );
    }
    /**
     * Same flow as del_task, posting to the delcompanymsg endpoint.
     */
    public static void del_inc( long msgid, final Context ct, final Handler handler){
        String url = "https://api.example/api/v5/auth/msg/delcompanymsg";
        data.put ( "msgid",msgid );
        cpd_network = new CustomProgressDialog ( ct, "正在加载中" );
        OtherUtils.checkProgressDialogShow ( (Activity) ct, cpd_network );
        XUtil.Post (url, data, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess ( result );
                try {
                    BaseDataReq response = JSON.parseObject ( result,
                            BaseDataReq.class);
                    if("20".equals (response.getCode ())){
                        handler.sendEmptyMessage (1);
                    }else {
                        handler.sendEmptyMessage (0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OtherUtils.checkProgressDialogDismiss ( (Activity) ct, cpd_network );
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError ( ex, isOnCallback );
                handler.sendEmptyMessage (0);
                T.showShort ( ct, R.string.toast_all_returnError );
                OtherUtils.checkProgressDialogDismiss((Activity)ct,cpd_network);
            }
        } );
    }
}
