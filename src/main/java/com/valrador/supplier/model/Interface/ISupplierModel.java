/*
 * Supplier requests the model can start; none returns a value, and each result arrives later
 * through the presenter given to SupplierModel.
 */
package com.valrador.supplier.model.Interface;

public interface ISupplierModel {
    void list_user_tuijian(String pthUserNo,int curPage);
    void list_user_ku(String pthComType,int curPage);
    void add_GuanZhu(String gzUserNo, String attUserNo);
    void edit_GuanZhu(String gzUserNo, String attUserNo);
    void list_home(String pthUserNo);
    void list_comment(String pthUserNo, int curPage);
    void addActiveComment(String pthUserNo, String pthPTHCommUserNo,String content);
    void EvaluateList(String userno,int curpage);
}
