/*
 * Holds one person's certification entry as four Strings (a name, an id card value, one image
 * value and a file name) and implements Serializable; it is built empty or from three values, then
 * completed through setters.
 */
package com.telmevik.kuaims.entity.hongsirtest_entity;

import java.io.Serializable;

/**
 * 认证管理实体类
 */
public class CertificationData implements Serializable {

    /**
     * certificationImg01 : 人像面照片
     * certificationFilename : 文件类型,*.jpg
     */
    private String certificationName;
    private String certificationIdcard;

    /**
     * certificationImg01 is the only field the three-argument constructor leaves out, so it stays
     * null until setCertificationImg01 is called.
     */
    private String certificationImg01;
    private String certificationFilename;

    public CertificationData() {
    }

    /**
     * Arguments go to name, idcard and filename in that order; with three Strings side by side, a
     * swapped pair still compiles.
     */
    public CertificationData(String certificationName, String certificationIdcard, String certificationFilename) {
        this.certificationName = certificationName;
        this.certificationIdcard = certificationIdcard;
        this.certificationFilename = certificationFilename;
    }

    public String getCertificationName() {
        return certificationName;
    }

    public void setCertificationName(String certificationName) {
        this.certificationName = certificationName;
    }

    public String getCertificationIdcard() {
        return certificationIdcard;
    }

    public void setCertificationIdcard(String certificationIdcard) {
        this.certificationIdcard = certificationIdcard;
    }

    public String getCertificationImg01() {
        return certificationImg01;
    }

    public void setCertificationImg01(String certificationImg01) {
        this.certificationImg01 = certificationImg01;
    }

    public String getCertificationFilename() {
        return certificationFilename;
    }

    public void setCertificationFilename(String certificationFilename) {
        this.certificationFilename = certificationFilename;
    }
}
