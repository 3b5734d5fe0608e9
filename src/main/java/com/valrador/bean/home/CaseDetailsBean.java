/*
 * Holds six string fields for one case-detail record and lets Android pass it between components
 * as a Parcelable. Setters and getters fill and read the fields. writeToParcel flattens them, and
 * the protected Parcel constructor, reached through CREATOR, rebuilds a new object by reading the
 * same fields back in the same order.
 */
package com.valrador.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/*
  案例详情
 */
public class CaseDetailsBean implements Parcelable {


    /**
     * Any field may be null: Parcel.writeString records a null marker and readString returns null
     * for it, so nulls survive the round trip.
     */
    private String pthAno;

    private String pthTitle;
    private String pthJianJie;
    private String pthImage;
    private String pthText;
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

    public String getPthJianJie() {
        return pthJianJie;
    }

    public void setPthJianJie(String pthJianJie) {
        this.pthJianJie = pthJianJie;
    }

    public String getPthImage() {
        return pthImage;
    }

    public void setPthImage(String pthImage) {
        this.pthImage = pthImage;
    }

    public String getPthText() {
        return pthText;
    }

    public void setPthText(String pthText) {
        this.pthText = pthText;
    }

    public String getPthCityName() {
        return pthCityName;
    }

    public void setPthCityName(String pthCityName) {
        this.pthCityName = pthCityName;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The Parcel constructor must read pthAno,
        // pthTitle, pthJianJie, pthImage, pthText and pthCityName in exactly this sequence, or
        // values land in the wrong fields.
        dest.writeString(this.pthAno);
        dest.writeString(this.pthTitle);
        dest.writeString(this.pthJianJie);
        dest.writeString(this.pthImage);
        dest.writeString(this.pthText);
        dest.writeString(this.pthCityName);
    }

    /**
     * The no-argument constructor leaves every field null until setters run.
     */
    public CaseDetailsBean() {
    }

    protected CaseDetailsBean(Parcel in) {
        this.pthAno = in.readString();
        this.pthTitle = in.readString();
        this.pthJianJie = in.readString();
        this.pthImage = in.readString();
        this.pthText = in.readString();
        this.pthCityName = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<CaseDetailsBean> CREATOR = new Parcelable.Creator<CaseDetailsBean>() {
        @Override
        public CaseDetailsBean createFromParcel(Parcel source) {
            return new CaseDetailsBean(source);
        }

        @Override
        public CaseDetailsBean[] newArray(int size) {
            return new CaseDetailsBean[size];
        }
    };
}
