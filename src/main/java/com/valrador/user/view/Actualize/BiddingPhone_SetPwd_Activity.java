/*
 * Binds a phone number to a WeChat sign-in and sets a password. The screen reads the openid passed
 * in, asks the presenter for an SMS code, then submits the openid, phone, password and code with
 * login type WECHAT. The presenter answers through OnSucceedList, keyed by a request-type string.
 * A 1001 status on registration stores the returned user in UserDao and BaseAppction and marks the
 * app logged in. It then routes either to HomeActivity or to CompanyPerfectinfoActivity. onCreate
 * builds the presenter and finds the views before any click listener is attached.
 */
package com.valrador.user.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.CountDownUtil;
import com.valrador.tools.view.TitleView;
import com.valrador.user.presenter.Actualize.BiddingPhone_SetPwd_Presenter;
import com.valrador.user.presenter.Interface.IBiddingPhone_SetPwd_Presenter;
import com.valrador.user.view.Interface.IBiddingPhone_SetPwd_View;

import java.util.List;

public class BiddingPhone_SetPwd_Activity extends BasePermissionActivity implements IBiddingPhone_SetPwd_View, View.OnClickListener {
    private TextView bindSendCode,bindSub;
    private EditText bindnextPwd,bindPwd,bindphoneCode,bindPhone;
    private ImageView clearuserName;
    private Intent intent;
    /**
     * Starts empty, and onCreate overwrites it with the openid extra. getStringExtra returns null
     * when the extra is absent, so null can replace this default.
     */
    private String openid = "";
    private IBiddingPhone_SetPwd_Presenter biddingPhone_setPwd_presenter;
    private BaseBean baseBean;
    private UserDao userDao;
    private LoginUserBean loginUserBean;
    private TitleView forgetTitle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biddingphone_setpwd);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        userDao = new UserDao(this);
        biddingPhone_setPwd_presenter = new BiddingPhone_SetPwd_Presenter(this, this);
        intent = getIntent();
        if (intent != null){
            openid = intent.getStringExtra("openid");
        }
        // initView must run first, because setData and setOpation use the views it finds and would
        // hit null fields otherwise.
        initView();
        setData();
        setOpation();
    }

    /**
     * 初始化控件
     */
    private void initView(){
        bindSub = findViewById(R.id.bindSub);
        bindnextPwd = findViewById(R.id.bindnextPwd);
        bindPwd = findViewById(R.id.bindPwd);
        bindSendCode = findViewById(R.id.bindSendCode);
        bindphoneCode = findViewById(R.id.bindphoneCode);
        clearuserName = findViewById(R.id.clear_userName);
        bindPhone = findViewById(R.id.bindPhone);
        forgetTitle = findViewById(R.id.forgetTitle);
    }
    private void setData(){
        forgetTitle.setTitle("手机绑定");
    }

    /**
     * 设置点击事件
     */
    private void setOpation(){
        bindSendCode.setOnClickListener(this);
        bindSub.setOnClickListener(this);
        clearuserName.setOnClickListener(this);
        forgetTitle.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(BiddingPhone_SetPwd_Activity.this);
            }
        });
    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        // ReqType is the tag string the presenter attaches to each reply; an unrecognised tag
        // falls through with no action.
        switch (ReqType){
            case "微信注册验证码":
                if(baseBean.getStatus() == 1001){
                    ToastUtil.showToast(this, "验证码已发送，请注意查收");
                    // The countdown starts only after the server confirms the send with status
                    // 1001. It runs for 60 seconds (60000 ms) on the send-code button. Any other
                    // status shows the server's message instead.
                    new CountDownUtil(bindSendCode)
                            .setCountDownMillis(60000L)
                            .setCountDownColor(R.color.while_color, R.color.while_color)
                            .start();
                }else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "微信注册":
                if(baseBean.getStatus() == 1001){
                    // The registration reply carries the user in its data. The user is saved
                    // through UserDao and kept in BaseAppction.loginUserBean, and the login flag
                    // is set, all before navigating.
                    loginUserBean = (LoginUserBean) baseBean.getData();
                    userDao.insUserBean(loginUserBean);
                    BaseAppction.loginUserBean = loginUserBean;
                    SharedpreferencesUtil.setIsLogin(this, true);
                    Intent intent = new Intent();
                    // isIstrue picks the route. True opens HomeActivity and finishes this screen.
                    // False opens CompanyPerfectinfoActivity with the user parceled under
                    // "LoginUserBean", the key that activity reads, and leaves this screen on the
                    // stack.
                    if (loginUserBean.isIstrue()){
                        intent.setClass(this, HomeActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishActivity(BiddingPhone_SetPwd_Activity.class);
                    }else {
                        intent.setClass(this, CompanyPerfectinfoActivity.class);
                        intent.putExtra("LoginUserBean", loginUserBean);
                        startActivity(intent);
                    }
                }else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }

                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindSendCode:
                // Sends the phone field's text as typed, without any check here, for an SMS code.
                biddingPhone_setPwd_presenter.addSMSWeixin(bindPhone.getText().toString(), "绑定手机验证码短信");
                break;
            case R.id.bindSub:
                // Both password fields must match exactly under String.equals, so case and spaces
                // count. The confirm field's text is what gets sent, and by then it equals the
                // first.
                if (bindPwd.getText().toString().equals(bindnextPwd.getText().toString())){
                    biddingPhone_setPwd_presenter.add_pth_registerWeixin(openid,bindPhone.getText().toString(), bindnextPwd.getText().toString(), bindphoneCode.getText().toString(), "WECHAT");
                }else {
                    ToastUtil.showToast(this, "您输入的密码两次不一致");
                }
                break;

            case R.id.clear_userName:
                // Clears only the phone field; the code and password fields keep their text.
                bindPhone.setText("");
                break;
            default:
                break;
        }
    }
}
