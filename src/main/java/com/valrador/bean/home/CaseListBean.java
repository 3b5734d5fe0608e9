/*
 * Carries four string fields for one case-list entry and implements Parcelable, so entries can be
 * passed through Android's Parcel mechanism. writeToParcel and the protected Parcel constructor
 * mirror each other field for field, and CREATOR connects that constructor to Android's
 * unparcelling.
 */
package com.valrador.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/*
  案例列表
 */
public class CaseListBean implements Parcelable {


    private String pthAno;
    private String pthTitle;
    private String pthImage;
    private String pthCityName;

    public String getPthAno() {
        return pthAno;
    }

    public void setPthAno(String pthAno) {
        this.pthAno = pthAno;
    }

    public String getPthTitle() {
        return pthTitle;
    }

    public void setPthTitle(String pthTitle) {
        this.pthTitle = pthTitle;
    }

    public String getPthImage() {
        return pthImage;
    }

    public void setPthImage(String pthImage) {
        this.pthImage = pthImage;
    }

    public String getPthCityName() {
        return pthCityName;
    }

    public void setPthCityName(String pthCityName) {
        this.pthCityName = pthCityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order pthAno, pthTitle, pthImage, pthCityName must match the constructor below. A
        // new field has to be added at the same position in both.
        dest.writeString(this.pthAno);
        dest.writeString(this.pthTitle);
        dest.writeString(this.pthImage);
        dest.writeString(this.pthCityName);
    }

    /**
     * Leaves all four fields null until setters run.
     */
    public CaseListBean() {
    }

    protected CaseListBean(Parcel in) {
        this.pthAno = in.readString();
        this.pthTitle = in.readString();
        this.pthImage = in.readString();
        this.pthCityName = in.readString();
    }

    public static final Parcelable.Creator<CaseListBean> CREATOR = new Parcelable.Creator<CaseListBean>() {
        @Override
        public CaseListBean createFromParcel(Parcel source) {
            return new CaseListBean(source);
        }

        @Override
        public CaseListBean[] newArray(int size) {
            return new CaseListBean[size];
        }
    };
}
