// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The chosen day (at 00:00) and the confirm button. */
    void onTimeSelect(Date date, View v);
}
