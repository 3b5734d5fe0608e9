/*
 * Two int counters that can be parcelled and are always written and read in the same order.
 */
package com.valrador.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

public class StarCountBean implements Parcelable {

    private int pthGuanZhuCount;
    private int pthShouCangCount;

    public int getPthGuanZhuCount() {
        return pthGuanZhuCount;
    }

    public void setPthGuanZhuCount(int pthGuanZhuCount) {
        this.pthGuanZhuCount = pthGuanZhuCount;
    }

    public int getPthShouCangCount() {
        return pthShouCangCount;
    }

    public void setPthShouCangCount(int pthShouCangCount) {
        this.pthShouCangCount = pthShouCangCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * pthGuanZhuCount is written first and pthShouCangCount second. Both are ints, so reversing
     * only one side would swap the values without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pthGuanZhuCount);
        dest.writeInt(this.pthShouCangCount);
    }

    public StarCountBean() {
    }

    /**
     * Reads the two ints back in write order, so a bean written with counts 3 and 7 comes back as
     * 3 and 7.
     */
    protected StarCountBean(Parcel in) {
        this.pthGuanZhuCount = in.readInt();
        this.pthShouCangCount = in.readInt();
    }

    public static final Parcelable.Creator<StarCountBean> CREATOR = new Parcelable.Creator<StarCountBean>() {
        @Override
        public StarCountBean createFromParcel(Parcel source) {
            return new StarCountBean(source);
        }

        @Override
        public StarCountBean[] newArray(int size) {
            return new StarCountBean[size];
        }
    };
}
