/*
 * Groups a single real-name auth record with a list of certificate records, both of type
 * KUserAuth.
 */
package com.telmevik.kuaims.entity.bean_cert;

import com.telmevik.kuaims.entity.model.KUserAuth;

import java.util.List;

public class NormalCertHomeReq {


    private KUserAuth realnameAuth;
    private List<KUserAuth> certificateList;

    public KUserAuth getRealnameAuth() {
        return realnameAuth;
    }

    public void setRealnameAuth(KUserAuth realnameAuth) {
        this.realnameAuth = realnameAuth;
    }

    /**
     * Returns the stored list itself, not a copy, and gives null until a list has been set.
     */
    public List<KUserAuth> getCertificateList() {
        return certificateList;
    }

    public void setCertificateList(List<KUserAuth> certificateList) {
        this.certificateList = certificateList;
    }
}
