/*
 * Checkout screen for signing up to an event: it shows the buyer, the event and the ticket line
 * from three Parcelable beans passed in the Intent, then starts a WeChat, Alipay or free sign-up
 * request through the order presenter when the main button is pressed. Presenter replies come back
 * through OnSucceedList, keyed by a request-type string. Alipay results are posted back through
 * mHandler, and WeChat results arrive in getCode via the callback registered on
 * WXPayEntryActivity. Any successful payment opens OrderPaySuccessActivity and closes this screen.
 * A successful free sign-up sends a broadcast and closes it.
 */
package com.valrador.activity.view.Actualize;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.activity.presenter.Actualize.OrderPresenter;
import com.valrador.activity.presenter.Interface.IOrderPresenter;
import com.valrador.activity.view.Actualize.order.OrderPaySuccessActivity;
import com.valrador.activity.view.Interface.IOrderView;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.ActivityUnderOrderBean;
import com.valrador.bean.activity.ActivityUserDataBean;
import com.valrador.bean.me.MeActivityDetailsBean;
import com.valrador.bean.weixin.WeixinPayBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.WeixinReqCallLister;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.CircleImageView;
import com.valrador.tools.view.TitleView;
import com.valrador.tools.zhifubaoPay.PayResult;
import com.valrador.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

