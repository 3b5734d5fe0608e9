/*
 * Four int counters that can be sent through an Android Parcel, written and read back in the order
 * system, active, event, cer.
 */
package com.valrador.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgCountBean implements Parcelable {

    /**
     * All four counters are primitive ints and start at 0 when the no-arg constructor is used.
     */
    private int systemCount;
    private int activeCount;
    private int eventCount;
    private int cerCount;

    public int getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public int getCerCount() {
        return cerCount;
    }

    public void setCerCount(int cerCount) {
        this.cerCount = cerCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Positional encoding: the first int read back becomes systemCount, the second activeCount,
     * and so on. Changing the order here without changing the constructor swaps the counts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.systemCount);
        dest.writeInt(this.activeCount);
        dest.writeInt(this.eventCount);
        dest.writeInt(this.cerCount);
    }

    public MsgCountBean() {
    }

    /**
     * Reads the four ints in the same order writeToParcel wrote them.
     */
    protected MsgCountBean(Parcel in) {
        this.systemCount = in.readInt();
        this.activeCount = in.readInt();
        this.eventCount = in.readInt();
        this.cerCount = in.readInt();
    }

    /**
     * Found by name through reflection when a MsgCountBean is pulled out of a Parcel or Bundle.
     */
    public static final Parcelable.Creator<MsgCountBean> CREATOR = new Parcelable.Creator<MsgCountBean>() {
        @Override
        public MsgCountBean createFromParcel(Parcel source) {
            return new MsgCountBean(source);
        }

        @Override
        public MsgCountBean[] newArray(int size) {
            return new MsgCountBean[size];
        }
    };
}
