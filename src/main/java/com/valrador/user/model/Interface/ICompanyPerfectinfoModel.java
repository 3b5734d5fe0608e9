package com.valrador.user.model.Interface;

public interface ICompanyPerfectinfoModel {

    /**
     * 编辑企业信息
     * @param pthUserNo
     * @param CommdfileUrl
     * @param pthUserUname
     * @param pthUserJianJie
     */
    void editPersonal(String pthUserNo, String CommdfileUrl, String pthUserUname, String pthUserJianJie);
}
