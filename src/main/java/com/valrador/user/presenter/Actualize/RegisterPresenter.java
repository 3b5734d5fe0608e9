/*
 * Passes registration and SMS code requests from the view to the model without checking input,
 * hashing the password with MD5 first. The model is built with this presenter. Results return
 * through the callbacks, which forward them to the view and clear progress.
 */
package com.valrador.user.presenter.Actualize;

import com.valrador.tools.MD5Util;
import com.valrador.user.model.Actualize.RegisterModel;
import com.valrador.user.model.Interface.IRegisterModel;
import com.valrador.user.presenter.Interface.IRegisterPresenter;
import com.valrador.user.view.Interface.IRegisterView;

import java.util.List;

public class RegisterPresenter implements IRegisterPresenter {
    private IRegisterView registerView;
    private IRegisterModel registerModel;

    public RegisterPresenter(IRegisterView registerView) {
        this.registerView = registerView;
        this.registerModel = new RegisterModel(this);
    }


    @Override
    public void OnError(Throwable e) {
        registerView.OnError(e);
        registerView.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        registerView.OnSucceedList(beanList, ReqType);
        registerView.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        registerView.OnSucceedList(bean, ReqType);
        registerView.showProgress(false);
    }

    @Override
    public void add_pth_register(String pthUserPhone, String pthUserPassword, String SMSCode, String pthLoginType) {
        // Unlike BiddingPhone_SetPwd_Presenter, no empty or format checks run here, so any input,
        // including empty strings, is hashed and sent.
        String pthNewPassword = MD5Util.generateMD5(pthUserPassword);
        registerView.showLoading();//加载对话框
        registerView.showProgress(true);//加载进度条
        registerModel.add_pth_register(pthUserPhone, pthNewPassword, SMSCode, pthLoginType);
    }

    @Override
    public void addSMS(String pthUserPhone, String SMSType) {
        registerView.showLoading();//加载对话框
        registerView.showProgress(true);//加载进度条
        // SMS requests also go straight to the model without checking the phone.
        registerModel.addSMS(pthUserPhone, SMSType);
    }
}
