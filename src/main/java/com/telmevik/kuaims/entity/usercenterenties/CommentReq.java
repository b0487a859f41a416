/*
 * Holds one page of CommentBean items with an int count; the count is set separately and need not
 * match the list size.
 */
package com.telmevik.kuaims.entity.usercenterenties;

import java.util.List;

public class CommentReq {

    private int count;
    private List<CommentBean> result;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommentBean> getResult() {
        return result;
    }

    public void setResult(List<CommentBean> result) {
        this.result = result;
    }
}
