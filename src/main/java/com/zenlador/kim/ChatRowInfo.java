/*
 * Holds one chat message or session row as a serializable bean. Notify builds one from a JSON
 * string with fastjson and reads its type and content to build a preview. Every setter returns
 * this, so a row can be filled in one chained expression. The two nested enums name the kind of
 * session and the kind of message content.
 */
package com.zenlador.kim;

import java.io.Serializable;

public class ChatRowInfo implements Serializable{
	/**
	 * Java serialization compares this number when reading an object back, so changing it makes
	 * ChatRowInfo objects serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 19892L;
	private String msgid;
	private long   id;// 消息 id
	private long   from;// 消息发送者
	private long   to;// 消息接收者
	private long   xid;// 欲与之聊天的人的id
	private String ownerid;
	private String uuid;
	private String from_nick;
	private String to_nick;
	private String from_head;
	private String title;// 消息的标题
	private String content;// 消息内容   json
	private String time;// 消息发送时间
	private int    state;// 消息发送失败与否[0:未读; 1:已读;2:发送失败;3:发送中 ]
	private ChatType type;
	private SessionType stype;
	private String voiceDuration;
	/**
	 * The explicit false matches the default Java gives a boolean field, so a new row is never a
	 * remarked session until setRemark(true) is called.
	 */
	private boolean remark=false;//是否是备注的会话
	private boolean del;//会话删除了也还会从服务器获取

	public String getMsgid() {
		return msgid;
	}
	/**
	 * Returning this lets a caller chain setters, for example new
	 * ChatRowInfo().setMsgid(m).setState(3).
	 */
	public ChatRowInfo setMsgid(String msgid) {
		this.msgid = msgid;
		return this;
	}

	public String getOwnerid() {
		return ownerid;
	}

	public ChatRowInfo setOwnerid(String ownerid) {
		this.ownerid = ownerid;
		return this;
	}

	public String getVoiceDuration() {
		return voiceDuration;
	}
	public ChatRowInfo setVoiceDuration(String voiceDuration) {
		this.voiceDuration = voiceDuration;
		return this;
	}
	public String getTo_nick() {
		return to_nick;
	}
	public ChatRowInfo setTo_nick(String to_nick) {
		this.to_nick = to_nick;
		return this;
	}
	public String getUuid() {
		return uuid;
	}
	public ChatRowInfo setUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}
	public SessionType getStype() {
		return stype;
	}
	public ChatRowInfo setStype(SessionType stype) {
		this.stype = stype;
		return this;
	}
	public boolean isRemark() {
		return remark;
	}
	public ChatRowInfo setRemark(boolean remark) {
		this.remark = remark;
		return this;
	}
	public String getFrom_nick() {
		return from_nick;
	}
	public ChatRowInfo setFrom_nick(String from_nick) {
		this.from_nick = from_nick;
		return this;
	}
	public String getFrom_head() {
		return from_head;
	}
	public ChatRowInfo setFrom_head(String from_head) {
		this.from_head = from_head;
		return this;
	}
	public int getState() {
		return state;
	}
	public ChatRowInfo setState(int state) {
		this.state = state;
		return this;
	}
	public boolean isDel() {
		return del;
	}
	public ChatRowInfo setDel(boolean del) {
		this.del = del;
		return this;
	}
	public ChatType getType() {
		return type;
	}
	public ChatRowInfo setType(ChatType type) {
		this.type = type;
		return this;
	}
	public long getId() {
		return id;
	}
	public ChatRowInfo setId(long id) {
		this.id = id;
		return this;
	}
	public long getFrom() {
		return from;
	}
	public ChatRowInfo setFrom(long from) {
		this.from = from;
		return this;
	}
	public long getTo() {
		return to;
	}
	public ChatRowInfo setTo(long to) {
		this.to = to;
		return this;
	}
	public long getXid() {
		return xid;
	}
	public ChatRowInfo setXid(long xid) {
		this.xid = xid;
		return this;
	}
	public String getTitle() {
		return title;
	}
	public ChatRowInfo setTitle(String title) {
		this.title = title;
		return this;
	}
	public String getContent() {
		return content;
	}
	public ChatRowInfo setContent(String content) {
		this.content = content;
		return this;
	}
	public String getTime() {
		return time;
	}
	public ChatRowInfo setTime(String time) {
		this.time = time;
		return this;
	}

	/**
	 * Declaring Serializable again adds nothing to an enum, but it does mean renaming a constant
	 * breaks reading rows serialized under the old name.
	 */
	public enum SessionType implements Serializable {
		Chat_Company, //公司之间会话
		Chat_Task,//订单内会话
		TempChat,//临时会话
		ChatNotify//消息通知
	}

	/**
	 * Notify picks a preview text by comparing the name of this value with the constant names, so
	 * renaming a constant changes which preview it gets.
	 */
	public enum ChatType implements Serializable {
		TXT,//文字
		IMG,//图片
		VOICE,//语音
		VIDEO,//视频
		FILE,//文件
		MAP,//地图
		EMOTION//表情
	}
}
