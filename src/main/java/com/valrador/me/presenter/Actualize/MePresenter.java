/*
 * Connects an IMeView to the MeModel it creates. Each request method turns on the view's loading
 * indicator and forwards its arguments to the model. Each result callback hands the outcome to the
 * view and then turns the indicator off. Three methods check input first: update_login_password,
 * addEvaluate and eventBudget. On bad input they show a toast and touch neither the indicator nor
 * the model. The password method also replaces both passwords with their MD5Util hashes before
 * forwarding them.
 */
package com.valrador.me.presenter.Actualize;

import android.content.Context;

import com.valrador.me.model.Actualize.MeModel;
import com.valrador.me.model.Interface.IMeModel;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.MD5Util;
import com.valrador.tools.toast.ToastUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MePresenter implements IMePresenter{

    private IMeView iMeView;
    /**
     * Built in the constructor with this presenter passed in, so the model's results return
     * through OnError and the two OnSucceedList overloads.
     */
    private IMeModel iMeModel;
    /**
     * Used only for the toasts shown by the input checks.
     */
    private Context context;

    public MePresenter(IMeView iMeView, Context context){
        this.iMeView = iMeView;
        iMeModel = new MeModel(this);
        this.context =context;
    }

    @Override
    public void OnError(Throwable e) {
        // The error reaches the view before the indicator is hidden. A view with an empty OnError,
        // such as ActivityBugetTestActivity, still has its loading dialog dismissed here.
        iMeView.OnError(e);
        iMeView.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        // List overload; ReqType is passed through unchanged so the view can tell which request
        // answered.
        iMeView.OnSucceedList(beanList , ReqType);
        iMeView.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Overload for single results; ActivityBugetTestActivity casts bean to BaseBean and
        // branches on ReqType.
        iMeView.OnSucceedList(bean , ReqType);
        iMeView.showProgress(false);
    }

    @Override
    public void list_active_cy(String pthUserNo, String pthActivState, int curPage) {
        // Every request method calls showLoading before showProgress(true). In
        // ActivityBugetTestActivity, showLoading opens the dialog and showProgress(true) does
        // nothing.
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.list_active_cy(pthUserNo, pthActivState, curPage);
    }

    @Override
    public void list_user_guanzhu(String pthUserNo, int curPage) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.list_user_guanzhu(pthUserNo,curPage);
    }

    @Override
    public void addFeedBack(String pthUserNo, String pthValue) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.addFeedBack(pthUserNo,pthValue);
    }

    @Override
    public void edit_GuanZhu(String pthUserNo, String pthGuerNo) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.edit_GuanZhu(pthUserNo,pthGuerNo);
    }

    @Override
    public void list_active_me(String pthUserNo, String pthActivState, int curPage) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.list_active_me(pthUserNo,pthActivState,curPage);
    }

    @Override
    public void list_active_coll(String pthUserNo, String pthActivState, int curPage) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.list_active_coll(pthUserNo,pthActivState,curPage);
    }

    @Override
    public void update_login_password(String pthUserNo, String pthUserPhone , String pthOldPassword, String pthOldNewPassword) {

        // Both passwords must contain something other than whitespace, so "   " gives a trimmed
        // length of 0 and shows the toast. A null password throws at trim, and the phone number is
        // not checked.
        if (pthOldPassword.trim().length()>0&&pthOldNewPassword.trim().length()>0){


            // Only the hashes reach the model. The untrimmed input is hashed, so leading or
            // trailing spaces change the hash.
            String oldPassword = MD5Util.generateMD5(pthOldPassword);
            String newPassword = MD5Util.generateMD5(pthOldNewPassword);
            iMeView.showLoading();
            iMeView.showProgress(true);
            iMeModel.update_login_password(pthUserNo,  pthUserPhone , oldPassword , newPassword);
        }else {
            // This path never calls showLoading, so no dialog is left open to dismiss.
            ToastUtil.showToast(context,"你输入密码不能为空");
        }

    }

    @Override
    public void add_cer(Map<String, RequestBody> map) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.add_cer(map);
    }

    @Override
    public void ReleaseEventList(String userno, int curPage) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.ReleaseEventList(userno,curPage);
    }

    @Override
    public void harvestList(String userno, int curPage) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.harvestList(userno,curPage);
    }

    @Override
    public void loadUserInformation(String pthUserNo) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.loadUserInformation(pthUserNo);
    }

    @Override
    public void PationEventList(String userno, String status, int curPage) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.PationEventList(userno,status,curPage);
    }

    @Override
    public void loadPushTrue(String pthUserNo) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.loadPushTrue(pthUserNo);
    }

    @Override
    public void loadPushCount(String pthUserNo) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.loadPushCount(pthUserNo);
    }

    @Override
    public void listPush(String pthUserNo, String pthType, int curPage) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.listPush(pthUserNo,pthType,curPage);
    }

    @Override
    public void addEvaluate(String pthAppraiser, String pthActiveNo, String pthContent, String pthLevel) {
        // The checks run in this order: content present and not blank, level not "0", trimmed
        // content at most 50 characters. The first failure shows its toast and ends the call.
        if (pthContent!=null&&!pthContent.trim().equals("")){
            // Only the exact string "0" is refused, and a null level throws here.
            if (pthLevel.equals("0")){
                ToastUtil.showToast(context,"您的打分不能低于1分哦");
            }else {
                // Length is counted after trimming, so "  abc  " counts as 3 and passes, yet the
                // untrimmed text is what gets sent.
                if(pthContent.trim().length()>50){
                    ToastUtil.showToast(context,"您的评价内容不能大于50字");
                }else {
                    iMeView.showLoading();
                    iMeView.showProgress(true);
                    iMeModel.addEvaluate(pthAppraiser,pthActiveNo,pthContent,pthLevel);
                }
            }
        }else {
            ToastUtil.showToast(context,"您的评价内容不能为空");


        }

    }

    @Override
    public void eventBudget(String pthAddress, String pthType, String pthNumber) {
        // A field is rejected when its trimmed text is empty. Address, type and number are checked
        // in that order, so only the first empty one is reported. Accepted values are forwarded
        // untrimmed.
        if (pthAddress.trim().trim()==null||pthAddress.trim().equals("")){
            ToastUtil.showToast(context,"您的地点不能为空");
        }else {
            if (pthType.trim().trim()==null||pthType.trim().equals("")){
                ToastUtil.showToast(context,"您的类型不能为空");
            }else {
                if (pthNumber.trim().trim()==null||pthNumber.trim().equals("")){
                    ToastUtil.showToast(context,"您的人数不能为空");
                }else {
                    iMeView.showLoading();
                    iMeView.showProgress(true);
                    iMeModel.eventBudget(pthAddress,pthType,pthNumber);
                }
            }
        }
    }

    @Override
    public void listCity() {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.listCity();
    }

    /**
     * Order requests carry only the user number and an id; the reply comes back through
     * OnSucceedList like any other request.
     */
    @Override
    public void addGetOrderALI(String pthUserNo, String pthId) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.addGetOrderALI(pthUserNo,pthId);
    }

    @Override
    public void addGetOrderWIXIN(String pthUserNo, String pthId) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.addGetOrderWIXIN(pthUserNo,pthId);
    }

    @Override
    public void listMemberCount() {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.listMemberCount();
    }

    @Override
    public void userSign(String pthUserNo) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.userSign(pthUserNo);
    }

    @Override
    public void loadMenberApp(String pthUserNo) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.loadMenberApp(pthUserNo);
    }

    @Override
    public void signStatus(String userno) {
        iMeView.showLoading();
        iMeView.showProgress(true);
        iMeModel.signStatus(userno);
    }
}
