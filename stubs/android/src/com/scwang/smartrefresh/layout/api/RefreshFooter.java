// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.api;

/** The view shown below the content while it is pulled up or loads more. */
public interface RefreshFooter extends RefreshComponent {
}
