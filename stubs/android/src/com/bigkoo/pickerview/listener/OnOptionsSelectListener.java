// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The chosen index of each level (0 for a level the picker doesn't have) and the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
