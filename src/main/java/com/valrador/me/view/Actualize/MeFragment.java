/*
 * Builds the profile tab. It inflates the layout and wires the clicks. On every resume it repaints
 * the header from the logged-in user in BaseAppction.loginUserBean, or shows guest defaults. While
 * a user is logged in it asks MePresenter for user data, notice status, membership and sign-in
 * status. Each reply comes back through OnSucceedList, and its ReqType string picks which part of
 * the header to update. Most clicks open another screen only when ToolsUtil.startLoginActivity
 * returns true. The hotline dialog asks for the call permission, and dialling happens in
 * permissionSuccess once it is granted.
 */
package com.valrador.me.view.Actualize;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.activity.view.Actualize.order.ActivityOrderActivity;
import com.valrador.adapter.me.MeListAdapter;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.me.MsgIsTrueBean;
import com.valrador.bean.me.StarCountBean;
import com.valrador.bean.user.VipUSERDataBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Actualize.msg.MsgActivity;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.dialogUtil.ValraDorDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.request.PermissonTag;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.CircleImageView;
import com.valrador.user.view.Actualize.LoginActivity;

import java.util.List;

/*我的界面*/
@SuppressLint("ValidFragment")
public class MeFragment extends BasePermissionFragment implements IMeView, View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView looks up every widget from it, so it has to be
     * set before initView runs.
     */
    private View view;
    private RecyclerView meRecy;
    private MeListAdapter meListAdapter;
    //个人信息
    private CircleImageView userLogo;
    private TextView me_login;
    private TextView meJifen, meguanzuCount, mestarCount;

    private ImageView mesetting;           //设置
    private ImageView memsg;               //消息

    private RadioButton mecomplete, menoAvailable, merefund, menopay;  //已完成  已失效  待退款  待支付
    private LinearLayout meorder, meguanzu, mestar;         //我的订单   我的关注   我的收藏

    /**
     * Created in onCreateView, before onResume and the click handlers use it to start requests.
     */
    private IMePresenter mePresenter;
    /**
     * Holds only the latest reply; each OnSucceedList call overwrites it.
     */
    private BaseBean baseBean;
    private StarCountBean starCountBean;

    private UserDao userDao;

    /**
     * VIP badge; its visibility is set both in onResume and by the 会员信息 reply.
     */
    private  ImageView me_loginisVip;
    private LinearLayout me_Sign;
    /**
     * Label of the sign-in button; its text, not a checked state, shows whether the user has
     * signed in.
     */
    private RadioButton me_SignRadio;

    //客服电话
    private String tel = "400-0000-000";

    private VipUSERDataBean vipUSERDataBean;
    /**
     * Starts as an empty bean and is replaced by the data from the 是否有通知 reply.
     */
    private MsgIsTrueBean msgIsTrueBean = new MsgIsTrueBean();    //是否有会员消息

    /**
     * The hosting Activity goes straight to BasePermissionFragment; this non-default constructor
     * is why the ValidFragment lint check is suppressed.
     */
    public MeFragment(Activity activity) {
        super(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_me, container, false);

        mePresenter = new MePresenter(this, getActivity());
        userDao = new UserDao(getActivity());

        // Order matters: initView fills the widget fields that setData and setOpation then use.
        initView();
        setData();
        setOpation();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from login, settings or other screens refreshes the
        // header without recreating the fragment.
        if (SharedpreferencesUtil.getisLogin(getActivity())) {
            Glide.with(this).load(BaseAppction.loginUserBean.getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(userLogo);
            if (BaseAppction.loginUserBean.getPthUserName() != null) {
                me_login.setText(BaseAppction.loginUserBean.getPthUserName() + "");
            } else {
                me_login.setText(BaseAppction.loginUserBean.getPthUserName() + "");
            }
            //用户信息
            mePresenter.loadUserInformation(BaseAppction.loginUserBean.getPthUserNo());
            //查看是否有推送、公告
            mePresenter.loadPushTrue(BaseAppction.loginUserBean.getPthUserNo());
            //会员
            mePresenter.loadMenberApp(BaseAppction.loginUserBean.getPthUserNo());
            //查看是否签到
            mePresenter.signStatus(BaseAppction.loginUserBean.getPthUserNo());
            // The badge is shown at once here; the 会员信息 reply hides it again unless isTrue is 1.
            me_loginisVip.setVisibility(View.VISIBLE);
            // Points come from the cached login bean, not from a new reply; a stored value of 7
            // shows 积分:7.
            meJifen.setText(BaseAppction.loginUserBean.getPthSignIn() == 0 ? "积分:0" : "积分:" + BaseAppction.loginUserBean.getPthSignIn());
        } else {
            // Guest state: default avatar, login prompt, zero points and no VIP badge.
            Glide.with(this).load(getActivity().getResources().getDrawable(R.mipmap.default_small)).into(userLogo);
            me_login.setText("登录/注册");
            meJifen.setText("积分:0");
            me_loginisVip.setVisibility(View.GONE);
        }

    }

    private void initView() {
        meJifen = (TextView) view.findViewById(R.id.me_Jifen);
        me_loginisVip = (ImageView) view.findViewById(R.id.me_loginisVip);

        me_SignRadio = (RadioButton) view.findViewById(R.id.me_SignRadio);
        me_Sign = (LinearLayout) view.findViewById(R.id.me_Sign);

        meguanzuCount = (TextView) view.findViewById(R.id.me_guanzuCount);
        mestarCount = (TextView) view.findViewById(R.id.me_starCount);

        userLogo = (CircleImageView) view.findViewById(R.id.userLogo);
        meRecy = (RecyclerView) view.findViewById(R.id.me_Recy);

        mecomplete = (RadioButton) view.findViewById(R.id.me_complete);
        merefund = (RadioButton) view.findViewById(R.id.me_refund);
        menoAvailable = (RadioButton) view.findViewById(R.id.me_noAvailable);
        menopay = (RadioButton) view.findViewById(R.id.me_nopay);

        meorder = (LinearLayout) view.findViewById(R.id.me_order);
        meguanzu = (LinearLayout) view.findViewById(R.id.me_guanzu);
        mestar = (LinearLayout) view.findViewById(R.id.me_star);

        memsg = (ImageView) view.findViewById(R.id.me_msg);
        mesetting = (ImageView) view.findViewById(R.id.me_setting);

        me_login = (TextView) view.findViewById(R.id.me_login);
    }

    private void setData() {
        meListAdapter = new MeListAdapter(getActivity());
        meRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off on the list, so its parent handles the scrolling.
        meRecy.setNestedScrollingEnabled(false);
        meRecy.setAdapter(meListAdapter);
    }

    /**
     * The fragment handles every view click in onClick, picked by view id; list rows use a touch
     * listener instead.
     */
    private void setOpation() {
        me_Sign.setOnClickListener(this);
        mecomplete.setOnClickListener(this);
        menoAvailable.setOnClickListener(this);
        merefund.setOnClickListener(this);
        menopay.setOnClickListener(this);

        meguanzu.setOnClickListener(this);

        me_login.setOnClickListener(this);

        mestar.setOnClickListener(this);
        mesetting.setOnClickListener(this);
        memsg.setOnClickListener(this);
        meorder.setOnClickListener(this);

        // RecyclerItemClickListener turns touches into row positions; long presses are ignored.
        meRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int posotion) {
                Intent intent = new Intent();
                // Only positions 0 to 5 are handled, and any other tap does nothing. Positions 4
                // and 5 skip the login check, so guests can reach the hotline and about screens.
                switch (posotion) {
                    case 0:
                        //认证
                        if (ToolsUtil.startLoginActivity(getActivity())) {
                            // Certification needs both a login and a completed profile; when
                            // isIstrue is false the user gets a toast instead of the dialog.
                            if (BaseAppction.loginUserBean.isIstrue()) {
                                ShowDialogRenzheng();
                            } else {
                                ToastUtil.showToast(getActivity(), "请先到个人中心完善信息");
                            }
                        }
                        break;
                    case 1:
                        //我的发布
                        if (ToolsUtil.startLoginActivity(getActivity())) {
                            intent.setClass(getActivity(), MeMyReleaseActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        //我的竞价
                        if (ToolsUtil.startLoginActivity(getActivity())) {
                            intent.setClass(getActivity(), MeMyBiddingActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        //我参与的
                        if (ToolsUtil.startLoginActivity(getActivity())) {
                            intent.setClass(getActivity(), MeMyParticipateInActivity.class);
                            startActivity(intent);
                        }
                        break;

                    case 4:
                        //客服热线
                        ShowDialogTel();
                        break;
                    case 5:
                        //关于Putt惠
                        intent.setClass(getActivity(), AboutPuttActivity.class);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    /**
     * Asks which party the user is certifying as and opens MeRenzhengActivity with that choice in
     * the type extra. Both buttons share one Intent, and each sets the class and the type value
     * itself before starting it.
     */
    private void ShowDialogRenzheng() {
        ValraDorDialog valraDorDialog = new ValraDorDialog(getActivity());
        valraDorDialog.setcontextStr("选择认证身份");
        final Intent intent = new Intent();
        valraDorDialog.setYesOnclickListener("我是甲方", new ValraDorDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                intent.setClass(getActivity(), MeRenzhengActivity.class);
                intent.putExtra("type", "甲方");
                startActivity(intent);
                // The dialog is dismissed after the activity starts, so it is not left open when
                // the user comes back.
                if (valraDorDialog != null && valraDorDialog.isShowing()) {
                    valraDorDialog.dismiss();
                }
            }
        });
        valraDorDialog.setNoOnclickListener("我是乙方", new ValraDorDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                intent.setClass(getActivity(), MeRenzhengActivity.class);
                intent.putExtra("type", "乙方");
                startActivity(intent);
                if (valraDorDialog != null && valraDorDialog.isShowing()) {
                    valraDorDialog.dismiss();
                }
            }
        });
        valraDorDialog.setonDissClickListener(new ValraDorDialog.onDissClickListener() {
            @Override
            public void ondialog_Colse() {
                valraDorDialog.dismiss();
            }
        });
        valraDorDialog.show();
    }

    /**
     * Shows the hotline number with call and cancel buttons. Call does not dial directly; it goes
     * through the permission request first.
     */
    private void ShowDialogTel() {
        ValraDorDialog valraDorDialog = new ValraDorDialog(getActivity());
        valraDorDialog.setcontextStr(tel);
        //拨打电话
        valraDorDialog.setYesOnclickListener("呼叫", new ValraDorDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                // CALL_PHONE_TAG is the request code that permissionSuccess matches.
                // The dialog closes now, and dialling happens only after the grant comes back.
                requestPermission(new String[]{Manifest.permission.CALL_PHONE}, PermissonTag.CALL_PHONE_TAG);
                if (valraDorDialog != null && valraDorDialog.isShowing()) {
                    valraDorDialog.dismiss();
                }
            }
        });
        //取消
        valraDorDialog.setNoOnclickListener("取消", new ValraDorDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                valraDorDialog.dismiss();
            }
        });
        valraDorDialog.setonDissClickListener(new ValraDorDialog.onDissClickListener() {
            @Override
            public void ondialog_Colse() {
                valraDorDialog.dismiss();
            }
        });
        valraDorDialog.show();
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only CALL_PHONE_TAG is acted on; for any other granted code, only the base class
        // handling runs.
        switch (requestCode) {
            /*拨打电话*/
            case PermissonTag.CALL_PHONE_TAG:
                // Hyphens are removed from tel before it goes into the tel: URI, so the dialer
                // gets digits only.
                callPhone(tel.replace("-", ""));
                break;
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showProgress(boolean enable) {

    }


    @Override
    public void onClick(View v) {
        // One Intent is made per click, and only the branch that matches the clicked id uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.me_Sign:
                //签到
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    // The sign-in result arrives in OnSucceedList under the 签到 request type, which
                    // updates points and the button.
                    mePresenter.userSign(BaseAppction.loginUserBean.getPthUserNo());
                }
                break;
            case R.id.me_complete:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), ActivityOrderActivity.class);
                    //0  全部        1 s待支付        2待发货         3退款         4历史
                    intent.putExtra("fragmentpos", 4);
                    startActivity(intent);
                }
                break;
            case R.id.me_guanzu:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), MeFollowSupplierActivity.class);
                    // The followed-supplier screen gets the user number as the pthUserNo extra.
                    intent.putExtra("pthUserNo", BaseAppction.loginUserBean.getPthUserNo());
                    startActivity(intent);
                }
                break;
            case R.id.me_login:
                //先判断是否登录
                boolean isLogin = SharedpreferencesUtil.getisLogin(getActivity());
                // Once logged in, tapping the name does nothing; only guests are sent to
                // LoginActivity.
                if (!isLogin) {
                    //进入登陆/注册界面
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.me_msg:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), MsgActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.me_noAvailable:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), ActivityOrderActivity.class);
                    //0  全部        1 s待支付        2待发货         3退款         4历史
                    intent.putExtra("fragmentpos", 2);
                    startActivity(intent);
                }
                break;
            case R.id.me_nopay:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), ActivityOrderActivity.class);
                    //0  全部        1 s待支付        2待发货         3退款         4历史
                    intent.putExtra("fragmentpos", 1);
                    startActivity(intent);
                }
                break;
            case R.id.me_order:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), ActivityOrderActivity.class);
                    //0  全部        1 s待支付        2待发货         3退款         4历史
                    intent.putExtra("fragmentpos", 0);
                    startActivity(intent);
                }
                break;
            case R.id.me_refund:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), ActivityOrderActivity.class);
                    //0  全部        1 s待支付        2待发货         3退款         4历史
                    intent.putExtra("fragmentpos", 3);
                    startActivity(intent);
                }
                break;
            case R.id.me_setting:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), MeSettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.me_star:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), MeMyCollectionActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Every reply is cast to BaseBean, and the ReqType string picks the widget to update; a
        // ReqType not listed here is ignored. Every case except 签到 needs status 1001 and non-null
        // data; otherwise the server message is shown as a toast.
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "签到状态":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // Data for this request is a string; exactly "1" shows 已签到, and any other
                    // value resets the label to 签到.
                    String data =  (String) baseBean.getData();
                    if(data.equals("1")){
                        me_SignRadio.setText("已签到");
                    }else{
                        me_SignRadio.setText("签到");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "会员信息":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    vipUSERDataBean = (VipUSERDataBean) baseBean.getData();
                    //判断是否为会员  1:是  其他:不是
                    if (vipUSERDataBean.getIsTrue() == 1) {
                        me_loginisVip.setVisibility(View.VISIBLE);
                    } else {
                        me_loginisVip.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "签到":
                // Sign-in checks only the status, not the data.
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                    // Points go up by one locally. The new value is written to UserDao and to the
                    // login bean so both match; for example, 7 becomes 8 and the label reads 积分:8.
                    int jifen = BaseAppction.loginUserBean.getPthSignIn();
                    jifen += 1;
                    userDao.UpdateSignJifen(jifen, BaseAppction.loginUserBean.getPthUserNo());
                    BaseAppction.loginUserBean.setPthSignIn(jifen);
                    meJifen.setText(BaseAppction.loginUserBean.getPthSignIn() == 0 ? "积分:0" : "积分:" + BaseAppction.loginUserBean.getPthSignIn());
                    me_SignRadio.setText("已签到");
                    // Only this branch changes the button background; the 签到状态 branch changes just
                    // the label text.
                    me_Sign.setBackgroundResource(R.drawable.sign_un_btn_background);
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "是否有通知":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    msgIsTrueBean = (MsgIsTrueBean) baseBean.getData();
                    // The literal comes first, so a null pthReadTrue falls through to the plain
                    // message icon instead of throwing.
                    if ("true".equals(msgIsTrueBean.getPthReadTrue())) {
                        memsg.setImageResource(R.mipmap.tongzhi);
                    } else {
                        memsg.setImageResource(R.mipmap.msg);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "关注收藏数量接口":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    starCountBean = (StarCountBean) baseBean.getData();
                    // Counts are joined to an empty string so setText gets text; an int argument
                    // would be read as a string resource id.
                    mestarCount.setText("" + starCountBean.getPthShouCangCount());
                    meguanzuCount.setText("" + starCountBean.getPthGuanZhuCount());
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
        }
    }
}
