/*
 * Models one demand category as an int id plus image and name strings. It offers a no-argument
 * constructor and an all-fields constructor, and serializes itself through Parcelable. The int is
 * written first with writeInt and read back first with readInt, followed by the two strings, so
 * matching write and read calls is what keeps the format consistent.
 */
package com.valrador.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/*
  平台需求分类
 */
public class HomeDemandTypeBean implements Parcelable {


    /**
     * A primitive int, so an unset id is 0 rather than null.
     */
    private int pthCid;
    private String pthImage;
    private String pthName;
    public int getPthCid() {
        return pthCid;
    }

    public void setPthCid(int pthCid) {
        this.pthCid = pthCid;
    }

    public String getPthImage() {
        return pthImage;
    }

    public void setPthImage(String pthImage) {
        this.pthImage = pthImage;
    }

    public String getPthName() {
        return pthName;
    }

    public void setPthName(String pthName) {
        this.pthName = pthName;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pthCid);
        dest.writeString(this.pthImage);
        dest.writeString(this.pthName);
    }
    public HomeDemandTypeBean() {
    }
    /**
     * Assigns all three fields in one call; the arguments go straight into the fields without
     * checks.
     */
    public HomeDemandTypeBean(int pthCid, String pthImage, String pthName) {
        this.pthCid = pthCid;
        this.pthImage = pthImage;
        this.pthName = pthName;
    }

    protected HomeDemandTypeBean(Parcel in) {
        this.pthCid = in.readInt();
        this.pthImage = in.readString();
        this.pthName = in.readString();
    }

    public static final Parcelable.Creator<HomeDemandTypeBean> CREATOR = new Parcelable.Creator<HomeDemandTypeBean>() {
        @Override
        public HomeDemandTypeBean createFromParcel(Parcel source) {
            return new HomeDemandTypeBean(source);
        }
        @Override
        public HomeDemandTypeBean[] newArray(int size) {
            return new HomeDemandTypeBean[size];
        }
    };


}
