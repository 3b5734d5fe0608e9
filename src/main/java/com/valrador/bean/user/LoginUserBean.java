/*
 * Holds one logged-in user's fields as a mutable bean that Android can pass between components as
 * a Parcelable. writeToParcel and the Parcel constructor move the same eight fields in the same
 * order, and CREATOR is the entry point Android uses to rebuild instances from that stream. Adding
 * a field therefore means changing both methods together, in matching positions.
 */
package com.valrador.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginUserBean implements Parcelable{
    private String pthUserNo;
    private String pthUserName;

    private String pthUserImg;
    private String pthUserJianJie;
    /**
     * Crosses the Parcel as one byte, with true written as 1 and false as 0. The reader maps any
     * nonzero byte back to true.
     */
    private boolean istrue;
    private int pthRenZhen;
    private int pthRenZhenJia;
    private int pthSignIn;

    public int getPthSignIn() {
        return pthSignIn;
    }

    public void setPthSignIn(int pthSignIn) {
        this.pthSignIn = pthSignIn;
    }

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

    public String getPthUserImg() {
        return pthUserImg;
    }

    public void setPthUserImg(String pthUserImg) {
        this.pthUserImg = pthUserImg;
    }

    public String getPthUserJianJie() {
        return pthUserJianJie;
    }

    public void setPthUserJianJie(String pthUserJianJie) {
        this.pthUserJianJie = pthUserJianJie;
    }

    public boolean isIstrue() {
        return istrue;
    }

    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }

    public int getPthRenZhen() {
        return pthRenZhen;
    }

    public void setPthRenZhen(int pthRenZhen) {
        this.pthRenZhen = pthRenZhen;
    }

    public int getPthRenZhenJia() {
        return pthRenZhenJia;
    }

    public void setPthRenZhenJia(int pthRenZhenJia) {
        this.pthRenZhenJia = pthRenZhenJia;
    }

    public LoginUserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pthUserNo);
        dest.writeString(this.pthUserName);
        dest.writeString(this.pthUserImg);
        dest.writeString(this.pthUserJianJie);
        dest.writeByte(this.istrue ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pthRenZhen);
        dest.writeInt(this.pthRenZhenJia);
        dest.writeInt(this.pthSignIn);
    }

    /**
     * Protected, so it is not part of the public API. CREATOR calls it, and it must mirror
     * writeToParcel field by field.
     */
    protected LoginUserBean(Parcel in) {
        this.pthUserNo = in.readString();
        this.pthUserName = in.readString();
        this.pthUserImg = in.readString();
        this.pthUserJianJie = in.readString();
        this.istrue = in.readByte() != 0;
        this.pthRenZhen = in.readInt();
        this.pthRenZhenJia = in.readInt();
        this.pthSignIn = in.readInt();
    }

    public static final Parcelable.Creator<LoginUserBean> CREATOR = new Parcelable.Creator<LoginUserBean>() {
        @Override
        public LoginUserBean createFromParcel(Parcel source) {
            return new LoginUserBean(source);
        }

        @Override
        public LoginUserBean[] newArray(int size) {
            return new LoginUserBean[size];
        }
    };
}
