/*
 * Plain holder for one sign-up's avatar image, name, phone and apply time, all kept as Strings.
 * The apply time has a getter but no setter, so code here can only read it.
 */
package com.valrador.bean.activity;

/*
  活动报名人员: one sign-up of an activity
 */
public class ActivityUserBean {

    private String pthUserImg;
    private String pthUserName;
    private String pthPhone;
    private String pthApplyTime;

    public String getPthUserImg() {
        return pthUserImg;
    }

    public void setPthUserImg(String pthUserImg) {
        this.pthUserImg = pthUserImg;
    }

    public String getPthUserName() {
        return pthUserName;
    }

    public void setPthUserName(String pthUserName) {
        this.pthUserName = pthUserName;
    }

    public String getPthPhone() {
        return pthPhone;
    }

    public void setPthPhone(String pthPhone) {
        this.pthPhone = pthPhone;
    }

    public String getPthApplyTime() {
        return pthApplyTime;
    }
}
