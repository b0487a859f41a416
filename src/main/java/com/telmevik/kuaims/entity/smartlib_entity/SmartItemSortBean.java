package com.telmevik.kuaims.entity.smartlib_entity;

public class SmartItemSortBean {
}
