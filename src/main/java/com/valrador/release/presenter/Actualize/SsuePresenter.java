/*
 * Sits between an IssueView and an IssueModel. Each request method first calls showLoading and
 * turns progress on, then hands the parameters to the model unchanged. Each callback forwards the
 * result or error to the view and then turns progress off. The model is built with this presenter
 * as its listener, so replies come back through these callbacks.
 */
package com.valrador.release.presenter.Actualize;

import com.valrador.release.model.Actualize.SsueModel;
import com.valrador.release.model.Interface.IssueModel;
import com.valrador.release.presenter.Interface.IssuePresenter;
import com.valrador.release.view.Interface.IssueView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SsuePresenter implements IssuePresenter{
    private IssueView issueView;
    private IssueModel issueModel;
    public SsuePresenter(IssueView issueView) {
        this.issueView = issueView;
        // The model is handed this presenter so it can report replies through the
        // RequestOnListener methods below.
        issueModel = new SsueModel(this);
    }

    @Override
    public void OnError(Throwable e) {
        issueView.OnError(e);
        // Progress is cleared after the view has handled the error, on failure as well as on
        // success.
        issueView.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        issueView.OnSucceedList(beanList,ReqType);
        issueView.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        issueView.OnSucceedList(bean,ReqType);
        issueView.showProgress(false);
    }

    @Override
    public void add_Event(Map<String, RequestBody> parmas) {
        issueView.showLoading();
        issueView.showProgress(true);
        issueModel.add_Event(parmas);
    }

    @Override
    public void add_active(Map<String, Object> parmas) {
        issueView.showLoading();
        issueView.showProgress(true);
        issueModel.add_active(parmas);
    }

    @Override
    public void list_Class(String pthState) {
        issueView.showLoading();
        issueView.showProgress(true);
        issueModel.list_Class(pthState);
    }
}
