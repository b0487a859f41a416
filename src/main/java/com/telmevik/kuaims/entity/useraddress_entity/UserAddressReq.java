package com.telmevik.kuaims.entity.useraddress_entity;

public class UserAddressReq {

    public static class ResultBean {
    }
}
