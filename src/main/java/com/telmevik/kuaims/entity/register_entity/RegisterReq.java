package com.telmevik.kuaims.entity.register_entity;

public class RegisterReq {
}
