// Stand-in for banner 1.x (com.youth.banner), written for this app from its callers.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** A page was tapped; position is its index in the list given to setImages. */
    void OnBannerClick(int position);
}
