/*
 * Media entry with five fields that can be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. toString renders every field into
 * one string.
 */
package com.telmevik.kuaims.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KMedia implements Parcelable {

    private String createdate;
    private int keyid;
    private String mcontent;
    private String title;
    private int userid;

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getKeyid() {
        return keyid;
    }

    public void setKeyid(int keyid) {
        this.keyid = keyid;
    }

    public String getMcontent() {
        return mcontent;
    }

    public void setMcontent(String mcontent) {
        this.mcontent = mcontent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence string, int, string, string, int must match the reads in KMedia(Parcel); a new
     * field has to be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdate);
        dest.writeInt(this.keyid);
        dest.writeString(this.mcontent);
        dest.writeString(this.title);
        dest.writeInt(this.userid);
    }

    /**
     * Leaves every field at its default, 0 or null.
     */
    public KMedia() {
    }

    protected KMedia(Parcel in) {
        this.createdate = in.readString();
        this.keyid = in.readInt();
        this.mcontent = in.readString();
        this.title = in.readString();
        this.userid = in.readInt();
    }

    /**
     * The platform looks up this public static field named CREATOR to rebuild instances; newArray
     * only allocates, leaving each slot null.
     */
    public static final Parcelable.Creator<KMedia> CREATOR = new Parcelable.Creator<KMedia>() {
        @Override
        public KMedia createFromParcel(Parcel source) {
            return new KMedia(source);
        }

        @Override
        public KMedia[] newArray(int size) {
            return new KMedia[size];
        }
    };

    @Override
    public String toString() {
        return "KMedia{" +
                "createdate='" + createdate + '\'' +
                ", keyid=" + keyid +
                ", mcontent='" + mcontent + '\'' +
                ", title='" + title + '\'' +
                ", userid=" + userid +
                '}';
    }
}
