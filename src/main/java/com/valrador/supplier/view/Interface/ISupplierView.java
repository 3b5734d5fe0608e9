/*
 * Supplier view callbacks for loading and progress, plus RequestOnListener's.
 */
package com.valrador.supplier.view.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface ISupplierView extends RequestOnListener {
    void showLoading();

    void showProgress(boolean enable);
}
