package com.telmevik.kuaims.entity.bean_company;

public class WaitMsgReq {

    public static class ResultBean {
    }
}
