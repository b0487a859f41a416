package com.zenlador.kim.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Static helpers over the local "msg" table used for outgoing message state and resends.
 */
public class Action {
    //插入
    public static long insert(String myid, Msgdata msgdata, Context context) {
        CreateChatDatabase dbhelp = new CreateChatDatabase(context);

        SQLiteDatabase db = dbhelp.getWritableDatabase();
        ContentValues cv = new ContentValues();

        // The whole message is kept as JSON in body too, so norec can rebuild and resend it later.
        cv.put("msgid", msgdata.getMsgid());
        cv.put("body", msgdata.getBody());

        cv.put("mid", myid);
        // re "0" marks a message with no receipt yet; norec selects on exactly this value.
        cv.put("re", "0");
        cv.put("to_", msgdata.getTo_());
        // from_ is set to myid, not msgdata.getFrom_(), so norec's from_=myid filter matches rows
        // written here.
        cv.put("from_", myid);
        cv.put("msgtype", msgdata.getMsgtype());
        cv.put("type_", msgdata.getType_());

        // The details field is stored under the column name "content".
        cv.put("content", msgdata.getDetails());
        cv.put("type_", msgdata.getType_());

        cv.put("file", msgdata.getFile());
        cv.put("length", msgdata.getLength());
        cv.put("lat", msgdata.getLat());
        cv.put("lng", msgdata.getLng());

        cv.put("mark", "0");
        cv.put("addr", msgdata.getAddr());
        cv.put("timestamp", msgdata.getTimestamp());

        // Returns the new row id, or -1 if SQLite rejected the insert.
        long row = db.insert("msg", null, cv);
        db.close();
        System.out.println("kim 插入聊天数据库完成:" + row);
        return row;
    }

    //判断消息是否已存在(重复消息)
    public static boolean enabled(String msgid, Context context) {
        CreateChatDatabase dbhelp = new CreateChatDatabase(context);
        SQLiteDatabase db = dbhelp.getWritableDatabase();

        // A message counts as a duplicate when any row already has the same msgid.
        Cursor cursor = db.query("msg",
                null,
                "msgid=?",
                new String[]{msgid},
                null, null, "id asc");
        long count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            Log.e("KIM", "当前消息:" + msgid + "为重复消息");
            db.close();
            return true;
        } else {
            // The database is closed on both paths before returning.
            db.close();
            return false;
        }
    }

    /**
     * Sets the receipt state for every row with this msgid; no row matching is not an error.
     */
    public static void uprec(String msgid,String re, Context context) {
        CreateChatDatabase dbhelp = new CreateChatDatabase(context);
        SQLiteDatabase db = dbhelp.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("re", re);
        db.update("msg", cv, "msgid=?", new String[]{msgid});
        db.close();
        Log.e("KIM", "更新为收到回执:" + msgid);
    }


    /**
     * Resends every message from myid to to_jid still at re='0', oldest first by id.
     */
    public static void norec(boolean resend, String myid, String to_jid, XMPPTCPConnection connection, Context context, Intent intent) {
        CreateChatDatabase dbhelp = new CreateChatDatabase(context);
        SQLiteDatabase db = dbhelp.getWritableDatabase();
        Cursor cursor = db.query("msg",
                null,
                "mid=? and re='0' and to_=? and from_=?",
                new String[]{myid,to_jid,myid},
                null, null, "id asc");
        try {
        Log.e("KIM", "需要重发:" + cursor.getCount() + "条消息");
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                // Rows without a stored JSON body cannot be rebuilt, so they are skipped.
                if (body!=null && !"".equals(body)) {
                    Msgdata msgdata = JSON.parseObject(body, Msgdata.class);
                    resend(msgdata, connection, intent, context);
                    // With resend true, a message is moved to "-1" after the attempt even if
                    // sending threw, so it is not picked up again.
                    if (resend) {
                        //修改为： 成功但为回执状态
                        uprec(msgdata.getMsgid(),"-1",context);
                    }
                }
            }
        }
        } finally {
            cursor.close();
            db.close();
        }
    }

    /**
     * Sends the message again under its original msgid as the stanza id, so the receiver can
     * detect the duplicate.
     */
    public static void resend(Msgdata msgdata, XMPPTCPConnection connection, Intent intent, Context context) {
        Message message = new Message();
        message.setSubject("您有一条新消息");
        message.setType(Message.Type.chat);
        message.setStanzaId(msgdata.getMsgid());
        message.setBody(JSON.toJSONString(msgdata));
        Log.e("KIM", "重发:"+JSON.toJSONString(msgdata));
        try {
            message.setFrom(connection.getUser());
            // The stored to_ is a bare id; the server domain is appended to form the JID.
            message.setTo(msgdata.getTo_() + "@" + connection.getServiceName());
            connection.sendStanza(message);
            // The result goes out as a broadcast on the caller's intent; extras from earlier calls
            // stay on it.
            intent
                    .putExtra("cmd", "msg")
                    .putExtra("status", "send")
                    .putExtra("result", "sucess")
                    .putExtra("data", JSON.toJSONString(msgdata))
                    .putExtra("uuid", "" + message.getStanzaId())
                    .putExtra("id", msgdata.getId2());
            //发送消息成功
            context.sendBroadcast(intent);
        } catch (SmackException.NotConnectedException e) {
            // Only NotConnectedException is handled; other runtime errors reach the caller.
            e.printStackTrace();
            intent.putExtra("cmd", "msg")
                    .putExtra("status", "send")
                    .putExtra("result", "failed")
                    .putExtra("id", msgdata.getId2())
                    .putExtra("error", e.getMessage());
            context.sendBroadcast(intent);
        }
    }


}
