/*
 * Carries the full detail of one demand plus two per-viewer flags, and can cross component
 * boundaries as a Parcel. writeToParcel writes sixteen strings and then two flag bytes, and the
 * Parcel constructor reads them back in exactly that order. CREATOR uses that constructor to
 * rebuild instances. pthStarttime, pthCommdStry, pthLianxiren, pthUphone, pthEamil, pthTypeLx and
 * pthDemandXq have only getters, so they are filled only by the Parcel constructor or by direct
 * field writes.
 */
package com.valrador.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

/*
  需求详情: coll = the viewer has favourited it, cnyun = the viewer has bid on it
 */
public class DemandDetailsBean implements Parcelable {

    private String pthUserNo;
    private String pthUserImg;
    private String pthTitle;
    private String pthStarttime;
    private String pthCitity;
    private String pthNumber;
    private String pthYusuan;
    private String pthCommdName;
    private String pthCommdStry;
    private String pthLianxiren;
    private String pthUphone;
    private String pthEamil;
    private String pthTypeLx;
    private String pthDemandXq;
    private String pthJianJie;
    private String pthText;
    /**
     * Both flags default to false, so a bean built with the empty constructor shows neither state
     * until the setters run.
     */
    private boolean coll;
    private boolean cnyun;

    /**
     * Empty constructor for code that fills the bean through its setters or its fields. The Parcel
     * constructor is the other way in.
     */
    public DemandDetailsBean() {
    }

    public String getPthUserNo() {
        return pthUserNo;
    }

    public void setPthUserNo(String pthUserNo) {
        this.pthUserNo = pthUserNo;
    }

    public String getPthUserImg() {
        return pthUserImg;
    }

    public void setPthUserImg(String pthUserImg) {
        this.pthUserImg = pthUserImg;
    }

    public String getPthTitle() {
        return pthTitle;
    }

    public void setPthTitle(String pthTitle) {
        this.pthTitle = pthTitle;
    }

    public String getPthStarttime() {
        return pthStarttime;
    }

    public String getPthCitity() {
        return pthCitity;
    }

    public void setPthCitity(String pthCitity) {
        this.pthCitity = pthCitity;
    }

    public String getPthNumber() {
        return pthNumber;
    }

    public void setPthNumber(String pthNumber) {
        this.pthNumber = pthNumber;
    }

    public String getPthYusuan() {
        return pthYusuan;
    }

    public void setPthYusuan(String pthYusuan) {
        this.pthYusuan = pthYusuan;
    }

    public String getPthCommdName() {
        return pthCommdName;
    }

    public void setPthCommdName(String pthCommdName) {
        this.pthCommdName = pthCommdName;
    }

    public String getPthCommdStry() {
        return pthCommdStry;
    }

    public String getPthLianxiren() {
        return pthLianxiren;
    }

    public String getPthUphone() {
        return pthUphone;
    }

    public String getPthEamil() {
        return pthEamil;
    }

    public String getPthTypeLx() {
        return pthTypeLx;
    }

    public String getPthDemandXq() {
        return pthDemandXq;
    }

    public String getPthJianJie() {
        return pthJianJie;
    }

    public void setPthJianJie(String pthJianJie) {
        this.pthJianJie = pthJianJie;
    }

    public String getPthText() {
        return pthText;
    }

    public void setPthText(String pthText) {
        this.pthText = pthText;
    }

    public boolean isColl() {
        return coll;
    }

    /**
     * Updates only this object. An instance rebuilt from a Parcel is a separate object and keeps
     * the value it was written with.
     */
    public void setColl(boolean coll) {
        this.coll = coll;
    }

    public boolean isCnyun() {
        return cnyun;
    }

    public void setCnyun(boolean cnyun) {
        this.cnyun = cnyun;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor. Adding, removing or moving a
        // field here without the same change there shifts every later read onto the wrong field.
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthUserImg);
        dest.writeString(this.pthTitle);
        dest.writeString(this.pthStarttime);
        dest.writeString(this.pthCitity);
        dest.writeString(this.pthNumber);
        dest.writeString(this.pthYusuan);
        dest.writeString(this.pthCommdName);
        dest.writeString(this.pthCommdStry);
        dest.writeString(this.pthLianxiren);
        dest.writeString(this.pthUphone);
        dest.writeString(this.pthEamil);
        dest.writeString(this.pthTypeLx);
        dest.writeString(this.pthDemandXq);
        dest.writeString(this.pthJianJie);
        dest.writeString(this.pthText);
        // The two booleans follow all the strings, each as one byte: 1 for true, 0 for false.
        dest.writeByte(this.coll ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cnyun ? (byte) 1 : (byte) 0);
    }

    protected DemandDetailsBean(Parcel in) {
        this.pthUserNo = in.readString();
        this.pthUserImg = in.readString();
        this.pthTitle = in.readString();
        this.pthStarttime = in.readString();
        this.pthCitity = in.readString();
        this.pthNumber = in.readString();
        this.pthYusuan = in.readString();
        this.pthCommdName = in.readString();
        this.pthCommdStry = in.readString();
        this.pthLianxiren = in.readString();
        this.pthUphone = in.readString();
        this.pthEamil = in.readString();
        this.pthTypeLx = in.readString();
        this.pthDemandXq = in.readString();
        this.pthJianJie = in.readString();
        this.pthText = in.readString();
        // The flags are read last, matching the writes, and any nonzero byte counts as true.
        this.coll = in.readByte() != 0;
        this.cnyun = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DemandDetailsBean> CREATOR = new Parcelable.Creator<DemandDetailsBean>() {
        @Override
        public DemandDetailsBean createFromParcel(Parcel source) {
            return new DemandDetailsBean(source);
        }

        @Override
        public DemandDetailsBean[] newArray(int size) {
            // Creates an array of the given size whose slots are all null. Parcel code fills it
            // when reading an array of these beans.
            return new DemandDetailsBean[size];
        }
    };
}
