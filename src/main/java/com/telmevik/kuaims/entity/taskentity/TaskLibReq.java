package com.telmevik.kuaims.entity.taskentity;

public class TaskLibReq {

    public static class ResultBean {
    }
}
