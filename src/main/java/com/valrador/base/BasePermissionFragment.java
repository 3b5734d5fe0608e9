/*
 * Filters the asked permissions down to those the held Activity lacks and requests only those
 * through this Fragment. The result then comes back to this Fragment's onRequestPermissionsResult,
 * which reports through permissionSuccess or permissionFail. Subclasses override those two hooks.
 */
package com.valrador.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 描 述 : Fragment 权限申请基类, the same contract as BasePermissionActivity: permissionSuccess
 * at once when everything is granted, otherwise after the user's answer.
 */
@SuppressLint("ValidFragment")
public class BasePermissionFragment extends Fragment {
    private Activity activity;

    /**
     * The Activity is passed in rather than taken from getActivity, so the grant check works even
     * before attachment; the request itself still needs the Fragment attached.
     */
    public BasePermissionFragment(Activity activity) {
        this.activity = activity;
    }

    public void requestPermission(String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            // Fragment.requestPermissions routes the answer to this Fragment rather than to the
            // host Activity's handler.
            requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as a failure.
        if (BasePermissionActivity.isAllGranted(grantResults)) {
            permissionSuccess(requestCode);
        } else {
            permissionFail(requestCode);
        }
    }

    /**
     * 权限申请成功
     */
    public void permissionSuccess(int requestCode) {
        Log.d("permission", "获取权限成功=" + requestCode);
    }

    /**
     * 权限申请失败
     */
    public void permissionFail(int requestCode) {
        Log.d("permission", "获取权限失败=" + requestCode);
    }
}
