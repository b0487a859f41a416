/*
 * Holds a person list and a company list and flattens them into one UserInfoBean list through
 * combineData, persons first; getPersonListSize marks where the company part of that list begins.
 */
package com.telmevik.kuaims.entity.ranking_entity;

import java.util.ArrayList;
import java.util.List;

public class ContributeBean {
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
        // Each null list is skipped, so when both are null the result is an empty list, never
        // null; a null element inside a list would throw on getUserInfo.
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
        // Example: 3 persons and 2 companies merge to 5 entries and this returns 3, so index 3 is
        // the first company.
        return personlist==null?0:personlist.size();
    }
}
