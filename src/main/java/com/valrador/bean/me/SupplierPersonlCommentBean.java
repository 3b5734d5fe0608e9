/*
 * Six string fields that can be sent through an Android Parcel. writeToParcel and the protected
 * constructor handle them in declaration order, and CREATOR links the two for the framework. The
 * class holds no logic beyond storing values.
 */
package com.valrador.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplierPersonlCommentBean implements Parcelable {

    private String pthCid;
    private String pthUserNo;
    private String pthUserName;
    private String pthUserImg;
    private String pthValue;
    /**
     * Kept under this exact name. Getters, setters and both parcel methods refer to it by that
     * name.
     */
    private String pthStarTtime;

    public String getPthCid() {
        return pthCid;
    }

    public void setPthCid(String pthCid) {
        this.pthCid = pthCid;
    }

    public String getPthUserNo() {
        return pthUserNo;
    }

    public void setPthUserNo(String pthUserNo) {
        this.pthUserNo = pthUserNo;
    }

    public String getPthUserName() {
        return pthUserName;
    }

    public void setPthUserName(String pthUserName) {
        this.pthUserName = pthUserName;
    }

    public String getPthUserImg() {
        return pthUserImg;
    }

    public void setPthUserImg(String pthUserImg) {
        this.pthUserImg = pthUserImg;
    }

    public String getPthValue() {
        return pthValue;
    }

    public void setPthValue(String pthValue) {
        this.pthValue = pthValue;
    }

    public String getPthStarTtime() {
        return pthStarTtime;
    }

    public void setPthStarTtime(String pthStarTtime) {
        this.pthStarTtime = pthStarTtime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is a String, so the parcel holds six strings with nothing to tell them apart.
     * The read order in the constructor is the only thing that puts each value back in the right
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthCid);
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthUserName);
        dest.writeString(this.pthUserImg);
        dest.writeString(this.pthValue);
        dest.writeString(this.pthStarTtime);
    }

    public SupplierPersonlCommentBean() {
    }

    /**
     * Mirrors writeToParcel, from pthCid through pthStarTtime. Fields written as null come back as
     * null.
     */
    protected SupplierPersonlCommentBean(Parcel in) {
        this.pthCid = in.readString();
        this.pthUserNo = in.readString();
        this.pthUserName = in.readString();
        this.pthUserImg = in.readString();
        this.pthValue = in.readString();
        this.pthStarTtime = in.readString();
    }

    /**
     * Must remain public, static and named CREATOR for Android to rebuild this class from a
     * Parcel.
     */
    public static final Parcelable.Creator<SupplierPersonlCommentBean> CREATOR = new Parcelable.Creator<SupplierPersonlCommentBean>() {
        @Override
        public SupplierPersonlCommentBean createFromParcel(Parcel source) {
            return new SupplierPersonlCommentBean(source);
        }

        @Override
        public SupplierPersonlCommentBean[] newArray(int size) {
            return new SupplierPersonlCommentBean[size];
        }
    };
}
