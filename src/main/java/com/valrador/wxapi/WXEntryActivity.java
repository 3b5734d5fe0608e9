package com.valrador.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.bean.BaseBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.bean.weixin.Weixinaccess_tokenBean;
import com.valrador.bean.weixin.WeixinuserinfoBean;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.request.ReqConfig;
import com.valrador.tools.request.RequestService;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.user.view.Actualize.BiddingPhone_SetPwd_Activity;
import com.valrador.user.view.Actualize.LoginActivity;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 微信登录回调: WeChat opens this screen with the answer to LoginActivity's SendAuth request. The
 * code is exchanged for an access token and the user's info on WeChat's API
 * (ReqConfig.WEI_Xin_BASE); then the server is asked for the user of that openid. A known user is
 * stored as a login; an unknown one goes on to bind a phone (BiddingPhone_SetPwd_Activity).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    // The WeChat open-platform app's id and secret: the code names none, so these are placeholders
    // for the registered app's values.
    private static final String APP_ID = "wx_app_id";
    private static final String APP_SECRET = "wx_app_secret";
    private String accessToken, openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anything WeChat did not send has no answer to handle.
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
        // A refused or cancelled authorization changes nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void login(String code) {
        final RequestService weixin = new Retrofit.Builder()
                .baseUrl(ReqConfig.WEI_Xin_BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(RequestService.class);
        weixin.access_token(APP_ID, APP_SECRET, code, "authorization_code")
                .flatMap(new Func1<Weixinaccess_tokenBean, Observable<WeixinuserinfoBean>>() {
                    @Override
                    public Observable<WeixinuserinfoBean> call(Weixinaccess_tokenBean bean) {
                        accessToken = bean.getAccess_token();
                        return weixin.userinfo(bean.getAccess_token(), bean.getOpenid());
                    }
                })
                .flatMap(new Func1<WeixinuserinfoBean, Observable<BaseBean<LoginUserBean>>>() {
                    @Override
                    public Observable<BaseBean<LoginUserBean>> call(WeixinuserinfoBean bean) {
                        // WeChat answers a refused code or token with an error that has no openid.
                        if (bean.getOpenid() == null) {
                            return Observable.error(new IllegalStateException("微信授权失败"));
                        }
                        openid = bean.getOpenid();
                        return ToolsUtil.initData().pthLoginWeixin(openid, accessToken, "WECHAT", "android", BaseAppction.JPushRegisterID);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<LoginUserBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("valrador", String.valueOf(e));
                        ToastUtil.showToast(WXEntryActivity.this, "微信登录失败");
                        finish();
                    }

                    @Override
                    public void onNext(BaseBean<LoginUserBean> baseBean) {
                        onLogin(baseBean);
                    }
                });
    }

    private void onLogin(BaseBean<LoginUserBean> baseBean) {
        if (baseBean.getStatus() == 1001) {
            // Stored as LoginActivity stores a login.
            LoginUserBean loginUserBean = baseBean.getData();
            new UserDao(this).insUserBean(loginUserBean);
            BaseAppction.loginUserBean = loginUserBean;
            ToastUtil.showToast(this, "登录成功");
            SharedpreferencesUtil.setIsLogin(this, true);
            AppManager.getAppManager().finishActivity(LoginActivity.class);
        } else {
            // No user has this openid yet: a phone and password are bound to it first.
            Intent intent = new Intent(this, BiddingPhone_SetPwd_Activity.class);
            intent.putExtra("openid", openid);
            startActivity(intent);
        }
        finish();
    }
}
