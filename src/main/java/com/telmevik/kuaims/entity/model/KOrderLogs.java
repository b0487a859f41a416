/*
 * Holds one log line as a description string and a createTime string, both kept exactly as set.
 */
package com.telmevik.kuaims.entity.model;

/**
 * One entry of an order's action log.
 */
public class KOrderLogs {

    private String description;
    /**
     * A string, so callers must format or parse the time themselves.
     */
    private String createTime;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
