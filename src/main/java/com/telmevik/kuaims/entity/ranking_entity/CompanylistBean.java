/*
 * Pairs a UserInfoBean with an int isAttention value; ContributeBean and ReputationBean list
 * these, and combineData reads only getUserInfo, so isAttention is dropped.
 */
package com.telmevik.kuaims.entity.ranking_entity;

public class CompanylistBean {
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
