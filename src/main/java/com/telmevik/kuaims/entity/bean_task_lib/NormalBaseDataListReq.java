package com.telmevik.kuaims.entity.bean_task_lib;

public class NormalBaseDataListReq {
}
