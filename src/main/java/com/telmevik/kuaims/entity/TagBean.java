/*
 * Maps one k_tag row through xUtils and can also be passed between Android components as a
 * Parcelable. Only tagid, name and parentid survive parcelling. A TagBean rebuilt from a Parcel
 * has id and every usage flag at 0 and email null.
 */
package com.telmevik.kuaims.entity;

import android.os.Parcel;
import android.os.Parcelable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 标签（分类）数据，三级结构，保存在本地数据库中
 */
@Table(name = "k_tag")
public class TagBean implements Parcelable {

    //主键
    @Column(name = "ID", isId = true, autoGen = true)
    private int id;
    //标签代码
    @Column(name = "TAGID", property = "NOT NULL")
    private String tagid;
    //名称
    @Column(name = "NAME")
    private String name;
    //上级标签代码，第一级为 0
    @Column(name = "PARENTID")
    private String parentid;
    //邮箱
    @Column(name = "EMAIL")
    private String email;
    //可用于服务
    @Column(name = "SERVICEUSE")
    private int serviceuse;
    //可用于需求
    @Column(name = "NEEDUSE")
    private int needuse;
    //可用于身份
    @Column(name = "IDENTITYUSE")
    private int identityuse;
    //个人可用
    @Column(name = "PERSONALUSE")
    private int personaluse;
    //公司可用
    @Column(name = "COMPANYUSE")
    private int companyuse;
    //个体户可用
    @Column(name = "INDIVIDUALUSE")
    private int individualuse;

    /**
     * xUtils 读取数据时需要无参构造
     */
    public TagBean() {
    }

    /**
     * Sets only the three tree fields. The id stays 0 for the database to assign, and all the use
     * flags stay 0.
     */
    public TagBean(String tagid, String name, String parentid) {
        this.tagid = tagid;
        this.name = name;
        this.parentid = parentid;
    }

    public String getTagid() {
        return tagid;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor, or
        // every later field would be read into the wrong slot.
        dest.writeString(this.tagid);
        dest.writeString(this.name);
        dest.writeString(this.parentid);
    }

    /**
     * Reads in the same order as writeToParcel writes.
     */
    protected TagBean(Parcel in) {
        this.tagid = in.readString();
        this.name = in.readString();
        this.parentid = in.readString();
    }

    /**
     * The platform looks up this static CREATOR field to rebuild TagBean objects, and arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
