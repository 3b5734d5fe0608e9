/*
 * A flat record of six strings and two doubles that can travel through an Android Parcel.
 * writeToParcel and the protected Parcel constructor handle the fields in one shared order, and
 * CREATOR is how the framework reaches that constructor.
 */
package com.valrador.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

public class MeActivityListBean implements Parcelable {

    private String pthEventNo;
    private String pthPosters;
    private String pthTheme;
    private String pthStartTime;
    private String pthEndTime;
    /**
     * Stored as double and parcelled with writeDouble/readDouble, so fractional values survive a
     * parcel round trip.
     */
    private double mintmonery;
    private double maxtmonery;
    private String pthUserNo;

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

    /**
     * Takes an int that Java widens to double, so setMintmonery(15) stores 15.0 and
     * getMintmonery() returns 15.0. The same widening applies to setMaxtmonery below.
     */
    public void setMintmonery(int mintmonery) {
        this.mintmonery = mintmonery;
    }

    public double getMaxtmonery() {
        return maxtmonery;
    }

    public void setMaxtmonery(int maxtmonery) {
        this.maxtmonery = maxtmonery;
    }

    public String getPthUserNo() {
        return pthUserNo;
    }

    public void setPthUserNo(String pthUserNo) {
        this.pthUserNo = pthUserNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthEventNo);
        dest.writeString(this.pthPosters);
        dest.writeString(this.pthTheme);
        dest.writeString(this.pthStartTime);
        dest.writeString(this.pthEndTime);
        dest.writeDouble(this.mintmonery);
        dest.writeDouble(this.maxtmonery);
        dest.writeString(this.pthUserNo);
    }

    public MeActivityListBean() {
    }

    /**
     * If this read sequence and the writes in writeToParcel disagree, values do not throw an error
     * but shift into the wrong fields.
     */
    protected MeActivityListBean(Parcel in) {
        this.pthEventNo = in.readString();
        this.pthPosters = in.readString();
        this.pthTheme = in.readString();
        this.pthStartTime = in.readString();
        this.pthEndTime = in.readString();
        this.mintmonery = in.readDouble();
        this.maxtmonery = in.readDouble();
        this.pthUserNo = in.readString();
    }

    /**
     * Android needs this public static field named CREATOR to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<MeActivityListBean> CREATOR = new Parcelable.Creator<MeActivityListBean>() {
        @Override
        public MeActivityListBean createFromParcel(Parcel source) {
            return new MeActivityListBean(source);
        }

        @Override
        public MeActivityListBean[] newArray(int size) {
            return new MeActivityListBean[size];
        }
    };
}
