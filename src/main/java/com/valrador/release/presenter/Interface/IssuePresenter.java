/*
 * Contract the screen uses to start requests; extending RequestOnListener lets the same object
 * also receive the model's success and error callbacks.
 */
package com.valrador.release.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

import java.util.Map;

import okhttp3.RequestBody;

public interface IssuePresenter extends RequestOnListener {
    void add_Event(Map<String, RequestBody> parmas);

     void add_active(Map<String, Object> parmas);
    /**
     * 分类
     * @param pthState
     */
     void list_Class(String pthState);
}
