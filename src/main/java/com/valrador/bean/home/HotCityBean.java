/*
 * Describes one city entry by an int id, a name and a time string. It can be built empty or from
 * all three values, and it is parcelable. writeToParcel puts the id first as an int and then the
 * two strings; the protected constructor reads them back in that order, and CREATOR is how Android
 * reaches that constructor.
 */
package com.valrador.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/*
  热门城市
 */
public class HotCityBean implements Parcelable {

    private int pthCid;
    private String pthCname;
    /**
     * Stored as an opaque string; nothing here parses or formats it.
     */
    private String pthTime;

    public int getPthCid() {
        return pthCid;
    }

    public void setPthCid(int pthCid) {
        this.pthCid = pthCid;
    }

    public String getPthCname() {
        return pthCname;
    }

    public void setPthCname(String pthCname) {
        this.pthCname = pthCname;
    }

    public String getPthTime() {
        return pthTime;
    }

    public void setPthTime(String pthTime) {
        this.pthTime = pthTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HotCityBean(int pthCid, String pthCname, String pthTime) {
        this.pthCid = pthCid;
        this.pthCname = pthCname;
        this.pthTime = pthTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Moving this writeInt after a string write without changing the reader would make readInt
        // consume string data.
        dest.writeInt(this.pthCid);
        dest.writeString(this.pthCname);
        dest.writeString(this.pthTime);
    }

    public HotCityBean() {
    }

    protected HotCityBean(Parcel in) {
        this.pthCid = in.readInt();
        this.pthCname = in.readString();
        this.pthTime = in.readString();
    }

    public static final Parcelable.Creator<HotCityBean> CREATOR = new Parcelable.Creator<HotCityBean>() {
        @Override
        public HotCityBean createFromParcel(Parcel source) {
            return new HotCityBean(source);
        }

        @Override
        public HotCityBean[] newArray(int size) {
            return new HotCityBean[size];
        }
    };
}
