/*
 * Registration screen that takes a phone number, an SMS code and a password typed twice, checks
 * them locally, and passes requests to a RegisterPresenter built with this activity as its view.
 * Clicks drive the flow: the code button asks the presenter for an SMS, and the register button
 * runs isRegister and then submits. Results come back through OnSucceedList, OnError, showLoading
 * and showProgress, which toast the server message, start the resend countdown, or open
 * LoginActivity on success. The activity adds itself to AppManager, which is also used to close
 * it.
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
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.CountDownUtil;
import com.valrador.user.presenter.Actualize.RegisterPresenter;
import com.valrador.user.presenter.Interface.IRegisterPresenter;
import com.valrador.user.view.Interface.IRegisterView;

import java.util.List;

public class RegisterActivity extends BasePermissionActivity implements View.OnClickListener, IRegisterView {

    private ImageView clearuserName;
    private TextView registerphonecode;
    private TextView register;
    private TextView login;
    private EditText registerphone;
    private ImageView loginback;
    private EditText registerpwd;
    private EditText registernextpwd;
    private EditText phoneCode;
    /**
     * Created once in onCreate; showLoading and showProgress use the dialog it builds, so it must
     * exist before any presenter request.
     */
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private IRegisterPresenter registerPresenter;
    /**
     * Holds the latest response cast from OnSucceedList, replaced on every response.
     */
    private BaseBean baseBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ToolsUtil.highApiEffects(this);
        //Activity管理堆栈
        AppManager.getAppManager().addActivity(this);
        initView();
        setOpation();
        // These are created after the listeners are set, but clicks are only delivered once
        // onCreate has returned, so every click path sees them set.
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        registerPresenter = new RegisterPresenter(this);

    }

    private void initView() {
        loginback = (ImageView) findViewById(R.id.login_back);
        login = (TextView) findViewById(R.id.login);
        register = (TextView) findViewById(R.id.register);
        registernextpwd = (EditText) findViewById(R.id.register_nextpwd);
        registerpwd = (EditText) findViewById(R.id.register_pwd);
        registerphonecode = (TextView) findViewById(R.id.register_phonecode);
        registerphone = (EditText) findViewById(R.id.register_phone);
        clearuserName = (ImageView) findViewById(R.id.clear_userName);
        phoneCode = (EditText) findViewById(R.id.phoneCode);
    }

    private void setOpation() {
        login.setOnClickListener(this);
        registerphonecode.setOnClickListener(this);
        clearuserName.setOnClickListener(this);
        register.setOnClickListener(this);
        loginback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                // Launches LoginActivity first, then closes the activities tracked by AppManager,
                // this one included.
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.register_phonecode:
                //获取手机验证码
                boolean isMo = ToolsUtil.isMobile(registerphone.getText().toString());
                // An invalid number is ignored with no toast, and no SMS request is made.
                if (isMo) {
                    registerPresenter.addSMS(registerphone.getText().toString(), "注册验证码短信");
                }

                break;
            case R.id.clear_userName:
                registerphone.setText("");
                break;
            case R.id.register:
                // The confirmation password is only compared locally; the presenter receives the
                // phone, first password, SMS code and the fixed type "UPHONE".
                if (isRegister()) {
                    registerPresenter.add_pth_register(registerphone.getText().toString(), registerpwd.getText().toString(), phoneCode.getText().toString(), "UPHONE");
                }
                break;
            case R.id.login_back:
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and toasts only the first failure; returns true only when
     * every check passes. For example, a valid phone and code with passwords "abc123" and "abc124"
     * pass the empty and isPwd checks, then fail the equality test and return false.
     */
    private boolean isRegister() {
        boolean  result = false;
        String userName = registerphone.getText().toString();
        // The local variable shadows the field, so the field has to be reached through this.
        String phoneCode = this.phoneCode.getText().toString();
        String registerpwdText = registerpwd.getText().toString();
        String registernextpwdText = registernextpwd.getText().toString();
        if (userName.equals(""))
            ToastUtil.showToast(this, "请输入您的手机号码");
        else {
            boolean isMo = ToolsUtil.isMobile(userName);
            if (!isMo)
                ToastUtil.showToast(this, "请输入正确的手机格式");
            else {
                if (phoneCode.equals(""))
                    ToastUtil.showToast(this, "请输入您的手机验证码");
                else {
                    // Both fields must be non-empty before isPwd runs, and only the first password
                    // goes to isPwd; the second is held to the same rule through the equality
                    // check.
                    if (registerpwdText.equals("") || registernextpwdText.equals("")) {
                        ToastUtil.showToast(this, "请输入您的密码");
                    } else {
                        boolean isPwd = ToolsUtil.isPwd(registerpwdText);
                        if (!isPwd)
                            ToastUtil.showToast(this, "请输入6-12的密码");
                        else {
                            if (!registerpwdText.equals(registernextpwdText)) {
                                ToastUtil.showToast(this, "您是输入的密码不一致，请确认后输入");
                            } else {
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void OnError(Throwable e) {
        // String.valueOf logs the text "null" when the throwable has no message.
        Log.e("valrador", String.valueOf(e.getMessage()));
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // The cast expects the presenter to deliver a BaseBean; any other type throws
        // ClassCastException. Status 1001 is the only value treated as success below.
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "注册验证码":
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, "验证码已发送，请注意查收");
                    // 60000 ms gives a 60-second countdown on the code button; it starts only on
                    // success, so a failed send can be retried at once.
                    new CountDownUtil(registerphonecode).setCountDownMillis(60000L).setCountDownColor(R.color.while_color, R.color.while_color).start();
                }
                else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }

                break;
            case "注册":
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, "注册成功,请前往登录");
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);
                    // Closes only this activity, unlike the login link, which closes all tracked
                    // ones.
                    AppManager.getAppManager().finishActivity(this);

                }
                else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // The dialog is dismissed only when enable is false; it is shown through showLoading.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

}
