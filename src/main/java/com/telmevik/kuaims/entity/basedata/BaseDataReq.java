package com.telmevik.kuaims.entity.basedata;

public class BaseDataReq {

    public static class ResultBean {
    }
}
