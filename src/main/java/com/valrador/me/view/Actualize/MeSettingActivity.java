/*
 * Shows the settings screen, which links to the password, agreement, feedback, profile and about
 * screens, logs the user out, and clears the image cache. onCreate inflates the layout, binds the
 * views in initView, fills the title and cache size in setData, then attaches listeners in
 * setOpation. One shared onClick sends each row to its target by view id. Logging out clears the
 * login flag and the stored user through UserDao, then closes the screen. Clearing the cache asks
 * for confirmation first, then resets the size label.
 */
package com.valrador.me.view.Actualize;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.glide.ImageCatchUtil;
import com.valrador.tools.view.TitleView;

/**
 * 描述:设置界面+清除缓存
 */
public class MeSettingActivity extends BasePermissionActivity implements View.OnClickListener {

    private TextView settingExitLogin;  //退出
    private RadioButton settingAboutPuTeihui;  //关于
    private RadioButton settingUserProtocol;  //用户协议
    private RadioButton settingFeedBack;  //意见反馈
    private RadioButton settingUpdatePwd;  //修改密码
    private RadioButton settingUserData;  //我的信息
    private TitleView titleView;
    /**
     * Used only by the logout branch, to delete the stored logged-in user.
     */
    private UserDao userDao;
    private LinearLayout settingClearKB;
    private TextView settingKBText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the layout must be inflated before initView looks up views, and
        // setData and setOpation use the fields initView fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_setting);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        userDao = new UserDao(this);
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        settingExitLogin = (TextView) findViewById(R.id.setting_ExitLogin);
        settingAboutPuTeihui = (RadioButton) findViewById(R.id.setting_AboutPuTeihui);
        settingUserProtocol = (RadioButton) findViewById(R.id.setting_UserProtocol);
        settingFeedBack = (RadioButton) findViewById(R.id.setting_FeedBack);
        settingUpdatePwd = (RadioButton) findViewById(R.id.setting_UpdatePwd);
        settingUserData = (RadioButton) findViewById(R.id.setting_UserData);
        titleView = (TitleView) findViewById(R.id.titleView);
        settingClearKB = (LinearLayout) findViewById(R.id.setting_ClearKB);
        settingKBText = (TextView) findViewById(R.id.setting_KBText);
    }

    private void setData() {
        titleView.setTitle("设置");
        // The cache size string is read once, when the screen opens. Only the clear-cache confirm
        // button changes the label after that.
        settingKBText.setText(ImageCatchUtil.getInstance().getCacheSize());
    }

    private void setOpation() {
        settingUserProtocol.setOnClickListener(this);
        settingExitLogin.setOnClickListener(this);

        settingUserData.setOnClickListener(this);
        settingAboutPuTeihui.setOnClickListener(this);
        settingFeedBack.setOnClickListener(this);
        settingClearKB.setOnClickListener(this);
        settingUpdatePwd.setOnClickListener(this);
        // The back arrow closes the screen through AppManager, the same registry that addActivity
        // registered it with in onCreate.
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MeSettingActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent is built on every click, but only the navigation cases set a target class
        // and start it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.setting_UpdatePwd:
                intent.setClass(this, MeUpdateUserPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_UserProtocol:
                intent.setClass(this, UseragreementActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_ExitLogin:
                // The login flag is cleared before the saved user row is deleted. Then the screen
                // closes, and nothing here opens a login screen.
                SharedpreferencesUtil.setIsLogin(this, false);
                userDao.delLoginUserBean();
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.setting_UserData:
                intent.setClass(this, MeMyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_FeedBack:
                intent.setClass(this, MeMyFeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_AboutPuTeihui:
                intent.setClass(this, AboutPuttActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_ClearKB:
                ClearKB();
                break;
        }
    }

    /**
     * Builds and shows a two-button confirmation dialog. The caches are cleared only from the
     * positive button.
     */
    private void ClearKB() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清空缓存");
        builder.setMessage("是否要清空缓存？");
        // The listener is empty, so cancelling only closes the dialog with AlertDialog's default
        // dismissal on a button press.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Three separate clears are called: all, disk, then memory.
                ImageCatchUtil.getInstance().clearImageAllCache();
                ImageCatchUtil.getInstance().clearImageDiskCache();
                ImageCatchUtil.getInstance().clearImageMemoryCache();
                // The label is set to a fixed zero string rather than re-reading getCacheSize, so
                // it does not reflect anything written to the cache afterwards.
                settingKBText.setText("0.0KB");
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
