/*
 * Requests a supplier view can start, plus the RequestOnListener callbacks OnError and
 * OnSucceedList that SupplierModel uses to hand results back; SupplierPresenter implements both.
 */
package com.valrador.supplier.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface ISupplierPresenter extends RequestOnListener{
    void list_user_tuijian(String pthUserNo,int curPage);
    void list_user_ku(String pthComType,int curPage);
    void add_GuanZhu(String gzUserNo, String attUserNo);
    void edit_GuanZhu(String gzUserNo, String attUserNo);
    void list_home(String pthUserNo);
    void list_comment(String pthUserNo,int curPage);
    void addActiveComment(String pthUserNo, String pthPTHCommUserNo,String content);
    void EvaluateList(String userno,int curpage);
}
