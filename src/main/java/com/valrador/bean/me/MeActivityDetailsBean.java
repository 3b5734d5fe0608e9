/*
 * Holds one record's fields plus a list of nested PthTicketnoBean entries, and can be passed
 * through an Android Parcel. writeToParcel writes fourteen strings, two ints and the list in a
 * fixed order. The protected Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order. PthTicketnoBean follows the same write-then-read pattern for its own five
 * fields, and the outer list relies on it to rebuild each element.
 */
package com.valrador.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters and setters only store and return values. All serialization logic sits in writeToParcel,
 * the Parcel constructor and CREATOR, which must be kept in step whenever a field is added,
 * removed or reordered.
 */
public class MeActivityDetailsBean implements Parcelable {

    private String pth_eid;
    private String pth_eventno;
    private String pth_userno;
    private String pth_posters;
    private String pth_theme;
    private String pth_timestart;
    private String pth_timeend;
    private String pth_addressdq;
    private String pth_addressxq;
    private String pth_xq;
    private String pth_contact;
    private String pth_phone;
    private String pth_class;
    private String pth_crea_time;
    /**
     * The two int fields default to 0 when never set and are carried through the parcel with
     * writeInt/readInt.
     */
    private int state;
    private int status;
    /**
     * Null after the no-arg constructor, but after unparcelling it is a list, because the Parcel
     * constructor supplies a new ArrayList before reading into it.
     */
    private List<PthTicketnoBean> pth_ticketno;

    public String getPth_eid() {
        return pth_eid;
    }

    public void setPth_eid(String pth_eid) {
        this.pth_eid = pth_eid;
    }

    public String getPth_eventno() {
        return pth_eventno;
    }

    public void setPth_eventno(String pth_eventno) {
        this.pth_eventno = pth_eventno;
    }

    public String getPth_userno() {
        return pth_userno;
    }

    public void setPth_userno(String pth_userno) {
        this.pth_userno = pth_userno;
    }

    public String getPth_posters() {
        return pth_posters;
    }

    public void setPth_posters(String pth_posters) {
        this.pth_posters = pth_posters;
    }

    public String getPth_theme() {
        return pth_theme;
    }

    public void setPth_theme(String pth_theme) {
        this.pth_theme = pth_theme;
    }

    public String getPth_timestart() {
        return pth_timestart;
    }

    public void setPth_timestart(String pth_timestart) {
        this.pth_timestart = pth_timestart;
    }

    public String getPth_timeend() {
        return pth_timeend;
    }

    public void setPth_timeend(String pth_timeend) {
        this.pth_timeend = pth_timeend;
    }

    public String getPth_addressdq() {
        return pth_addressdq;
    }

    public void setPth_addressdq(String pth_addressdq) {
        this.pth_addressdq = pth_addressdq;
    }

    public String getPth_addressxq() {
        return pth_addressxq;
    }

    public void setPth_addressxq(String pth_addressxq) {
        this.pth_addressxq = pth_addressxq;
    }

    public String getPth_xq() {
        return pth_xq;
    }

    public void setPth_xq(String pth_xq) {
        this.pth_xq = pth_xq;
    }

    public String getPth_contact() {
        return pth_contact;
    }

    public void setPth_contact(String pth_contact) {
        this.pth_contact = pth_contact;
    }

    public String getPth_phone() {
        return pth_phone;
    }

    public void setPth_phone(String pth_phone) {
        this.pth_phone = pth_phone;
    }

    public String getPth_class() {
        return pth_class;
    }

    public void setPth_class(String pth_class) {
        this.pth_class = pth_class;
    }

    public String getPth_crea_time() {
        return pth_crea_time;
    }

    public void setPth_crea_time(String pth_crea_time) {
        this.pth_crea_time = pth_crea_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PthTicketnoBean> getPth_ticketno() {
        return pth_ticketno;
    }

    public void setPth_ticketno(List<PthTicketnoBean> pth_ticketno) {
        this.pth_ticketno = pth_ticketno;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the Parcelable
     * contract flags through this bitmask.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so each value is matched by position alone. The constructor
     * must read the same types in the same sequence, or every later field shifts and strings land
     * in the wrong properties.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pth_eid);
        dest.writeString(this.pth_eventno);
        dest.writeString(this.pth_userno);
        dest.writeString(this.pth_posters);
        dest.writeString(this.pth_theme);
        dest.writeString(this.pth_timestart);
        dest.writeString(this.pth_timeend);
        dest.writeString(this.pth_addressdq);
        dest.writeString(this.pth_addressxq);
        dest.writeString(this.pth_xq);
        dest.writeString(this.pth_contact);
        dest.writeString(this.pth_phone);
        dest.writeString(this.pth_class);
        dest.writeString(this.pth_crea_time);
        dest.writeInt(this.state);
        dest.writeInt(this.status);
        // writeList records each element together with its type, which works here because every
        // element is a Parcelable PthTicketnoBean.
        dest.writeList(this.pth_ticketno);
    }

