// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header or footer: a view that shows how far the pull has come and what the layout is doing.
 */
public interface RefreshComponent {

    /** Pulled, but not far enough to start. */
    int STATE_PULLING = 0;
    /** Pulled far enough: letting go starts the work. */
    int STATE_RELEASE = 1;
    /** The listener was called and the layout waits for its finish call. */
    int STATE_WORKING = 2;
    /** The finish call came. */
    int STATE_DONE = 3;

    View getView();

    void onStateChanged(int state);
}
