package com.telmevik.kuaims.entity.bean_company;

public class MemberReq {

    public static class ResultBean {
    }
}
