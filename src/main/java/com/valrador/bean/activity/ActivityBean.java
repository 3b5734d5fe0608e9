/*
 * Holds one activity record as five string fields and two double amounts, with plain getters and
 * setters. It implements Parcelable so an instance can be put into an Intent or Bundle.
 * writeToParcel writes the fields in a fixed order, the Parcel constructor reads them back in that
 * same order, and CREATOR links the two for the framework.
 */
package com.valrador.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityBean implements Parcelable {

    private String pthEventNo;
    private String pthPosters;
    private String pthTheme;
    private String pthStartTime;
    private String pthEndTime;
    private double mintmonery;
    private double maxtmonery;

    public String getPthEventNo() {
        return pthEventNo;
    }

    public void setPthEventNo(String pthEventNo) {
        this.pthEventNo = pthEventNo;
    }

    public String getPthPosters() {
        return pthPosters;
    }

    public void setPthPosters(String pthPosters) {
        this.pthPosters = pthPosters;
    }

    public String getPthTheme() {
        return pthTheme;
    }

    public void setPthTheme(String pthTheme) {
        this.pthTheme = pthTheme;
    }

    public String getPthStartTime() {
        return pthStartTime;
    }

    public void setPthStartTime(String pthStartTime) {
        this.pthStartTime = pthStartTime;
    }

    public String getPthEndTime() {
        return pthEndTime;
    }

    public void setPthEndTime(String pthEndTime) {
        this.pthEndTime = pthEndTime;
    }

    public double getMintmonery() {
        return mintmonery;
    }

    public void setMintmonery(double mintmonery) {
        this.mintmonery = mintmonery;
    }

    public double getMaxtmonery() {
        return maxtmonery;
    }

    public void setMaxtmonery(double maxtmonery) {
        this.maxtmonery = maxtmonery;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the whole format: the five strings first, then mintmonery and
        // maxtmonery. Adding or reordering a field needs the identical change in the Parcel
        // constructor, or every later read picks up the wrong value.
        dest.writeString(this.pthEventNo);
        dest.writeString(this.pthPosters);
        dest.writeString(this.pthTheme);
        dest.writeString(this.pthStartTime);
        dest.writeString(this.pthEndTime);
        dest.writeDouble(this.mintmonery);
        dest.writeDouble(this.maxtmonery);
    }

    public ActivityBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, because a Parcel has no field names and the
     * sequence is the only link between writer and reader.
     */
    protected ActivityBean(Parcel in) {
        this.pthEventNo = in.readString();
        this.pthPosters = in.readString();
        this.pthTheme = in.readString();
        this.pthStartTime = in.readString();
        this.pthEndTime = in.readString();
        this.mintmonery = in.readDouble();
        this.maxtmonery = in.readDouble();
    }

    /**
     * The framework uses this to rebuild instances. newArray only allocates an array of nulls for
     * typed array reads.
     */
    public static final Parcelable.Creator<ActivityBean> CREATOR = new Parcelable.Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };
}
