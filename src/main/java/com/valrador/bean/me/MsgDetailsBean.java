/*
 * Three string fields that can be parcelled; writeToParcel and the Parcel constructor handle them
 * in the order value, creation time, disabled.
 */
package com.valrador.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgDetailsBean implements Parcelable {

    private String pthValue;
    private String pthCreaTime;
    /**
     * A String rather than a boolean, so callers compare text, and it may be null when unset.
     */
    private String pthDisabled;

    public String getPthValue() {
        return pthValue;
    }

    public void setPthValue(String pthValue) {
        this.pthValue = pthValue;
    }

    public String getPthCreaTime() {
        return pthCreaTime;
    }

    public void setPthCreaTime(String pthCreaTime) {
        this.pthCreaTime = pthCreaTime;
    }

    public String getPthDisabled() {
        return pthDisabled;
    }

    public void setPthDisabled(String pthDisabled) {
        this.pthDisabled = pthDisabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, and readString in the constructor returns null again, so unset
     * fields come through a round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthValue);
        dest.writeString(this.pthCreaTime);
        dest.writeString(this.pthDisabled);
    }

    public MsgDetailsBean() {
    }

    /**
     * Order must match writeToParcel exactly, since all three values are untyped strings and a
     * mismatch would not be detected.
     */
    protected MsgDetailsBean(Parcel in) {
        this.pthValue = in.readString();
        this.pthCreaTime = in.readString();
        this.pthDisabled = in.readString();
    }

    public static final Parcelable.Creator<MsgDetailsBean> CREATOR = new Parcelable.Creator<MsgDetailsBean>() {
        @Override
        public MsgDetailsBean createFromParcel(Parcel source) {
            return new MsgDetailsBean(source);
        }

        @Override
        public MsgDetailsBean[] newArray(int size) {
            return new MsgDetailsBean[size];
        }
    };
}
