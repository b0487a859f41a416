/*
 * Keeps a certification draft in one Serializable object. Each of the three photos has two fields,
 * img_filename01 to 03 and img01 to 03, giving six independent strings.
 */
package com.telmevik.kuaims.entity.hongsirtest_entity;

import java.io.Serializable;

/**
 * Personal real-name certification draft: name, id card number and the three id photos.
 */
public class CertPersonData implements Serializable {

    private String realname;
    /**
     * idcard is held as text, so leading zeros or a trailing letter are kept exactly.
     */
    private String idcard;
    /**
     * Each numbered filename pairs with the img field of the same number. Nothing here keeps a
     * pair in step, so updating one leaves its partner unchanged.
     */
    private String img_filename01;
    private String img_filename02;
    private String img_filename03;
    /**
     * img01 to img03 are plain strings with no format enforced here. All six photo fields start
     * null until set.
     */
    private String img01;
    private String img02;
    private String img03;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getImg_filename01() {
        return img_filename01;
    }

    public void setImg_filename01(String img_filename01) {
        this.img_filename01 = img_filename01;
    }

    public String getImg_filename02() {
        return img_filename02;
    }

    public void setImg_filename02(String img_filename02) {
        this.img_filename02 = img_filename02;
    }

    public String getImg_filename03() {
        return img_filename03;
    }

    public void setImg_filename03(String img_filename03) {
        this.img_filename03 = img_filename03;
    }

    public String getImg01() {
        return img01;
    }

    public void setImg01(String img01) {
        this.img01 = img01;
    }

    public String getImg02() {
        return img02;
    }

    public void setImg02(String img02) {
        this.img02 = img02;
    }

    public String getImg03() {
        return img03;
    }

    public void setImg03(String img03) {
        this.img03 = img03;
    }
}
