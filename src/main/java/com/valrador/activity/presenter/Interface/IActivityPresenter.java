/*
 * Declares what an activity view may ask of its presenter, matching IActivityModel method for
 * method with the same parameters. Extending RequestOnListener adds the error and success
 * callbacks. One object therefore both issues requests and receives their outcomes, which lets
 * ActivityPresenter hand itself to its model.
 */
package com.valrador.activity.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

import java.util.Map;

import okhttp3.RequestBody;

public interface IActivityPresenter extends RequestOnListener {


    /**
     * curPage is the page to fetch, and callers in this document start at 1.
     */
    void list_active_demand(String DEFAULT_PRAM, String pthCitity, String pthTypeLx, String pthNumber, int curPage);


    void load_active(String pthOrNo, String pthUserNo);


    void load_active_user(String pthUserNo, String pthUserEr);


    void list_cy(String pthOrNo, int curPage);


    void add_active_coll(String pthOrNo, String pthUserNo);


    void edit_active_coll(String pthOrNo, String pthUserNo);


    void add_active_cy(String pthOrNo, String pthUserNo);


    void add_GuanZhu(String pthUserNo, String pthGuerNo);


    void edit_GuanZhu(String pthUserNo, String pthGuerNo);


    void edit_active_cysucce(String pthOrNo, String pthCyId, String pthUserNo);


    void listEvent(String sorTing, String pthAddressDq, String pthClass, int curPage);


    void list_Class(String pthState);


    void getPthIdEvent(String eventno, String userno);


    void modifyHarvest(String pth_orno, String pth_userno, String pth_state);


    void load_home_user(String pthUserNo);


    void ApplyList(String eventno, String userno, int curPage);


    void addOrder(Map<String, RequestBody> map);


    void listCity();
}
