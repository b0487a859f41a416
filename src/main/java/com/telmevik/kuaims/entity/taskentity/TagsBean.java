package com.telmevik.kuaims.entity.taskentity;

/**
 * A tag chosen by the user.
 */
public class TagsBean {

    private String f_id;
    private String tag_name;

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
