/*
 * Carries one order's buyer, ticket, price and event fields as Strings between screens by Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, since a Parcel stores
 * values by position, not by name. CREATOR is what Android uses to rebuild the object from a
 * Parcel.
 */
package com.valrador.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

/*
  活动下单: the order form handed from the activity details to payment; out_trade_no is the order
  number that the server returned
 */
public class ActivityUnderOrderBean implements Parcelable {

    private String pthUserName;
    private String pthPhone;
    private String pthTicketNo;
    private String pthTicketName;
    /**
     * Prices and the ticket count are Strings, so any sum or total is worked out by the code that
     * fills them.
     */
    private String pthUnitPrice;
    private String pthTotalPrice;
    private String pthSum;
    private String pthUserNo;
    private String pthEventNo;
    private String out_trade_no;

    /**
     * The empty constructor lets a caller build the form field by field through the setters.
     */
    public ActivityUnderOrderBean() {
    }

    public String getPthUserName() {
        return pthUserName;
    }

    public void setPthUserName(String pthUserName) {
        this.pthUserName = pthUserName;
    }

    public String getPthPhone() {
        return pthPhone;
    }

    public void setPthPhone(String pthPhone) {
        this.pthPhone = pthPhone;
    }

    public String getPthTicketNo() {
        return pthTicketNo;
    }

    public void setPthTicketNo(String pthTicketNo) {
        this.pthTicketNo = pthTicketNo;
    }

    public String getPthTicketName() {
        return pthTicketName;
    }

    public void setPthTicketName(String pthTicketName) {
        this.pthTicketName = pthTicketName;
    }

    public String getPthUnitPrice() {
        return pthUnitPrice;
    }

    public void setPthUnitPrice(String pthUnitPrice) {
        this.pthUnitPrice = pthUnitPrice;
    }

    public String getPthTotalPrice() {
        return pthTotalPrice;
    }

    public void setPthTotalPrice(String pthTotalPrice) {
        this.pthTotalPrice = pthTotalPrice;
    }

    public String getPthSum() {
        return pthSum;
    }

    public void setPthSum(String pthSum) {
        this.pthSum = pthSum;
    }

    public String getPthUserNo() {
        return pthUserNo;
    }

    public void setPthUserNo(String pthUserNo) {
        this.pthUserNo = pthUserNo;
    }

    public String getPthEventNo() {
        return pthEventNo;
    }

    public void setPthEventNo(String pthEventNo) {
        this.pthEventNo = pthEventNo;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null. A new field written here
        // needs a matching read at the same place in the Parcel constructor.
        dest.writeString(this.pthUserName);
        dest.writeString(this.pthPhone);
        dest.writeString(this.pthTicketNo);
        dest.writeString(this.pthTicketName);
        dest.writeString(this.pthUnitPrice);
        dest.writeString(this.pthTotalPrice);
        dest.writeString(this.pthSum);
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthEventNo);
        dest.writeString(this.out_trade_no);
    }

    /**
     * Reads in exactly the write order: swapping two reads would put the phone into the user-name
     * field without any error, since both are Strings.
     */
    protected ActivityUnderOrderBean(Parcel in) {
        this.pthUserName = in.readString();
        this.pthPhone = in.readString();
        this.pthTicketNo = in.readString();
        this.pthTicketName = in.readString();
        this.pthUnitPrice = in.readString();
        this.pthTotalPrice = in.readString();
        this.pthSum = in.readString();
        this.pthUserNo = in.readString();
        this.pthEventNo = in.readString();
        this.out_trade_no = in.readString();
    }

    public static final Parcelable.Creator<ActivityUnderOrderBean> CREATOR = new Parcelable.Creator<ActivityUnderOrderBean>() {
        @Override
        public ActivityUnderOrderBean createFromParcel(Parcel source) {
            return new ActivityUnderOrderBean(source);
        }

        @Override
        public ActivityUnderOrderBean[] newArray(int size) {
            // Android calls this to size arrays of this type; the slots start as null.
            return new ActivityUnderOrderBean[size];
        }
    };
}
