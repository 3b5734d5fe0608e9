// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Called when the content, at its end, was pulled up far enough, or was scrolled to its end. */
    void onLoadMore(RefreshLayout refreshLayout);
}
