/*
 * Adds loading and progress display calls to the request-result listener contract for a view.
 */
package com.valrador.release.view.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IssueView extends RequestOnListener {
    void showLoading();
    void showProgress(boolean enable);
}
