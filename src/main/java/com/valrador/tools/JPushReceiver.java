/*
 * Receives JPush broadcasts and branches on the intent action. The registration action stores the
 * registration ID in the static BaseAppction.JPushRegisterID, where other code can read it. Every
 * other action is only logged, after the notification-opened branch parses activeType from the
 * extras JSON. printBundle builds the log text first: it reads each extra with its own type and
 * expands the extras JSON into key/value pairs.
 */
package com.valrador.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valrador.base.BaseAppction;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));


        // The constant sits on the left of equals, so a null action falls through to the final
        // else branch and does not throw.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            //用户已注册
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            // A null or empty ID is ignored, so a registration ID stored earlier stays in place.
            if (regId != null && !regId.equals("")) {
                BaseAppction.JPushRegisterID = regId;
            }
            Log.e("xxx", BaseAppction.JPushRegisterID + "xxxxx");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())){
            // 自定义消息
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            String extras = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject jsonObject = new JSONObject(extras);
                // getString throws JSONException when activeType is missing, and the catch below
                // absorbs it like a malformed payload.
                String activeType = jsonObject.getString("activeType");
                Log.e("XXX",activeType);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Each known key is read with its stored type, because Bundle.getString returns null
            // for a non-String value.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if(key.equals("cn.jpush.android.EXTRA")){
                // A missing or empty extras string is skipped with continue, so nothing is
                // appended for that key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each JSON field gets its own line under the bundle key: extras
                        // {"activeType":"2"} yields "key:cn.jpush.android.EXTRA, value:
                        // [activeType - 2]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse error is only logged, and the loop goes on appending the remaining
                    // keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a String.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
