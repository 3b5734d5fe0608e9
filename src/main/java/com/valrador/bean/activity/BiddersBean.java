/*
 * Holds one bid row: identifying strings read through getters, plus a local selection flag that
 * list code toggles with setCheked. Only the image, the name and the flag have setters.
 */
package com.valrador.bean.activity;

/*
  竞标列表: one bid; pthState "1" = bidder, "2" = chosen; cheked is the local selection
 */
public class BiddersBean {

    private String pthCyId;
    private String pthUserNo;
    private String pthUserImg;
    private String pthUserName;
    private String pthState;
    /**
     * Starts false for every new bean, so no row begins selected.
     */
    private boolean cheked;

    public String getPthCyId() {
        return pthCyId;
    }

    public String getPthUserNo() {
        return pthUserNo;
    }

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

    public String getPthState() {
        return pthState;
    }

    public boolean isCheked() {
        return cheked;
    }

    public void setCheked(boolean cheked) {
        this.cheked = cheked;
    }
}
