package com.telmevik.kuaims.entity.tasklist_entity;

public class TaskReq {
}
