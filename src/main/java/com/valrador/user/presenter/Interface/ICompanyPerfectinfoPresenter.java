/*
 * Presenter contract with a single call that submits a user's company logo, name and introduction.
 */
package com.valrador.user.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface ICompanyPerfectinfoPresenter extends RequestOnListener {
    //完善公司资料
    void editPersonal(String pthUserNo, String pthUserImg, String pthUserName, String pthUserJianJie);
}
