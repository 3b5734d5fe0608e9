/*
 * Holds two strings, orderTypes and opationTypeName, and lets them travel between Android
 * components through a Parcel. Both strings are written and read in that fixed order, and CREATOR
 * rebuilds an instance from the flattened form.
 */
package com.valrador.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventOrderBean implements Parcelable {
    private String orderTypes;
    private String opationTypeName;

    public EventOrderBean(String orderTypes, String opationTypeName) {
        this.orderTypes = orderTypes;
        this.opationTypeName = opationTypeName;
    }

    /**
     * Leaves opationTypeName null. writeToParcel still writes that null and the Parcel constructor
     * reads it back as null, so the two slots stay aligned.
     */
    public EventOrderBean(String orderTypes) {
        this.orderTypes = orderTypes;
    }

    public String getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(String orderTypes) {
        this.orderTypes = orderTypes;
    }

    public String getOpationTypeName() {
        return opationTypeName;
    }

    public void setOpationTypeName(String opationTypeName) {
        this.opationTypeName = opationTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, with orderTypes first and opationTypeName
        // second. Swapping either side alone swaps the two values when the object is rebuilt.
        dest.writeString(this.orderTypes);
        dest.writeString(this.opationTypeName);
    }

    public EventOrderBean() {
    }

    protected EventOrderBean(Parcel in) {
        this.orderTypes = in.readString();
        this.opationTypeName = in.readString();
    }

    public static final Parcelable.Creator<EventOrderBean> CREATOR = new Parcelable.Creator<EventOrderBean>() {
        @Override
        public EventOrderBean createFromParcel(Parcel source) {
            return new EventOrderBean(source);
        }

        @Override
        public EventOrderBean[] newArray(int size) {
            return new EventOrderBean[size];
        }
    };
}
