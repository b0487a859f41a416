package com.telmevik.kuaims.entity.userpagepro_entity;

public class UserPageInfoReq {

    public static class ResultBean {
    }
}
