/*
 * Runs password login. After checking the phone number and password on the device, it asks a
 * LoginPresenter to sign in with the type UPHONE and the JPushRegisterID held in BaseAppction. It
 * also sends a WeChat authorization request through the SDK object in BaseAppction, and it opens
 * the forgot-password, registration and SMS-login screens. When OnSucceedList receives a
 * successful login reply, it stores the user in the local UserDao, copies it to
 * BaseAppction.loginUserBean and sets the login flag in shared preferences. setWansan then decides
 * whether to close this screen or open the company-info screen first.
 */
package com.valrador.user.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.user.presenter.Actualize.LoginPresenter;
import com.valrador.user.presenter.Interface.ILoginPresenter;
import com.valrador.user.view.Interface.ILoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

//用户登录
public class LoginActivity extends BasePermissionActivity implements View.OnClickListener, ILoginView {
    private EditText loginuserName, loginuserPwd;
    private TextView registeruser, forgetpwd, login;
    private ImageView clearuserName, loginback, weixinlogin, phonecodelogin;
    private ILoginPresenter iLoginPresenter;
    private BaseBean baseBean;
    private UserDao userDao;
    /**
     * Set from a successful login reply and then read by setWansan, so it stays null until the
     * first success.
     */
    private LoginUserBean loginUserBean;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ToolsUtil.highApiEffects(this);
        //        把登入界面添加到app管理  因为是activity 不是fragment
        AppManager.getAppManager().addActivity(this);
        // The dialog, presenter and DAO are all made before setOpation attaches the listeners, so
        // every click path and every reply finds them ready.
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        iLoginPresenter = new LoginPresenter(this);
        userDao = new UserDao(this);
        initView();
        setOpation();
    }

    //    添加点击事件
    private void setOpation() {
        // 注册  忘记密码
        registeruser.setOnClickListener(this);
        forgetpwd.setOnClickListener(this);
        //快速登录
        phonecodelogin.setOnClickListener(this);
        //登录操作
        login.setOnClickListener(this);
        //清空用户名
        clearuserName.setOnClickListener(this);
        //微信登录
        weixinlogin.setOnClickListener(this);
        //返回
        loginback.setOnClickListener(this);
    }

    //    初始化控件
    private void initView() {
        loginback = (ImageView) findViewById(R.id.login_back);
        phonecodelogin = (ImageView) findViewById(R.id.phonecode_login);
        weixinlogin = (ImageView) findViewById(R.id.weixin_login);
        forgetpwd = (TextView) findViewById(R.id.forget_pwd);
        registeruser = (TextView) findViewById(R.id.register_user);
        login = (TextView) findViewById(R.id.login);
        loginuserPwd = (EditText) findViewById(R.id.login_userPwd);
        loginuserName = (EditText) findViewById(R.id.login_userName);
        clearuserName = (ImageView) findViewById(R.id.clear_userName);

    }

    @Override
    public void onClick(View v) {
        // One Intent is created for each click; only the navigation cases fill it in and use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.clear_userName:
                loginuserName.setText("");
                break;
            case R.id.login_back:
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.weixin_login:
                setWXLogin();
                break;
            case R.id.forget_pwd:
                //忘记密码
                intent.setClass(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.register_user:
                //注册用户
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.login:
                //用户登录
                if (isLogin()) {
                    // The fixed type UPHONE and BaseAppction.JPushRegisterID go with the
                    // credentials; the id is read at click time, not stored in this activity.
                    iLoginPresenter.pthLogin(loginuserName.getText().toString(), loginuserPwd.getText().toString(),
                            "UPHONE", BaseAppction.JPushRegisterID);
                }
                break;
            case R.id.phonecode_login:
                //快速登录
                intent.setClass(this, PhoneCodeLoginActivity.class);
                startActivity(intent);
                // Opening SMS login finishes this screen, and that screen does the same when going
                // back, so the two replace each other instead of stacking.
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }

    private void setWXLogin() {
        // Builds a request for the snsapi_userinfo scope with a fixed state string; nothing in
        // this class handles the reply.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // BaseAppction.iwxapi must already be non-null when this click arrives, or this call
        // throws.
        BaseAppction.iwxapi.sendReq(req);
    }

    /*
    是否可以登录  *
    */
    private boolean isLogin() {
        // Stops at the first failing check, with one toast for each: empty account, a value
        // ToolsUtil.isMobile rejects, then empty password. The password only has to be non-empty
        // here, so any accepted phone number with a one-character password passes.
        boolean istrue = false;
        String userName = loginuserName.getText().toString();
        String userPwd = loginuserPwd.getText().toString();
        if (userName.equals("")) {
            ToastUtil.showToast(this, "请输入您的账号");
        } else {
            boolean isMo = ToolsUtil.isMobile(userName);
            if (!isMo) {
                ToastUtil.showToast(this, "请输入正确的手机格式");
            } else {
                if (userPwd.equals("")) {
                    ToastUtil.showToast(this, "请输入您的登录密码");
                } else {
                    istrue = true;

                }
            }
        }
        return istrue;
    }

    /*
 加载失败
 * */
    @Override
    public void OnError(Throwable e) {
        // Failures are only logged under the tag valrador, with no message to the user.
        Log.e("valrador", String.valueOf(e.getMessage()));
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    /*
    加载成功
    成功时做的业务
    * */
    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Casts without a check, so the presenter must deliver a BaseBean here.
        baseBean = (BaseBean) bean;
        // Only the 登录 label is handled; any other ReqType is ignored.
        switch (ReqType) {
            case "登录":
                if (baseBean.getStatus() == 1001) {
                    // The data payload is cast to LoginUserBean and saved to the database before
                    // it is published on BaseAppction and before setWansan reads the field.
                    loginUserBean = (LoginUserBean) baseBean.getData();
                    userDao.insUserBean(loginUserBean);
                    BaseAppction.loginUserBean = loginUserBean;
                    ToastUtil.showToast(this, "登录成功");
                    // The login flag is written before setWansan runs, so it is set whichever
                    // screen comes next.
                    SharedpreferencesUtil.setIsLogin(this, true);
                    setWansan();
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }

                break;

        }
    }


    /***
     * 到底要到哪个界面
     */
    private void setWansan() {
        Intent intent = new Intent();
        // Three outcomes: if the bean's isIstrue is true, or getIsFristLogin already reports true,
        // this screen just closes; otherwise the flag is stored and CompanyPerfectinfoActivity
        // opens with the bean as an extra.
        boolean wansan = SharedpreferencesUtil.getIsFristLogin(this);
        if (loginUserBean.isIstrue()) {
            AppManager.getAppManager().finishActivity(this);
        } else {
            if (wansan) {
                AppManager.getAppManager().finishActivity(this);
            } else {
                // Storing the flag first means a later login takes the closing branch, as long as
                // getIsFristLogin then reads it back as true.
                SharedpreferencesUtil.setIsFristLogin(this, "true");
                intent.setClass(this, CompanyPerfectinfoActivity.class);
                // Passing the bean through putExtra requires LoginUserBean to be a type that
                // Intent extras accept, such as Serializable or Parcelable.
                intent.putExtra("LoginUserBean", loginUserBean);
                // In this branch the login screen is not finished and stays beneath the new one.
                startActivity(intent);
            }
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // Only hides the dialog; a true argument does nothing, because showLoading alone shows it.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {

        loadingDialog.show();
    }
}
