/*
 * Holds one case's id, title, mcontent, date range and three attachment strings, and implements
 * Parcelable so it can pass through an Android Parcel. writeToParcel writes the eight fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR is what
 * Android uses to build instances from a Parcel. A new field must be added at the same position in
 * both methods, or every field read after it shifts.
 */
package com.telmevik.kuaims.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A project case on a user's page.
 */
public class KCase implements Parcelable {

    private int projectid;
    private String title;
    private String mcontent;
    private String dateFrom;
    private String dateTo;
    private String attach1;
    private String attach2;
    private String attach3;

    public int getProjectid() {
        return projectid;
    }

    public void setProjectid(int projectid) {
        this.projectid = projectid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMcontent() {
        return mcontent;
    }

    public void setMcontent(String mcontent) {
        this.mcontent = mcontent;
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

    public String getAttach1() {
        return attach1;
    }

    public void setAttach1(String attach1) {
        this.attach1 = attach1;
    }

    public String getAttach2() {
        return attach2;
    }

    public void setAttach2(String attach2) {
        this.attach2 = attach2;
    }

    public String getAttach3() {
        return attach3;
    }

    public void setAttach3(String attach3) {
        this.attach3 = attach3;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first as an int; each string after it may be null, and Parcel writes a null
        // and reads it back as null.
        dest.writeInt(this.projectid);
        dest.writeString(this.title);
        dest.writeString(this.mcontent);
        dest.writeString(this.dateFrom);
        dest.writeString(this.dateTo);
        dest.writeString(this.attach1);
        dest.writeString(this.attach2);
        dest.writeString(this.attach3);
    }

    /**
     * Needed alongside the Parcel constructor so other code can create an empty case and fill it
     * with the setters.
     */
    public KCase() {
    }

    /**
     * Reads in the same order as writeToParcel writes.
     */
    protected KCase(Parcel in) {
        this.projectid = in.readInt();
        this.title = in.readString();
        this.mcontent = in.readString();
        this.dateFrom = in.readString();
        this.dateTo = in.readString();
        this.attach1 = in.readString();
        this.attach2 = in.readString();
        this.attach3 = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild KCase objects, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<KCase> CREATOR = new Parcelable.Creator<KCase>() {
        @Override
        public KCase createFromParcel(Parcel source) {
            return new KCase(source);
        }

        @Override
        public KCase[] newArray(int size) {
            return new KCase[size];
        }
    };
}
