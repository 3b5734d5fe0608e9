/*
 * Holds the details of one ticket order as plain fields and lets Android pass them between
 * components through a Parcel. The getters and setters read and overwrite fields with no checks,
 * so strings stay null and numbers stay 0 until something sets them. writeToParcel and the Parcel
 * constructor work as a pair: the first flattens all seventeen fields in a fixed order, and the
 * second reads them back in that same order. CREATOR is the entry point the platform calls to
 * rebuild an instance from that flattened form.
 */
package com.valrador.bean.activity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailsBean implements Parcelable {

    /**
     * "pthOrderNo"        订单主键
     * "pthStatus"         订单状态
     * "pthUnitPrice"      门票单价
     * "pthTotalPrice"     订单总价
     * "pthSum"            门票数量
     * "pthTicketName"     门票名称
     * "pthEventNo"        聚会主键
     * "pthTheme"          聚会主题
     * "pthPosters"        聚会海报
     * "pthStartTime"      聚会开始时间
     * "pthEndTime"        聚会结束时间
     * "pthAddressdq"      聚会地点地区
     * "pthAddressxq"      聚会地点详情
     * "pthUserName"       聚会发起人
     * "pthOrderNumber"    订单编号
     */
    private String pthOrderNo;
    private String pthStatus;
    /**
     * The unit and total prices are set independently as doubles, and nothing in this class
     * derives the total from the unit price and pthSum. writeDouble and readDouble carry each
     * value through the Parcel unchanged.
     */
    private double pthUnitPrice;
    private double pthTotalPrice;
    /**
     * pthSum has no range check, and a bean made with the no-argument constructor has a pthSum of
     * 0.
     */
    private int pthSum;
    private String pthTicketName;
    private String pthEventNo;
    private String pthTheme;
    private String pthPosters;
    private String pthStartTime;
    private String pthEndTime;
    private String pthAddressdq;
    private String pthAddressxq;
    private String pthUserName;
    private String pthOrderNumber;
    /**
     * pthCreateTime and pthUserImg are not in the field list above. Like the other strings, they
     * stay null unless a setter or the Parcel constructor fills them.
     */
    private String pthCreateTime;
    private String pthUserImg;

    public String getPthOrderNo() {
        return pthOrderNo;
    }

    public void setPthOrderNo(String pthOrderNo) {
        this.pthOrderNo = pthOrderNo;
    }

    public String getPthStatus() {
        return pthStatus;
    }

    public void setPthStatus(String pthStatus) {
        this.pthStatus = pthStatus;
    }

    public double getPthUnitPrice() {
        return pthUnitPrice;
    }

    public void setPthUnitPrice(double pthUnitPrice) {
        this.pthUnitPrice = pthUnitPrice;
    }

    public double getPthTotalPrice() {
        return pthTotalPrice;
    }

    public void setPthTotalPrice(double pthTotalPrice) {
        this.pthTotalPrice = pthTotalPrice;
    }

    public int getPthSum() {
        return pthSum;
    }

    public void setPthSum(int pthSum) {
        this.pthSum = pthSum;
    }

    public String getPthTicketName() {
        return pthTicketName;
    }

    public void setPthTicketName(String pthTicketName) {
        this.pthTicketName = pthTicketName;
    }

    public String getPthEventNo() {
        return pthEventNo;
    }

    public void setPthEventNo(String pthEventNo) {
        this.pthEventNo = pthEventNo;
    }

    public String getPthTheme() {
        return pthTheme;
    }

    public void setPthTheme(String pthTheme) {
        this.pthTheme = pthTheme;
    }

    public String getPthPosters() {
        return pthPosters;
    }

    public void setPthPosters(String pthPosters) {
        this.pthPosters = pthPosters;
    }

    public String getPthStartTime() {
        return pthStartTime;
    }

    public void setPthStartTime(String pthStartTime) {
        this.pthStartTime = pthStartTime;
    }

    public String getPthEndTime() {
        return pthEndTime;
    }

    public void setPthEndTime(String pthEndTime) {
        this.pthEndTime = pthEndTime;
    }

    public String getPthAddressdq() {
        return pthAddressdq;
    }

    public void setPthAddressdq(String pthAddressdq) {
        this.pthAddressdq = pthAddressdq;
    }

    public String getPthAddressxq() {
        return pthAddressxq;
    }

    public void setPthAddressxq(String pthAddressxq) {
        this.pthAddressxq = pthAddressxq;
    }

    public String getPthUserName() {
        return pthUserName;
    }

    public void setPthUserName(String pthUserName) {
        this.pthUserName = pthUserName;
    }

    public String getPthOrderNumber() {
        return pthOrderNumber;
    }

    public void setPthOrderNumber(String pthOrderNumber) {
        this.pthOrderNumber = pthOrderNumber;
    }

    public String getPthCreateTime() {
        return pthCreateTime;
    }

    public void setPthCreateTime(String pthCreateTime) {
        this.pthCreateTime = pthCreateTime;
    }

    public String getPthUserImg() {
        return pthUserImg;
    }

    public void setPthUserImg(String pthUserImg) {
        this.pthUserImg = pthUserImg;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the platform that the flattened form holds no file descriptors, which
        // is true because only strings, doubles and one int are written.
        return 0;
    }

    /**
     * flags is not consulted, because no field is itself a Parcelable whose writing could depend
     * on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor must read the same fields,
        // with the same types, in the same order. If a field is added, removed or moved in only
        // one place, every later read shifts onto the wrong bytes, for example readString landing
        // where pthUnitPrice's double was written.
        dest.writeString(this.pthOrderNo);
        dest.writeString(this.pthStatus);
        dest.writeDouble(this.pthUnitPrice);
        dest.writeDouble(this.pthTotalPrice);
        dest.writeInt(this.pthSum);
        dest.writeString(this.pthTicketName);
        dest.writeString(this.pthEventNo);
        dest.writeString(this.pthTheme);
        dest.writeString(this.pthPosters);
        dest.writeString(this.pthStartTime);
        dest.writeString(this.pthEndTime);
        dest.writeString(this.pthAddressdq);
        dest.writeString(this.pthAddressxq);
        dest.writeString(this.pthUserName);
        dest.writeString(this.pthOrderNumber);
        dest.writeString(this.pthCreateTime);
        dest.writeString(this.pthUserImg);
    }

    /**
     * Leaves every string null and pthUnitPrice, pthTotalPrice and pthSum at 0, for callers that
     * fill the bean through its setters.
     */
    public OrderDetailsBean() {
    }

    /**
     * Restores the fields in exactly the sequence writeToParcel used: string, string, double,
     * double, int, then twelve strings. A null written by writeString comes back as null from
     * readString.
     */
    protected OrderDetailsBean(Parcel in) {
        this.pthOrderNo = in.readString();
        this.pthStatus = in.readString();
        this.pthUnitPrice = in.readDouble();
        this.pthTotalPrice = in.readDouble();
        this.pthSum = in.readInt();
        this.pthTicketName = in.readString();
        this.pthEventNo = in.readString();
        this.pthTheme = in.readString();
        this.pthPosters = in.readString();
        this.pthStartTime = in.readString();
        this.pthEndTime = in.readString();
        this.pthAddressdq = in.readString();
        this.pthAddressxq = in.readString();
        this.pthUserName = in.readString();
        this.pthOrderNumber = in.readString();
        this.pthCreateTime = in.readString();
        this.pthUserImg = in.readString();
    }

    /**
     * The platform looks this field up by the exact name CREATOR, so it must stay public, static
     * and named this way or unparcelling the class fails.
     */
    public static final Parcelable.Creator<OrderDetailsBean> CREATOR = new Parcelable.Creator<OrderDetailsBean>() {
        @Override
        public OrderDetailsBean createFromParcel(Parcel source) {
            return new OrderDetailsBean(source);
        }

        @Override
        public OrderDetailsBean[] newArray(int size) {
            // The array comes back with every slot null, ready for the caller to fill.
            return new OrderDetailsBean[size];
        }
    };
}
