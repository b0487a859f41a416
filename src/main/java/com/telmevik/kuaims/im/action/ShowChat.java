/*
 * Reads chat messages back from the local chatrowinfo SQLite table and turns each row into a
 * ChatRowInfo. item returns one conversation: the messages between the logged-in user and one
 * contact, in either direction. All returns the messages newer than a watermark id kept in a
 * serialized file named lastchatid, and moves that watermark forward on every call. Both return an
 * empty list when the user is not logged in, and both read rows in ascending id order, so the list
 * follows insertion order.
 */
package com.telmevik.kuaims.im.action;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telmevik.kuaims.im.data.ChatRowInfo;
import com.telmevik.kuaims.im.data.ChatRowInfo.ChatType;
import com.telmevik.kuaims.im.data.ChatRowInfo.SessionType;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会话记录显示器
 */
public class ShowChat {
	//与当前联系人的消息列表
	public static List<ChatRowInfo> item(Context ct, long id, long xid,SessionType sessionType) {
		// This list is returned unchanged when the user is not logged in, so callers get an empty
		// list rather than null.
		List<ChatRowInfo> chatRowInfos = new ArrayList<ChatRowInfo>();
		if(UserStatus.getUserLoginStatus(ct)) {
			CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// Parsing the stored user id to a long throws NumberFormatException if the id is not
			// numeric, before any query runs.
			long my_id = Long.parseLong(UserStatus.getUserId(ct));
			Cursor cursor;
			// Matches rows where the current user and the contact are sender and receiver in
			// either direction, del is below 1, and mid is the current account. For user 10001 and
			// contact 10002 the arguments are 10001, 10002, 10001, 10002, 10001. The xid parameter
			// plays no part in the filter.
			cursor = db.query("chatrowinfo", null, "((to_=? and from_=?) or (from_=? and to_=?)) and del<1 and mid=?", new String[]{ UserStatus.getUserId(ct), ""+id, UserStatus.getUserId(ct),""+id, ""+my_id}, null, null, "id asc");
			Log.e("zxf", "对方ID:"+id+"我的ID:"+UserStatus.getUserId(ct)+"消息类型:"+sessionType.toString());
			Log.e("zxf", "消息总长度:" + cursor.getCount());
			while(cursor.moveToNext()) {
				long from = cursor.getLong(cursor.getColumnIndex("from_"));
				String from_nick = cursor.getString(cursor.getColumnIndex("from_nick"));
				long to_ = cursor.getLong(cursor.getColumnIndex("to_"));
				String time = cursor.getString(cursor.getColumnIndex("time_"));
				String from_head = cursor.getString(cursor.getColumnIndex("from_head"));
				long xid1 = cursor.getLong(cursor.getColumnIndex("xid"));
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String type = cursor.getString(cursor.getColumnIndex("type_"));
				String stype = cursor.getString(cursor.getColumnIndex("stype"));
				int state = cursor.getInt(cursor.getColumnIndex("state"));
				// remark is stored as a number; any positive value gives true, and zero or a
				// negative value gives false.
				boolean z = cursor.getLong(cursor.getColumnIndex("remark")) > 0 ? true : false;
				long id_ = cursor.getLong(cursor.getColumnIndex("id"));
				String voice_duration = cursor.getString(cursor.getColumnIndex("VoiceDuration"));
				ChatRowInfo chatRowInfo;
				chatRowInfo = new ChatRowInfo();
				chatRowInfo.setVoiceDuration(voice_duration);
				chatRowInfo.setFrom(from);
				chatRowInfo.setTime(time);
				// Enum names are stored as text, so valueOf throws if a row holds a name that
				// ChatType or SessionType does not declare.
				chatRowInfo.setType(ChatType.valueOf(type));
				chatRowInfo.setState(state);
				chatRowInfo.setStype(SessionType.valueOf(stype));
				chatRowInfo.setContent(content);
				// Only rows with del below 1 reach this point, so every returned item is marked as
				// not deleted.
				chatRowInfo.setDel(false);
				chatRowInfo.setRemark(z);
				chatRowInfo.setTitle(title);
				chatRowInfo.setXid(xid1);
				chatRowInfo.setTo(to_);
				chatRowInfo.setFrom_head(from_head);
				chatRowInfo.setFrom_nick(from_nick);
				Log.e("zxf", "有消息:"+content+"id="+id_+"消息类型:"+stype);
				chatRowInfos.add(chatRowInfo);
			}
			db.close();
		}
		return chatRowInfos;
	}

