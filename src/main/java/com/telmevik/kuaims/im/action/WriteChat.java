/*
 * Writes chat data into the local SQLite database opened through CreateChatDatabase. It deletes a
 * message by row id, updates a message's state and time, and inserts incoming messages and
 * notifications. The ChatRowInfo overload of chat first calls cutret to reject a message whose
 * uuid is already stored. It then inserts the row into chatrowinfo and hands a matching
 * HotListViewRow to MaintainHotList.write, so the conversation list reflects the latest message.
 * The other chat overloads insert into the companynotify, tasknotify and sysnotify tables and
 * return the insert result.
 */
package com.telmevik.kuaims.im.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.im.data.ChatRowInfo;
import com.telmevik.kuaims.im.data.CompanyNotify;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.im.data.SysNotify;
import com.telmevik.kuaims.im.data.TaskNotify;
import com.telmevik.kuaims.util.UserStatus;

/**
 * 会话记录本地化
 */
public class WriteChat {
    public static void del(String id, Context ct) {
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // id is the chatrowinfo primary key, passed as a bound argument rather than spliced into
        // the SQL.
        db.execSQL("delete from chatrowinfo where id=?", new Object[]{id});
    }

    /**
     * Updates the row whose id matches. state and time_ always change, while uuid changes only
     * when state is 1; for example, state 0 leaves the stored uuid untouched.
     */
    public static void update_state_time(String id, String uuid, int state, String notifytime, Context ct) {
        // The parsed value is discarded; this call only throws NumberFormatException when the
        // stored user id is not numeric.
        Long.parseLong(UserStatus.getUserId(ct));
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues(); //更新chatrowinfo中的记录
        cv.put("state", state);
        //状态为1时同时更新uuid
        if(state == 1) {
            cv.put("uuid", uuid);
        }
        //更新时间
        cv.put("time_", notifytime);
        String where = "id=?";
        String[] whereValue = {id};
        // If no row has this id, update changes zero rows and nothing else happens.
        db.update("chatrowinfo", cv, where, whereValue);
    }

    /**
     * Returns true when a chatrowinfo row already carries this uuid, meaning the message was
     * stored before.
     */
    public static boolean cutret(String msgid, Context ct) {
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("chatrowinfo", null, "uuid=?", new String[]{msgid}, null, null, "id asc");
        // On the duplicate path the method returns early, after closing the cursor and connection.
        if(cursor.getCount() > 0) {
            Log.e("zxf", "当前消息:" + msgid + "为重复消息");
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    //将聊天消息写入本地，并同步更新会话列表
    public static long chat(Context ct, ChatRowInfo msg) {
        long ret = -1;
        //判断与数据库中的消息id是否重复，若重复直接返回,不是自己发给自己的消息才写入
        if(msg.getUuid() != null && !msg.getUuid().equals("") && cutret(msg.getUuid(), ct) || (msg.getFrom() == Long.parseLong(AppData.myid) && msg.getTo() == Long.parseLong(AppData.myid))) {
            // A skipped message returns -1, the same value SQLiteDatabase.insert gives on failure.
            return ret;
        }
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues(); //插入表到chatrowinfo
        cv.put("uuid", msg.getUuid());
        cv.put("to_", msg.getTo());
        cv.put("from_", msg.getFrom());
        // Concatenating with an empty string stores a null nick, head or voice duration as the
        // text null.
        cv.put("from_nick", "" + msg.getFrom_nick());
        cv.put("from_head", "" + msg.getFrom_head());
        cv.put("title", msg.getTitle());
        cv.put("xid", msg.getXid());
        cv.put("content", msg.getContent());
        cv.put("type_", msg.getType().toString());
        cv.put("stype", msg.getStype().toString());
        cv.put("del", 0);
        cv.put("remark", msg.isRemark());
        cv.put("time_", msg.getTime());
        cv.put("state", msg.getState());
        cv.put("VoiceDuration", "" + msg.getVoiceDuration());
        // mid ties the row to the current account, and both ShowChat queries filter on it when
        // reading.
        cv.put("mid", "" + AppData.myid);
        ret = db.insert("chatrowinfo", null, cv);
        //同步更新会话列表
        HotListViewRow hotListViewRow = new HotListViewRow();
        hotListViewRow.setName(msg.getFrom_nick());
        hotListViewRow.setNick(msg.getFrom_nick());
        hotListViewRow.setRemark(msg.isRemark());
        hotListViewRow.setXid(msg.getXid());
        hotListViewRow.setDel(false);
        hotListViewRow.setAbout(msg.getContent());
        hotListViewRow.setCType(msg.getType());
        // The session type is mapped onto HotListViewRow.Type by its name, so valueOf throws if
        // that enum lacks a constant with the same name.
        hotListViewRow.setType(HotListViewRow.Type.valueOf(msg.getStype().toString()));
        hotListViewRow.setNotifytime(msg.getTime());
        hotListViewRow.setHead(msg.getFrom_head());
        hotListViewRow.setFrom(msg.getFrom());
        hotListViewRow.setUuid(msg.getUuid());
        hotListViewRow.setTo(msg.getTo());
        // The conversation row's owner comes from UserStatus, while the chat row's mid came from
        // AppData.myid.
        hotListViewRow.setMid(Long.parseLong(UserStatus.getUserId(ct)));
        // This runs after the chat insert whatever id that insert returned, including -1.
        MaintainHotList.write(hotListViewRow, ct);
        db.close();
        return ret;
    }

    //写入公司通知
    public static long chat(Context ct, CompanyNotify msg) {
        long ret = -1;
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues(); //插入表到companynotify
        // ret becomes SQLiteDatabase.insert's result: the new row id, or -1 on failure.
        ret = db.insert("companynotify", null, cv);
        db.close();
        return ret;
    }

    //写入任务通知
    public static long chat(Context ct, TaskNotify msg) {
        long ret = -1;
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues(); //插入表到tasknotify
        // As with companynotify, the returned value is the tasknotify insert result, or -1 on
        // failure.
        ret = db.insert("tasknotify", null, cv);
        db.close();
        return ret;
    }

    //写入系统通知
    public static long chat(Context ct, SysNotify msg) {
        long ret = -1;
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues(); //插入表到sysnotify
        // The sysnotify insert result is returned directly, or -1 on failure.
        ret = db.insert("sysnotify", null, cv);
        db.close();
        return ret;
    }
}
