/*
 * Holds one picture record whose fields, the id and status included, are all strings, with a
 * getter and setter for each and a toString that prints every field quoted. Field and accessor
 * names keep the underscore style, so getF_id pairs with f_id.
 */
package com.telmevik.kuaims.entity.taskentity;

public class PicBean {
    private String f_create_time;
    /**
     * The id is a string, so two records must be compared with equals rather than ==, and sorting
     * by it is textual: "10" comes before "9".
     */
    private String f_id;
    private String f_img;
    private String f_key;
    private String f_name;
    private String f_status;
    private String f_title;
    private String f_url;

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

    public String getF_img() {
        return f_img;
    }

    public void setF_img(String f_img) {
        this.f_img = f_img;
    }

    public String getF_key() {
        return f_key;
    }

    public void setF_key(String f_key) {
        this.f_key = f_key;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_status() {
        return f_status;
    }

    public void setF_status(String f_status) {
        this.f_status = f_status;
    }

    public String getF_title() {
        return f_title;
    }

    public void setF_title(String f_title) {
        this.f_title = f_title;
    }

    public String getF_url() {
        return f_url;
    }

    public void setF_url(String f_url) {
        this.f_url = f_url;
    }

    @Override
    public String toString() {
        // Each value is printed between single quotes, so a field that was never set shows as
        // 'null' and stays distinguishable from a field holding the text null.
        return "PicBean{" +
                "f_create_time='" + f_create_time + '\'' +
                ", f_id='" + f_id + '\'' +
                ", f_img='" + f_img + '\'' +
                ", f_key='" + f_key + '\'' +
                ", f_name='" + f_name + '\'' +
                ", f_status='" + f_status + '\'' +
                ", f_title='" + f_title + '\'' +
                ", f_url='" + f_url + '\'' +
                '}';
    }
}
