/*
 * Carries a supplier's profile, nine strings plus a list of banner entries and a list of case
 * entries, and parcels all of it. The strings are written by position. Both lists then go through
 * Parcel.writeList, which tags each element with its kind: BannersBean elements go through Java
 * serialization, and AnlisBean elements go through their own writeToParcel. The Parcel constructor
 * reads in the same order, creates new ArrayLists and fills them with readList, using the nested
 * classes' class loaders so the element types can be found. The order of the strings and of the
 * two lists must match in both methods.
 */
package com.valrador.bean.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupplierPersonalBean implements Parcelable {

    /* "user":{
        "pthUserNo":"用户编号"
          "pthUserName":"用户名"
          "pthBno":"营业执照"
          "pthComImg":"单位照片"
          "pthComJianJie":"公司简介"
          "pthAnliNo":"案例集合"
          "pthAddress":"公司地址"
          "pthPhone":"公司电话"
          "pthEmail":"公司邮箱",
          "banners":[ ] ---banner图
     {
       "pthBid":"图片编号"
       "pthBanner":"图片路径"
     }
      ],
      "anlis":[ ] --- 案例
    {
       "pthAid": "案例编号",
       "pthAnliImg": "案例图片",
       "pthAnliName": "案例名称",
       "pthAnliJianJie": "案例简介",
       "pthAnliXq": "案例详情",
       "pthAnliaddress": "案例地址",
       "pthMonery": "案例金额",
       "pthType": "案例类型"
    }
      ]
          }*/

    public static final Creator<SupplierPersonalBean> CREATOR = new Creator<SupplierPersonalBean>() {
        // Rebuilds a profile by delegating to the protected Parcel constructor.
        @Override
        public SupplierPersonalBean createFromParcel(Parcel in) {
            return new SupplierPersonalBean(in);
        }

        @Override
        public SupplierPersonalBean[] newArray(int size) {
            return new SupplierPersonalBean[size];
        }
    };
    /**
     * First of nine strings written by position, ahead of the two lists.
     */
    private String pthUserNo;
    private String pthUserName;
    private String pthBno;
    private String pthComImg;
    private String pthComJianJie;
    private String pthAnliNo;
    private String pthAddress;
    private String pthPhone;
    private String pthEmail;
    /**
     * Banner entries; each element must be a type that Parcel.writeValue can handle, here
     * Serializable, or writeList fails.
     */
    private List<BannersBean> banners;
    /**
     * Case entries, parcelled after the banners; each element is written through AnlisBean's
     * writeToParcel.
     */
    private List<AnlisBean> anlis;

    public String getPthUserNo() {
        return pthUserNo;
    }

    public void setPthUserNo(String pthUserNo) {
        this.pthUserNo = pthUserNo;
    }

    public String getPthUserName() {
        return pthUserName;
    }

    public void setPthUserName(String pthUserName) {
        this.pthUserName = pthUserName;
    }

    public String getPthBno() {
        return pthBno;
    }

    public void setPthBno(String pthBno) {
        this.pthBno = pthBno;
    }

    public String getPthComImg() {
        return pthComImg;
    }

    public void setPthComImg(String pthComImg) {
        this.pthComImg = pthComImg;
    }

    public String getPthComJianJie() {
        return pthComJianJie;
    }

    public void setPthComJianJie(String pthComJianJie) {
        this.pthComJianJie = pthComJianJie;
    }

    public String getPthAnliNo() {
        return pthAnliNo;
    }

    public void setPthAnliNo(String pthAnliNo) {
        this.pthAnliNo = pthAnliNo;
    }

    public String getPthAddress() {
        return pthAddress;
    }

    public void setPthAddress(String pthAddress) {
        this.pthAddress = pthAddress;
    }

    public String getPthPhone() {
        return pthPhone;
    }

    public void setPthPhone(String pthPhone) {
        this.pthPhone = pthPhone;
    }

    public String getPthEmail() {
        return pthEmail;
    }

    public void setPthEmail(String pthEmail) {
        this.pthEmail = pthEmail;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<AnlisBean> getAnlis() {
        return anlis;
    }

    public void setAnlis(List<AnlisBean> anlis) {
        this.anlis = anlis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthUserName);
        dest.writeString(this.pthBno);
        dest.writeString(this.pthComImg);
        dest.writeString(this.pthComJianJie);
        dest.writeString(this.pthAnliNo);
        dest.writeString(this.pthAddress);
        dest.writeString(this.pthPhone);
        dest.writeString(this.pthEmail);
        // writeList writes the size, or -1 for a null list, and then each element through
        // writeValue, which records the element's kind along with its data.
        dest.writeList(this.banners);
        // Must come after banners, because the constructor reads the banner list first.
        dest.writeList(this.anlis);
    }

    /**
     * Both lists stay null here until setBanners or setAnlis is called.
     */
    public SupplierPersonalBean() {
    }

    protected SupplierPersonalBean(Parcel in) {
        this.pthUserNo = in.readString();
        this.pthUserName = in.readString();
        this.pthBno = in.readString();
        this.pthComImg = in.readString();
        this.pthComJianJie = in.readString();
        this.pthAnliNo = in.readString();
        this.pthAddress = in.readString();
        this.pthPhone = in.readString();
        this.pthEmail = in.readString();
        // A new list is created first because readList appends into an existing list. As a result,
        // this field is never null after unparcelling, and a null list that was written comes back
        // empty.
        this.banners = new ArrayList<BannersBean>();
        // The class loader lets readValue resolve the element class when reading each entry.
        in.readList(this.banners, BannersBean.class.getClassLoader());
        this.anlis = new ArrayList<AnlisBean>();
        // Same pattern as banners: a new list, then readList with AnlisBean's loader so its
        // CREATOR can be found.
        in.readList(this.anlis, AnlisBean.class.getClassLoader());
    }

    // Serializable so that writeList can marshal the banners list
    public static class BannersBean implements Serializable {
        /**
         * Both strings are carried by default Java serialization when the enclosing profile is
         * parcelled, so changing these fields changes the serialized form.
         */
        private String pthBid;
        private String pthBanner;

        public String getPthBid() {
            return pthBid;
        }

        public void setPthBid(String pthBid) {
            this.pthBid = pthBid;
        }

        public String getPthBanner() {
            return pthBanner;
        }

        public void setPthBanner(String pthBanner) {
            this.pthBanner = pthBanner;
        }
    }

    /**
     * One case entry, parcelled field by field: the int id first, then seven strings.
     */
    public static class AnlisBean implements Parcelable {

        /**
         * Used when readList meets a parcelled AnlisBean, to rebuild it through the protected
         * constructor below.
         */
        public static final Creator<AnlisBean> CREATOR = new Creator<AnlisBean>() {
            @Override
            public AnlisBean createFromParcel(Parcel in) {
                return new AnlisBean(in);
            }

            @Override
            public AnlisBean[] newArray(int size) {
                return new AnlisBean[size];
            }
        };

        /**
         * pthAid : 案例编号
         * pthAnliImg : 案例图片
         * pthAnliName : 案例名称
         * pthAnliJianJie : 案例简介
         * pthAnliXq : 案例详情
         * pthAnliaddress : 案例地址
         * pthMonery : 案例金额
         * pthType : 案例类型
         */

        private int pthAid;
        private String pthAnliImg;
        private String pthAnliName;
        private String pthAnliJianJie;
        private String pthAnliXq;
        private String pthAnliaddress;
        private String pthMonery;
        private String pthType;

        public int getPthAid() {
            return pthAid;
        }

        public void setPthAid(int pthAid) {
            this.pthAid = pthAid;
        }

        public String getPthAnliImg() {
            return pthAnliImg;
        }

        public void setPthAnliImg(String pthAnliImg) {
            this.pthAnliImg = pthAnliImg;
        }

        public String getPthAnliName() {
            return pthAnliName;
        }

        public void setPthAnliName(String pthAnliName) {
            this.pthAnliName = pthAnliName;
        }

        public String getPthAnliJianJie() {
            return pthAnliJianJie;
        }

        public void setPthAnliJianJie(String pthAnliJianJie) {
            this.pthAnliJianJie = pthAnliJianJie;
        }

        public String getPthAnliXq() {
            return pthAnliXq;
        }

        public void setPthAnliXq(String pthAnliXq) {
            this.pthAnliXq = pthAnliXq;
        }

        public String getPthAnliaddress() {
            return pthAnliaddress;
        }

        public void setPthAnliaddress(String pthAnliaddress) {
            this.pthAnliaddress = pthAnliaddress;
        }

        public String getPthMonery() {
            return pthMonery;
        }

        public void setPthMonery(String pthMonery) {
            this.pthMonery = pthMonery;
        }

        public String getPthType() {
            return pthType;
        }

        public void setPthType(String pthType) {
            this.pthType = pthType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int goes first, then the strings; the constructor below must read in the same
            // sequence.
            dest.writeInt(this.pthAid);
            dest.writeString(this.pthAnliImg);
            dest.writeString(this.pthAnliName);
            dest.writeString(this.pthAnliJianJie);
            dest.writeString(this.pthAnliXq);
            dest.writeString(this.pthAnliaddress);
            dest.writeString(this.pthMonery);
            dest.writeString(this.pthType);
        }

        /**
         * Leaves the id at 0 and every string null.
         */
        public AnlisBean() {
        }

        /**
         * Reads the int and then the seven strings in writeToParcel's order.
         */
        protected AnlisBean(Parcel in) {
            this.pthAid = in.readInt();
            this.pthAnliImg = in.readString();
            this.pthAnliName = in.readString();
            this.pthAnliJianJie = in.readString();
            this.pthAnliXq = in.readString();
            this.pthAnliaddress = in.readString();
            this.pthMonery = in.readString();
            this.pthType = in.readString();
        }
    }
}
