/*
 * Same request callbacks, with showLoading and showProgress loading controls.
 */
package com.valrador.user.view.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IPwdView extends RequestOnListener {
    void showProgress(boolean enable);

    void showLoading();
}
