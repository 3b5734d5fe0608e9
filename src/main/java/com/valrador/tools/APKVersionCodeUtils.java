package com.valrador.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 类 描 述 : 版本信息
 */
public class APKVersionCodeUtils {

    /**
     * 当前版本名 (versionName of the manifest); "" when it cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
