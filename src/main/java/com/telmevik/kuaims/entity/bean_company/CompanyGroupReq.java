package com.telmevik.kuaims.entity.bean_company;

public class CompanyGroupReq {

    public static class ResultBean {
    }
}
