/*
 * RegisterActivity implements this to receive request results and loading toggles.
 */
package com.valrador.user.view.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IRegisterView extends RequestOnListener {

    void showProgress(boolean enable);

    void showLoading();
}
