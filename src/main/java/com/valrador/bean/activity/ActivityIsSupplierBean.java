package com.valrador.bean.activity;

/*
  供应商信息展示 (load_home_user): stored by the demand details, never read
 */
public class ActivityIsSupplierBean {
}
