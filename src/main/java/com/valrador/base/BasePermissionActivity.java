package com.valrador.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 描 述 : 权限申请基类
 * requestPermission asks only for the permissions not granted yet; when all are granted it calls
 * permissionSuccess at once, otherwise after the user's answer permissionSuccess or
 * permissionFail with the same request code.
 */
public class BasePermissionActivity extends AppCompatActivity {

    public void requestPermission(String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes above 16 bits belong to a fragment's request, which the fragment answers itself.
        if ((requestCode >> 16) != 0) {
            return;
        }
        if (isAllGranted(grantResults)) {
            permissionSuccess(requestCode);
        } else {
            permissionFail(requestCode);
        }
    }

    static boolean isAllGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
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
