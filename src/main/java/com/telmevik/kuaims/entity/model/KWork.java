/*
 * Work history entry with nine fields behind plain getters and setters, made Parcelable so it can
 * be passed between Android components. writeToParcel and the protected Parcel constructor move
 * the fields in one fixed order that differs from the declaration order, and the two must stay in
 * step: a Parcel carries no field names, so reading in any other order assigns values to the wrong
 * fields. CREATOR connects the platform to that constructor.
 */
package com.telmevik.kuaims.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KWork implements Parcelable {

    private String attach;
    private int careerid;
    private String companyname;
    private String createdate;
    /**
     * dateFrom, dateTo and createdate are kept as raw strings; nothing here parses, checks or
     * orders them.
     */
    private String dateFrom;
    private String dateTo;
    private String jobtitle;
    private int userid;
    private String mcontent;

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public int getCareerid() {
        return careerid;
    }

    public void setCareerid(int careerid) {
        this.careerid = careerid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getMcontent() {
        return mcontent;
    }

    public void setMcontent(String mcontent) {
        this.mcontent = mcontent;
    }

    /**
     * 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is careerid, jobtitle, companyname, dateTo, createdate, attach, dateFrom,
     * userid, mcontent; a null string is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.careerid);
        dest.writeString(this.jobtitle);
        dest.writeString(this.companyname);
        dest.writeString(this.dateTo);
        dest.writeString(this.createdate);
        dest.writeString(this.attach);
        dest.writeString(this.dateFrom);
        dest.writeInt(this.userid);
        dest.writeString(this.mcontent);
    }

    public KWork() {
    }

    /**
     * Reads in exactly the write order; swapping the dateTo and dateFrom reads, for example, would
     * silently exchange the two dates, since both are strings and the Parcel cannot tell them
     * apart.
     */
    protected KWork(Parcel in) {
        this.careerid = in.readInt();
        this.jobtitle = in.readString();
        this.companyname = in.readString();
        this.dateTo = in.readString();
        this.createdate = in.readString();
        this.attach = in.readString();
        this.dateFrom = in.readString();
        this.userid = in.readInt();
        this.mcontent =in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Parcelable.Creator<KWork> CREATOR = new Parcelable.Creator<KWork>() {
        @Override
        public KWork createFromParcel(Parcel source) {
            return new KWork(source);
        }

        @Override
        public KWork[] newArray(int size) {
            return new KWork[size];
        }
    };

}
