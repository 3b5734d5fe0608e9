/*
 * Forwards an edit of company details (user number, file URL, name and introduction) straight to
 * the model without validation, after showing loading and progress on the view. The model is built
 * with this presenter. Results come back through OnError and OnSucceedList, which pass them to the
 * view and then hide progress.
 */
package com.valrador.user.presenter.Actualize;

import com.valrador.user.model.Actualize.CompanyPerfectinfoModel;
import com.valrador.user.model.Interface.ICompanyPerfectinfoModel;
import com.valrador.user.presenter.Interface.ICompanyPerfectinfoPresenter;
import com.valrador.user.view.Interface.ICompanyPerfectinfoView;

import java.util.List;

public class CompanyPerfectinfoPresenter implements ICompanyPerfectinfoPresenter {
    private ICompanyPerfectinfoView companyPerfectinfoView;
    private ICompanyPerfectinfoModel companyPerfectinfoModel;

    public CompanyPerfectinfoPresenter(ICompanyPerfectinfoView companyPerfectinfoView) {
        this.companyPerfectinfoView = companyPerfectinfoView;
        this.companyPerfectinfoModel = new CompanyPerfectinfoModel(this);
    }

    @Override
    public void OnError(Throwable e) {
        companyPerfectinfoView.OnError(e);
        companyPerfectinfoView.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        companyPerfectinfoView.OnSucceedList(beanList, ReqType);
        companyPerfectinfoView.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        companyPerfectinfoView.OnSucceedList(bean, ReqType);
        companyPerfectinfoView.showProgress(false);
    }



    @Override
    public void editPersonal(String pthUserNo, String CommdfileUrl, String pthUserUname, String pthUserJianJie) {
        companyPerfectinfoView.showLoading();
        companyPerfectinfoView.showProgress(true);
        // Every argument, including empty strings, reaches the model unchanged.
        companyPerfectinfoModel.editPersonal(pthUserNo,CommdfileUrl,pthUserUname,pthUserJianJie);
    }


}
