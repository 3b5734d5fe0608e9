/*
 * Carries one row of an order listing as plain fields and makes it transferable between Android
 * components through a Parcel. It has the same seventeen fields, with the same types, as
 * OrderDetailsBean, and it flattens them in the same order. The setters store values without
 * validation. writeToParcel and the protected Parcel constructor must mirror each other field for
 * field, and the platform reaches that constructor through CREATOR.
 */
package com.valrador.bean.activity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListBean implements Parcelable {

    /**
     * pthOrderNo:订单主键
     * pthStatus:订单状态
     * pthUnitPrice:      单价
     * pthTotalPrice:     总价
     * pthSum:            数量
     * pthTicketName:     门票名字
     * pthEventNo:        聚会主键
     * pthTheme:          聚会主题
     * pthPosters:        聚会海报
     * pthStartTime:      聚会时间
     * pthEndTime:        结束时间
     * pthAddressdq:      聚会地点地区
     * pthAddressxq:      聚会地点详情
     * pthUserName:       活动发起人
     * pthOrderNumber:    下单唯一编号
     */
    private String pthOrderNo;
    private String pthStatus;
    /**
     * Both prices are independent doubles. A caller that sets pthSum or pthUnitPrice must update
     * pthTotalPrice itself, because no code here recomputes it.
     */
    private double pthUnitPrice;
    private double pthTotalPrice;
    /**
     * The quantity defaults to 0 and accepts any int, including negative values.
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
     * pthCreateTime and pthUserImg are not in the field list above. They travel through the Parcel
     * after pthOrderNumber, at the end of the sequence.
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
        // 0 means the parcel carries no file descriptors, which matches the strings, doubles and
        // int that are written.
        return 0;
    }

    /**
     * The flags argument is ignored, because every field is a primitive or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read at the same position in the Parcel constructor, so
        // the two lists must change together. For example, if pthSum moves ahead of pthTotalPrice
        // here but not there, the int is read as part of a double and every field after it is
        // misaligned.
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
     * With no arguments, the strings start as null and the prices and count start at 0 until
     * setters fill them.
     */
    public OrderListBean() {
    }


    /**
     * Reads fields back strictly in the order writeToParcel wrote them. A field that was null when
     * written is restored as null. Access is protected, so code outside the package and subclasses
     * gets instances through CREATOR.
     */
    protected OrderListBean(Parcel in) {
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
     * The platform locates this object by its exact name, so renaming it or making it non-static
     * breaks unparcelling of OrderListBean.
     */
    public static final Parcelable.Creator<OrderListBean> CREATOR = new Parcelable.Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            // Allocates a typed array whose slots all start null.
            return new OrderListBean[size];
        }
    };
}
