package com.telmevik.kuaims.entity.hongsirtest_entity;

public class Service {
}
