package com.telmevik.kuaims.entity.ranking_entity;

/**
 * A ranked user; it has the shape of the user page's UserInfoBean.
 */
public class UserInfoBean extends com.telmevik.kuaims.entity.userpagepro_entity.UserInfoBean {
}
