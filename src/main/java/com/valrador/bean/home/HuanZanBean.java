/*
 * Holds four string fields and one int for a single listing entry and implements Parcelable. The
 * order in which fields are declared has no effect on the parcel; only the order of write and read
 * calls matters. The int pthUserTrue is declared among the accessors but is written and read last,
 * after the four strings.
 */
package com.valrador.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/*
  最新公示
 */
public class HuanZanBean implements Parcelable {


    private String pthAid;
    private String pthGsCommany;
    private String pthShopName;
    private String pthShopMs;

    /**
     * These accessors sit above the field's declaration, which Java allows because fields are
     * visible throughout the class body.
     */
    public int getPthUserTrue() {
        return pthUserTrue;
    }

    public void setPthUserTrue(int pthUserTrue) {
        this.pthUserTrue = pthUserTrue;
    }

    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    private int pthUserTrue;

    public String getPthAid() {
        return pthAid;
    }

    public void setPthAid(String pthAid) {
        this.pthAid = pthAid;
    }

    public String getPthGsCommany() {
        return pthGsCommany;
    }

    public void setPthGsCommany(String pthGsCommany) {
        this.pthGsCommany = pthGsCommany;
    }

    public String getPthShopName() {
        return pthShopName;
    }

    public void setPthShopName(String pthShopName) {
        this.pthShopName = pthShopName;
    }

    public String getPthShopMs() {
        return pthShopMs;
    }

    public void setPthShopMs(String pthShopMs) {
        this.pthShopMs = pthShopMs;
    }

    public HuanZanBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthAid);
        dest.writeString(this.pthGsCommany);
        dest.writeString(this.pthShopName);
        dest.writeString(this.pthShopMs);
        // Written last, so the constructor must call readInt only after its four readString calls.
        dest.writeInt(this.pthUserTrue);
    }


    protected HuanZanBean(Parcel in) {
        this.pthAid = in.readString();
        this.pthGsCommany = in.readString();
        this.pthShopName = in.readString();
        this.pthShopMs = in.readString();
        this.pthUserTrue = in.readInt();
    }

    public static final Parcelable.Creator<HuanZanBean> CREATOR = new Parcelable.Creator<HuanZanBean>() {
        @Override
        public HuanZanBean createFromParcel(Parcel source) {
            return new HuanZanBean(source);
        }

        @Override
        public HuanZanBean[] newArray(int size) {
            return new HuanZanBean[size];
        }
    };
}
