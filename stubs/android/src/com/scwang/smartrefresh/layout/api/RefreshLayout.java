// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh or load-more listener gets: the layout that called it.
 */
public interface RefreshLayout {

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /** Ends the refreshing state that a pull down started. */
    void finishRefresh();

    /** Ends the loading state that a pull up or the end of the list started. */
    void finishLoadMore();
}
