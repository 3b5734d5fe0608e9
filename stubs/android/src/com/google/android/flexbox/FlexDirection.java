// Stand-in for flexbox (com.google.android.flexbox), written for this app from its callers.
package com.google.android.flexbox;

/** The main axis of FlexboxLayoutManager: only rows, left to right. */
public final class FlexDirection {

    public static final int ROW = 0;

    private FlexDirection() {
    }
}
