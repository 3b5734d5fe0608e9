// Stand-in for flexbox (com.google.android.flexbox), written for this app from its callers.
package com.google.android.flexbox;

/** Whether FlexboxLayoutManager starts a new row when an item doesn't fit. */
public final class FlexWrap {

    public static final int NOWRAP = 0;
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
