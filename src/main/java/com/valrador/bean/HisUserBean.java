package com.valrador.bean;

/*
  搜索历史: one row of the searchhistory table (_id, historyName)
 */
public class HisUserBean {

    private int _id;
    private String hisName;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getHisName() {
        return hisName;
    }

    public void setHisName(String hisName) {
        this.hisName = hisName;
    }
}
