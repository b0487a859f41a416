/*
 * Carries a district's numeric code together with its name and description as independent fields
 * with plain accessors; nothing ties the code to the text, and the code reads 0 until it is set.
 */
package com.telmevik.kuaims.entity.taskentity;

public class DistrictBean {
    private String districtdesc;
    private String name;
    private int districtcode;

    public String getDistrictdesc() {
        return districtdesc;
    }

    public void setDistrictdesc(String districtdesc) {
        this.districtdesc = districtdesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(int districtcode) {
        this.districtcode = districtcode;
    }
}
