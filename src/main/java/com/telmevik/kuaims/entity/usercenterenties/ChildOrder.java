/*
 * Wraps a list of MyReceiveListEntity children; the getter hands back the stored list itself,
 * which is null until set.
 */
package com.telmevik.kuaims.entity.usercenterenties;

import java.util.List;

/**
 * 子实体
 */
public class ChildOrder {


    private List<MyReceiveListEntity> children;

    public List<MyReceiveListEntity> getChildren() {
        return children;
    }

    public void setChildren(List<MyReceiveListEntity> children) {
        this.children = children;
    }
}
