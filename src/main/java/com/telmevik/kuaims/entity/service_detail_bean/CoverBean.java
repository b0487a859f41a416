package com.telmevik.kuaims.entity.service_detail_bean;

public class CoverBean {
}
