/*
 * Holds one row of the k_district table, mapped by the xUtils annotations. A row is filled once
 * through the full constructor and is then only read: there are no setters, and only code, name
 * and description have getters.
 */
package com.telmevik.kuaims.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 区域数据（省、市、区），保存在本地数据库中
 */
@Table(name = "k_district")
public class DistrictBean {

    //主键
    @Column(name = "ID", isId = true, autoGen = true)
    private int id;
    //区域代码
    @Column(name = "DISTRICTCODE", property = "NOT NULL")
    private String districtcode;
    //名称
    @Column(name = "NAME")
    private String name;
    //上级区域代码，省的上级为 1
    @Column(name = "PARENTCODE")
    private String parentcode;
    //完整描述，如 省 市 区
    @Column(name = "DISTRICTDESC")
    private String desc;
    //状态，1 为启用
    @Column(name = "STATUS")
    private int status;

    /**
     * xUtils 读取数据时需要无参构造
     */
    public DistrictBean() {
    }

    /**
     * Leaves id at 0 so that the autoGen key column gets its value from the database on insert.
     * parentcode and status can be set here, but no getter shown reads them.
     */
    public DistrictBean(String districtcode, String name, String parentcode, String desc, int status) {
        this.districtcode = districtcode;
        this.name = name;
        this.parentcode = parentcode;
        this.desc = desc;
        this.status = status;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
