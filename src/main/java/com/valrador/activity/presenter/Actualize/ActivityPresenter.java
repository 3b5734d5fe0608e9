/*
 * Sits between an activity view and ActivityModel. Each request method calls showLoading and
 * showProgress on the view, then hands its arguments to the model unchanged. The constructor
 * builds the model and passes this presenter to it. The three RequestOnListener callbacks each
 * send the error or result to the view first and then call showProgress(false), so the dialog
 * closes after failure and after success. No request method checks its arguments.
 */
package com.valrador.activity.presenter.Actualize;

import com.valrador.activity.model.Actualize.ActivityModel;
import com.valrador.activity.model.Interface.IActivityModel;
import com.valrador.activity.presenter.Interface.IActivityPresenter;
import com.valrador.activity.view.Interface.IActivityView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;


public class ActivityPresenter implements IActivityPresenter {


    /**
     * The screen that receives loading state and results, fixed at construction.
     */
    private IActivityView iActivityView;
    /**
     * This is only ever the ActivityModel built in the constructor with this presenter passed in.
     */
    private IActivityModel iActivityModel;

    public ActivityPresenter(IActivityView iActivityView){
        this.iActivityView = iActivityView;
        // Assigned after the view, so iActivityView is already set when anything reaches the
        // callbacks below.
        this.iActivityModel = new ActivityModel(this);
    }

    @Override
    public void OnError(Throwable e) {
        // The view sees the error before progress is cleared, matching the order used in both
        // success overloads.
        iActivityView.OnError(e);
        iActivityView.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        // Passes list results and their ReqType tag through unchanged, and views switch on ReqType
        // to tell requests apart.
        iActivityView.OnSucceedList(beanList,ReqType);
        iActivityView.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Single-object results arrive here, and ActivityActivityDetailsSingUpActivity casts bean
        // to BaseBean and switches on ReqType.
        iActivityView.OnSucceedList(bean,ReqType);
        iActivityView.showProgress(false);
    }

    @Override
    public void list_active_demand(String DEFAULT_PRAM, String pthCitity, String pthTypeLx, String pthNumber, int curPage) {
        // This is the pattern for the request methods below: UI state first, then the model call
        // with identical arguments, including curPage for paging.
        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);

    }

    @Override
    public void load_active(String pthOrNo, String pthUserNo) {

        iActivityView.showLoading();
        iActivityView.showProgress(true);
        // pthOrNo and pthUserNo are forwarded in the order received, so callers must not swap
        // them.
        iActivityModel.load_active(pthOrNo, pthUserNo);

    }

    @Override
    public void load_active_user(String pthUserNo, String pthUserEr) {

        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.load_active_user(pthUserNo, pthUserEr);
    }

    @Override
    public void list_cy(String pthOrNo, int curPage) {

        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.list_cy(pthOrNo, curPage);

    }

    @Override
    public void add_active_coll(String pthOrNo, String pthUserNo) {

        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.add_active_coll(pthOrNo, pthUserNo);

    }

    @Override
    public void edit_active_coll(String pthOrNo, String pthUserNo) {

        iActivityView.showLoading();
        iActivityView.showProgress(false);
        iActivityModel.edit_active_coll(pthOrNo, pthUserNo);
    }

    @Override
    public void add_active_cy(String pthOrNo, String pthUserNo) {

        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.add_active_cy(pthOrNo, pthUserNo);

    }

    @Override
    public void add_GuanZhu(String pthUserNo, String pthGuerNo) {

        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.add_GuanZhu(pthUserNo, pthGuerNo);

    }

    @Override
    public void edit_GuanZhu(String pthUserNo, String pthGuerNo) {

        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.edit_GuanZhu(pthUserNo, pthGuerNo);

    }

    @Override
    public void listEvent(String sorTing, String pthAddressDq, String pthClass, int curPage) {
        iActivityView.showLoading();
        iActivityView.showProgress(true);
        // sorTing, pthAddressDq and pthClass pass through as given, with no defaults filled in for
        // null.
        iActivityModel.listEvent(sorTing, pthAddressDq, pthClass, curPage);
    }

    @Override
    public void list_Class(String pthState) {
        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.list_Class(pthState);
    }

    @Override
    public void getPthIdEvent(String eventno, String userno) {
        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.getPthIdEvent(eventno, userno);
    }

    @Override
    public void modifyHarvest(String pth_orno, String pth_userno, String pth_state) {
        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.modifyHarvest(pth_orno, pth_userno, pth_state);
    }

    @Override
    public void edit_active_cysucce(String pthOrNo, String pthCyId, String pthUserNo) {
        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.edit_active_cysucce(pthOrNo, pthCyId, pthUserNo);
    }

    @Override
    public void load_home_user(String pthUserNo) {
        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.load_home_user(pthUserNo);
    }

    @Override
    public void ApplyList(String eventno, String userno, int curPage) {

        iActivityView.showLoading();
        iActivityView.showProgress(true);
        // Loads sign-up entries for one event and user a page at a time. The details sign-up
        // screen calls this with page 1 from onCreate and again on each load-more.
        iActivityModel.ApplyList(eventno,userno,curPage);

    }

    @Override
    public void addOrder(Map<String, RequestBody> map) {
        iActivityView.showLoading();
        iActivityView.showProgress(true);
        iActivityModel.addOrder(map);

    }

    @Override
    public void listCity() {
        iActivityView.showLoading();
        iActivityView.showProgress(true);
        // Takes no arguments, so the only work done here is setting the loading state before the
        // model call.
        iActivityModel.listCity();
    }
}
