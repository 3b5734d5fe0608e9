/*
 * Checks phone, password and SMS code input for an openid-linked registration and for SMS code
 * requests. Bad input is reported as a toast through the stored Context, and valid input goes to
 * the model. The model is built with this presenter, whose OnError and OnSucceedList callbacks
 * forward results to the view and then hide the progress bar. Each accepted request shows loading
 * and progress before the model call.
 */
package com.valrador.user.presenter.Actualize;

import android.content.Context;

import com.valrador.tools.MD5Util;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.user.model.Actualize.BiddingPhone_SetPwd_Model;
import com.valrador.user.model.Interface.IBiddingPhone_SetPwd_Model;
import com.valrador.user.presenter.Interface.IBiddingPhone_SetPwd_Presenter;
import com.valrador.user.view.Interface.IBiddingPhone_SetPwd_View;

import java.util.List;

public class BiddingPhone_SetPwd_Presenter implements IBiddingPhone_SetPwd_Presenter {
    private IBiddingPhone_SetPwd_View biddingPhone_setPwd_view;
    private IBiddingPhone_SetPwd_Model biddingPhone_setPwd_model;
    private Context context;

    public BiddingPhone_SetPwd_Presenter(IBiddingPhone_SetPwd_View biddingPhone_setPwd_view,Context context) {
        this.biddingPhone_setPwd_view = biddingPhone_setPwd_view;
        // The model is handed this presenter, which implements the callbacks below that relay
        // results to the view.
        this.biddingPhone_setPwd_model = new BiddingPhone_SetPwd_Model(this);
        // The context is used only to show validation toasts.
        this.context = context;
    }

    @Override
    public void OnError(Throwable e) {
        // The view handles the error first, and then progress is cleared so a failed request does
        // not leave the bar showing.
        biddingPhone_setPwd_view.OnError(e);
        biddingPhone_setPwd_view.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        biddingPhone_setPwd_view.OnSucceedList(beanList, ReqType);
        biddingPhone_setPwd_view.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        biddingPhone_setPwd_view.OnSucceedList(bean, ReqType);
        biddingPhone_setPwd_view.showProgress(false);
    }

    @Override
    public void add_pth_registerWeixin(String openid,String pthUserPhone, String pthUserPassword, String SMSCode, String pthLoginType) {
        // Emptiness is checked before format, and the SMS code only once the phone is valid. A
        // null phone, password or code throws NullPointerException instead of showing a toast. For
        // example, phone "" gives the empty-field toast, a malformed phone gives the format toast,
        // and a valid phone with code "" gives the missing-code toast.
        if (!pthUserPhone.equals("") && !pthUserPassword.equals("")) {
            boolean phone = ToolsUtil.isMobile11(pthUserPhone);
            if (!phone) {
                ToastUtil.showToast(context, "您填写的手机格式有误");
            } else if (SMSCode.equals("")) {
                ToastUtil.showToast(context, "请填写您的手机验证码");
            } else {
                // The model gets the MD5 digest of the password, not the typed text.
                String pthNewPassword = MD5Util.generateMD5(pthUserPassword);
                biddingPhone_setPwd_view.showLoading();
                biddingPhone_setPwd_view.showProgress(true);
                biddingPhone_setPwd_model.add_pth_registerWeixin(openid,pthUserPhone, pthNewPassword, SMSCode, pthLoginType);
            }
        } else {
            ToastUtil.showToast(context, "手机号码或密码,不能为空");
        }
    }

    @Override
    public void addSMSWeixin(String pthUserPhone, String SMSType) {
        // Only the phone is checked here; SMSType is passed through without validation.
        if(pthUserPhone.equals("")){
            ToastUtil.showToast(context,"手机号码不能为空");
        }else {
            boolean phone = ToolsUtil.isMobile11(pthUserPhone);
            if (phone){
                biddingPhone_setPwd_view.showLoading();
                biddingPhone_setPwd_view.showProgress(true);
                biddingPhone_setPwd_model.addSMSWeixin(pthUserPhone, SMSType);
            }else {
                ToastUtil.showToast(context,"您填写的手机格式有误");
            }
        }
    }
}
