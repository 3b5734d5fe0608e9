/*
 * Bundles nine string fields and one int count for a demand-list entry and implements Parcelable.
 * Each field has a plain getter and setter with no validation. writeToParcel emits the nine
 * strings and then the int; the protected constructor reads the same ten values back in the same
 * order. CREATOR hands that constructor to Android when a parcel is turned back into objects or
 * arrays of them.
 */
package com.valrador.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/*
 新增热议需求列表
 */
public class NewsDemandBean implements Parcelable {


    private String pthUserNo;
    private String pthUserImg;
    private String pthOrNo;
    private String pthCommdName;
    private String pthText;
    /**
     * Number-like values such as this one and pthYusuan are kept as strings, so this class does no
     * parsing.
     */
    private String pthNumber;
    private String pthYusuan;
    private String pthStartTime;
    private String pthCitity;
    /**
     * The only primitive field. It defaults to 0 and is written with writeInt after all the
     * strings.
     */
    private int pthCount;

    public String getPthUserNo() {
        return pthUserNo;
    }

    public void setPthUserNo(String pthUserNo) {
        this.pthUserNo = pthUserNo;
    }

    public String getPthUserImg() {
        return pthUserImg;
    }

    public void setPthUserImg(String pthUserImg) {
        this.pthUserImg = pthUserImg;
    }

    public String getPthOrNo() {
        return pthOrNo;
    }

    public void setPthOrNo(String pthOrNo) {
        this.pthOrNo = pthOrNo;
    }

    public String getPthCommdName() {
        return pthCommdName;
    }

    public void setPthCommdName(String pthCommdName) {
        this.pthCommdName = pthCommdName;
    }

    public String getPthText() {
        return pthText;
    }

    public void setPthText(String pthText) {
        this.pthText = pthText;
    }

    public String getPthNumber() {
        return pthNumber;
    }

    public void setPthNumber(String pthNumber) {
        this.pthNumber = pthNumber;
    }

    public String getPthYusuan() {
        return pthYusuan;
    }

    public void setPthYusuan(String pthYusuan) {
        this.pthYusuan = pthYusuan;
    }

    public String getPthStartTime() {
        return pthStartTime;
    }

    public void setPthStartTime(String pthStartTime) {
        this.pthStartTime = pthStartTime;
    }

    public String getPthCitity() {
        return pthCitity;
    }

    public void setPthCitity(String pthCitity) {
        this.pthCitity = pthCitity;
    }

    public int getPthCount() {
        return pthCount;
    }

    public void setPthCount(int pthCount) {
        this.pthCount = pthCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthUserImg);
        dest.writeString(this.pthOrNo);
        dest.writeString(this.pthCommdName);
        dest.writeString(this.pthText);
        dest.writeString(this.pthNumber);
        dest.writeString(this.pthYusuan);
        dest.writeString(this.pthStartTime);
        dest.writeString(this.pthCitity);
        // Example: a bean with pthUserNo null and pthCount 3 is written with a null string marker
        // first and the int 3 last. The constructor's final readInt recovers 3 only because all
        // nine readString calls come before it.
        dest.writeInt(this.pthCount);
    }

    public NewsDemandBean() {
    }

    protected NewsDemandBean(Parcel in) {
        this.pthUserNo = in.readString();
        this.pthUserImg = in.readString();
        this.pthOrNo = in.readString();
        this.pthCommdName = in.readString();
        this.pthText = in.readString();
        this.pthNumber = in.readString();
        this.pthYusuan = in.readString();
        this.pthStartTime = in.readString();
        this.pthCitity = in.readString();
        this.pthCount = in.readInt();
    }

    /**
     * Creator can be used unqualified because the nested types of the implemented Parcelable
     * interface are inherited as members of this class.
     */
    public static final Creator<NewsDemandBean> CREATOR = new Creator<NewsDemandBean>() {
        @Override
        public NewsDemandBean createFromParcel(Parcel source) {
            return new NewsDemandBean(source);
        }

        @Override
        public NewsDemandBean[] newArray(int size) {
            return new NewsDemandBean[size];
        }
    };
}
