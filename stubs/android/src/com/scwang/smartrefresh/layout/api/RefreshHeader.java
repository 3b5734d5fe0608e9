// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.api;

/** The view shown above the content while it is pulled down. */
public interface RefreshHeader extends RefreshComponent {
}
