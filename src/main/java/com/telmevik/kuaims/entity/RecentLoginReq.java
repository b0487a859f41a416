package com.telmevik.kuaims.entity;

public class RecentLoginReq {

    public static class ResultBean {
    }
}
