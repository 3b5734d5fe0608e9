/*
 * Runs the membership purchase screen. onCreate asks MePresenter for the user's membership info
 * and the list of plans. The replies arrive in OnSucceedList, keyed by request type strings, which
 * fill the header and the horizontal plan list. Tapping a plan stores its index in buyID. The buy
 * button then orders that plan through WeChat or Alipay, depending on the checked radio button.
 * WeChat results come back through getCode, after this activity registers itself with
 * WXPayEntryActivity. Alipay runs on a worker thread and posts its result to mHandler on the main
 * thread.
 */
package com.valrador.me.view.Actualize;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.adapter.me.OpenVipAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.user.VipSetmealBean;
import com.valrador.bean.user.VipUSERDataBean;
import com.valrador.bean.weixin.WeixinPayBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.onListener.WeixinReqCallLister;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.CircleImageView;
import com.valrador.tools.zhifubaoPay.PayResult;
import com.valrador.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述:开通会员
 */
public class OpenMemberShipActivity extends BasePermissionActivity implements View.OnClickListener, IMeView, WeixinReqCallLister {
    private ImageView membershipBack;  //返回
    private CircleImageView membershiplogo;  //用户头像
    private TextView membershipuser; //用户昵称
    private TextView membershipisVip; //是否是VIP
    private RecyclerView membershipBuyVipRecy; //充值列表
    private Button membershipVipBtn; //开通或者立即续费
    private IMePresenter mePresenter;
    private BaseBean baseBean;
    private VipUSERDataBean vipUSERDataBean;
    /**
     * Starts empty so the adapter can be built before the plans arrive. It is replaced when the
     * "充值列表" reply comes in.
     */
    private List<VipSetmealBean> vipSetmealBeans = new ArrayList<>();
    private OpenVipAdapter openVipAdapter;
    /**
     * Index into the adapter's current plan list. It starts at 0, so the first plan is bought if
     * the user taps no item.
     */
    private int buyID = 0;
    /**
     * Treated as the default: any order is placed through Alipay unless the WeChat button is
     * checked.
     */
    private RadioButton orderDetailsActivityPayZhifubao;  //默认
    private RadioButton orderDetailsActivityPayWeixin;
    private LinearLayout orderPayLayout;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private WeixinPayBean weixinPayBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_membership_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        // The loading dialog is created before the presenter so that showLoading and showProgress
        // always have a dialog to act on.
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        mePresenter = new MePresenter(this, this);
        // Both requests go out at creation, keyed by the logged-in user's number. Their replies
        // are handled in OnSucceedList under "会员信息" and "充值列表".
        mePresenter.loadMenberApp(BaseAppction.loginUserBean.getPthUserNo());
        mePresenter.listMemberCount();
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        membershipVipBtn = (Button) findViewById(R.id.membership_VipBtn);
        orderPayLayout = (LinearLayout) findViewById(R.id.orderPayLayout);
        orderDetailsActivityPayZhifubao = (RadioButton) findViewById(R.id.orderDetailsActivityPayZhifubao);
        orderDetailsActivityPayWeixin = (RadioButton) findViewById(R.id.orderDetailsActivityPayWeixin);
        membershipBuyVipRecy = (RecyclerView) findViewById(R.id.membership_BuyVipRecy);
        membershipisVip = (TextView) findViewById(R.id.membership_isVip);
        membershipuser = (TextView) findViewById(R.id.membership_user);
        membershiplogo = (CircleImageView) findViewById(R.id.membership_logo);
        membershipBack = (ImageView) findViewById(R.id.membership_Back);
    }

    private void setData() {
        // The plans scroll horizontally. The adapter gets the still-empty list here and is handed
        // the real one later.
        membershipBuyVipRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        openVipAdapter = new OpenVipAdapter(this, vipSetmealBeans);
        membershipBuyVipRecy.setAdapter(openVipAdapter);
    }


    private void setOpation() {
        membershipBack.setOnClickListener(this);
        membershipVipBtn.setOnClickListener(this);
        orderDetailsActivityPayWeixin.setOnClickListener(this);
        orderDetailsActivityPayZhifubao.setOnClickListener(this);
        membershipBuyVipRecy.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The touch listener records the tapped position and asks the adapter to highlight
                // it. The buy button reads buyID later.
                buyID = position;
                openVipAdapter.setSelected(position);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membership_Back:
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.membership_VipBtn:
                if (orderDetailsActivityPayWeixin.isChecked()) {
                    // The plan id is read from the adapter's list, not from the vipSetmealBeans
                    // field, so it matches what is on screen.
                    mePresenter.addGetOrderWIXIN(BaseAppction.loginUserBean.getPthUserNo(), openVipAdapter.getVipSetmealBeans().get(buyID).getPthId());
                } else {
                    mePresenter.addGetOrderALI(BaseAppction.loginUserBean.getPthUserNo(), openVipAdapter.getVipSetmealBeans().get(buyID).getPthId());
                }
                break;
            case R.id.orderDetailsActivityPayWeixin:
                // The two radio buttons are kept mutually exclusive by hand: each click checks one
                // and unchecks the other.
                orderDetailsActivityPayWeixin.setChecked(true);
                orderDetailsActivityPayZhifubao.setChecked(false);
                break;
            case R.id.orderDetailsActivityPayZhifubao:
                orderDetailsActivityPayWeixin.setChecked(false);
                orderDetailsActivityPayZhifubao.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // Only hides the dialog, on false. Showing it is left to showLoading.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void OnError(Throwable e) {
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Every reply is cast to BaseBean. What getData holds depends on ReqType: a plan list, a
        // VipUSERDataBean, a WeixinPayBean, or an Alipay order string.
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "充值列表":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    vipSetmealBeans = (List<VipSetmealBean>) baseBean.getData();
                    openVipAdapter.setVipSetmealBeans(vipSetmealBeans);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "会员信息":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    vipUSERDataBean = (VipUSERDataBean) baseBean.getData();
                    setVipUSERDataBean(vipUSERDataBean);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "会员充值==微信":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    //需要跳转
                    WXPayEntryActivity.setWeixinReqCallLister(this);
                    weixinPayBean = (WeixinPayBean) baseBean.getData();
                    // Each signed field from the server is copied one to one into the WeChat SDK
                    // PayReq. The request is then sent through the shared IWXAPI instance.
                    PayReq request = new PayReq();
                    request.appId = weixinPayBean.getAppid();
                    request.partnerId = weixinPayBean.getPartnerid();
                    request.prepayId = weixinPayBean.getPrepayid();
                    request.packageValue = weixinPayBean.getApackage();
                    request.nonceStr = weixinPayBean.getNoncestr();
                    request.timeStamp = weixinPayBean.getTimestamp();
                    request.sign = weixinPayBean.getSign();
                    BaseAppction.iwxapi.sendReq(request);//发起请求
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "会员充值==支付宝":
                if (baseBean.getStatus() == 1001) {
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                    // The result map goes back to the main thread as a Message tagged
                    // SDK_PAY_FLAG.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(OpenMemberShipActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(baseBean.getData().toString(), true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
        }
    }

    /**
     * The tag for Alipay result messages. handleMessage ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created through the no-argument Handler constructor while the activity is being constructed
     * on the main thread, so it binds to the main looper. That lets handleMessage show toasts and
     * finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast(OpenMemberShipActivity.this, "支付成功");
                        AppManager.getAppManager().finishActivity(OpenMemberShipActivity.this);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToast(OpenMemberShipActivity.this, payResult.getMemo());
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        ToastUtil.showToast(OpenMemberShipActivity.this, payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Fills the header. The avatar and nickname come from the shared login bean, not from the
     * membership reply.
     */
    private void setVipUSERDataBean(VipUSERDataBean vipUSERDataBean) {
        Glide.with(this).load(BaseAppction.loginUserBean.getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(membershiplogo);
        membershipuser.setText(BaseAppction.loginUserBean.getPthUserName());
        // An isTrue value of 1 shows the membership period as creation time, a dash, then expiry
        // time. Any other value shows the not-a-member text.
        membershipisVip.setText(vipUSERDataBean.getIsTrue() == 1 ? "vip到期时间:" + vipUSERDataBean.getPthCreaTime() + "-" + vipUSERDataBean.getPthAfterTime() : "您当前未开通会员");
        // The same flag switches the button between the renew and open labels. The order request
        // it sends is the same in both cases.
        membershipVipBtn.setText(vipUSERDataBean.getIsTrue() == 1 ? "立即续费" : "立即开通");
    }


    @Override
    public void getCode(int code) {
        switch (code) {
            case -2:
                ToastUtil.showToast(this, "您已取消支付");
                break;
            case -1:
                ToastUtil.showToast(this, "支付失败");
                break;
            case 0:
                ToastUtil.showToast(this, "支付成功");
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }
}
