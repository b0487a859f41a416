package com.telmevik.kuaims.entity.usercenterenties.myorder_entity;

public class MyReleaseOrderReq {
}
