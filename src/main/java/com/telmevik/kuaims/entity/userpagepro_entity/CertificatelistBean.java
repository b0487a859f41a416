/*
 * Carries a single certificate name, stored and returned unchanged.
 */
package com.telmevik.kuaims.entity.userpagepro_entity;

public class CertificatelistBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
