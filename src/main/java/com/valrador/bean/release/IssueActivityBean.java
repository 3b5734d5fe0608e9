/*
 * Carries the data of an activity to be published, ten strings plus a list of ticket entries, so
 * Android can move it between components through a Parcel. A Parcel stores values by position and
 * keeps no field names, so writeToParcel and the Parcel constructor must handle the fields in the
 * same order. CREATOR calls that constructor when the system rebuilds an instance. The ticket list
 * is written through each PthTicketsBean's own writeToParcel and rebuilt with PthTicketsBean's
 * CREATOR, so a change to that class's field order also changes this parcel's layout.
 */
package com.valrador.bean.release;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IssueActivityBean implements Parcelable{
      /*

	"pthClass":"活动类型",
	"pthAddressXq":"活动地址"
	"pthContact":"联系人",
	"pthTheme":"活动主题",
	"pthAddressDq":"活动地区",
	"pthUserNo":"用户编号",
	"pthXq":"详情",
	"pthPhone":"联系人电话",
	"pthEndTime":"活动结束时间",
	"pthStartTime":"活动开始时间",
	"pthTickets": [] ---- 门票
	{
		"pthName":"门票名称",
		"pthMonery":"门票金额",
		"pthSum":"总量"
	}
			}
*/
    public static final Creator<IssueActivityBean> CREATOR = new Creator<IssueActivityBean>() {
        // Rebuilds an instance by handing the Parcel to the protected constructor, which reads the
        // values in the order writeToParcel wrote them.
        @Override
        public IssueActivityBean createFromParcel(Parcel in) {
            return new IssueActivityBean(in);
        }

        @Override
        public IssueActivityBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills the
            // slots.
            return new IssueActivityBean[size];
        }
    };
    private String pthClass;
    public String getPthClass() {
        return pthClass;
    }

    public void setPthClass(String pthClass) {
        this.pthClass = pthClass;
    }

    private String pthAddressXq;
    private String pthContact;
    private String pthTheme;
    private String pthAddressDq;
    private String pthUserNo;
    private String pthXq;
    private String pthPhone;
    private String pthEndTime;
    private String pthStartTime;
    /**
     * Ticket entries, handed to writeTypedList as they are; if this is null when parcelled, it is
     * also null after unparcelling.
     */
    private List<PthTicketsBean> pthTickets;
    public String getPthAddressXq() {
        return pthAddressXq;
    }

    public void setPthAddressXq(String pthAddressXq) {
        this.pthAddressXq = pthAddressXq;
    }

    public String getPthContact() {
        return pthContact;
    }

    public void setPthContact(String pthContact) {
        this.pthContact = pthContact;
    }

    public String getPthTheme() {
        return pthTheme;
    }

    public void setPthTheme(String pthTheme) {
        this.pthTheme = pthTheme;
    }

    public String getPthAddressDq() {
        return pthAddressDq;
    }

    public void setPthAddressDq(String pthAddressDq) {
        this.pthAddressDq = pthAddressDq;
    }

    public String getPthUserNo() {
        return pthUserNo;
    }

    public void setPthUserNo(String pthUserNo) {
        this.pthUserNo = pthUserNo;
    }

    public String getPthXq() {
        return pthXq;
    }

    public void setPthXq(String pthXq) {
        this.pthXq = pthXq;
    }

    public String getPthPhone() {
        return pthPhone;
    }

    public void setPthPhone(String pthPhone) {
        this.pthPhone = pthPhone;
    }

    public String getPthEndTime() {
        return pthEndTime;
    }

    public void setPthEndTime(String pthEndTime) {
        this.pthEndTime = pthEndTime;
    }

    public String getPthStartTime() {
        return pthStartTime;
    }

    public void setPthStartTime(String pthStartTime) {
        this.pthStartTime = pthStartTime;
    }

    public List<PthTicketsBean> getPthTickets() {
        return pthTickets;
    }

    public void setPthTickets(List<PthTicketsBean> pthTickets) {
        this.pthTickets = pthTickets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthClass);
        dest.writeString(this.pthAddressXq);
        dest.writeString(this.pthContact);
        dest.writeString(this.pthTheme);
        dest.writeString(this.pthAddressDq);
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthXq);
        dest.writeString(this.pthPhone);
        dest.writeString(this.pthEndTime);
        dest.writeString(this.pthStartTime);
        // writeTypedList writes the element count, or -1 for a null list, and then each ticket's
        // own fields without class names, so the reader must supply the element type itself.
        dest.writeTypedList(this.pthTickets);
    }

    /**
     * Leaves every field null, including the ticket list, for building the object with setters.
     */
    public IssueActivityBean() {
    }

    protected IssueActivityBean(Parcel in) {
        this.pthClass = in.readString();
        this.pthAddressXq = in.readString();
        this.pthContact = in.readString();
        this.pthTheme = in.readString();
        this.pthAddressDq = in.readString();
        this.pthUserNo = in.readString();
        this.pthXq = in.readString();
        this.pthPhone = in.readString();
        this.pthEndTime = in.readString();
        this.pthStartTime = in.readString();
        // Must use PthTicketsBean.CREATOR to match writeTypedList, and must stay last; a count of
        // -1 gives null rather than an empty list.
        this.pthTickets = in.createTypedArrayList(PthTicketsBean.CREATOR);
    }

}
