/*
 * Holds one ticket entry, a name string, an amount kept as a string and an int count, and parcels
 * them in that order. IssueActivityBean writes and reads lists of these entries through
 * writeToParcel and CREATOR, so the layout here is part of that class's parcel as well.
 */
package com.valrador.bean.release;

import android.os.Parcel;
import android.os.Parcelable;

public class PthTicketsBean implements Parcelable{

    /*
    * 	"pthName":"门票名称",
		"pthMonery":"门票金额",
		"pthSum":"总量"
    * */
    public static final Creator<PthTicketsBean> CREATOR = new Creator<PthTicketsBean>() {
        @Override
        public PthTicketsBean createFromParcel(Parcel in) {
            return new PthTicketsBean(in);
        }

        @Override
        public PthTicketsBean[] newArray(int size) {
            return new PthTicketsBean[size];
        }
    };
    private String pthName;
    private String pthMonery;
    /**
     * A primitive int, so it is 0 when never set, and it is the only value written with writeInt.
     */
    private int pthSum;

    public String getPthName() {
        return pthName;
    }

    public void setPthName(String pthName) {
        this.pthName = pthName;
    }

    public String getPthMonery() {
        return pthMonery;
    }

    public void setPthMonery(String pthMonery) {
        this.pthMonery = pthMonery;
    }

    public int getPthSum() {
        return pthSum;
    }

    public void setPthSum(int pthSum) {
        this.pthSum = pthSum;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Convenience constructor that sets all three fields at once; the no-arg constructor below
     * leaves them at null and 0.
     */
    public PthTicketsBean(String pthName, String pthMonery, int pthSum) {
        this.pthName = pthName;
        this.pthMonery = pthMonery;
        this.pthSum = pthSum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthName);
        dest.writeString(this.pthMonery);
        dest.writeInt(this.pthSum);
    }

    public PthTicketsBean() {
    }

    protected PthTicketsBean(Parcel in) {
        this.pthName = in.readString();
        this.pthMonery = in.readString();
        // Reads two strings and then the int, the same order writeToParcel uses; if the order
        // differed, the count would be read from the middle of a string.
        this.pthSum = in.readInt();
    }

}
