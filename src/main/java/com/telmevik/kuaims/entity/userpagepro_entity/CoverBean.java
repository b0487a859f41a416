package com.telmevik.kuaims.entity.userpagepro_entity;

public class CoverBean {
}
