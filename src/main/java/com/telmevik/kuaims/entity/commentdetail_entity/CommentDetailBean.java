/*
 * Holds two lists of CommentBean in the fields get and to; the setters store the list reference
 * they are given, and either list stays null until it is set.
 */
package com.telmevik.kuaims.entity.commentdetail_entity;

import java.util.List;

public class CommentDetailBean {

    private List<CommentBean> get;
    private List<CommentBean> to;

    public List<CommentBean> getGet() {
        return get;
    }

    public void setGet(List<CommentBean> get) {
        this.get = get;
    }

    public List<CommentBean> getTo() {
        return to;
    }

    public void setTo(List<CommentBean> to) {
        this.to = to;
    }

}
