/*
 * Connects ISupplierView to SupplierModel. Each request method shows the loading dialog and
 * progress on the view, then starts the same-named model call. The model later calls OnError or
 * OnSucceedList on the main thread, and these forward to the view before calling
 * showProgress(false). The presenter builds its own model with itself as the listener, so a view
 * only has to construct the presenter.
 */
package com.valrador.supplier.presenter.Actualize;

import com.valrador.supplier.model.Actualize.SupplierModel;
import com.valrador.supplier.model.Interface.ISupplierModel;
import com.valrador.supplier.presenter.Interface.ISupplierPresenter;
import com.valrador.supplier.view.Interface.ISupplierView;

import java.util.List;

public class SupplierPresenter implements ISupplierPresenter {
    private ISupplierView supplierView;
    private ISupplierModel supplierModel;
    public SupplierPresenter(ISupplierView supplierView){
        this.supplierView = supplierView;
        this.supplierModel = new SupplierModel(this);
    }

    /**
     * The view handles the error first, then progress is switched off; in SupplierFragment that
     * dismisses the loading dialog.
     */
    @Override
    public void OnError(Throwable e) {
        supplierView.OnError(e);
        supplierView.showProgress(false);
    }

    /**
     * List overload; SupplierModel never calls it because each of its methods passes a BaseBean.
     */
    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        supplierView.OnSucceedList(beanList, ReqType);
        supplierView.showProgress(false);
    }

    /**
     * Every SupplierModel result comes through this overload.
     */
    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        supplierView.OnSucceedList(bean, ReqType);
        supplierView.showProgress(false);
    }

    /**
     * Each request method keeps this order: showLoading, showProgress(true), then the model call,
     * whose result arrives asynchronously.
     */
    @Override
    public void list_user_tuijian(String pthUserNo,int curPage) {
        supplierView.showLoading();
        supplierView.showProgress(true);
        supplierModel.list_user_tuijian(pthUserNo,curPage);
    }

    @Override
    public void list_user_ku(String pthComType,int curPage) {
        supplierView.showLoading();
        supplierView.showProgress(true);
        supplierModel.list_user_ku(pthComType,curPage);
    }

    @Override
    public void add_GuanZhu(String gzUserNo, String attUserNo) {
        supplierView.showLoading();
        supplierView.showProgress(true);
        supplierModel.add_GuanZhu(gzUserNo,attUserNo);
    }

    @Override
    public void edit_GuanZhu(String gzUserNo, String attUserNo) {
        supplierView.showLoading();
        supplierView.showProgress(true);
        supplierModel.edit_GuanZhu(gzUserNo,attUserNo);
    }

    @Override
    public void list_home(String pthUserNo) {
        supplierView.showLoading();
        supplierView.showProgress(true);
        supplierModel.list_home(pthUserNo);
    }

    @Override
    public void list_comment(String pthUserNo, int curPage) {
        supplierView.showLoading();
        supplierView.showProgress(true);
        supplierModel.list_comment(pthUserNo,curPage);
    }

    @Override
    public void addActiveComment(String pthUserNo, String pthPTHCommUserNo,String content) {
        supplierView.showLoading();
        supplierView.showProgress(true);
        supplierModel.addActiveComment(pthUserNo,pthPTHCommUserNo,content);
    }

    @Override
    public void EvaluateList(String userno,int curpage) {
        supplierView.showLoading();
        supplierView.showProgress(true);
        supplierModel.EvaluateList(userno,curpage);
    }
}
