package com.telmevik.kuaims.entity.myfavorite_entity;

public class MyFavoriteReq {
}
