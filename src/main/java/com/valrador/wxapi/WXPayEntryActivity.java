package com.valrador.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valrador.base.BaseAppction;
import com.valrador.tools.onListener.WeixinReqCallLister;

/**
 * 微信支付结果回调: WeChat opens this screen with the payment result. The result code
 * (0 paid, -1 error, -2 cancelled) goes to the listener the paying screen registered, and the
 * screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static WeixinReqCallLister weixinReqCallLister;

    public static void setWeixinReqCallLister(WeixinReqCallLister lister) {
        weixinReqCallLister = lister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anything WeChat did not send has no result to hand on.
        if (!BaseAppction.iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!BaseAppction.iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && weixinReqCallLister != null) {
            weixinReqCallLister.getCode(resp.errCode);
        }
        finish();
    }
}
