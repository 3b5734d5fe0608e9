// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** Called once the content was pulled down far enough and let go. */
    void onRefresh(RefreshLayout refreshLayout);
}
