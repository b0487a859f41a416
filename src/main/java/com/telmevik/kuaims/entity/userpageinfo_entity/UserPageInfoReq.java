package com.telmevik.kuaims.entity.userpageinfo_entity;

public class UserPageInfoReq {

    public static class ResultBean {
    }

    public static class ServiceListBean {
    }
}
