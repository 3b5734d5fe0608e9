/*
 * Order screen contract that adds the same progress and loading calls to RequestOnListener.
 */
package com.valrador.activity.view.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IOrderView extends RequestOnListener {

    void showProgress(boolean visibly);

    void showLoading();

}
