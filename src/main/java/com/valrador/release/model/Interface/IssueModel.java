/*
 * Declares the data-layer calls the issue presenter forwards: posting an event as multipart parts,
 * posting plain values, and loading categories.
 */
package com.valrador.release.model.Interface;

import java.util.Map;

import okhttp3.RequestBody;

public interface IssueModel {
    /**
     * 发布活动
     * @param parmas
     */
    void add_Event(Map<String, RequestBody> parmas);

    void add_active(Map<String, Object> parmas);

    /**
     * 分类
     * @param pthState
     */
    void list_Class(String pthState);
}
