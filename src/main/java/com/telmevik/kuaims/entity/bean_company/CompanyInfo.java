/*
 * Bundles one company with its list of KBundle entries and a newmsg count.
 */
package com.telmevik.kuaims.entity.bean_company;

import com.telmevik.kuaims.entity.model.KBundle;
import com.telmevik.kuaims.entity.model.KCompany;

import java.util.List;

public class CompanyInfo {

    private KCompany company;
    private List<KBundle> bundles;
    /**
     * A plain int count with no lower bound checked. It is 0 until set.
     */
    private int newmsg;


    public KCompany getCompany() {
        return company;
    }

    public void setCompany(KCompany company) {
        this.company = company;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object. It is null
     * until set.
     */
    public List<KBundle> getBundles() {
        return bundles;
    }

    public void setBundles(List<KBundle> bundles) {
        this.bundles = bundles;
    }

    public int getNewmsg() {
        return newmsg;
    }

    public void setNewmsg(int newmsg) {
        this.newmsg = newmsg;
    }
}
