/*
 * Carries five string fields that describe a supplier user and parcels them. writeToParcel and the
 * Parcel constructor list the same five fields in the same order, because the Parcel keeps no
 * field names. CREATOR's createFromParcel delegates to that constructor. A null field is written
 * as null and read back as null.
 */
package com.valrador.bean.supplier;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplierBean implements Parcelable {
    public static final Creator<SupplierBean> CREATOR = new Creator<SupplierBean>() {
        // Called by the framework to rebuild an instance from the values writeToParcel produced.
        @Override
        public SupplierBean createFromParcel(Parcel in) {
            return new SupplierBean(in);
        }

        @Override
        public SupplierBean[] newArray(int size) {
            return new SupplierBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * "pthUserNo":"用户编号",
     * "pthUserUname":"用户名",
     * "pthComType":"公司类型"
     */
    private String pthUserNo;
    private String pthUserUname;
    /**
     * The image and JianJie fields are not in the comment above, but they are still parcelled, in
     * the third and fourth slots.
     */
    private String pthUserImg;
    private String pthUserJianJie;
    private String pthComType;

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

    public String getPthComType() {
        return pthComType;
    }

    public void setPthComType(String pthComType) {
        this.pthComType = pthComType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, add a write here and a read at the same position in the Parcel
        // constructor, or every later field shifts.
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthUserUname);
        dest.writeString(this.pthUserImg);
        dest.writeString(this.pthUserJianJie);
        dest.writeString(this.pthComType);
    }

    /**
     * Leaves all five fields null until their setters are called.
     */
    public SupplierBean() {
    }

    protected SupplierBean(Parcel in) {
        this.pthUserNo = in.readString();
        this.pthUserUname = in.readString();
        this.pthUserImg = in.readString();
        this.pthUserJianJie = in.readString();
        this.pthComType = in.readString();
    }
}
