/*
 * Holds one task notification: content, task name, order id, log time, message id and user id,
 * plus int read and delete marks. Setters return the instance for chaining, and values are stored
 * as given.
 */
package com.telmevik.kuaims.im.data;

import java.io.Serializable;

public class TaskNotify  implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored records readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 19895L;

    private String content;
    /**
     * An int, like CompanyNotify.hasDel, but SysNotify stores the same mark as a boolean, so code
     * moving delete marks between the notification types must convert them.
     */
    private int hasDel;
    private int hasRead;
    /**
     * Stored as text with no parsing.
     */
    private String logtime;
    private int msgid;
    private String name;
    private int orderid;
    private int userid;

    public String getContent() {
        return content;
    }

    public TaskNotify setContent(String content) {
        this.content = content;
        return this;
    }

    public int getHasDel() {
        return hasDel;
    }

    public TaskNotify setHasDel(int hasDel) {
        this.hasDel = hasDel;
        return this;
    }

    public int getHasRead() {
        return hasRead;
    }

    public TaskNotify setHasRead(int hasRead) {
        this.hasRead = hasRead;
        return this;
    }

    public String getLogtime() {
        return logtime;
    }

    public TaskNotify setLogtime(String logtime) {
        this.logtime = logtime;
        return this;
    }

    public int getMsgid() {
        return msgid;
    }

    public TaskNotify setMsgid(int msgid) {
        this.msgid = msgid;
        return this;
    }

    public String getName() {
        return name;
    }

    public TaskNotify setName(String name) {
        this.name = name;
        return this;
    }

    public int getOrderid() {
        return orderid;
    }

    public TaskNotify setOrderid(int orderid) {
        this.orderid = orderid;
        return this;
    }

    public int getUserid() {
        return userid;
    }

    public TaskNotify setUserid(int userid) {
        this.userid = userid;
        return this;
    }
}
