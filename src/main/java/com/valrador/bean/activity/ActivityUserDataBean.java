/*
 * Carries one user's profile strings and a follow flag, and lets Android pass the object between
 * components as a Parcel. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order: four strings, then one byte for the flag. CREATOR calls that constructor to
 * rebuild an instance and allocates typed arrays.
 */
package com.valrador.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

/*
  发布者信息: pthGuanZhu = the viewer follows this user
 */
public class ActivityUserDataBean implements Parcelable {

    private String pthUserNo;
    private String pthUserImg;
    private String pthUserName;
    private String pthUserJianJie;
    private boolean pthGuanZhu;

    /**
     * Empty constructor for code that fills the bean through its setters. The protected Parcel
     * constructor is the only other way to build one.
     */
    public ActivityUserDataBean() {
    }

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

    public String getPthUserName() {
        return pthUserName;
    }

    public void setPthUserName(String pthUserName) {
        this.pthUserName = pthUserName;
    }

    public String getPthUserJianJie() {
        return pthUserJianJie;
    }

    public void setPthUserJianJie(String pthUserJianJie) {
        this.pthUserJianJie = pthUserJianJie;
    }

    public boolean isPthGuanZhu() {
        return pthGuanZhu;
    }

    public void setPthGuanZhu(boolean pthGuanZhu) {
        this.pthGuanZhu = pthGuanZhu;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields is a special object such as a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthUserImg);
        dest.writeString(this.pthUserName);
        dest.writeString(this.pthUserJianJie);
        // The flag travels as a single byte, 1 for true and 0 for false, written after all four
        // strings.
        dest.writeByte(this.pthGuanZhu ? (byte) 1 : (byte) 0);
    }

    protected ActivityUserDataBean(Parcel in) {
        this.pthUserNo = in.readString();
        this.pthUserImg = in.readString();
        this.pthUserName = in.readString();
        this.pthUserJianJie = in.readString();
        // Any nonzero byte reads back as true. This read must stay last to match the write order
        // above.
        this.pthGuanZhu = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ActivityUserDataBean> CREATOR = new Parcelable.Creator<ActivityUserDataBean>() {
        @Override
        public ActivityUserDataBean createFromParcel(Parcel source) {
            return new ActivityUserDataBean(source);
        }

        @Override
        public ActivityUserDataBean[] newArray(int size) {
            return new ActivityUserDataBean[size];
        }
    };
}
