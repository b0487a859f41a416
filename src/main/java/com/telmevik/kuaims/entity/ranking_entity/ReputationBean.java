/*
 * Same layout as ContributeBean but in a separate class: person and company lists that combineData
 * flattens into one UserInfoBean list, person entries first and each list in its own order.
 */
package com.telmevik.kuaims.entity.ranking_entity;

import java.util.ArrayList;
import java.util.List;

public class ReputationBean {
    private List<CompanylistBean> companylist;
    private List<PersonlistBean> personlist;

    public List<CompanylistBean> getCompanylist() {
        return companylist;
    }

    public void setCompanylist(List<CompanylistBean> companylist) {
        this.companylist = companylist;
    }

    public List<PersonlistBean> getPersonlist() {
        return personlist;
    }

    public void setPersonlist(List<PersonlistBean> personlist) {
        this.personlist = personlist;
    }

    /**
     * 把personlist 和 companylist 合并成一个list.
     */
    public List<UserInfoBean> combineData() {
        List<UserInfoBean> userInfoBeans = new ArrayList<>();
        // Null lists are skipped, so an empty list comes back when neither is set; entries that
        // appear in both lists are kept twice.
        if (personlist != null) {
            for (PersonlistBean personlistBean : personlist) {
                userInfoBeans.add(personlistBean.getUserInfo());
            }
        }
        if (companylist != null) {
            for (CompanylistBean companylistBean : companylist) {
                userInfoBeans.add(companylistBean.getUserInfo());
            }
        }
        return userInfoBeans;
    }

    public int getPersonListSize(){
        // Example: a personlist of 2 and a companylist of 4 give 6 merged entries; this returns 2,
        // so indexes 0 and 1 are persons.
        return personlist==null?0:personlist.size();
    }
}
