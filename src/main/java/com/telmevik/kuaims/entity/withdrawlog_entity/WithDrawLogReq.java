package com.telmevik.kuaims.entity.withdrawlog_entity;

public class WithDrawLogReq {
}
