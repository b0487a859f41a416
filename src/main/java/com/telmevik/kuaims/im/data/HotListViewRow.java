/*
 * Represents one row of the main conversation list: its Type, display name, nick, head image,
 * summary text, notification time, flags, and the ids used to open the matching session or
 * notification. It has the same fields as HotListChat, plus a top value and a mid id, and its Type
 * enum has three more constants. Setters return the instance for chaining. hot, del and remark
 * start false, top starts at 0 and nick starts non-null.
 */
package com.telmevik.kuaims.im.data;

import java.io.Serializable;

public class HotListViewRow implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored rows readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 19891L;

    /**
     * Nine constants: the six in HotListChat.Type plus Collect, ChatNotify and Hr. A value read
     * from HotListChat therefore always has a constant of the same name here, but Collect,
     * ChatNotify and Hr have no HotListChat counterpart. Constants serialize by name, so renaming
     * one breaks stored rows.
     */
    public static enum Type implements Serializable{
        Company, Task, Sys, Chat_Company, Chat_Task, TempChat, Collect, ChatNotify, Hr
    }

    /**
     * A long that starts at 0. No ordering by it happens in this class; it is only stored and
     * returned.
     */
    private long top = 0;
    /**
     * Initialized so that getNick does not return null unless setNick(null) is called.
     */
    private String nick = "";
    private String uuid;
    private long from;  //chat之间双方关系的id
    private long id;
    /**
     * Shares ChatRowInfo.ChatType, so any constant added there is valid here as well.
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
    /**
     * Stays 0 until setMid is called.
     */
    private long mid;

    public long getTop() {
        return top;
    }

    /**
     * Stores any long without checks and returns this row, so it can be chained with the other
     * setters.
     */
    public HotListViewRow setTop(long top) {
        this.top = top;
        return this;
    }

    public long getMid() {
        return mid;
    }

    public HotListViewRow setMid(long mid) {
        this.mid = mid;
        return this;
    }

    public String getNick() {
        return nick;
    }

    public HotListViewRow setNick(String nick) {
        this.nick = nick;
        return this;
    }


    public String getUuid() {
        return uuid;
    }

    public HotListViewRow setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public long getFrom() {
        return from;
    }

    public HotListViewRow setFrom(long from) {
        this.from = from;
        return this;
    }

    public long getId() {
        return id;
    }

    public HotListViewRow setId(long id) {
        this.id = id;
        return this;
    }

    public ChatRowInfo.ChatType getCType() {
        return CType;
    }

    public HotListViewRow setCType(ChatRowInfo.ChatType CType) {
        this.CType = CType;
        return this;
    }

    public long getTo() {
        return to;
    }

    public HotListViewRow setTo(long to) {
        this.to = to;
        return this;
    }

    public boolean isDel() {
        return del;
    }

    public HotListViewRow setDel(boolean del) {
        this.del = del;
        return this;
    }

    public boolean isRemark() {
        return remark;
    }

    public HotListViewRow setRemark(boolean remark) {
        this.remark = remark;
        return this;
    }

    public long getXid() {
        return xid;
    }

    public HotListViewRow setXid(long xid) {
        this.xid = xid;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public HotListViewRow setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Type getType() {
        return type;
    }

    public HotListViewRow setType(Type type) {
        this.type = type;
        return this;
    }

    public String getName() {
        return name;
    }

    public HotListViewRow setName(String name) {
        this.name = name;
        return this;
    }

    public String getAbout() {
        return about;
    }

    public HotListViewRow setAbout(String about) {
        this.about = about;
        return this;
    }

    public String getNotifytime() {
        return notifytime;
    }

    public HotListViewRow setNotifytime(String notifytime) {
        this.notifytime = notifytime;
        return this;
    }

    public String getHead() {
        return head;
    }

    public HotListViewRow setHead(String head) {
        this.head = head;
        return this;
    }

    public boolean isHot() {
        return hot;
    }

    public HotListViewRow setHot(boolean hot) {
        this.hot = hot;
        return this;
    }
}
