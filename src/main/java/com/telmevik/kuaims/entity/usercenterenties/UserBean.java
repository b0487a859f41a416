package com.telmevik.kuaims.entity.usercenterenties;

public class UserBean {
}
