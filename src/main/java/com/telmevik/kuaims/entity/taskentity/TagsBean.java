/*
 * Holds a tag's code and name and makes it Parcelable, so it can be written into a Parcel and
 * rebuilt from one through CREATOR. writeToParcel writes f_id then tag_name, and the Parcel
 * constructor reads them back in that same order. A new field must be added at the same position
 * in both, or the values come back shifted.
 */
package com.telmevik.kuaims.entity.taskentity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag chosen by the user: its code (f_id) and name.
 */
public class TagsBean implements Parcelable {

    private String f_id;
    private String tag_name;

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public TagsBean() {
    }
    
    public TagsBean(String f_id, String tag_name) {
        this.f_id = f_id;
        this.tag_name = tag_name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.f_id);
        dest.writeString(this.tag_name);
    }

    /**
     * Reads in the same order as writeToParcel writes.
     */
    protected TagsBean(Parcel in) {
        this.f_id = in.readString();
        this.tag_name = in.readString();
    }

    /**
     * The platform looks up this static field by name to rebuild instances, so it must stay public
     * static final and named CREATOR.
     */
    public static final Parcelable.Creator<TagsBean> CREATOR = new Parcelable.Creator<TagsBean>() {
        @Override
        public TagsBean createFromParcel(Parcel source) {
            return new TagsBean(source);
        }

        @Override
        public TagsBean[] newArray(int size) {
            return new TagsBean[size];
        }
    };
}
