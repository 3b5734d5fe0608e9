/*
 * Plain holder for one demand row, with a getter and a setter for each string field except
 * pthActiveState, which has only a getter. It does no parsing or checking. Values that look
 * numeric, such as pthCount and pthNumber, stay strings, so callers convert them and must expect
 * null for any field never set.
 */
package com.valrador.bean.activity;

/*
  需求列表: one demand row; pthText is shown as the row title, pthCount is the bid count
 */
public class DemandBean {

    private String pthOrNo;
    private String pthUserNo;
    private String pthUserImg;
    private String pthText;
    private String pthStartTime;
    private String pthNumber;
    private String pthYusuan;
    /**
     * Kept as text. Code that shows or compares it as a number must parse it and handle null or
     * non-numeric values.
     */
    private String pthCount;
    /**
     * Has no setter, so it can only be filled by something that writes the field directly, such as
     * reflection-based JSON mapping.
     */
    private String pthActiveState;
    private String pthEvaluateStatus;

    public String getPthOrNo() {
        return pthOrNo;
    }

    public void setPthOrNo(String pthOrNo) {
        this.pthOrNo = pthOrNo;
    }

    public String getPthUserNo() {
        return pthUserNo;
    }

    public void setPthUserNo(String pthUserNo) {
        this.pthUserNo = pthUserNo;
    }

    public String getPthUserImg() {
        return pthUserImg;
    }

    public void setPthUserImg(String pthUserImg) {
        this.pthUserImg = pthUserImg;
    }

    public String getPthText() {
        return pthText;
    }

    public void setPthText(String pthText) {
        this.pthText = pthText;
    }

    public String getPthStartTime() {
        return pthStartTime;
    }

    public void setPthStartTime(String pthStartTime) {
        this.pthStartTime = pthStartTime;
    }

    public String getPthNumber() {
        return pthNumber;
    }

    public void setPthNumber(String pthNumber) {
        this.pthNumber = pthNumber;
    }

    public String getPthYusuan() {
        return pthYusuan;
    }

    public void setPthYusuan(String pthYusuan) {
        this.pthYusuan = pthYusuan;
    }

    public String getPthCount() {
        return pthCount;
    }

    public void setPthCount(String pthCount) {
        this.pthCount = pthCount;
    }

    public String getPthActiveState() {
        return pthActiveState;
    }

    public String getPthEvaluateStatus() {
        return pthEvaluateStatus;
    }

    public void setPthEvaluateStatus(String pthEvaluateStatus) {
        this.pthEvaluateStatus = pthEvaluateStatus;
    }
}
