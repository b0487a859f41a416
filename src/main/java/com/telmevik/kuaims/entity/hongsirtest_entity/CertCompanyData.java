/*
 * Holds one company certification entry as thirteen Strings: manager and company details, a
 * business licence value, four image values and four file name values. It implements Serializable,
 * so an instance can go through Java serialization. An instance is built empty or with the
 * nine-argument constructor, and the remaining values are then added through setters. toString
 * renders the whole state in declaration order.
 */
package com.telmevik.kuaims.entity.hongsirtest_entity;

import java.io.Serializable;

/**
 * 认证管理列表实体类
 */
public class CertCompanyData implements Serializable {

    /**
     * managerImg01 : 营业执照正面照片
     * managerImg02 : 营业执照反面照片
     * managerImg03 : 法人身份证正面照片
     * managerImg04 : 法人身份证反面照片
     * managerFilename01 : 文件类型,*.jpg
     * managerFilename02 : 文件类型,*.jpg
     * managerFilename03 : 文件类型,*.jpg
     * managerFilename04 : 文件类型,*.jpg
     */
    private String managerName;
    /**
     * managerIdcard is a plain String with no format check, and it appears in full in the toString
     * output.
     */
    private String managerIdcard;
    private String companyName;
    private String createdate;
    /**
     * businessLicence is filled by the nine-argument constructor, unlike the four image fields
     * below it.
     */
    private String businessLicence;

    /**
     * No constructor fills these four image fields; they stay null until their setters run, even
     * after the nine-argument constructor.
     */
    private String managerImg01;
    private String managerImg02;
    private String managerImg03;
    private String managerImg04;

    /**
     * The nine-argument constructor sets these in order 01 to 04, right after businessLicence.
     */
    private String managerFilename01;
    private String managerFilename02;
    private String managerFilename03;
    private String managerFilename04;

    /**
     * Leaves all thirteen fields null, so every value has to come from setters.
     */
    public CertCompanyData() {
    }

    /**
     * Arguments map by position to the fields in declaration order, skipping the four image
     * fields; with nine Strings side by side, two swapped arguments still compile, so passing
     * companyName first would store it as managerName.
     */
    public CertCompanyData(String managerName, String managerIdcard, String companyName, String createdate, String businessLicence, String managerFilename01, String managerFilename02, String managerFilename03, String managerFilename04) {
        this.managerName = managerName;
        this.managerIdcard = managerIdcard;
        this.companyName = companyName;
        this.createdate = createdate;
        this.businessLicence = businessLicence;
        this.managerFilename01 = managerFilename01;
        this.managerFilename02 = managerFilename02;
        this.managerFilename03 = managerFilename03;
        this.managerFilename04 = managerFilename04;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerIdcard() {
        return managerIdcard;
    }

    public void setManagerIdcard(String managerIdcard) {
        this.managerIdcard = managerIdcard;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getManagerImg01() {
        return managerImg01;
    }

    public void setManagerImg01(String managerImg01) {
        this.managerImg01 = managerImg01;
    }

    public String getManagerImg02() {
        return managerImg02;
    }

    public void setManagerImg02(String managerImg02) {
        this.managerImg02 = managerImg02;
    }

    public String getManagerImg03() {
        return managerImg03;
    }

    public void setManagerImg03(String managerImg03) {
        this.managerImg03 = managerImg03;
    }

    public String getManagerImg04() {
        return managerImg04;
    }

    public void setManagerImg04(String managerImg04) {
        this.managerImg04 = managerImg04;
    }

    public String getManagerFilename01() {
        return managerFilename01;
    }

    public void setManagerFilename01(String managerFilename01) {
        this.managerFilename01 = managerFilename01;
    }

    public String getManagerFilename02() {
        return managerFilename02;
    }

    public void setManagerFilename02(String managerFilename02) {
        this.managerFilename02 = managerFilename02;
    }

    public String getManagerFilename03() {
        return managerFilename03;
    }

    public void setManagerFilename03(String managerFilename03) {
        this.managerFilename03 = managerFilename03;
    }

    public String getManagerFilename04() {
        return managerFilename04;
    }

    public void setManagerFilename04(String managerFilename04) {
        this.managerFilename04 = managerFilename04;
    }

    /**
     * Lists all thirteen fields in declaration order, each in single quotes; a null field prints
     * as 'null', so an instance made by the nine-argument constructor shows managerImg01='null'
     * through managerImg04='null'.
     */
    @Override
    public String toString() {
        return "CertCompanyData{" +
                "managerName='" + managerName + '\'' +
                ", managerIdcard='" + managerIdcard + '\'' +
                ", companyName='" + companyName + '\'' +
                ", createdate='" + createdate + '\'' +
                ", businessLicence='" + businessLicence + '\'' +
                ", managerImg01='" + managerImg01 + '\'' +
                ", managerImg02='" + managerImg02 + '\'' +
                ", managerImg03='" + managerImg03 + '\'' +
                ", managerImg04='" + managerImg04 + '\'' +
                ", managerFilename01='" + managerFilename01 + '\'' +
                ", managerFilename02='" + managerFilename02 + '\'' +
                ", managerFilename03='" + managerFilename03 + '\'' +
                ", managerFilename04='" + managerFilename04 + '\'' +
                '}';
    }
}
