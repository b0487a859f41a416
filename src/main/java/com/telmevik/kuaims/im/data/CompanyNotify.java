/*
 * Holds one company notification record: company id and name, group id and name, content, head
 * image, log time, message id, status and user id. The read and delete marks are stored as ints.
 * Setters return the instance for chaining, and no value is checked or converted.
 */
package com.telmevik.kuaims.im.data;

import java.io.Serializable;

public class CompanyNotify implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored records readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 19893L;

	private int cid;
	private String cname;
	private String content;
	private int gid;
	private String gname;
	/**
	 * This is an int here, while SysNotify keeps hasDel as a boolean, so code moving data between
	 * the two types must convert it explicitly.
	 */
	private int hasDel;
	private int hasRead;
	private String head;
	/**
	 * Stored as text with no parsing.
	 */
	private String logtime;
	/**
	 * The message id is an int here, but ChatRowInfo keeps msgid as a String, so matching the two
	 * requires a conversion.
	 */
	private int msgid;
	private int status;
	private int userid;

	public int getCid() {
		return cid;
	}

	public CompanyNotify setCid(int cid) {
		this.cid = cid;
		return this;
	}

	public String getCname() {
		return cname;
	}

	public CompanyNotify setCname(String cname) {
		this.cname = cname;
		return this;
	}

	public String getContent() {
		return content;
	}

	public CompanyNotify setContent(String content) {
		this.content = content;
		return this;
	}

	public int getGid() {
		return gid;
	}

	public CompanyNotify setGid(int gid) {
		this.gid = gid;
		return this;
	}

	public String getGname() {
		return gname;
	}

	public CompanyNotify setGname(String gname) {
		this.gname = gname;
		return this;
	}

	public int getHasDel() {
		return hasDel;
	}

	public CompanyNotify setHasDel(int hasDel) {
		this.hasDel = hasDel;
		return this;
	}

	public int getHasRead() {
		return hasRead;
	}

	public CompanyNotify setHasRead(int hasRead) {
		this.hasRead = hasRead;
		return this;
	}

	public String getHead() {
		return head;
	}

	public CompanyNotify setHead(String head) {
		this.head = head;
		return this;
	}

	public String getLogtime() {
		return logtime;
	}

	public CompanyNotify setLogtime(String logtime) {
		this.logtime = logtime;
		return this;
	}

	public int getMsgid() {
		return msgid;
	}

	public CompanyNotify setMsgid(int msgid) {
		this.msgid = msgid;
		return this;
	}

	public int getStatus() {
		return status;
	}

	public CompanyNotify setStatus(int status) {
		this.status = status;
		return this;
	}

	public int getUserid() {
		return userid;
	}

	public CompanyNotify setUserid(int userid) {
		this.userid = userid;
		return this;
	}
}
