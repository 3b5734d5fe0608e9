/*
 * Runs SMS-code login. The user requests a code for a phone number, then submits the number and
 * code, which a LoginPresenter sends with the type SMS and the JPushRegisterID from BaseAppction.
 * Both requests start from onClick and come back through the ILoginView callbacks, where
 * OnSucceedList tells the code reply from the login reply by its ReqType label. A code reply
 * starts a 60-second countdown on the send button. A login reply saves the user to UserDao,
 * publishes it on BaseAppction, sets the login flag and lets setWansan choose the next screen.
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
import com.valrador.tools.view.CountDownUtil;
import com.valrador.user.presenter.Actualize.LoginPresenter;
import com.valrador.user.presenter.Interface.ILoginPresenter;
import com.valrador.user.view.Interface.ILoginView;

import java.util.List;

//短信登录
public class PhoneCodeLoginActivity extends BasePermissionActivity implements View.OnClickListener, ILoginView {
    /**
     * phonecodeloginsendcode is both the send-code button and, after a successful code reply, the
     * view that the countdown runs on.
     */
    private TextView phonecodeloginforgetpwd, phonecodeloginregister, phonecodeloginsendcode, login, gologin;
    private ImageView loginback, clearuserName;
    private EditText phonecodeloginphone, phoneCode;
    private ILoginPresenter iLoginPresenter;
    private BaseBean baseBean;

    //    用户数据库
    private UserDao userDao;
    //    登录的用户具体内容
    private LoginUserBean loginUserBean;

    private LoadingDialog.Builder builder;
    /**
     * Created once in onCreate; showLoading shows it and showProgress only ever hides it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phonecode);
        ToolsUtil.highApiEffects(this);
        //把登入界面添加到app管理  因为是activity 不是fragment
        AppManager.getAppManager().addActivity(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        //        生成用户的数据库
        userDao = new UserDao(PhoneCodeLoginActivity.this);
        iLoginPresenter = new LoginPresenter(this);
        // initView must come before setOpation, which attaches listeners to the views it looks up.
        initView();
        setOpation();
    }

    private void initView() {
        loginback = (ImageView) findViewById(R.id.login_back);
        login = (TextView) findViewById(R.id.login);
        phonecodeloginforgetpwd = (TextView) findViewById(R.id.phonecode_login_forgetpwd);
        phonecodeloginregister = (TextView) findViewById(R.id.phonecode_login_register);
        phonecodeloginsendcode = (TextView) findViewById(R.id.phonecode_login_sendcode);
        phonecodeloginphone = (EditText) findViewById(R.id.phonecode_login_phone);
        gologin = (TextView) findViewById(R.id.gologin);
        clearuserName = (ImageView) findViewById(R.id.clear_userName);
        phoneCode = (EditText) findViewById(R.id.phoneCode);
    }

    private void setOpation() {
        //注册用户
        phonecodeloginregister.setOnClickListener(this);
        //忘记密码
        phonecodeloginforgetpwd.setOnClickListener(this);
        //快速登录验证码
        phonecodeloginsendcode.setOnClickListener(this);
        //登录操作
        login.setOnClickListener(this);
        //密码登录
        gologin.setOnClickListener(this);
        //关闭
        loginback.setOnClickListener(this);
        //清空用户名
        clearuserName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent is made for each click; only the navigation cases use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.clear_userName:
                phonecodeloginphone.setText("");
                break;
            case R.id.login_back:
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.gologin:
                //密码登录
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                // Opening password login finishes this screen, and that screen does the same in
                // the other direction, so the two login screens do not pile up.
                AppManager.getAppManager().finishActivity(this);
                break;

            case R.id.phonecode_login_register:
                //注册用户
                intent.setClass(PhoneCodeLoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.phonecode_login_forgetpwd:
                //忘记密码
                intent.setClass(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.phonecode_login_sendcode:
                //发送验证码
                boolean isM = ToolsUtil.isMobile(phonecodeloginphone.getText().toString());
                // Only a number accepted by ToolsUtil.isMobile is sent; the code field is not read
                // when requesting a code.
                if (isM) {
                    // The label passed here is fixed; the reply comes back in OnSucceedList under
                    // its own ReqType string.
                    iLoginPresenter.addSMS_Login(phonecodeloginphone.getText().toString(), "登录验证码短信");
                } else {
                    ToastUtil.showToast(this, "手机号码格式有误");
                }

                break;
            case R.id.login:
                //快速登录
                if (isLogin()) {
                    // Sends number and code with the fixed type SMS, where the password screen
                    // sends UPHONE; both pass the push id read at click time.
                    iLoginPresenter.pthLoginPhone(phonecodeloginphone.getText().toString(), phoneCode.getText().toString(), "SMS",BaseAppction.JPushRegisterID);
                }
                break;

        }
    }

    /*
    是否可以登录  *
    */
    private boolean isLogin() {
        // Stops at the first failing check, with one toast each: empty account, a number
        // ToolsUtil.isMobile rejects, then an empty code. The code's length and content are not
        // checked here.
        boolean istrue = false;
        String userName = phonecodeloginphone.getText().toString();
        String userCode = phoneCode.getText().toString();
        if (userName.equals("")) {
            ToastUtil.showToast(this, "请输入您的账号");
        } else {
            boolean isMo = ToolsUtil.isMobile(userName);
            if (!isMo) {
                ToastUtil.showToast(this, "请输入正确的手机格式");
            } else {
                if (userCode.equals("")) {
                    ToastUtil.showToast(this, "请输入您的验证码");
                } else {
                    istrue = true;
                }
            }
        }
        return istrue;
    }

    //    失败
    @Override
    public void OnError(Throwable e) {
        // Failures are only logged under the tag valrador. The user sees no message from this
        // method.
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
        // Casts without a check, so every reply delivered here must be a BaseBean.
        baseBean = (BaseBean) bean;
        // Two labels are handled, one for the code request and one for the login; any other
        // ReqType leaves the screen unchanged.
        switch (ReqType) {

            case "快捷登录验证码":
                // Only status 1001 counts as success; otherwise the bean's own message is shown.
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, "验证码已发送，请注意查收");
                    // Counts down 60000 ms, that is 60 seconds, on the same button the user
                    // pressed to request the code.
                    new CountDownUtil(phonecodeloginsendcode)
                            .setCountDownMillis(60000)//总时长
                            .setCountDownColor(R.color.while_color, R.color.while_color)
                            .start();
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }

                break;
            case "登录":
                if (baseBean.getStatus() == 1001) {
                    // The user is saved to the database before setWansan reads loginUserBean, so a
                    // null payload fails here, before any screen change.
                    loginUserBean = (LoginUserBean) baseBean.getData();
                    userDao.insUserBean(loginUserBean);
                    ToastUtil.showToast(this, "登录成功");
                    SharedpreferencesUtil.setIsLogin(this, true);
                    // setWansan reads this activity's field rather than BaseAppction, so
                    // publishing after the toast and flag does not change which screen comes next.
                    BaseAppction.loginUserBean = loginUserBean;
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
        // Three outcomes: if isIstrue is true on the bean, or the stored first-login flag reads
        // true, this screen closes; otherwise the flag is stored and CompanyPerfectinfoActivity
        // opens with the bean.
        boolean wansan = SharedpreferencesUtil.getIsFristLogin(this);
        if (loginUserBean.isIstrue()) {
            AppManager.getAppManager().finishActivity(this);
        } else {
            if (wansan) {
                AppManager.getAppManager().finishActivity(this);
            } else {
                // Saved before the new screen starts, so the next login reaches the closing branch
                // while getIsFristLogin reports true.
                SharedpreferencesUtil.setIsFristLogin(this, "true");
                intent.setClass(this, CompanyPerfectinfoActivity.class);
                intent.putExtra("LoginUserBean", loginUserBean);
                // This branch leaves the SMS login screen open beneath the new one.
                startActivity(intent);
            }
        }
    }

    @Override
    public void showProgress(boolean enable) {
        if (!enable) {
            // Runs only for a false argument; nothing in this class reopens the dialog except
            // showLoading.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {

        // Shows the dialog created in onCreate; dismissal comes later through showProgress(false).
        loadingDialog.show();
    }
}
