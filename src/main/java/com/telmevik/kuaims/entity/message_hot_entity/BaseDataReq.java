package com.telmevik.kuaims.entity.message_hot_entity;

public class BaseDataReq {
}
