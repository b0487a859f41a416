/*
 * Reports every stored message the peer sent to the logged-in user back to the KIM service as
 * read, making one markChat call per message id, oldest first.
 */
package com.telmevik.kuaims.im.action;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmevik.kuaims.im.ConnectKimService;
import com.telmevik.kuaims.im.data.ChatRowInfo.SessionType;
import com.telmevik.kuaims.util.UserStatus;

/**
 * 打开会话时把对方发给我的消息在 KIM 中标记为已读
 */
public class MarkChat {
    public static void item(Context ct, long from, long xid, SessionType sessionType) {
        // Nothing is sent while logged out, and the database is not opened.
        if (!UserStatus.getUserLoginStatus(ct)) {
            return;
        }
        String myid = UserStatus.getUserId(ct);
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Matches only this user's own copies (mid) that are not deleted and carry a uuid, since
        // markChat needs that id.
        Cursor cursor = db.query("chatrowinfo", new String[]{"uuid"}, "from_=? and to_=? and mid=? and del<1 and uuid is not null",
                new String[]{"" + from, myid, myid}, null, null, "id asc");
        while (cursor.moveToNext()) {
            ConnectKimService.getInstance().markChat(cursor.getString(0));
        }
        cursor.close();
        db.close();
    }
}
