/*
 * Stores seven string fields for one news item and implements Parcelable. The accessors read and
 * set each field independently. writeToParcel flattens all seven with writeString, and the
 * protected Parcel constructor, reached through CREATOR, restores them in the same order.
 */
package com.valrador.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页 热门资讯
 */
public class NewsBean implements Parcelable {


    private String pthNewsId;

    private String pthNewsTitle;

    private String pthNewsBased;

    private String pthNewsAuther;

    /**
     * Typed as String, so the value is stored and parcelled as text without any numeric conversion
     * or overflow.
     */
    private String pthNewsCount;

    private String pthNewsCoverimage;
    private String pthNewsTime;

    public String getPthNewsId() {
        return pthNewsId;
    }

    public void setPthNewsId(String pthNewsId) {
        this.pthNewsId = pthNewsId;
    }

    public String getPthNewsTitle() {
        return pthNewsTitle;
    }

    public void setPthNewsTitle(String pthNewsTitle) {
        this.pthNewsTitle = pthNewsTitle;
    }

    public String getPthNewsBased() {
        return pthNewsBased;
    }

    public void setPthNewsBased(String pthNewsBased) {
        this.pthNewsBased = pthNewsBased;
    }

    public String getPthNewsAuther() {
        return pthNewsAuther;
    }

    public void setPthNewsAuther(String pthNewsAuther) {
        this.pthNewsAuther = pthNewsAuther;
    }

    public String getPthNewsCount() {
        return pthNewsCount;
    }

    public void setPthNewsCount(String pthNewsCount) {
        this.pthNewsCount = pthNewsCount;
    }

    public String getPthNewsCoverimage() {
        return pthNewsCoverimage;
    }

    public void setPthNewsCoverimage(String pthNewsCoverimage) {
        this.pthNewsCoverimage = pthNewsCoverimage;
    }

    public String getPthNewsTime() {
        return pthNewsTime;
    }

    public void setPthNewsTime(String pthNewsTime) {
        this.pthNewsTime = pthNewsTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven writeString calls. A null field is written as a null marker, so after unparcelling
        // the getters return null exactly where the sender had null.
        dest.writeString(this.pthNewsId);
        dest.writeString(this.pthNewsTitle);
        dest.writeString(this.pthNewsBased);
        dest.writeString(this.pthNewsAuther);
        dest.writeString(this.pthNewsCount);
        dest.writeString(this.pthNewsCoverimage);
        dest.writeString(this.pthNewsTime);
    }

    /**
     * Leaves every field null.
     */
    public NewsBean() {
    }

    /**
     * Reads the seven strings in write order. Reading one more or one fewer would misalign every
     * later field with the data.
     */
    protected NewsBean(Parcel in) {
        this.pthNewsId = in.readString();
        this.pthNewsTitle = in.readString();
        this.pthNewsBased = in.readString();
        this.pthNewsAuther = in.readString();
        this.pthNewsCount = in.readString();
        this.pthNewsCoverimage = in.readString();
        this.pthNewsTime = in.readString();
    }

    /**
     * Android calls createFromParcel with a parcel positioned at this object's data, and newArray
     * when it needs a typed array.
     */
    public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
