/*
 * Wraps one ServiceBean, an int isAttentionByMe value and a list of ServicelistBean entries;
 * getServicelist returns the stored list itself, so changes to it change this bean, and an unset
 * list reads null, not empty.
 */
package com.telmevik.kuaims.entity.service_detail_bean;

import java.util.List;

public class ServiceDetailBean {


    private ServiceBean service;
    private int isAttentionByMe;
    private List<ServicelistBean> servicelist;


    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public int getIsAttentionByMe() {
        return isAttentionByMe;
    }

    public void setIsAttentionByMe(int isAttentionByMe) {
        this.isAttentionByMe = isAttentionByMe;
    }

    public List<ServicelistBean> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<ServicelistBean> servicelist) {
        this.servicelist = servicelist;
    }


}
