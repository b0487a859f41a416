/*
 * Holds one entry of an order's action log, a description plus a time text. Lists of these appear
 * as action_log in both detail beans, and toString prints both fields for debugging.
 */
package com.telmevik.kuaims.entity.usercenterenties.myorder_entity;

/**
 * 类描述：订单状态描述
 */

public class ActionLogBean {

    /**
     * log_desc : 买家确认付款，并且在10:20付款成功
     * log_create_time : 10:20
     */

    private String log_desc;
    private String log_create_time;

    public String getLog_desc() {
        return log_desc;
    }

    public void setLog_desc(String log_desc) {
        this.log_desc = log_desc;
    }

    public String getLog_create_time() {
        return log_create_time;
    }

    public void setLog_create_time(String log_create_time) {
        this.log_create_time = log_create_time;
    }

    @Override
    public String toString() {
        // Null fields print as null; for example, description paid and time 08:34 give
        // ActionLogBean{log_desc='paid', log_create_time='08:34'}.
        return "ActionLogBean{" +
                "log_desc='" + log_desc + '\'' +
                ", log_create_time='" + log_create_time + '\'' +
                '}';
    }
}
