/*
 * Holds one banner entry: a title, an image reference and a link, each a string with no checks.
 */
package com.telmevik.kuaims.entity.banner_entity;

public class SliderBannerBean {

    private String f_title;
    private String f_img;

    private String f_url;

    public SliderBannerBean() {
    }

    /**
     * Takes its arguments in the order title, image, link, and any of the three may be null.
     */
    public SliderBannerBean(String f_title, String f_img, String f_url) {
        this.f_title = f_title;
        this.f_img = f_img;
        this.f_url = f_url;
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

    public String getF_img() {
        return f_img;
    }

    public void setF_img(String f_img) {
        this.f_img = f_img;
    }
}
