package com.telmevik.kuaims.entity;

public class TagBean {
}
