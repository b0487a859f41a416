/*
 * Holds one contact's profile (user id, gender, a type code, head image and name) as a
 * serializable value object. Most setters return the instance so they can be chained. The two
 * flags vertify and callok start false and have void setters, so they cannot be part of a setter
 * chain.
 */
package com.telmevik.kuaims.im.data;

import java.io.Serializable;

public class Attention implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored instances be read back after recompiling, as long as
	 * the field layout stays compatible.
	 */
	private static final long serialVersionUID = 923L;

	private int gender;
	private int type; // 0, 个人用户更关注, 1: 企业客户
	private long uid;
	private String headimg;
	private String nick; // 这里存储的是用户的姓名
    private boolean vertify = false;  //验证完未登录的用户

    public boolean isCallok() {
        return callok;
    }

    public void setCallok(boolean callok) {
        this.callok = callok;
    }

    /**
     * The field is declared below its accessors; declaration order has no effect on Java field
     * initialization here.
     */
    private boolean callok = false;   //是否是呼入回调的消息，然后需要提示用户去登录


    public boolean isVertify() {
        return vertify;
    }

    public void setVertify(boolean vertify) {
        this.vertify = vertify;
    }

    public int getGender() {
		return gender;
	}

	public Attention setGender(int gender) {
		this.gender = gender;
		return this;
	}

	public int getType() {
		return type;
	}

	public Attention setType(int type) {
		this.type = type;
		return this;
	}

	public long getUid() {
		return uid;
	}

	public Attention setUid(long uid) {
		this.uid = uid;
		return this;
	}

	public String getHeadimg() {
		return headimg;
	}

	public Attention setHeadimg(String headimg) {
		this.headimg = headimg;
		return this;
	}

	public String getNick() {
		return nick;
	}

	public Attention setNick(String nick) {
		this.nick = nick;
		return this;
	}
}
