/*
 * Hosts the main screen, where four tab buttons switch fragments inside one container and a fifth
 * button opens a full-screen popup for publishing a demand or an activity. On creation it loads
 * the stored login user into the application object. It then asks the login presenter for the
 * latest version and, if the user is logged in, for refreshed user data. The presenter answers
 * through OnSucceedList with a code string that selects how the result is handled. Pressing back
 * twice within two seconds finishes the activity.
 */
package com.valrador;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.valrador.activity.view.Actualize.ActivityFragment;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionFragmentActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.VserionBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.home.view.Actualize.HomeFragment;
import com.valrador.me.view.Actualize.MeFragment;
import com.valrador.release.view.Actualize.IssueActivityActivity;
import com.valrador.release.view.Actualize.IssueDemandActivity;
import com.valrador.supplier.view.Actualize.SupplierFragment;
import com.valrador.tools.APKVersionCodeUtils;
import com.valrador.tools.DownloadUtils;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.dialogUtil.ValraDorDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.user.presenter.Actualize.LoginPresenter;
import com.valrador.user.presenter.Interface.ILoginPresenter;
import com.valrador.user.view.Interface.ILoginView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener for the five bottom buttons and as the view callback for the
 * login presenter.
 */
public class HomeActivity extends BasePermissionFragmentActivity implements ILoginView, View.OnClickListener {
    private RadioButton homemeradio, homesupplyradio, homeissue, homeactivityradio, homehomeradio;
    private UserDao userDao;
    private ILoginPresenter iLoginPresenter;
    /**
     * Installed version name; OnSucceedList compares it with the server's version string, and any
     * mismatch triggers the update prompt.
     */
    private String VesionName = "";
    private BaseBean baseBean;
    private VserionBean vserionBean;
    private BaseAppction baseAppction;
    /**
     * Fragment now visible; replaceFragment hides it before showing or adding the next one, so tab
     * fragments stay attached once created.
     */
    private Fragment currentFragment;
    private View issueView;
    /**
     * Created on the first tap of the issue button and reused afterwards, so its child views are
     * looked up only once.
     */
    private PopupWindow issueWindow;
    private TextView day_now, year_month_now, week_day_now;//今天的
    private LoginUserBean loginUserBean;
    private RadioButton release_demand, release_activity;
    private ImageView issue_colse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        ToolsUtil.highApiEffects(HomeActivity.this);
        AppManager.getAppManager().addActivity(this);
        userDao = new UserDao(this);
        iLoginPresenter = new LoginPresenter(this);
        VesionName = APKVersionCodeUtils.getVerName(this);
        baseAppction = (BaseAppction) getApplication();
        // Loads the login user from the local database before the presenter calls, since the
        // logged-in branch below reads BaseAppction.loginUserBean.
        baseAppction.setLoginUserBean(userDao.findLoginUser());
        // The reply comes back in OnSucceedList under the version-update code.
        iLoginPresenter.istVersion("android");
        if (SharedpreferencesUtil.getisLogin(this)) {
            iLoginPresenter.loadUserXX(BaseAppction.loginUserBean.getPthUserNo());
        }
        // Views must be found before setOpation attaches listeners; the home tab is shown last as
        // the default.
        initView();
        setData();
        setOpation();
        replaceFragment("home");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        homemeradio = (RadioButton) findViewById(R.id.home_me_radio);
        homesupplyradio = (RadioButton) findViewById(R.id.home_supply_radio);
        homeissue = (RadioButton) findViewById(R.id.home_issue);
        homeactivityradio = (RadioButton) findViewById(R.id.home_activity_radio);
        homehomeradio = (RadioButton) findViewById(R.id.home_home_radio);
    }

    private void setData() {
        //重新启动 JPush 推送服务
        JPushInterface.resumePush(getApplicationContext());
        // The registration ID is stored on the application only when JPush returns a non-empty
        // one; otherwise the previous value is kept.
        if (JPushInterface.getRegistrationID(HomeActivity.this) == null || JPushInterface.getRegistrationID(this).equals("")) {
        } else {
            baseAppction.JPushRegisterID = JPushInterface.getRegistrationID(HomeActivity.this);
        }
    }

    private void setOpation() {
        homehomeradio.setOnClickListener(this);
        homeactivityradio.setOnClickListener(this);
        homesupplyradio.setOnClickListener(this);
        homemeradio.setOnClickListener(this);
        homeissue.setOnClickListener(this);
    }

    /**
     * Tabs are hidden and shown rather than replaced, so each fragment keeps its state. A fragment
     * is created and added under its tag only on its first visit and found by tag afterwards. For
     * example, home to me to home hides home, adds a new me, then hides me and shows the existing
     * home.
     */
    private void replaceFragment(String tag) {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
        }
        currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment == null) {
            switch (tag) {
                case "home":
                    currentFragment = new HomeFragment(HomeActivity.this);
                    break;
                case "activity":
                    currentFragment = new ActivityFragment();
                    break;
                case "supplier":
                    currentFragment = new SupplierFragment();
                    break;
                case "me":
                    currentFragment = new MeFragment(HomeActivity.this);
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.currentFragment, currentFragment, tag).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(currentFragment).commit();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_activity_radio:
                replaceFragment("activity");
                break;
            case R.id.home_home_radio:
                replaceFragment("home");
                break;
            case R.id.home_issue:
                homeissue(v);
                break;
            case R.id.home_me_radio:
                replaceFragment("me");
                break;
            case R.id.home_supply_radio:
                replaceFragment("supplier");
                break;
        }
    }

    /**
     * Builds the popup on first use. On every tap it shows the popup, writes today's date into its
     * header and reattaches the listeners for the two publish buttons and the close icon.
     */
    private void homeissue(View view) {
        if (issueWindow == null) {
            issueView = getLayoutInflater().inflate(R.layout.popwindow_release_layout, null);
            release_demand = (RadioButton) issueView.findViewById(R.id.release_demand);//发布需求
            release_activity = (RadioButton) issueView.findViewById(R.id.release_activity);//发布活动
            issue_colse = (ImageView) issueView.findViewById(R.id.issue_colse);
            day_now = (TextView) issueView.findViewById(R.id.day_now);
            year_month_now = (TextView) issueView.findViewById(R.id.year_month_now);
            week_day_now = (TextView) issueView.findViewById(R.id.week_day_now);
            issueWindow = new PopupWindow(issueView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        issueWindow.setFocusable(true);
        issueWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        issueWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        issueView.getLocationOnScreen(location);
        issueWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        issueWindow.showAsDropDown(view, 0, 0);
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // yyyy/MM gives a four-digit year and two-digit month, dd gives a zero-padded day, and
        // EEEE gives the full weekday name in the default locale.
        SimpleDateFormat YEAR_MONTH = new SimpleDateFormat("yyyy/MM");
        year_month_now.setText(YEAR_MONTH.format(date));
        SimpleDateFormat DAY = new SimpleDateFormat("dd");
        day_now.setText(DAY.format(date));
        SimpleDateFormat WEEK = new SimpleDateFormat("EEEE");
        week_day_now.setText(WEEK.format(date));
        // 发布需求
        release_demand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing a demand requires startLoginActivity to return true and the
                // certification value to equal 3. Every other case, including a false return,
                // shows the certify-first toast. The popup is dismissed only after navigation.
                if (ToolsUtil.startLoginActivity(HomeActivity.this)
                        && BaseAppction.loginUserBean.getPthRenZhenJia() == 3) {
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, IssueDemandActivity.class);
                    startActivity(intent);
                    if (issueWindow != null && issueWindow.isShowing()) {
                        issueWindow.dismiss();
                    }
                } else {
                    ToastUtil.showToast(HomeActivity.this, "请先到个人中心进行认证");
                }
            }
        });
        // 发布活动
        release_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If startLoginActivity returns false, nothing more happens here. Otherwise a
                // profile with isIstrue false gets a toast and the popup stays open.
                if (ToolsUtil.startLoginActivity(HomeActivity.this)) {
                    if (BaseAppction.loginUserBean.isIstrue() == false) {
                        ToastUtil.showToast(HomeActivity.this, "请先到个人中心完善信息");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(HomeActivity.this, IssueActivityActivity.class);
                        startActivity(intent);
                        if (issueWindow != null && issueWindow.isShowing()) {
                            issueWindow.dismiss();
                        }
                    }
                }
            }
        });
        // 关闭
        issue_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issueWindow != null && issueWindow.isShowing()) {
                    issueWindow.dismiss();
                }
            }
        });
    }

    /**
     * 记录用户首次点击返回键的时间
     */
    private long exitTime = 0;

    /**
     * The first press, or one more than 2000 ms after the last recorded press, shows a hint and
     * records the time. A press within 2000 ms finishes the activity. For example, presses at 0
     * and 1500 ms exit, while presses at 0 and 2500 ms only re-arm. Since exitTime starts at 0,
     * the first press always shows the hint, and true consumes the key either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showProgress(boolean isShow) {

    }

    /**
     * Presenter failures are only logged; the screen shows nothing to the user.
     */
    @Override
    public void OnError(Throwable throwable) {
        Log.e("xxx", "用户更新");
    }

    @Override
    public void OnSucceedList(List beans, String code) {

    }

    /**
     * Two-button update prompt: the yes listener, labelled as not now, only dismisses the dialog.
     * The no listener, labelled as update, starts the APK download through DownloadUtils and then
     * dismisses the dialog.
     */
    private void showVersion() {
        final ValraDorDialog valraDorDialog = new ValraDorDialog(this);
        valraDorDialog.setcontextStr("当前检测到新版本，建议更新");
        valraDorDialog.setYesOnclickListener("暂不更新", new ValraDorDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (valraDorDialog != null && valraDorDialog.isShowing()) {
                    valraDorDialog.dismiss();
                }
            }
        });
        valraDorDialog.setNoOnclickListener("更新", new ValraDorDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                DownloadUtils.newInstance().gotoUpdate(HomeActivity.this, "http://www.apphost.example:8168/apk/2019/app.apk");
                if (valraDorDialog != null && valraDorDialog.isShowing()) {
                    valraDorDialog.dismiss();
                }
            }
        });
        valraDorDialog.show();
    }

    /**
     * Dispatches presenter results by code string. A user refresh is applied only when status is
     * 1001 and data is present. A version reply is checked only when status is 0.
     */
    @Override
    public void OnSucceedList(Object obj, String code) {
        baseBean = (BaseBean) obj;
        switch (code) {
            case "更新用户对象":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    loginUserBean = (LoginUserBean) baseBean.getData();
                    // The old stored user is removed before the new one is inserted, and then the
                    // application copy is updated to match.
                    userDao.delLoginUserBean();
                    userDao.insUserBean(loginUserBean);
                    baseAppction.setLoginUserBean(loginUserBean);
                }
                break;
            case "版本更新":
                if (baseBean.getStatus() == 0) {
                    vserionBean = (VserionBean) baseBean.getData();
                    // Only equality is tested, so installed 1.0.2 against server 1.0.3 prompts,
                    // equal strings do nothing, and an older server string also prompts.
                    if (!VesionName.equals(vserionBean.getNcVersion())) {
                        showVersion();
                    }
                }
                break;
        }
    }
}
