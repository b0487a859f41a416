/*
 * Gathers a UserInfoBean, six int counts and flags, seven lists of related records and a founddate
 * string, each behind a plain getter and setter. Every list and object field starts null rather
 * than empty, so code that iterates over or dereferences them must check first. Setters store the
 * references handed to them and getters hand back the same ones. A list changed after it is set,
 * or through a getter, therefore changes what the bean holds.
 */
package com.telmevik.kuaims.entity.userpagepro_entity;

import com.telmevik.kuaims.entity.model.KCase;
import com.telmevik.kuaims.entity.model.KEducation;
import com.telmevik.kuaims.entity.model.KMedia;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.entity.model.KWork;

import java.util.List;

public class UserPagerBean {

    /**
     * Not created by this class; getUserInfo returns null until setUserInfo is called.
     */
    private UserInfoBean userInfo;
    /**
     * finishedCount and workingCount are separate ints; the bean keeps no total and checks no
     * relation between them.
     */
    private int finishedCount;
    private int workingCount;
    /**
     * An int rather than a boolean, stored as given with no restriction to 0 or 1.
     */
    private int isAttentionByMe;
    private int attentionCount;
    private int authMemberCount;
    private int companyMemberCount;
    private List<BundlelistBean> bundlelist;
    private List<KEducation> traininglist;
    /**
     * Holds KService items, not this package's ServicelistBean, so one cannot stand in for the
     * other without converting each element.
     */
    private List<KService> servicelist;
    private List<CertificatelistBean> certificatelist;
    private List<KCase> projectlist;
    private List<KMedia> medialist;

    private List<KWork> careerlist;

    /**
     * Raw text; no date parsing happens here.
     */
    private String founddate;

    public String getFounddate() {
        return founddate;
    }

    public void setFounddate(String founddate) {
        this.founddate = founddate;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public int getWorkingCount() {
        return workingCount;
    }

    public void setWorkingCount(int workingCount) {
        this.workingCount = workingCount;
    }

    public int getIsAttentionByMe() {
        return isAttentionByMe;
    }

    public void setIsAttentionByMe(int isAttentionByMe) {
        this.isAttentionByMe = isAttentionByMe;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getAuthMemberCount() {
        return authMemberCount;
    }

    public void setAuthMemberCount(int authMemberCount) {
        this.authMemberCount = authMemberCount;
    }

    public int getCompanyMemberCount() {
        return companyMemberCount;
    }

    public void setCompanyMemberCount(int companyMemberCount) {
        this.companyMemberCount = companyMemberCount;
    }

    public List<BundlelistBean> getBundlelist() {
        return bundlelist;
    }

    /**
     * The list passed in is kept as is, not copied, so a null argument leaves the field null and
     * later additions by the caller show up here.
     */
    public void setBundlelist(List<BundlelistBean> bundlelist) {
        this.bundlelist = bundlelist;
    }

    public List<KEducation> getTraininglist() {
        return traininglist;
    }

    public void setTraininglist(List<KEducation> traininglist) {
        this.traininglist = traininglist;
    }

    public List<KService> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<KService> servicelist) {
        this.servicelist = servicelist;
    }

    public List<CertificatelistBean> getCertificatelist() {
        return certificatelist;
    }

    public void setCertificatelist(List<CertificatelistBean> certificatelist) {
        this.certificatelist = certificatelist;
    }

    public List<KCase> getProjectlist() {
        return projectlist;
    }

    public void setProjectlist(List<KCase> projectlist) {
        this.projectlist = projectlist;
    }

    public List<KMedia> getMedialist() {
        return medialist;
    }

    public void setMedialist(List<KMedia> medialist) {
        this.medialist = medialist;
    }

    public List<KWork> getCareerlist() {
        return careerlist;
    }

    public void setCareerlist(List<KWork> careerlist) {
        this.careerlist = careerlist;
    }
}
