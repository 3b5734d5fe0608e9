/*
 * Holds one search-result row shared by two kinds of result, so several fields apply to only one
 * kind. Type, title, start time, number and the two money bounds have setters; the other fields
 * are read-only here.
 */
package com.valrador.bean;

/*
  搜索结果: pthType "活动" marks a demand row, any other value an activity row; orNo is the
  demand pthOrNo or the event pthEventNo
 */
public class SearchDetaListBean {

    private String pthType;
    private String orNo;
    private String userNo;
    private String title;
    private String image;
    /**
     * Start and end times are kept as strings, as received, not parsed.
     */
    private String pthStartTime;
    private String pthEndtime;
    private String number;
    private String pthYuSuan;
    /**
     * The two money bounds are doubles that read 0.0 when unset, while pthYuSuan is a String that
     * reads null.
     */
    private double mintmonery;
    private double maxtmonery;

    public String getPthType() {
        return pthType;
    }

    public void setPthType(String pthType) {
        this.pthType = pthType;
    }

    /**
     * Which record orNo names depends on pthType, so check the type before using it.
     */
    public String getOrNo() {
        return orNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public String getPthStartTime() {
        return pthStartTime;
    }

    public void setPthStartTime(String pthStartTime) {
        this.pthStartTime = pthStartTime;
    }

    public String getPthEndtime() {
        return pthEndtime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPthYuSuan() {
        return pthYuSuan;
    }

    public double getMintmonery() {
        return mintmonery;
    }

    public void setMintmonery(double mintmonery) {
        this.mintmonery = mintmonery;
    }

    public double getMaxtmonery() {
        return maxtmonery;
    }

    public void setMaxtmonery(double maxtmonery) {
        this.maxtmonery = maxtmonery;
    }
}
