/*
 * Holds one comment record as nine String fields, each with a getter and setter, and does no
 * checking, parsing or defaulting beyond null.
 */
package com.telmevik.kuaims.entity.commentdetail_entity;

public class CommentBean {

    /**
     * Every field, including f_score and f_create_time, stays raw text; a caller that needs a
     * number or a time must parse it, and an unset field reads back as null.
     */
    private String f_content;
    private String f_create_time;
    private String f_id;
    private String f_orderid;
    private String f_score;
    private String f_status;
    private String f_to_uid;
    private String f_type;
    private String f_uid;

    public String getF_content() {
        return f_content;
    }

    public void setF_content(String f_content) {
        this.f_content = f_content;
    }

    public String getF_create_time() {
        return f_create_time;
    }

    public void setF_create_time(String f_create_time) {
        this.f_create_time = f_create_time;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getF_orderid() {
        return f_orderid;
    }

    public void setF_orderid(String f_orderid) {
        this.f_orderid = f_orderid;
    }

    /**
     * Returned exactly as stored, so a score set as "4.5" comes back as the string "4.5", never as
     * a number.
     */
    public String getF_score() {
        return f_score;
    }

    public void setF_score(String f_score) {
        this.f_score = f_score;
    }

    public String getF_status() {
        return f_status;
    }

    public void setF_status(String f_status) {
        this.f_status = f_status;
    }

    public String getF_to_uid() {
        return f_to_uid;
    }

    public void setF_to_uid(String f_to_uid) {
        this.f_to_uid = f_to_uid;
    }

    public String getF_type() {
        return f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    public String getF_uid() {
        return f_uid;
    }

    public void setF_uid(String f_uid) {
        this.f_uid = f_uid;
    }
}
