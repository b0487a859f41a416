/*
 * Represents one row of a conversation or notification list: its Type, display name, nick, head
 * image, summary text, notification time, and the ids needed to open the matching session. The
 * hot, del and remark flags start false, and nick starts non-null. Setters return the instance for
 * chaining. HotListViewRow carries the same fields plus top and mid, along with a larger Type
 * enum.
 */
package com.telmevik.kuaims.im.data;

import java.io.Serializable;

public class HotListChat implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored rows readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 198912L;

	/**
	 * Its six constants are a subset of HotListViewRow.Type. Chat_Company, Chat_Task and TempChat
	 * share names with ChatRowInfo.SessionType but are distinct types, so converting between them
	 * needs an explicit mapping, for example through name() and valueOf(). Serialization stores
	 * constants by name, so renaming one breaks stored rows.
	 */
	public static enum Type implements Serializable{
		Company, Task, Sys, Chat_Company, Chat_Task, TempChat
	}

    /**
     * Initialized so that getNick does not return null unless setNick(null) is called.
     */
    private String nick = "";
    private String uuid;
	private long from;  //chat之间双方关系的id
	private long id;
	/**
	 * Uses ChatRowInfo.ChatType, so it shares that enum's constants.
	 */
	private ChatRowInfo.ChatType CType; // 进入对应会话的类型
	private long to;   // 进入对应会话的id
	private boolean hot = false;
	private boolean del = false;
	private boolean remark = false;
	private long xid;
	private String tag;
	private Type type;
	private String name;
	private String about;
	private String notifytime;
	private String head;

    public String getNick() {
        return nick;
    }

    public HotListChat setNick(String nick) {
        this.nick = nick;
        return this;
    }


    public String getUuid() {
        return uuid;
    }

    public HotListChat setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public long getFrom() {
		return from;
	}

	public HotListChat setFrom(long from) {
		this.from = from;
		return this;
	}

	public long getId() {
		return id;
	}

	public HotListChat setId(long id) {
		this.id = id;
		return this;
	}

	public ChatRowInfo.ChatType getCType() {
		return CType;
	}

	public HotListChat setCType(ChatRowInfo.ChatType CType) {
		this.CType = CType;
		return this;
	}

	public long getTo() {
		return to;
	}

	public HotListChat setTo(long to) {
		this.to = to;
		return this;
	}

	public boolean isDel() {
		return del;
	}

	public HotListChat setDel(boolean del) {
		this.del = del;
		return this;
	}

	public boolean isRemark() {
		return remark;
	}

	public HotListChat setRemark(boolean remark) {
		this.remark = remark;
		return this;
	}

	public long getXid() {
		return xid;
	}

	public HotListChat setXid(long xid) {
		this.xid = xid;
		return this;
	}

	public String getTag() {
		return tag;
	}

	public HotListChat setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public Type getType() {
		return type;
	}

	public HotListChat setType(Type type) {
		this.type = type;
		return this;
	}

	public String getName() {
		return name;
	}

	public HotListChat setName(String name) {
		this.name = name;
		return this;
	}

	public String getAbout() {
		return about;
	}

	public HotListChat setAbout(String about) {
		this.about = about;
		return this;
	}

	public String getNotifytime() {
		return notifytime;
	}

	public HotListChat setNotifytime(String notifytime) {
		this.notifytime = notifytime;
		return this;
	}

	public String getHead() {
		return head;
	}

	public HotListChat setHead(String head) {
		this.head = head;
		return this;
	}

	public boolean isHot() {
		return hot;
	}

	public HotListChat setHot(boolean hot) {
		this.hot = hot;
		return this;
	}
}
