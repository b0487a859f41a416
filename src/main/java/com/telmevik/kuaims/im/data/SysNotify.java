/*
 * Holds one system notification: content, log time, message id, a type code, user id and xid, plus
 * read and delete marks. Setters return the instance for chaining.
 */
package com.telmevik.kuaims.im.data;

import java.io.Serializable;

public class SysNotify implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored records readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 19894L;

	private String content;
	/**
	 * A boolean here, while hasRead in the same class and hasDel in CompanyNotify and TaskNotify
	 * are ints, so code copying delete marks between the notification types must convert them.
	 */
	private boolean hasDel;
	private int hasRead;
	private String logtime;
	private int msgid;
	private int type;
	private int userid;
	private int xid;

	public String getContent() {
		return content;
	}

	public SysNotify setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isHasDel() {
		return hasDel;
	}

	public SysNotify setHasDel(boolean hasDel) {
		this.hasDel = hasDel;
		return this;
	}

	public int getHasRead() {
		return hasRead;
	}

	public SysNotify setHasRead(int hasRead) {
		this.hasRead = hasRead;
		return this;
	}

	public String getLogtime() {
		return logtime;
	}

	public SysNotify setLogtime(String logtime) {
		this.logtime = logtime;
		return this;
	}

	public int getMsgid() {
		return msgid;
	}

	public SysNotify setMsgid(int msgid) {
		this.msgid = msgid;
		return this;
	}

	public int getType() {
		return type;
	}

	public SysNotify setType(int type) {
		this.type = type;
		return this;
	}

	public int getUserid() {
		return userid;
	}

	public SysNotify setUserid(int userid) {
		this.userid = userid;
		return this;
	}

	public int getXid() {
		return xid;
	}

	public SysNotify setXid(int xid) {
		this.xid = xid;
		return this;
	}
}
