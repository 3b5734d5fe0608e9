package com.valrador.base;

/**
 * 类 描 述 : 带 Fragment 的权限申请基类 (getSupportFragmentManager and the permission API of
 * BasePermissionActivity).
 */
public class BasePermissionFragmentActivity extends BasePermissionActivity {
}
