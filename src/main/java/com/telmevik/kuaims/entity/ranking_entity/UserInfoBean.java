package com.telmevik.kuaims.entity.ranking_entity;

public class UserInfoBean {
}
