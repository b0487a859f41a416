package com.telmevik.kuaims.entity.taskentity;

public class TaskLibDataReq {
}
