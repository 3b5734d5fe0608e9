/*
 * View contract for progress and loading display, plus inherited request callbacks.
 */
package com.valrador.home.view.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IHomeView extends RequestOnListener {

    void showProgress(boolean visibility);

    void showLoading();
}
