package com.telmevik.kuaims.entity.servicedetail_entity;

public class CoverBean {
}
