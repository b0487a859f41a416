package com.telmevik.kuaims.entity.listheader_entity;

public class ListHeaderReq {

    public static class ListHeaderTag {
    }
}
