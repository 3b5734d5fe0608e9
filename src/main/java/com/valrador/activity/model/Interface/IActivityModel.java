/*
 * Declares the network operations behind the activity screens, covering activities, participants,
 * collections, follows, events, categories, cities and orders. Each method returns void, so
 * results cannot come back as return values. ActivityPresenter creates the implementation and
 * forwards its own calls here one for one.
 */
package com.valrador.activity.model.Interface;

import java.util.Map;

import okhttp3.RequestBody;

public interface IActivityModel {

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



    /**
     * Takes field names mapped to OkHttp request bodies, so the caller builds every part before
     * calling.
     */
    void addOrder(Map<String, RequestBody> map);



    void listCity();

}