public class ActivityActivityUnderOrderActivity extends BasePermissionActivity implements IOrderView, View.OnClickListener, WeixinReqCallLister {
    private Button orderDetailsActivityPaySumBtn;
    private TextView orderDetailsActivityPaySumPrice;
    private RadioButton orderDetailsActivityPayZhifubao;
    private RadioButton orderDetailsActivityPayWeixin;
    private TextView orderDetailsActivityPartTotal;
    private TextView orderDetailsActivityPartPrice;
    private TextView orderDetailsActivityPartCount;
    private TextView orderDetailsActivityPartName;
    private TextView orderDetailsActivityAdress;
    private TextView orderDetailsActivityTime;
    private TextView orderDetailsActivityTitle;
    private ImageView orderDetailsActivityImage;
    private TextView orderDetailsUserName;
    private CircleImageView orderDetailsUserLogo;
    private TextView orderDetailsUser;
    private IOrderPresenter orderPresenter;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private Intent intent;
    private ActivityUnderOrderBean activityUnderOrderBean;
    private MeActivityDetailsBean meActivityDetailsBean;
    private ActivityUserDataBean activityUserDataBean;
    /**
     * Holds the most recent presenter reply; the Alipay worker thread reads its data field after
     * OnSucceedList has stored it.
     */
    private BaseBean baseBean;
    /**
     * Set only on a successful WeChat reply; it supplies every field of the PayReq.
     */
    private WeixinPayBean weixinPayBean;
    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_activity);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        orderPresenter = new OrderPresenter(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        initView();
        setDeta();
        setOpation();

    }

    /**
     * Reads the order, event-detail and buyer beans from the launching Intent under fixed keys.
     * setDeta dereferences all three without a null check, so the caller must always supply every
     * extra.
     */
    private void initView() {
        intent = getIntent();
        if (intent != null) {
            activityUnderOrderBean = intent.getParcelableExtra("ActivityUnderOrderBean");
            meActivityDetailsBean = intent.getParcelableExtra("MeActivityDetailsBean");
            activityUserDataBean = intent.getParcelableExtra("ActivityUserDataBean");
        }
        orderDetailsActivityPaySumBtn = findViewById(R.id.orderDetailsActivityPaySumBtn);
        orderDetailsActivityPaySumPrice = findViewById(R.id.orderDetailsActivityPaySumPrice);
        orderDetailsActivityPayZhifubao = findViewById(R.id.orderDetailsActivityPayZhifubao);
        orderDetailsActivityPayWeixin = findViewById(R.id.orderDetailsActivityPayWeixin);
        orderDetailsActivityPartTotal = findViewById(R.id.orderDetailsActivityPartTotal);
        orderDetailsActivityPartPrice = findViewById(R.id.orderDetailsActivityPartPrice);
        orderDetailsActivityPartCount = findViewById(R.id.orderDetailsActivityPartCount);
        orderDetailsActivityPartName = findViewById(R.id.orderDetailsActivityPartName);
        orderDetailsActivityAdress = findViewById(R.id.orderDetailsActivityAdress);
        orderDetailsActivityTime = findViewById(R.id.orderDetailsActivityTime);
        orderDetailsActivityTitle = findViewById(R.id.orderDetailsActivityTitle);
        orderDetailsActivityImage = findViewById(R.id.orderDetailsActivityImage);
        orderDetailsUserName = findViewById(R.id.orderDetailsUserName);
        orderDetailsUserLogo = findViewById(R.id.orderDetailsUserLogo);
        orderDetailsUser = findViewById(R.id.orderDetailsUser);
        titleView = findViewById(R.id.titleView);


    }

    /**
     * Fills the page from the beans. The Alipay string in onClick and the payZero call both depend
     * on getPthTotalPrice, which must be a numeric string here, because Double.parseDouble throws
     * on anything else. A total above zero shows both payment choices and labels the button
     * "马上支付". A total of zero or less hides them and labels it "立即报名". onClick later reads that
     * label to choose between paid and free sign-up.
     */
    private void setDeta() {
        titleView.setTitle("活动");
        orderDetailsUser.setText("" + activityUnderOrderBean.getPthUserName() + "(" + activityUnderOrderBean.getPthPhone() + ")");
        Glide.with(this)
                .load(activityUserDataBean.getPthUserImg())
                .apply(ToolsUtil.setRequestOptions())
                .into(orderDetailsUserLogo);
        orderDetailsUserName.setText("" + activityUserDataBean.getPthUserName());
        Glide.with(this)
                .load(meActivityDetailsBean.getPth_posters())
                .apply(ToolsUtil.setRequestOptions())
                .into(orderDetailsActivityImage);
        orderDetailsActivityTitle.setText("" + meActivityDetailsBean.getPth_theme());
        orderDetailsActivityTime.setText("时间:" + meActivityDetailsBean.getPth_timestart() + "至" + meActivityDetailsBean.getPth_timeend());
        orderDetailsActivityAdress.setText("地点:" + meActivityDetailsBean.getPth_addressdq() + meActivityDetailsBean.getPth_addressxq());

        orderDetailsActivityPartName.setText(activityUnderOrderBean.getPthTicketName());
        orderDetailsActivityPartCount.setText("" + activityUnderOrderBean.getPthSum());
        orderDetailsActivityPartPrice.setText("￥" + activityUnderOrderBean.getPthUnitPrice());
        orderDetailsActivityPartTotal.setText("共" + activityUnderOrderBean.getPthSum() + "张票" + "  合计: " + " ￥" + activityUnderOrderBean.getPthTotalPrice());
        orderDetailsActivityPaySumPrice.setText(setPartSumPrice(activityUnderOrderBean.getPthTotalPrice()));
        if (Double.parseDouble(activityUnderOrderBean.getPthTotalPrice())>0){
            orderDetailsActivityPayWeixin.setVisibility(View.VISIBLE);
            orderDetailsActivityPayZhifubao.setVisibility(View.VISIBLE);
            orderDetailsActivityPaySumBtn.setText("马上支付");
        }else {
            orderDetailsActivityPayWeixin.setVisibility(View.GONE);
            orderDetailsActivityPayZhifubao.setVisibility(View.GONE);
            orderDetailsActivityPaySumBtn.setText("立即报名");
        }


    }

    /**
     * Builds the "合计 ￥<price>" label and colors only characters 0 to 1, the word "合计", with
     * text_color; the price keeps the view's default color. For "12.50" the span covers "合计" and
     * leaves " ￥12.50" unstyled.
     */
    private SpannableStringBuilder setPartSumPrice(String PartSumPrice) {
        SpannableStringBuilder partNumStyle = new SpannableStringBuilder("合计 ￥" + PartSumPrice);
        partNumStyle.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.text_color)),
                0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return partNumStyle;
    }


    /**
     * The back arrow finishes through AppManager so the activity is also removed from the list it
     * joined in onCreate. All three payment controls share the single onClick below.
     */
    private void setOpation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(ActivityActivityUnderOrderActivity.this);
            }
        });
        orderDetailsActivityPayWeixin.setOnClickListener(this);
        orderDetailsActivityPayZhifubao.setOnClickListener(this);
        orderDetailsActivityPaySumBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderDetailsActivityPaySumBtn:
                if (orderDetailsActivityPaySumBtn.getText().toString().equals("马上支付")) {
                    // Only an explicit WeChat choice uses WeChat. Any other state, including
                    // neither button checked, falls through to Alipay.
                    if (orderDetailsActivityPayWeixin.isChecked()) {
                        double payMoneyCount = Double.parseDouble(activityUnderOrderBean.getPthTotalPrice());
                        // yuan to fen, rounded to avoid floating-point truncation
                        int weixinPrice = (int) Math.round(100 * payMoneyCount);
                        orderPresenter.WXpay(activityUnderOrderBean.getOut_trade_no(), "活动报名费", weixinPrice);
                    } else {
                        // Alipay receives the total as the original string, with no unit
                        // conversion, unlike the integer amount sent to WeChat.
                        orderPresenter.getOrderInfoByAliPay("活动报名费", activityUnderOrderBean.getOut_trade_no(), activityUnderOrderBean.getPthTotalPrice());
                    }
                } else {
                    orderPresenter.payZero(activityUnderOrderBean.getOut_trade_no());
                }
                break;
            case R.id.orderDetailsActivityPayWeixin:
                // The two choices are unchecked and checked together here, so at most one of them
                // stays checked after any click.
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
    public void OnError(Throwable e) {
        Log.e("XXX", String.valueOf(e.getMessage()));
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "支付宝支付=活动报名":
                if (baseBean.getStatus() == 1001) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map is sent to mHandler with what set to 1 so the UI work happens on
                    // the handler's thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ActivityActivityUnderOrderActivity.this);
                            Map<String, String> result = alipay.payV2(baseBean.getData().toString(), true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = 1;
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
            case "微信支付=活动报名":
                // The data must also be non-null, because it is cast to WeixinPayBean and copied
                // field by field into the request.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // The callback is registered before sendReq so that WXPayEntryActivity can
                    // report the outcome to getCode on this screen.
                    WXPayEntryActivity.setWeixinReqCallLister(this);
                    weixinPayBean = (WeixinPayBean) baseBean.getData();
                    PayReq request = new PayReq();
                    request.appId = weixinPayBean.getAppid();
                    request.partnerId = weixinPayBean.getPartnerid();
                    request.prepayId = weixinPayBean.getPrepayid();
                    request.packageValue = weixinPayBean.getApackage();
                    request.nonceStr = weixinPayBean.getNoncestr();
                    request.timeStamp = weixinPayBean.getTimestamp();
                    request.sign = weixinPayBean.getSign();
                    BaseAppction.iwxapi.sendReq(request);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "免费接口":
                // A free sign-up does not go through the payment result screen. A broadcast with
                // this action replaces it, and the page closes at once.
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, "报名成功");
                    Intent intent = new Intent();
                    intent.setAction("OrderPaySuccessActivity");
                    sendBroadcast(intent);
                    AppManager.getAppManager().finishActivity(this);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void showProgress(boolean active) {
        if (!active) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }





    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Wraps the raw result map from payV2 so the status and memo can be read by
                    // name.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent();
                        intent.setClass(ActivityActivityUnderOrderActivity.this, OrderPaySuccessActivity.class);
                        intent.putExtra("activityUnderOrderBean", activityUnderOrderBean);
                        startActivity(intent);
                        AppManager.getAppManager().finishActivity(ActivityActivityUnderOrderActivity.this);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToast(ActivityActivityUnderOrderActivity.this, payResult.getMemo());

                    } else {
                        ToastUtil.showToast(ActivityActivityUnderOrderActivity.this, payResult.getMemo());
                    }


                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void getCode(int code) {
        switch (code) {
            case -1:
                ToastUtil.showToast(this, "支付失败");
                break;
            case 0:
                Intent intent = new Intent();
                intent.setClass(this, OrderPaySuccessActivity.class);
                intent.putExtra("activityUnderOrderBean", activityUnderOrderBean);
                startActivity(intent);
                AppManager.getAppManager().finishActivity(this);
                break;
            case -2:
                ToastUtil.showToast(this, "您已取消支付");
                break;
        }
    }
}
