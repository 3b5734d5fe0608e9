/*
 * Runs the forgot-password screen. It collects a phone number, an SMS code and a new password
 * typed twice, checks them on the device, and passes them to a PwdPresenter that was built with
 * this activity as its view. Sending a code needs only a well-formed phone number, but submitting
 * must pass every check in isForget first. The presenter answers through the IPwdView callbacks,
 * where each result is handled according to its ReqType label. The single LoadingDialog made in
 * onCreate shows loading state, and the activity closes through AppManager both from the title
 * back button and after a successful reset.
 */
package com.valrador.user.view.Actualize;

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
import com.valrador.tools.view.TitleView;
import com.valrador.user.presenter.Actualize.PwdPresenter;
import com.valrador.user.presenter.Interface.IPwdPresenter;
import com.valrador.user.view.Interface.IPwdView;

import java.util.List;

/*
* 忘记密码
* */
public class ForgetPwdActivity extends BasePermissionActivity implements View.OnClickListener,IPwdView {

    /**
     * 提交、
     * 发送短信验证码
     */
    private TextView submit, forgetSendCode;
    /**
     * 手机号、密码、确认密码、验证码的编辑框
      */
    private EditText forgetphone, forgetPwd, forgetnextPwd, forgetphoneCode;
    private TitleView forgetTitle;
    private ImageView clearuserName;
    /**
     * Holds the reply last cast in OnSucceedList; each callback overwrites it, and it is only read
     * inside that callback.
     */
    private BaseBean baseBean;
    private IPwdPresenter pwdPresenter;
    private LoadingDialog.Builder builder;
    /**
     * Created once in onCreate and shared by showLoading, which shows it, and showProgress, which
     * only hides it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ToolsUtil.highApiEffects(this);
        //        把当前界面添加到app管理
        AppManager.getAppManager().addActivity(this);
        // The dialog and presenter are built before setOpation attaches the click listeners, so
        // any click that reaches onClick finds pwdPresenter set.
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        pwdPresenter = new PwdPresenter(this);
        // initView must run before setOpation, which calls methods on the views it looks up; in
        // the reverse order those fields would still be null.
        initView();
        setOpation();
    }

    private void setOpation() {
        forgetTitle.setTitle("忘记密码");
        forgetTitle.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through the same AppManager the activity registered with in onCreate.
                AppManager.getAppManager().finishActivity(ForgetPwdActivity.this);
            }
        });
        submit.setOnClickListener(this);
        clearuserName.setOnClickListener(this);
        forgetSendCode.setOnClickListener(this);
    }

    private void initView() {
        submit = findViewById(R.id.submit);
        forgetnextPwd =  findViewById(R.id.forgetnextPwd);
        forgetPwd =  findViewById(R.id.forgetPwd);
        forgetSendCode =  findViewById(R.id.forgetSendCode);
        forgetphoneCode =  findViewById(R.id.forgetphoneCode);
        clearuserName =  findViewById(R.id.clear_userName);
        forgetphone =  findViewById(R.id.forgetphone);
        forgetTitle = findViewById(R.id.forgetTitle);
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views, told apart by view id; any other id falls through with
        // no action.
        switch (v.getId()) {
           case R.id.clear_userName:
                forgetphone.setText("");
                break;
            case R.id.forgetSendCode:
                // Requesting a code checks only the phone format, not the code or password fields,
                // so a code can be asked for before the rest of the form is filled.
                boolean isM = ToolsUtil.isMobile(forgetphone.getText().toString());
                if (isM) {
                    // The second argument is a fixed label handed to the presenter; the reply is
                    // matched in OnSucceedList under its own ReqType string.
                    pwdPresenter.addSMS_wanji(forgetphone.getText().toString(),"忘记密码验证码短信");
                } else {
                    ToastUtil.showToast(this, "手机号格式有误");
                }
                break;
            case R.id.submit:
                // isForget shows its own toast for the first failed check, so nothing else is
                // needed here when it returns false.
                if (isForget()) {
                    //更新用户的密码
                    pwdPresenter.update_password(forgetphone.getText().toString(), forgetphoneCode.getText().toString(), forgetPwd.getText().toString());
                }
        }
    }


    /*
  是否可以忘记密码  *
  */
    private boolean isForget() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time: empty phone, bad phone format, empty code, either password empty, password
        // rejected by ToolsUtil.isPwd, then the two passwords differing. For example, a valid
        // phone and code with passwords 123456 and 123457 get past every step but the last and
        // receive the mismatch toast.
        boolean istrue = false;
        String userName = forgetphone.getText().toString();
        String userCode = forgetphoneCode.getText().toString();
        String forgetPwdText = forgetPwd.getText().toString();
        String forgetnextPwdText = forgetnextPwd.getText().toString();
        if (userName.equals("")) {
            ToastUtil.showToast(this, "请输入您的手机号码");
        } else {
            boolean isMo = ToolsUtil.isMobile(userName);
            if (!isMo) {
                ToastUtil.showToast(this, "请输入正确的手机格式");
            } else {
                if (userCode.equals("")) {
                    ToastUtil.showToast(this, "请输入您的手机验证码");
                } else {
                    if (forgetPwdText.equals("")||forgetnextPwdText.equals("")) {
                        ToastUtil.showToast(this,"请输入您的密码");
                    } else {
                        // Only the first password goes through isPwd; the second needs no separate
                        // check because any value that differs from the first is rejected just
                        // below.
                        boolean isPwd = ToolsUtil.isPwd(forgetPwdText);
                        if (!isPwd){
                            ToastUtil.showToast(this,"请输入6-12的密码");
                        }else {
                            if(!forgetPwdText.equals(forgetnextPwdText)){
                                ToastUtil.showToast(this,"您是输入的密码不一致，请确认后输入");
                            }else {
                                istrue = true;
                            }
                        }
                    }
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
        // Failures are only logged under the tag valrador. No toast is shown to the user here.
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
        // Casts without a check, so the presenter must pass a BaseBean here or a
        // ClassCastException follows.
        baseBean = (BaseBean) bean;
        // A ReqType label matching neither case leaves the screen unchanged.
        switch (ReqType) {
            case "忘记密码验证码":
                // Only a status of 1001 takes the success branch; any other status shows the
                // message carried in the bean.
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, "验证码已发送，请注意查收");
                    // Runs a countdown of 60000 ms, that is 60 seconds, on the send-code button
                    // itself.
                    new CountDownUtil(forgetSendCode)
                            .setCountDownMillis(60000)//总时长
                            .setCountDownColor(R.color.while_color, R.color.while_color)
                            .start();
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "忘记密码":
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, "密码修改成功，请从新登录");
                    // After a successful reset this screen closes itself through AppManager.
                    AppManager.getAppManager().finishActivity(this);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
        }

    }

    @Override
    public void showProgress(boolean enable) {
        // A true argument does nothing here; only showLoading shows the dialog, and this method
        // can only hide it.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {

        loadingDialog.show();
    }
}
