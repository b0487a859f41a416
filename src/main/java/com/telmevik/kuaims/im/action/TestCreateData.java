/*
 * Seeds the local chat database with fixed sample rows, written through CreateChatDatabase with
 * literal values. It adds two conversation-list entries, three company notifications and one chat
 * message. The three static methods are independent of each other. None of them checks for
 * existing rows, so calling a method again inserts its rows again. Receiver 10001 appears in every
 * table, and sender 10002 appears in the conversation entries and the chat message.
 */
package com.telmevik.kuaims.im.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telmevik.kuaims.im.data.ChatRowInfo;
import com.telmevik.kuaims.im.data.HotListViewRow;

/**
 * 类描述：插入测试聊天记录信息
 */
public class TestCreateData {
    //插入会话列表测试数据
    public static void HotListRow(Context ct) {
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The type column stores the enum constant's name as text, so the value can be turned back
        // into a HotListViewRow.Type with valueOf.
        ContentValues cv = new ContentValues(); //插入表到hotlistviewrow
        cv.put("to_", 10001);
        cv.put("from_", 10002);
        cv.put("tag", "红军街的公司");
        cv.put("type", HotListViewRow.Type.Chat_Company.toString());
        cv.put("xid", 1);
        cv.put("about", "你加我群做什么?");
        cv.put("name", "王sir");
        cv.put("time", "12:33");
        cv.put("del", 0);
        cv.put("remark", 0);
        // head holds the literal text null, not an SQL NULL.
        cv.put("head", "null");
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed; the log line
        // reports that value.
        long ret = db.insert("hotlistviewrow", null, cv);
        Log.e("zxf", "插入聊天会话列表测试数据成功:" + ret);
        // The second entry differs from the first only in tag, about and type: it is a task
        // conversation instead of a company one.
        ContentValues cv1 = new ContentValues(); //插入表到hotlistviewrow
        cv1.put("to_", 10001);
        cv1.put("from_", 10002);
        cv1.put("tag", "帮忙送文件");
        cv1.put("type", HotListViewRow.Type.Chat_Task.toString());
        cv1.put("xid", 1);
        cv1.put("about", "不文件送到么?");
        cv1.put("name", "王sir");
        cv1.put("time", "12:33");
        cv1.put("del", 0);
        cv1.put("remark", 0);
        cv1.put("head", "null");
        ret = db.insert("hotlistviewrow", null, cv1);
        Log.e("zxf", "插入聊天会话列表测试数据成功:" + ret);
        db.close();
    }

    //插入一些公司信息
    public static void company(Context ct) {
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The three company rows share receiver 10001 and gid 1 and vary cid, action and state.
        // The first has cid 10001, action 2 and state 1. The second has cid 10002, action 1 and
        // state 0. The third has cid 10002, action 3 and state 0.
        ContentValues cv = new ContentValues(); //插入表到companynotify
        cv.put("to_", 10001);
        cv.put("gid", 1);
        cv.put("cid", 10001);
        cv.put("cname", "小太阳");
        cv.put("gname", "王小明的公司");
        cv.put("action", 2);
        cv.put("state", 1);
        cv.put("time", "12:33");
        cv.put("del", 0);
        cv.put("remark", 0);
        cv.put("head", "null");
        db.insert("companynotify", null, cv);
        ContentValues cv1 = new ContentValues(); //插入表到companynotify
        cv1.put("to_", 10001);
        cv1.put("gid", 1);
        cv1.put("cid", 10002);
        cv1.put("cname", "小太阳");
        cv1.put("gname", "王小明的公司");
        cv1.put("action", 1);
        cv1.put("state", 0);
        cv1.put("time", "12:33");
        cv1.put("del", 0);
        cv1.put("remark", 0);
        cv1.put("head", "null");
        db.insert("companynotify", null, cv1);
        ContentValues cv2 = new ContentValues(); //插入表到companynotify
        cv2.put("to_", 10001);
        cv2.put("gid", 1);
        cv2.put("cid", 10002);
        cv2.put("cname", "小太阳");
        cv2.put("gname", "王小明的公司");
        cv2.put("action", 3);
        cv2.put("state", 0);
        cv2.put("time", "12:33");
        cv2.put("del", 0);
        cv2.put("remark", 0);
        cv2.put("head", "null");
        db.insert("companynotify", null, cv2);
        db.close();
        Log.e("zxf", "插入公司测试数据成功:");
    }

    //插入聊天测试数据
    public static void chat(Context ct) {
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // type_ and stype hold the enum names TXT and Chat_Company, so they parse back with
        // ChatType.valueOf and SessionType.valueOf.
        ContentValues cv = new ContentValues(); //插入表到chatrowinfo
        // uuid is the value WriteChat.cutret looks up. A later message sent through WriteChat.chat
        // with this same uuid would be treated as a duplicate and skipped.
        cv.put("uuid", "iidk-3o39");
        cv.put("to_", 10001);
        cv.put("from_", 10002);
        cv.put("from_nick", "红军街的公司");
        cv.put("from_head", "null");
        cv.put("title", "王小明的公司");
        cv.put("xid", 1);
        cv.put("content", "我是成员了，好");
        cv.put("type_", ChatRowInfo.ChatType.TXT.toString());
        cv.put("stype", ChatRowInfo.SessionType.Chat_Company.toString());
        cv.put("del", 0);
        cv.put("remark", 0);
        cv.put("time_", "12:33");
        cv.put("state", "0");
        long ret = db.insert("chatrowinfo", null, cv);
        Log.e("zxf", "插入聊天测试数据成功:" + ret);
        ContentValues cv1 = new ContentValues();
        db.close();
    }
}
