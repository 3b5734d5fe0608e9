/*
 * Change-password screen with old and new password fields under a TitleView whose back action
 * closes the activity through AppManager. Pressing submit runs isUpdatePwd, which toasts the first
 * failing check and returns whether the input passed.
 */
package com.valrador.user.view.Actualize;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;

public class UpdatePwdActivity extends BasePermissionActivity implements View.OnClickListener {

    private EditText updateoldpwd;
    private EditText updatenewpwd;
    private TitleView titleView;
    private TextView updatesubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        // initView must run first because setOpation uses titleView and updatesubmit.
        setOpation();
    }

    private void setOpation() {
        titleView.setTitle("修改密码");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpdatePwdActivity.this is needed here because inside the anonymous listener,
                // this refers to the listener.
                AppManager.getAppManager().finishActivity(UpdatePwdActivity.this);
            }
        });
        updatesubmit.setOnClickListener(this);
    }

    private void initView() {
        updatesubmit = (TextView) findViewById(R.id.update_submit);
        updatenewpwd = (EditText) findViewById(R.id.updatenewpwd);
        updateoldpwd = (EditText) findViewById(R.id.updateoldpwd);
        titleView = (TitleView) findViewById(R.id.title_View);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_submit:
                if (isUpdatePwd()) {

                }
                break;
        }
    }

    /**
     * Both fields must be non-empty, then only the new password goes through isPwd. The old
     * password is neither format-checked nor compared with the new one, so old "abc" and new
     * "abc123" return true if isPwd accepts "abc123".
     */
    private boolean isUpdatePwd() {
        boolean  result = false;
        String updatenewpwdText = updatenewpwd.getText().toString();
        String updateoldpwdText = updateoldpwd.getText().toString();
        if (updatenewpwdText.equals("") || updateoldpwdText.equals("")) {
            ToastUtil.showToast(this, "请输入您的密码");
        } else {
            boolean isPwd = ToolsUtil.isPwd(updatenewpwdText);
            if (!isPwd)
                ToastUtil.showToast(this, "请输入6-12的密码");
            else {
                result = true;
            }
        }
        return result;
    }
}