	//所有人员的未读消息列表
	public static List<ChatRowInfo> All(Context ct) {
		List<ChatRowInfo> chatRowInfos = new ArrayList<ChatRowInfo>();
		if(UserStatus.getUserLoginStatus(ct)) {
			CreateChatDatabase dbHelper = new CreateChatDatabase(ct);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			//先取出最后读取的消息ID(即上一次导入内存的消息最大ID),若没有，导入全部的消息到内存
			//如果有，导入比最大ID大的消息到内存，并将新的消息最大ID写回disk方便下次读取
			Long.parseLong(UserStatus.getUserId(ct));
			// Zero means no watermark is stored yet, so the query below returns every row of this
			// account that has a positive id.
			long lastmessageid = 0;
			if(SerializableSaveDisk.readObjectFromFile("lastchatid") != null) {
				HashMap<String, Long> s = (HashMap<String, Long>) SerializableSaveDisk.readObjectFromFile("lastchatid");
				// The file holds a map whose lastid entry is the highest row id returned by the
				// previous call.
				lastmessageid = s.get("lastid");
			}
			// Unlike item, this query filters neither on contact nor on del, so it picks up every
			// newer row for the account, oldest first.
			Cursor cursor = db.query("chatrowinfo", null, "mid=? and id>?", new String[]{UserStatus.getUserId(ct), "" + lastmessageid}, null, null, "id asc");
			Log.e("zxf", "消息总长度:" +cursor.getColumnCount());
			while(cursor.moveToNext()) {
				long from = cursor.getLong(cursor.getColumnIndex("from_"));
				String from_nick = cursor.getString(cursor.getColumnIndex("from_nick"));
				long to_ = cursor.getLong(cursor.getColumnIndex("to_"));
				String time = cursor.getString(cursor.getColumnIndex("time_"));
				String from_head = cursor.getString(cursor.getColumnIndex("from_head"));
				long xid = cursor.getLong(cursor.getColumnIndex("xid"));
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String type = cursor.getString(cursor.getColumnIndex("type_"));
				String stype = cursor.getString(cursor.getColumnIndex("stype"));
				String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
				int state = cursor.getInt(cursor.getColumnIndex("state"));
				boolean z = cursor.getLong(cursor.getColumnIndex("remark")) > 0 ? true : false;
				long id_ = cursor.getLong(cursor.getColumnIndex("id"));
				// Rows arrive in ascending id order, so after the loop this holds the largest id
				// seen. With no new rows it keeps the value read from disk. For example, a
				// watermark of 40 and rows 41 to 43 leave 43.
				lastmessageid = id_;//取最后一个消息ID
				ChatRowInfo chatRowInfo;
				chatRowInfo = new ChatRowInfo();
				chatRowInfo.setUuid(uuid);
				chatRowInfo.setFrom(from);
				chatRowInfo.setTime(time);
				chatRowInfo.setType(ChatType.valueOf(type));
				chatRowInfo.setState(state);
				chatRowInfo.setStype(SessionType.valueOf(stype));
				chatRowInfo.setContent(content);
				chatRowInfo.setDel(false);
				chatRowInfo.setRemark(z);
				chatRowInfo.setTitle(title);
				chatRowInfo.setXid(xid);
				chatRowInfo.setTo(to_);
				chatRowInfo.setFrom_head(from_head);
				chatRowInfo.setFrom_nick(from_nick);
				Log.e("zxf", "有消息:"+content+"id="+id_+"消息类型:"+stype);
				chatRowInfos.add(chatRowInfo);
			}
			HashMap<String, Long> s = new HashMap<String, Long>();
			s.put("lastid", lastmessageid);
			// The watermark is written back even when nothing new arrived. A second call right
			// after this one therefore returns only the rows inserted in between.
			SerializableSaveDisk.writeObjectToFile(s, "lastchatid");
			db.close();
		}
		return chatRowInfos;
	}

}
