/*
 * Carries fourteen values for one entry as a plain mutable holder with no logic. Each private
 * field has a getter that returns it and a setter that overwrites it, with no checks, conversion
 * or defaults beyond Java's own. Thirteen fields are Strings that start as null; user_age alone is
 * an int and starts at 0. Nothing is derived from anything else, so setters can be called in any
 * order.
 */
package com.telmevik.kuaims.entity.usercenterenties.myorder_entity;

public class QueueReleaseListBean {

    /**
     * The three time fields (f_create_time, f_select_time and f_wait_time) are kept as raw text.
     * The bean never parses them, so any format or ordering check falls to the caller.
     */
    private String f_create_time;
    private String f_get_uid;
    /**
     * A String rather than a boolean, so a test of it is a string comparison, and null is a third
     * possible state.
     */
    private String f_is_test;
    private String f_order_id;
    private String f_queue_id;
    private String f_select_time;
    private String f_table;
    private String f_wait_time;
    /**
     * A never-set age and a zero age look the same: an entry built without calling setUser_age
     * reports 0.
     */
    private int user_age;
    private String user_avatar;
    private String user_city_name;
    /**
     * Stored independently of user_mobile. getUser_mobile returns the number whatever this field
     * holds, so any hiding based on it has to happen outside the bean.
     */
    private String user_is_show_mobile;
    private String user_mobile;
    private String user_name;

    public String getF_create_time() {
        return f_create_time;
    }

    public void setF_create_time(String f_create_time) {
        this.f_create_time = f_create_time;
    }

    public String getF_get_uid() {
        return f_get_uid;
    }

    public void setF_get_uid(String f_get_uid) {
        this.f_get_uid = f_get_uid;
    }

    public String getF_is_test() {
        return f_is_test;
    }

    public void setF_is_test(String f_is_test) {
        this.f_is_test = f_is_test;
    }

    public String getF_order_id() {
        return f_order_id;
    }

    public void setF_order_id(String f_order_id) {
        this.f_order_id = f_order_id;
    }

    public String getF_queue_id() {
        return f_queue_id;
    }

    public void setF_queue_id(String f_queue_id) {
        this.f_queue_id = f_queue_id;
    }

    public String getF_select_time() {
        return f_select_time;
    }

    public void setF_select_time(String f_select_time) {
        this.f_select_time = f_select_time;
    }

    public String getF_table() {
        return f_table;
    }

    public void setF_table(String f_table) {
        this.f_table = f_table;
    }

    public String getF_wait_time() {
        return f_wait_time;
    }

    public void setF_wait_time(String f_wait_time) {
        this.f_wait_time = f_wait_time;
    }

    public int getUser_age() {
        return user_age;
    }

    public void setUser_age(int user_age) {
        this.user_age = user_age;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_city_name() {
        return user_city_name;
    }

    public void setUser_city_name(String user_city_name) {
        this.user_city_name = user_city_name;
    }

    public String getUser_is_show_mobile() {
        return user_is_show_mobile;
    }

    public void setUser_is_show_mobile(String user_is_show_mobile) {
        this.user_is_show_mobile = user_is_show_mobile;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
