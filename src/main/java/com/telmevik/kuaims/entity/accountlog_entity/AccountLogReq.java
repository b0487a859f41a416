package com.telmevik.kuaims.entity.accountlog_entity;

public class AccountLogReq {

    public static class ResultBean {
    }
}
