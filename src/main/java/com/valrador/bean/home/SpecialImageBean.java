/*
 * Pairs an image string with a url string and makes the pair parcelable. writeToParcel writes
 * pthImage and then pthUrl, and the protected constructor reads them back in that order.
 */
package com.valrador.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/*
  首页轮播图 , 特效图片
 */
public class SpecialImageBean implements Parcelable {

    private String pthImage;
    private String pthUrl;

    public String getPthImage() {
        return pthImage;
    }

    public void setPthImage(String pthImage) {
        this.pthImage = pthImage;
    }

    public String getPthUrl() {
        return pthUrl;
    }

    public void setPthUrl(String pthUrl) {
        this.pthUrl = pthUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthImage);
        // Swapping these two writes without swapping the reads would silently exchange image and
        // url after unparcelling.
        dest.writeString(this.pthUrl);
    }

    /**
     * Both fields start null.
     */
    public SpecialImageBean() {
    }

    protected SpecialImageBean(Parcel in) {
        this.pthImage = in.readString();
        this.pthUrl = in.readString();
    }

    public static final Parcelable.Creator<SpecialImageBean> CREATOR = new Parcelable.Creator<SpecialImageBean>() {
        @Override
        public SpecialImageBean createFromParcel(Parcel source) {
            return new SpecialImageBean(source);
        }

        @Override
        public SpecialImageBean[] newArray(int size) {
            return new SpecialImageBean[size];
        }
    };
}
