/*
 * Holds a record with string fields for a user id, a name, f_id and f_pid, each exposed through a
 * plain getter and setter that store and return values unchanged.
 */
package com.telmevik.kuaims.entity.taskentity;

public class UserRecommentTag {
    private String user_id;
    private String f_name;
    private String f_id;
    private String f_pid;
    private int id;

    public String getUser_id() {
        return user_id;
    }

    public String getF_pid() {
        return f_pid;
    }

    public String getF_name() {
        return f_name;
    }

    public String getF_id() {
        return f_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public void setF_pid(String f_pid) {
        this.f_pid = f_pid;
    }
}
