/*
 * Carries one comment record, nine strings and an int rating, and parcels it. The getters and
 * setters are declared above the field list, but the parcel layout is set only by writeToParcel
 * and the Parcel constructor. Those two methods must stay in step: the int is the fifth value,
 * between two strings. CREATOR rebuilds instances through that constructor when the system
 * unparcels them.
 */
package com.valrador.bean.supplier;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplierDetailsCommentBean implements Parcelable{

      /*

        "pthEvaluateNo":"评论编号",
        "pthContent":"评论内容",
        "pthAppraiser":"评论用户",
        "pthEvaluation":"评论供应商",
        "pthLevel":"评级",
        "pthTime":"评论时间",
        "pthAppraiserName": "评论用户名",
        "pthEvaluationName": "评论供应商名",
        "pthAppraiserImg":"评论者图片",
        "pthEvaluationImg":"被评论者图片"

    * */

    public static final Creator<SupplierDetailsCommentBean> CREATOR = new Creator<SupplierDetailsCommentBean>() {
        // Delegates to the protected Parcel constructor, which holds the read order.
        @Override
        public SupplierDetailsCommentBean createFromParcel(Parcel in) {
            return new SupplierDetailsCommentBean(in);
        }

        @Override
        public SupplierDetailsCommentBean[] newArray(int size) {
            return new SupplierDetailsCommentBean[size];
        }
    };
    /**
     * Written first and read first in the parcel.
     */
    private String pthEvaluateNo;

    public String getPthEvaluateNo() {
        return pthEvaluateNo;
    }

    public void setPthEvaluateNo(String pthEvaluateNo) {
        this.pthEvaluateNo = pthEvaluateNo;
    }

    public String getPthContent() {
        return pthContent;
    }

    public void setPthContent(String pthContent) {
        this.pthContent = pthContent;
    }

    public String getPthAppraiser() {
        return pthAppraiser;
    }

    public void setPthAppraiser(String pthAppraiser) {
        this.pthAppraiser = pthAppraiser;
    }

    public String getPthEvaluation() {
        return pthEvaluation;
    }

    public void setPthEvaluation(String pthEvaluation) {
        this.pthEvaluation = pthEvaluation;
    }

    public int getPthLevel() {
        return pthLevel;
    }

    public void setPthLevel(int pthLevel) {
        this.pthLevel = pthLevel;
    }

    public String getPthTime() {
        return pthTime;
    }

    public void setPthTime(String pthTime) {
        this.pthTime = pthTime;
    }

    public String getPthAppraiserName() {
        return pthAppraiserName;
    }

    public void setPthAppraiserName(String pthAppraiserName) {
        this.pthAppraiserName = pthAppraiserName;
    }

    public String getPthEvaluationName() {
        return pthEvaluationName;
    }

    public void setPthEvaluationName(String pthEvaluationName) {
        this.pthEvaluationName = pthEvaluationName;
    }

    public String getPthAppraiserImg() {
        return pthAppraiserImg;
    }

    public void setPthAppraiserImg(String pthAppraiserImg) {
        this.pthAppraiserImg = pthAppraiserImg;
    }

    public String getPthEvaluationImg() {
        return pthEvaluationImg;
    }

    public void setPthEvaluationImg(String pthEvaluationImg) {
        this.pthEvaluationImg = pthEvaluationImg;
    }

    private String pthContent;
    private String pthAppraiser;
    private String pthEvaluation;
    /**
     * A primitive int, so it is 0 when never set and never null; it is the only value written with
     * writeInt.
     */
    private int pthLevel;
    private String pthTime;
    private String pthAppraiserName;
    private String pthEvaluationName;
    private String pthAppraiserImg;
    private String pthEvaluationImg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthEvaluateNo);
        dest.writeString(this.pthContent);
        dest.writeString(this.pthAppraiser);
        dest.writeString(this.pthEvaluation);
        // The int sits at position five; moving it in only one of the two methods would make every
        // later field read from the wrong position.
        dest.writeInt(this.pthLevel);
        dest.writeString(this.pthTime);
        dest.writeString(this.pthAppraiserName);
        dest.writeString(this.pthEvaluationName);
        dest.writeString(this.pthAppraiserImg);
        dest.writeString(this.pthEvaluationImg);
    }

    /**
     * Leaves the strings null and the rating 0 for building the object with setters.
     */
    public SupplierDetailsCommentBean() {
    }

    /**
     * Reached through CREATOR.createFromParcel; reads the values in exactly the order
     * writeToParcel wrote them.
     */
    protected SupplierDetailsCommentBean(Parcel in) {
        this.pthEvaluateNo = in.readString();
        this.pthContent = in.readString();
        this.pthAppraiser = in.readString();
        this.pthEvaluation = in.readString();
        this.pthLevel = in.readInt();
        this.pthTime = in.readString();
        this.pthAppraiserName = in.readString();
        this.pthEvaluationName = in.readString();
        this.pthAppraiserImg = in.readString();
        this.pthEvaluationImg = in.readString();
    }


}
