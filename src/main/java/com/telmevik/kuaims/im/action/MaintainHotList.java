/*
 * Keeps the conversation list table and the per-user notice counters. write maps each message row
 * onto a single peer/me record, updating it when one exists and inserting it otherwise. myhotlist
 * reads one user's records that are not deleted, takes the last message type from chatrowinfo,
 * sorts by pin time and then by message time, and only after that formats the time for display.
 * Pins live apart from the table in a serialized map keyed by from_to, and unread notice counts
 * live in a serialized BusinessRemark per user id. Every method opens and closes its own database
 * handle.
 */
package com.telmevik.kuaims.im.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmevik.kuaims.im.data.BusinessRemark;
import com.telmevik.kuaims.im.data.ChatRowInfo;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 会话列表(hotlistviewrow 表)的维护: 写入/更新, 已读, 置顶, 删除, 以及公司/任务/系统通知的未读数.
 * 一个会话按 对方(from_) 与 我(to_) 记一行.
 */
public class MaintainHotList {

    /**
     * 通知类别
     */
    public static enum r_type {
        SYS, TASK, COMPANY
    }

    //写入或更新会话: 我发出的消息(from 是我)归到与对方的那一行
    public static void write(HotListViewRow row, Context ct) {
        String myid = UserStatus.getUserId(ct);
        boolean mine = String.valueOf(row.getFrom()).equals(myid) && row.getFrom() != row.getTo();
        long peer = mine ? row.getTo() : row.getFrom();
        long me = mine ? row.getFrom() : row.getTo();
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Null fields are left out, so an update never overwrites stored values with null.
        if (row.getUuid() != null) cv.put("uuid", row.getUuid());
        if (row.getType() != null) cv.put("type", row.getType().toString());
        if (row.getTag() != null) cv.put("tag", row.getTag());
        if (row.getAbout() != null) cv.put("about", row.getAbout());
        // 库里的 time 是消息的毫秒数(排序用); 列表显示用的格式化时间不写回
        if (time(row.getNotifytime()) > 0) cv.put("time", row.getNotifytime());
        cv.put("xid", row.getXid());
        // Any write clears the deleted mark, so a hidden conversation comes back on a new message;
        // remark is always overwritten from the row.
        cv.put("del", 0);
        cv.put("remark", row.isRemark() ? 1 : 0);
        if (!mine) {
            // 对方的名字和头像只取自对方的消息或会话本身
            String name = row.getName() != null && !"".equals(row.getName()) ? row.getName() : row.getNick();
            // The name falls back to nick, and an empty result leaves the stored name untouched.
            if (name != null && !"".equals(name)) cv.put("name", name);
            if (row.getHead() != null) cv.put("head", row.getHead());
        }
        // With id asc, if several records match the pair, only the oldest is updated.
        Cursor cursor = db.query("hotlistviewrow", new String[]{"id"}, "from_=? and to_=?",
                new String[]{"" + peer, "" + me}, null, null, "id asc");
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            // The row's id is filled in on both paths so the caller can refer to the stored
            // record.
            row.setId(id);
            db.update("hotlistviewrow", cv, "id=?", new String[]{"" + id});
        } else {
            // from_ and to_ are written only on insert; an update never moves a record to another
            // pair.
            cv.put("from_", peer);
            cv.put("to_", me);
            row.setId(db.insert("hotlistviewrow", null, cv));
        }
        cursor.close();
        db.close();
    }

    //我(mid)的会话列表: 置顶的在前, 其余按时间由近到远
    public static List<HotListViewRow> myhotlist(long mid, Context ct) {
        List<HotListViewRow> rows = new ArrayList<HotListViewRow>();
        // Pins are loaded once from disk before the query.
        HashMap<String, Long> tops = tops();
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only records addressed to mid are read, matching write storing me in to_; id desc is
        // just the order before the sort below.
        Cursor cursor = db.query("hotlistviewrow", null, "to_=? and del<1", new String[]{"" + mid}, null, null, "id desc");
        while (cursor.moveToNext()) {
            HotListViewRow row = new HotListViewRow();
            row.setId(cursor.getLong(cursor.getColumnIndex("id")));
            row.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            row.setFrom(cursor.getLong(cursor.getColumnIndex("from_")));
            row.setTo(cursor.getLong(cursor.getColumnIndex("to_")));
            row.setHead(cursor.getString(cursor.getColumnIndex("head")));
            row.setTag(cursor.getString(cursor.getColumnIndex("tag")));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            if (type != null) row.setType(HotListViewRow.Type.valueOf(type));
            row.setXid(cursor.getLong(cursor.getColumnIndex("xid")));
            row.setAbout(cursor.getString(cursor.getColumnIndex("about")));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            row.setName(name);
            // nick mirrors the stored name but is never null, so display code gets at least an
            // empty string.
            row.setNick(name == null ? "" : name);
            // For now notifytime holds the raw millisecond string, so the sort below can compare
            // numbers.
            row.setNotifytime(cursor.getString(cursor.getColumnIndex("time")));
            row.setDel(false);
            row.setRemark(cursor.getLong(cursor.getColumnIndex("remark")) > 0);
            row.setMid(mid);
            // Must run while db is still open, before the close below.
            row.setCType(lastType(db, row.getFrom(), mid));
            // The key is from_ then to_, so a pin only matches when top was given the record's
            // from and to in that order.
            Long top = tops.get(row.getFrom() + "_" + row.getTo());
            row.setTop(top == null ? 0 : top);
            rows.add(row);
        }
        cursor.close();
        db.close();
        Collections.sort(rows, new Comparator<HotListViewRow>() {
            @Override
            public int compare(HotListViewRow a, HotListViewRow b) {
                // A larger pin time sorts first, so the latest pin leads; unpinned rows have 0 and
                // follow every pinned row.
                if (a.getTop() != b.getTop()) return a.getTop() > b.getTop() ? -1 : 1;
                // Within equal pin values newer messages come first; unparsable times count as 0
                // and sink to the end.
                long ta = time(a.getNotifytime()), tb = time(b.getNotifytime());
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        // 显示的时间与通知行一样用 showChatDate 的格式
        for (HotListViewRow row : rows) {
            // Formatting waits until after sorting, because a formatted time no longer parses as a
            // number.
            long t = time(row.getNotifytime());
            if (t > 0) row.setNotifytime(DateUtils.showChatDate(DateUtils.TimeStamp2Date(t)));
        }
        return rows;
    }

    //会话最后一条消息的类型,用于列表摘要
    private static ChatRowInfo.ChatType lastType(SQLiteDatabase db, long peer, long mid) {
        // Matches messages in either direction between peer and mid, limited to mid's own copies,
        // and keeps only the newest by id.
        Cursor c = db.query("chatrowinfo", new String[]{"type_"}, "((from_=? and to_=?) or (from_=? and to_=?)) and del<1 and mid=?",
                new String[]{"" + peer, "" + mid, "" + mid, "" + peer, "" + mid}, null, null, "id desc", "1");
        // TXT is the fallback when the conversation has no stored message or the newest one has a
        // null type.
        ChatRowInfo.ChatType t = ChatRowInfo.ChatType.TXT;
        if (c.moveToFirst() && c.getString(0) != null) {
            t = ChatRowInfo.ChatType.valueOf(c.getString(0));
        }
        c.close();
        return t;
    }

    /**
     * Parses a millisecond string and gives 0 for null, empty or non-numeric input instead of
     * throwing.
     */
    private static long time(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    //会话设为已读
    public static void remark(long from, long to, Context ct) {
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("remark", 1);
        // Marks every record of this exact from/to pair; the reverse pair is not touched.
        db.update("hotlistviewrow", cv, "from_=? and to_=?", new String[]{"" + from, "" + to});
        db.close();
    }

    //是否还有未读会话(决定消息红点)
    public static boolean mark_show(HotListViewRow hotListViewRow, Context ct) {
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // True when at least one record addressed to the logged-in user is neither deleted nor
        // read.
        Cursor cursor = db.query("hotlistviewrow", new String[]{"id"}, "to_=? and del<1 and remark<1",
                new String[]{UserStatus.getUserId(ct)}, null, null, null);
        boolean show = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return show;
    }

    //置顶: 记下置顶时间, 列表按它排在前面
    public static void top(long from, long to, Context ct) {
        HashMap<String, Long> tops = tops();
        // Pinning again replaces the time, which moves the conversation back to the top of the
        // pinned group.
        tops.put(from + "_" + to, System.currentTimeMillis());
        SerializableSaveDisk.writeObjectToFile(tops, "hottop");
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Long> tops() {
        Object o = SerializableSaveDisk.readObjectFromFile("hottop");
        // Any result that is not a HashMap, such as null, gives a fresh empty map.
        return o instanceof HashMap ? (HashMap<String, Long>) o : new HashMap<String, Long>();
    }

    //删除会话(标记删除)
    public static void del(HotListViewRow item, Context ct) {
        CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Only hides the record; chatrowinfo rows stay, and a later write clears the flag.
        cv.put("del", 1);
        db.update("hotlistviewrow", cv, "from_=? and to_=?", new String[]{"" + item.getFrom(), "" + item.getTo()});
        db.close();
        item.setDel(true);
    }

    //当前用户的公司/任务/系统未读通知数
    public static BusinessRemark read_business_remark(Context ct) {
        String myid = UserStatus.getUserId(ct);
        // Counters are stored under businessremark plus the user id, so each account reads its own
        // file.
        Object o = SerializableSaveDisk.readObjectFromFile("businessremark" + myid);
        if (o instanceof BusinessRemark) {
            return (BusinessRemark) o;
        }
        BusinessRemark br = new BusinessRemark();
        // A missing or non-numeric user id gives mid 0 instead of an exception.
        try {
            br.setMid(Long.parseLong(myid));
        } catch (NumberFormatException e) {
            br.setMid(0);
        }
        return br;
    }

    //收到一条该类通知, 未读数加一
    public static void add_business(r_type type, Context ct) {
        BusinessRemark br = read_business_remark(ct);
        // COMPANY is the else branch, so any type other than SYS or TASK, null included, counts as
        // company.
        if (type == r_type.SYS) br.setSys(br.getSys() + 1);
        else if (type == r_type.TASK) br.setTask(br.getTask() + 1);
        else br.setCompany(br.getCompany() + 1);
        // The updated object goes back under the same per-user name that read_business_remark
        // used.
        SerializableSaveDisk.writeObjectToFile(br, "businessremark" + UserStatus.getUserId(ct));
    }

    //该类通知已看过, 未读数清零
    public static void mark_business(r_type type, Context ct) {
        BusinessRemark br = read_business_remark(ct);
        // Same branch order as add_business: anything not SYS or TASK clears the company count.
        if (type == r_type.SYS) br.setSys(0);
        else if (type == r_type.TASK) br.setTask(0);
        else br.setCompany(0);
        SerializableSaveDisk.writeObjectToFile(br, "businessremark" + UserStatus.getUserId(ct));
    }
}
