/*
 * Lets the logged-in user change their login password. Tapping submit sends the old and new
 * password to MePresenter. The result comes back through the IMeView callback OnSucceedList under
 * the request type "修改密码". A status of 1001 closes the screen with a success toast, and any other
 * status shows the server's message.
 */
package com.valrador.me.view.Actualize;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;

import java.util.List;

/**
 * 描述:修改密码
 */
public class MeUpdateUserPwdActivity extends BasePermissionActivity implements IMeView {
    private TitleView titleView;
    private EditText updateUserOldPwd;  //旧密码
    private EditText updateUserNewPwd;  //新密码
    private TextView updateUserSub;
    /**
     * Built with this activity as both context and view, so the presenter reports results back
     * through the IMeView methods below.
     */
    private IMePresenter mePresenter;
    private BaseBean baseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_updateuserpwd_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        mePresenter = new MePresenter(this, this);
        initView();
        setData();
        setOpation();
    }


    private void setOpation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MeUpdateUserPwdActivity.this);
            }
        });
        updateUserSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user number from the shared login bean, a fixed phone string, and both
                // fields exactly as typed, including empty ones. Nothing is checked on this screen
                // before the request goes out.
                mePresenter.update_login_password(BaseAppction.loginUserBean.getPthUserNo(), "13000000000", updateUserOldPwd.getText().toString(), updateUserNewPwd.getText().toString());
            }
        });
    }

    private void setData() {
        titleView.setTitle("修改密码");
    }

    private void initView() {
        updateUserSub = (TextView) findViewById(R.id.updateUserSub);
        updateUserNewPwd = (EditText) findViewById(R.id.updateUserNewPwd);
        updateUserOldPwd = (EditText) findViewById(R.id.updateUserOldPwd);
        titleView = (TitleView) findViewById(R.id.titleView);
    }

    /**
     * The progress, loading and error callbacks are empty, so this screen shows no busy or failure
     * state while the request runs.
     */
    @Override
    public void showProgress(boolean enable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // The response is cast to BaseBean unconditionally, whatever the request type.
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "修改密码":
                // Only status 1001 counts as success. Any other status shows the message carried
                // in the response.
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, "密码修改成功，请从新登录");
                    AppManager.getAppManager().finishActivity(this);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
        }
    }
}
