/*
 * Bean holding an int flag and two strings. It is parcelled in the order int, first string, second
 * string, so that CREATOR can rebuild it on the receiving side.
 */
package com.valrador.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class VipUSERDataBean implements Parcelable{
    /**
     * Stored as an int, not a boolean, and written with writeInt. Any number, not just 0 or 1,
     * survives the round trip unchanged.
     */
    private int isTrue;
    private String pthAfterTime;
    private String pthCreaTime;

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public String getPthAfterTime() {
        return pthAfterTime;
    }

    public void setPthAfterTime(String pthAfterTime) {
        this.pthAfterTime = pthAfterTime;
    }

    public String getPthCreaTime() {
        return pthCreaTime;
    }

    public void setPthCreaTime(String pthCreaTime) {
        this.pthCreaTime = pthCreaTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isTrue);
        dest.writeString(this.pthAfterTime);
        dest.writeString(this.pthCreaTime);
    }

    public VipUSERDataBean() {
    }

    /**
     * Mirrors writeToParcel exactly. Reading a string before the int would misalign every later
     * field.
     */
    protected VipUSERDataBean(Parcel in) {
        this.isTrue = in.readInt();
        this.pthAfterTime = in.readString();
        this.pthCreaTime = in.readString();
    }

    public static final Parcelable.Creator<VipUSERDataBean> CREATOR = new Parcelable.Creator<VipUSERDataBean>() {
        @Override
        public VipUSERDataBean createFromParcel(Parcel source) {
            return new VipUSERDataBean(source);
        }

        @Override
        public VipUSERDataBean[] newArray(int size) {
            return new VipUSERDataBean[size];
        }
    };
}
