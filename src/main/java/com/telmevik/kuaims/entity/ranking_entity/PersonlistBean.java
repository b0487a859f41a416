/*
 * Same shape as CompanylistBean, a UserInfoBean plus an int isAttention; combineData copies only
 * the user info, so isAttention does not reach the merged list.
 */
package com.telmevik.kuaims.entity.ranking_entity;

public class PersonlistBean {
    private int isAttention;
    private UserInfoBean userInfo;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
