// Stand-in for flexbox (com.google.android.flexbox), written for this app from its callers.
package com.google.android.flexbox;

/** How FlexboxLayoutManager places items of a row across it. */
public final class AlignItems {

    /** At the top of the row, at their own height. */
    public static final int FLEX_START = 0;
    /** As tall as the row. */
    public static final int STRETCH = 1;

    private AlignItems() {
    }
}
