/*
 * Holds a district's numeric code, name and districtdesc, and implements Serializable so all three
 * fields go through standard Java object serialization.
 */
package com.telmevik.kuaims.entity.model;

import java.io.Serializable;

/**
 * A district (area) record.
 */
public class KDistrict implements Serializable {

    /**
     * An int code, so a district that was never set reads 0.
     */
    private int districtcode;
    private String name;
    private String districtdesc;

    public int getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(int districtcode) {
        this.districtcode = districtcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrictdesc() {
        return districtdesc;
    }

    public void setDistrictdesc(String districtdesc) {
        this.districtdesc = districtdesc;
    }
}
