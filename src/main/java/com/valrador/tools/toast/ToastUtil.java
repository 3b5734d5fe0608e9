/*
 * Shows a message as a short Toast.
 */
package com.valrador.tools.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 类 描 述 : 吐司
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
