/*
 * Describes one chat message row: sender and receiver ids and names, the session kind
 * (SessionType), the content kind (ChatType), text or media fields, a time string and a numeric
 * send state. Every setter returns the same instance, so a row is built by chaining setters on a
 * new object. The nested ChatType enum is also used by HotListChat and HotListViewRow for the
 * conversation kind a list row opens. Fields stay null, zero or false until they are set.
 */
package com.telmevik.kuaims.im.data;

import java.io.Serializable;

public class ChatRowInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps rows written earlier readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 19892L;

    private String msgid;
    private String ownerid;
    private String voiceDuration;  ///音频消息的时候播放的时长
    private String to_nick;  //记录发送给谁，也就是对应到那一条session
    private String uuid;  // 唯一标识
    /**
     * Null until setStype is called, so code that switches on it must handle a missing session
     * kind.
     */
    private SessionType stype;
    private ChatType type;  //消息类型
    private boolean remark = false;  //时间标记
    private long id;
    private long xid; // company, user, task, 具体鉴定看type和Ctype
    private String title;  //标题
    private String content;
    /**
     * Kept as text and never parsed here, so the string is stored and returned exactly as the
     * caller supplied it.
     */
    private String time;  //时间
    private long from; //0是管理员发送的，用户发的是用户自己的id
    private String from_nick; //消息发送方 昵称
    private String from_head; // 消息发送方 head
    private long to;  //对方的userid
    private int state;  //消息发送状态 0最初状态 1 发送成功 2发送失败  3 开始发送
    private boolean del = false; //删除代表删除对应的消息roster
    /**
     * Enum constants serialize by name, so renaming or removing a constant breaks reading stored
     * rows that use it, while reordering the constants does not.
     */
    public static enum SessionType implements Serializable {
        Chat_Company, Chat_Task, TempChat, ChatNotify
    }
    /**
     * HotListChat and HotListViewRow reuse this enum for their CType field, so any constant added
     * here becomes valid for those rows too.
     */
    public static enum ChatType implements Serializable {
        TXT, IMG, VOICE, VIDEO, FILE, MAP, EMOTION
    }

    public String getMsgid() {
        return msgid;
    }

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

    /**
     * Sets the time-mark flag, which has no effect on the other fields.
     */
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

	/**
	 * Any int is stored. Values outside the four listed beside the field are not rejected here.
	 */
	public ChatRowInfo setState(int state) {
		this.state = state;
		return this;
	}

	public boolean isDel() {
		return del;
	}

	/**
	 * Setting del only flips this flag. The row stays in memory, and its other fields are
	 * unchanged.
	 */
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
}
