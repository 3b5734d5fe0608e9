/*
 * Carries one String field, defaulting to "false", that can be sent through an Android Parcel.
 */
package com.valrador.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgIsTrueBean implements Parcelable {

    public MsgIsTrueBean() {

    }

    /**
     * Initializers run before any constructor body, even though this line comes after the
     * constructors. A new instance therefore holds "false", and the Parcel constructor then
     * replaces it with whatever was written, null included.
     */
    private String pthReadTrue = "false";

    protected MsgIsTrueBean(Parcel in) {
        pthReadTrue = in.readString();
    }

    public String getPthReadTrue() {
        return pthReadTrue;
    }

    public void setPthReadTrue(String pthReadTrue) {
        this.pthReadTrue = pthReadTrue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthReadTrue);
    }

    public static final Parcelable.Creator<MsgIsTrueBean> CREATOR = new Parcelable.Creator<MsgIsTrueBean>() {
        @Override
        public MsgIsTrueBean createFromParcel(Parcel source) {
            return new MsgIsTrueBean(source);
        }

        @Override
        public MsgIsTrueBean[] newArray(int size) {
            return new MsgIsTrueBean[size];
        }
    };
}
