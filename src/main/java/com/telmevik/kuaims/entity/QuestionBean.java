package com.telmevik.kuaims.entity;

public class QuestionBean {
}
