package com.telmevik.kuaims.entity.syn_entity;

public class InfoReportBean {
}
