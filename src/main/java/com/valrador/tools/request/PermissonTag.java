/*
 * Integer request codes 273 to 275 for camera, storage and phone-call permission requests.
 */
package com.valrador.tools.request;

public class PermissonTag {
    public static final int PERMISSION_CAMERA_TAG = 273;//调取相册或相机标记
    public static final int READ_EXTERNAL_STORAGE_TAG = 274;//调取相册标记
    public static final int CALL_PHONE_TAG = 275;//拨打电话标记
}
