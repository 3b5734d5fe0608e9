/*
 * Carries a news detail record made of six string fields plus a list of nested ListTowBean items,
 * and implements Parcelable. The strings are written and read with writeString and readString in
 * matching order. The list goes last through writeList, which marshals each ListTowBean by Java
 * serialization. The protected constructor creates a fresh ArrayList and fills it with readList,
 * so the rebuilt bean holds a new list object.
 */
package com.valrador.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 最新资讯详情
 */
public class NewsDetailsBean implements Parcelable {


    private String pthNewsId;

    private String pthNewsTitleAll;

    private String pthNewsText;

    private String pthNewsAuther;

    private String pthNewsCount;

    private String pthNewsTime;

    /**
     * May be null. In that case writeList writes a negative length and readList adds nothing, so
     * after unparcelling the getter returns an empty list, not null.
     */
    private List<ListTowBean> listTow;

    public String getPthNewsId() {
        return pthNewsId;
    }

    public void setPthNewsId(String pthNewsId) {
        this.pthNewsId = pthNewsId;
    }

    public String getPthNewsTitleAll() {
        return pthNewsTitleAll;
    }

    public void setPthNewsTitleAll(String pthNewsTitleAll) {
        this.pthNewsTitleAll = pthNewsTitleAll;
    }

    public String getPthNewsText() {
        return pthNewsText;
    }

    public void setPthNewsText(String pthNewsText) {
        this.pthNewsText = pthNewsText;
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

    public String getPthNewsTime() {
        return pthNewsTime;
    }

    public void setPthNewsTime(String pthNewsTime) {
        this.pthNewsTime = pthNewsTime;
    }

    public List<ListTowBean> getListTow() {
        return listTow;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list are
     * visible through this bean.
     */
    public void setListTow(List<ListTowBean> listTow) {
        this.listTow = listTow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthNewsId);
        dest.writeString(this.pthNewsTitleAll);
        dest.writeString(this.pthNewsText);
        dest.writeString(this.pthNewsAuther);
        dest.writeString(this.pthNewsCount);
        dest.writeString(this.pthNewsTime);
        // Must remain the last write, matching the readList that ends the constructor.
        dest.writeList(this.listTow);
    }

    public NewsDetailsBean() {
    }

    protected NewsDetailsBean(Parcel in) {
        this.pthNewsId = in.readString();
        this.pthNewsTitleAll = in.readString();
        this.pthNewsText = in.readString();
        this.pthNewsAuther = in.readString();
        this.pthNewsCount = in.readString();
        this.pthNewsTime = in.readString();
        // readList appends into a list it is given rather than returning one, so an empty
        // ArrayList is allocated first.
        this.listTow = new ArrayList<NewsDetailsBean.ListTowBean>();
        // The nested class's loader is passed so the serialized ListTowBean items can be resolved
        // when they are read back.
        in.readList(this.listTow, NewsDetailsBean.ListTowBean.class.getClassLoader());
    }

    public static final Creator<NewsDetailsBean> CREATOR = new Creator<NewsDetailsBean>() {
        @Override
        public NewsDetailsBean createFromParcel(Parcel source) {
            return new NewsDetailsBean(source);
        }

        @Override
        public NewsDetailsBean[] newArray(int size) {
            return new NewsDetailsBean[size];
        }
    };


    // Serializable so that Parcel.writeList can marshal the items
    public static class ListTowBean implements Serializable {


        /**
         * All three fields are Strings, which are Serializable, so the whole item can be
         * serialized when the enclosing list is written.
         */
        private String pthNewsId;

        private String pthNewsTitle;

        private String pthNewsRemarks;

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

        public String getPthNewsRemarks() {
            return pthNewsRemarks;
        }

        public void setPthNewsRemarks(String pthNewsRemarks) {
            this.pthNewsRemarks = pthNewsRemarks;
        }
    }
}
