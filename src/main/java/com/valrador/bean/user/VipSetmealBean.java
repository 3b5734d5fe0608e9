/*
 * Bean with a string id, a double and a string value that Android can flatten into a Parcel and
 * rebuild through CREATOR. writeToParcel and the Parcel constructor must keep the order id,
 * double, value in step.
 */
package com.valrador.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class VipSetmealBean implements Parcelable{
    private String pthId;
    private double pthMonery;
    private String pthValue;

    public String getPthId() {
        return pthId;
    }

    public void setPthId(String pthId) {
        this.pthId = pthId;
    }

    public double getPthMonery() {
        return pthMonery;
    }

    public void setPthMonery(double pthMonery) {
        this.pthMonery = pthMonery;
    }

    public String getPthValue() {
        return pthValue;
    }

    public void setPthValue(String pthValue) {
        this.pthValue = pthValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthId);
        // Written as a raw double, so full precision travels. Reading this slot with any other
        // Parcel type would shift the string that follows.
        dest.writeDouble(this.pthMonery);
        dest.writeString(this.pthValue);
    }

    public VipSetmealBean() {
    }

    /**
     * Reads back in write order. A string that was written as null comes back as null, so callers
     * of the getters must allow for that.
     */
    protected VipSetmealBean(Parcel in) {
        this.pthId = in.readString();
        this.pthMonery = in.readDouble();
        this.pthValue = in.readString();
    }

    public static final Parcelable.Creator<VipSetmealBean> CREATOR = new Parcelable.Creator<VipSetmealBean>() {
        @Override
        public VipSetmealBean createFromParcel(Parcel source) {
            return new VipSetmealBean(source);
        }

        @Override
        public VipSetmealBean[] newArray(int size) {
            return new VipSetmealBean[size];
        }
    };
}
