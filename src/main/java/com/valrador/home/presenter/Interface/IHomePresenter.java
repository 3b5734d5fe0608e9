/*
 * Lists the same request operations as IHomeModel, with identical signatures. Through
 * RequestOnListener it also carries the callbacks that report outcomes, so one object can both
 * start requests and receive their results.
 */
package com.valrador.home.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

/**
 * Extending the listener lets a model be handed the presenter itself as its callback target.
 */
public interface IHomePresenter extends RequestOnListener {
    void list_News(int curPage, int login_type);
    void list_News2(String pthNewsId);
    void list_user_tuijian(String pthUserNo,int curPage);
    void list_user_ku(String pthComType,int curPage);
    void add_GuanZhu(String pthUserNo,String pthGuerNo);
    void edit_GuanZhu(String pthUserNo,String pthGuerNo);
    void list_active_hot(int pageRecord,String region);
    void list_active_hotHome(String region);
    void list_bannerAPP_p(String pthState);
    void list_Class(String pthState);
    void listShop();
    void listAnLi(int curPage);
    void loadAnLi(String searchNo);
    void listSearch(String pthSearch,int curPage);
    void listCity();
    void addGsShop(String pthUserNo,String pthAid);
    void listAnLiTuiJianAPP(String region);
    void listEventTuiJian(int curPage,String region);
    void listAppProject(String ustate);
}
