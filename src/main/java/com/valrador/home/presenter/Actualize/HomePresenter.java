/*
 * Sits between a view and a model. Each request method marks the view as loading and busy, then
 * hands the same arguments unchanged to the model. The model is built with this presenter, and the
 * listener callbacks forward each error or result to the view before clearing its progress
 * indicator. The view must be supplied before any call, because every method uses it.
 */
package com.valrador.home.presenter.Actualize;

import com.valrador.home.model.Actualize.HomeModel;
import com.valrador.home.model.Interface.IHomeModel;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;

import java.util.List;

public class HomePresenter implements IHomePresenter {
    /**
     * Set once in the constructor and used by every method, so a null view makes the first call
     * fail with a NullPointerException.
     */
    private IHomeView homeView;
    private IHomeModel homeModel;

    public HomePresenter(IHomeView homeView) {
        this.homeView = homeView;
        // Passing this lets the model report back through OnError and OnSucceedList. The model is
        // created here, so each presenter has its own model.
        homeModel = new HomeModel(this);
    }

    @Override
    public void OnError(Throwable e) {
        homeView.OnError(e);
        homeView.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        homeView.OnSucceedList(beanList, ReqType);
        homeView.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        homeView.OnSucceedList(bean, ReqType);
        homeView.showProgress(false);
    }

    @Override
    public void list_News(int curPage, int login_type) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.list_News(curPage, login_type);
    }

    @Override
    public void list_News2(String pthNewsId) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.list_News2(pthNewsId);
    }

    @Override
    public void list_user_tuijian(String pthUserNo, int curPage) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.list_user_tuijian(pthUserNo, curPage);
    }

    @Override
    public void list_user_ku(String pthComType, int curPage) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.list_user_ku(pthComType, curPage);
    }

    @Override
    public void add_GuanZhu(String pthUserNo, String pthGuerNo) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.add_GuanZhu(pthUserNo, pthGuerNo);
    }

    @Override
    public void edit_GuanZhu(String pthUserNo, String pthGuerNo) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.edit_GuanZhu(pthUserNo, pthGuerNo);
    }

    @Override
    public void list_active_hot(int pageRecord, String region) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.list_active_hot(pageRecord, region);
    }

    @Override
    public void list_active_hotHome(String region) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.list_active_hotHome(region);
    }

    @Override
    public void list_bannerAPP_p(String pthState) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.list_bannerAPP_p(pthState);
    }

    @Override
    public void list_Class(String pthState) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.list_Class(pthState);
    }

    @Override
    public void listShop() {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.listShop();
    }

    @Override
    public void listAnLi(int curPage) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.listAnLi(curPage);
    }

    @Override
    public void loadAnLi(String searchNo) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.loadAnLi(searchNo);
    }

    @Override
    public void listSearch(String pthSearch, int curPage) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.listSearch(pthSearch, curPage);
    }

    @Override
    public void listCity() {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.listCity();
    }

    @Override
    public void addGsShop(String pthUserNo, String pthAid) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.addGsShop(pthUserNo, pthAid);
    }

    @Override
    public void listAnLiTuiJianAPP(String region) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.listAnLiTuiJianAPP(region);
    }

    @Override
    public void listEventTuiJian(int curPage,String region) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.listEventTuiJian(curPage,region);
    }

    @Override
    public void listAppProject(String ustate) {
        homeView.showLoading();
        homeView.showProgress(true);
        homeModel.listAppProject(ustate);
    }
}
