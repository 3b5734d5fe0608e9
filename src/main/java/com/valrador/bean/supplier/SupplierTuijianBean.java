/*
 * Carries four user strings and a boolean flag, and parcels them. The strings are written in the
 * order they are declared, and the flag goes last as a single byte. The Parcel constructor reads
 * them back in the same order, and CREATOR delegates to it.
 */
package com.valrador.bean.supplier;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplierTuijianBean implements Parcelable {


    public static final Creator<SupplierTuijianBean> CREATOR = new Creator<SupplierTuijianBean>() {
        // Called by the framework to rebuild an instance from a Parcel that writeToParcel filled.
        @Override
        public SupplierTuijianBean createFromParcel(Parcel in) {
            return new SupplierTuijianBean(in);
        }

        @Override
        public SupplierTuijianBean[] newArray(int size) {
            return new SupplierTuijianBean[size];
        }
    };

    private String pthUserNo;
    private String pthUserUname;
    private String pthUserImg;
    private String pthUserJianJie;
    /**
     * Defaults to false, and is stored in the parcel as one byte.
     */
    private boolean guanZhu;

    public String getPthUserNo() {
        return pthUserNo;
    }

    public void setPthUserNo(String pthUserNo) {
        this.pthUserNo = pthUserNo;
    }

    public String getPthUserUname() {
        return pthUserUname;
    }

    public void setPthUserUname(String pthUserUname) {
        this.pthUserUname = pthUserUname;
    }

    public String getPthUserImg() {
        return pthUserImg;
    }

    public void setPthUserImg(String pthUserImg) {
        this.pthUserImg = pthUserImg;
    }

    public String getPthUserJianJie() {
        return pthUserJianJie;
    }

    public void setPthUserJianJie(String pthUserJianJie) {
        this.pthUserJianJie = pthUserJianJie;
    }

    public boolean isGuanZhu() {
        return guanZhu;
    }

    public void setGuanZhu(boolean guanZhu) {
        this.guanZhu = guanZhu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthUserUname);
        dest.writeString(this.pthUserImg);
        dest.writeString(this.pthUserJianJie);
        // The boolean is written as byte 1 for true and 0 for false.
        dest.writeByte(this.guanZhu ? (byte) 1 : (byte) 0);
    }

    public SupplierTuijianBean() {
    }

    protected SupplierTuijianBean(Parcel in) {
        this.pthUserNo = in.readString();
        this.pthUserUname = in.readString();
        this.pthUserImg = in.readString();
        this.pthUserJianJie = in.readString();
        // Any non-zero byte reads back as true, so 1 gives true and 0 gives false.
        this.guanZhu = in.readByte() != 0;
    }
}
