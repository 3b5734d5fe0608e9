/*
 * Callbacks a screen implements to get request results and errors from RequestOnListener, plus
 * loading-dialog control.
 */
package com.valrador.me.view.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IMeView extends RequestOnListener{
    /*
    显示Dialog提示
    * */
    public void showLoading();
    /**
     *显示进度
     * @param isShow
     **/
    public void showProgress(boolean isShow);

}