    /**
     * Leaves all fields at Java defaults: strings and the list are null, state and status are 0.
     */
    public MeActivityDetailsBean() {
    }

    /**
     * Mirrors writeToParcel step for step. For example, the fifteenth read is readInt into state,
     * matching the fifteenth write, writeInt(state).
     */
    protected MeActivityDetailsBean(Parcel in) {
        this.pth_eid = in.readString();
        this.pth_eventno = in.readString();
        this.pth_userno = in.readString();
        this.pth_posters = in.readString();
        this.pth_theme = in.readString();
        this.pth_timestart = in.readString();
        this.pth_timeend = in.readString();
        this.pth_addressdq = in.readString();
        this.pth_addressxq = in.readString();
        this.pth_xq = in.readString();
        this.pth_contact = in.readString();
        this.pth_phone = in.readString();
        this.pth_class = in.readString();
        this.pth_crea_time = in.readString();
        this.state = in.readInt();
        this.status = in.readInt();
        // readList adds into the list it is given instead of returning a new one, so an empty list
        // must exist here first.
        this.pth_ticketno = new ArrayList<PthTicketnoBean>();
        // The class loader of PthTicketnoBean lets the parcel find that class and its CREATOR when
        // it rebuilds each element.
        in.readList(this.pth_ticketno, PthTicketnoBean.class.getClassLoader());
    }

    /**
     * Android finds this object by its exact name CREATOR through reflection. Renaming it, or
     * making it non-static or non-public, breaks unparcelling of this class.
     */
    public static final Parcelable.Creator<MeActivityDetailsBean> CREATOR = new Parcelable.Creator<MeActivityDetailsBean>() {
        @Override
        public MeActivityDetailsBean createFromParcel(Parcel source) {
            return new MeActivityDetailsBean(source);
        }

        @Override
        public MeActivityDetailsBean[] newArray(int size) {
            // Returns an array whose slots are all null. The framework fills them in afterwards.
            return new MeActivityDetailsBean[size];
        }
    };

    /**
     * Parcelable in its own right so it can sit inside the outer list. Its write order is etid,
     * ticketno, name, monery, sum, which differs from the order the fields are declared in.
     */
    public static class PthTicketnoBean implements Parcelable {

        private String pth_etid;
        private String pth_name;
        private double pth_sum;
        private double pth_monery;
        private String pth_ticketno;

        public String getPth_etid() {
            return pth_etid;
        }

        public void setPth_etid(String pth_etid) {
            this.pth_etid = pth_etid;
        }

        public String getPth_ticketno() {
            return pth_ticketno;
        }

        public void setPth_ticketno(String pth_ticketno) {
            this.pth_ticketno = pth_ticketno;
        }

        public String getPth_name() {
            return pth_name;
        }

        public void setPth_name(String pth_name) {
            this.pth_name = pth_name;
        }

        public double getPth_monery() {
            return pth_monery;
        }

        public void setPth_monery(double pth_monery) {
            this.pth_monery = pth_monery;
        }

        public double getPth_sum() {
            return pth_sum;
        }

        public void setPth_sum(double pth_sum) {
            this.pth_sum = pth_sum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pth_etid);
            dest.writeString(this.pth_ticketno);
            dest.writeString(this.pth_name);
            // pth_monery is written before pth_sum, and the constructor reads them in the same
            // order. Since both are doubles, swapping the order on only one side would not fail: a
            // monery of 5.0 and a sum of 2.0 would silently come back as 2.0 and 5.0.
            dest.writeDouble(this.pth_monery);
            dest.writeDouble(this.pth_sum);
        }

        public PthTicketnoBean() {
        }

        /**
         * Must stay aligned with writeToParcel above: three readString calls, then readDouble for
         * pth_monery and readDouble for pth_sum.
         */
        protected PthTicketnoBean(Parcel in) {
            this.pth_etid = in.readString();
            this.pth_ticketno = in.readString();
            this.pth_name = in.readString();
            this.pth_monery = in.readDouble();
            this.pth_sum = in.readDouble();
        }

        public static final Parcelable.Creator<PthTicketnoBean> CREATOR = new Parcelable.Creator<PthTicketnoBean>() {
            @Override
            public PthTicketnoBean createFromParcel(Parcel source) {
                return new PthTicketnoBean(source);
            }

            @Override
            public PthTicketnoBean[] newArray(int size) {
                return new PthTicketnoBean[size];
            }
        };
    }
}
