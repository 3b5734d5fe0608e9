/*
 * Shows one activity order and lets the user pay, sign up for free, refund or delete it. onCreate
 * reads the order number, status and type from the intent and asks OrderPresenter for the details.
 * Every presenter reply comes back through OnSucceedList, which switches on the request-type
 * string. Button labels set from the status decide what the pay button does in onClick. Payment
 * results arrive through the Alipay handler or through getCode for WeChat. Each successful action
 * posts a sticky EventOrderBean with the order type and closes the page.
 */
package com.valrador.activity.view.Actualize.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.activity.presenter.Actualize.OrderPresenter;
import com.valrador.activity.presenter.Interface.IOrderPresenter;
import com.valrador.activity.view.Interface.IOrderView;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.order.OrderDetailsBean;
import com.valrador.bean.event.EventOrderBean;
import com.valrador.bean.weixin.WeixinPayBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.dialogUtil.ValraDorDialog;
import com.valrador.tools.onListener.WeixinReqCallLister;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.CircleImageView;
import com.valrador.tools.view.TitleView;
import com.valrador.tools.zhifubaoPay.PayResult;
import com.valrador.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动订单详情页面
 */
public class ActivityOrderDetailsActivity extends BasePermissionActivity implements IOrderView, View.OnClickListener, WeixinReqCallLister {

    private IOrderPresenter orderPresenter;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * Set only when a details reply has status 1001 and data; onClick reads its order number and
     * total, so the pay button relies on that reply having arrived.
     */
    private OrderDetailsBean orderDetailsBean;
    /**
     * Holds the most recent presenter reply of any type; the Alipay worker thread reads its data
     * when it runs.
     */
    private BaseBean baseBean;
    private TextView detailsorderPay, detailsorderDel,
            detailsorderCreateTime, detailsorderNo, detailsorderTotalPrice,
            detailsorderTicketPrice, detailsorderTicketCount,
            detailsorderTicketType, detailsorderAddress, detailsorderTime,
            detailsorderTitle, detailsorderStatus, detailsUserName;
    private ImageView detailsorderPic;
    private CircleImageView detailsUserLogo;
    private Intent intent;
    private WeixinPayBean weixinPayBean;
    /**
     * Filled from the launching intent. orderStauts picks the button layout in
     * setOrderDetailsBean, orderno is used for the details and delete requests, and orderType is
     * echoed in every EventOrderBean posted.
     */
    private String orderno = "", orderStauts = "", orderType = "";
    /**
     * Toggled by hand in onClick so that only one is checked; at payment time WeChat is used only
     * if its button is checked, and Alipay otherwise.
     */
    private RadioButton orderDetailsActivityPayWeixin, orderDetailsActivityPayZhifubao;
    private LinearLayout orderPayLayout;
    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        intent = getIntent();
        if (intent != null) {
            orderno = intent.getStringExtra("orderno");
            orderStauts = intent.getStringExtra("orderStauts");
            orderType = intent.getStringExtra("orderType");
        }
        orderPresenter = new OrderPresenter(this);
        // The request is sent before initView runs, so the views that setOrderDetailsBean fills
        // must already exist when the reply is delivered.
        orderPresenter.OrderXQ(orderno);
        initView();
        setData();
        setOpation();

    }


    private void initView() {

        detailsorderPay = (TextView) findViewById(R.id.details_orderPay);
        detailsorderDel = (TextView) findViewById(R.id.details_orderDel);
        orderPayLayout = (LinearLayout) findViewById(R.id.orderPayLayout);
        orderDetailsActivityPayZhifubao = (RadioButton) findViewById(R.id.orderDetailsActivityPayZhifubao);
        orderDetailsActivityPayWeixin = (RadioButton) findViewById(R.id.orderDetailsActivityPayWeixin);
        detailsorderCreateTime = (TextView) findViewById(R.id.details_orderCreateTime);
        detailsorderNo = (TextView) findViewById(R.id.details_orderNo);
        detailsorderTotalPrice = (TextView) findViewById(R.id.details_orderTotalPrice);
        detailsorderTicketPrice = (TextView) findViewById(R.id.details_orderTicketPrice);
        detailsorderTicketCount = (TextView) findViewById(R.id.details_orderTicketCount);
        detailsorderTicketType = (TextView) findViewById(R.id.details_orderTicketType);
        detailsorderAddress = (TextView) findViewById(R.id.details_orderAddress);
        detailsorderTime = (TextView) findViewById(R.id.details_orderTime);
        detailsorderTitle = (TextView) findViewById(R.id.details_orderTitle);
        detailsorderPic = (ImageView) findViewById(R.id.details_orderPic);
        detailsorderStatus = (TextView) findViewById(R.id.details_orderStatus);

        detailsUserName = (TextView) findViewById(R.id.details_UserName);
        detailsUserLogo = (CircleImageView) findViewById(R.id.details_UserLogo);
        titleView = (TitleView) findViewById(R.id.titleView);
    }

    private void setData() {
        titleView.setTitle("订单详情");
    }


    private void setOpation() {
        // The title's back arrow takes the same path as the hardware back key: it broadcasts, then
        // finishes.
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRefrsh();
            }
        });
        detailsorderDel.setOnClickListener(this);
        detailsorderPay.setOnClickListener(this);
        orderDetailsActivityPayWeixin.setOnClickListener(this);
        orderDetailsActivityPayZhifubao.setOnClickListener(this);
    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    /**
     * Dispatches on the request-type string that the presenter passes back. For every request, a
     * status other than 1001 shows the server message as a toast and leaves the page open. Each
     * type string must match the presenter's exactly, or the reply is silently ignored.
     */
    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "订单详情":
                // A 1001 status without data is treated as a failure and only shows the message.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    orderDetailsBean = (OrderDetailsBean) baseBean.getData();
                    setOrderDetailsBean(orderDetailsBean);
                } else {
                    ToastUtil.showToast(ActivityOrderDetailsActivity.this, baseBean.getMessage());
                }
                break;
            case "支付宝支付=活动报名":
                if (baseBean.getStatus() == 1001) {
                    // Alipay's payV2 blocks until the user finishes in the payment UI, so it runs
                    // on a new thread. Its result map is handed to mHandler as message 1, to be
                    // handled on the main thread.
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(ActivityOrderDetailsActivity.this);
                            // 调用支付接口，获取支付结果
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
                    ToastUtil.showToast(ActivityOrderDetailsActivity.this, baseBean.getMessage());
                }
                break;
            case "活动退款":

                if (baseBean.getStatus() == 1001) {
                    // The event is posted sticky, so a subscriber that registers after this page
                    // closes still gets the latest refund notice for this order type.
                    EventBus.getDefault().postSticky(new EventOrderBean(orderType, "退款"));
                    ToastUtil.showToast(ActivityOrderDetailsActivity.this, "退款成功，请在24时内查看您的支付账户");
                    AppManager.getAppManager().finishActivity(ActivityOrderDetailsActivity.this);
                } else {
                    ToastUtil.showToast(ActivityOrderDetailsActivity.this, baseBean.getMessage());
                }
                break;
            case "订单删除":
                if (baseBean.getStatus() == 1001) {
                    EventBus.getDefault().postSticky(new EventOrderBean(orderType, "删除"));
                    ToastUtil.showToast(ActivityOrderDetailsActivity.this, "订单删除成功");
                    AppManager.getAppManager().finishActivity(ActivityOrderDetailsActivity.this);
                } else {
                    ToastUtil.showToast(ActivityOrderDetailsActivity.this, baseBean.getMessage());
                }
                break;
            case "微信支付=活动报名":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // This activity must be registered as the callback before the request is sent,
                    // because WXPayEntryActivity reports the result through getCode.
                    WXPayEntryActivity.setWeixinReqCallLister(ActivityOrderDetailsActivity.this);
                    weixinPayBean = (WeixinPayBean) baseBean.getData();
                    PayReq request = new PayReq();
                    request.appId = weixinPayBean.getAppid();
                    request.partnerId = weixinPayBean.getPartnerid();
                    request.prepayId = weixinPayBean.getPrepayid();
                    // The WeChat PayReq field is named packageValue, which is why the bean's
                    // getApackage value goes here.
                    request.packageValue = weixinPayBean.getApackage();
                    request.nonceStr = weixinPayBean.getNoncestr();
                    request.timeStamp = weixinPayBean.getTimestamp();
                    request.sign = weixinPayBean.getSign();
                    BaseAppction.iwxapi.sendReq(request);
                } else {
                    ToastUtil.showToast(ActivityOrderDetailsActivity.this, baseBean.getMessage());
                }
                break;
            // This is the reply to payZero, the zero-price sign-up. It posts the same "支付" event
            // as a paid order.
            case "免费接口":
                if (baseBean.getStatus() == 1001) {
                    EventBus.getDefault().postSticky(new EventOrderBean(orderType, "支付"));
                    ToastUtil.showToast(ActivityOrderDetailsActivity.this, "报名成功");
                    AppManager.getAppManager().finishActivity(ActivityOrderDetailsActivity.this);
                } else {
                    ToastUtil.showToast(ActivityOrderDetailsActivity.this, baseBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();

    }

    /**
     * Fills the views from the reply and then sets the two buttons from the status passed in the
     * intent, not from the reply's pthStatus. Within "待付款", a total above 0 shows the "付款" label
     * and the payment-method row; a total of 0 or less hides the row and shows "马上报名". Any status
     * outside the five listed leaves the layout's default buttons.
     */
    public void setOrderDetailsBean(OrderDetailsBean orderDetailsBean) {

        Glide.with(ActivityOrderDetailsActivity.this).load(orderDetailsBean.getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(detailsUserLogo);
        detailsUserName.setText(orderDetailsBean.getPthUserName());
        detailsorderStatus.setText(orderDetailsBean.getPthStatus());
        Glide.with(ActivityOrderDetailsActivity.this).load(orderDetailsBean.getPthPosters()).apply(ToolsUtil.setRequestOptions()).into(detailsorderPic);
        detailsorderTitle.setText(orderDetailsBean.getPthTheme());
        // For example, a start of 10:00 and an end of 12:00 display as "时间:10:00至12:00".
        detailsorderTime.setText("时间:" + orderDetailsBean.getPthStartTime() + "至" + orderDetailsBean.getPthEndTime());
        detailsorderAddress.setText("地点:" + orderDetailsBean.getPthAddressdq() + orderDetailsBean.getPthAddressxq());
        detailsorderTicketType.setText(orderDetailsBean.getPthTicketName());
        detailsorderTicketCount.setText("X" + orderDetailsBean.getPthSum());
        detailsorderTicketPrice.setText("￥" + orderDetailsBean.getPthUnitPrice());
        // For example, 2 tickets totalling 30.0 display as "共2张票   合计：￥30.0".
        detailsorderTotalPrice.setText("共" + orderDetailsBean.getPthSum() + "张票   合计：￥" + orderDetailsBean.getPthTotalPrice());
        detailsorderNo.setText("订单编号:" + orderDetailsBean.getPthOrderNo());
        detailsorderCreateTime.setText("创建时间:" + orderDetailsBean.getPthCreateTime());

        //待付款 待参与 退款 已完成 订单取消
        if (orderStauts.equals("待付款")) {
            if (orderDetailsBean.getPthTotalPrice() > 0) {
                detailsorderPay.setText("付款");
                detailsorderDel.setText("删除");
                orderPayLayout.setVisibility(View.VISIBLE);
            } else {
                orderPayLayout.setVisibility(View.GONE);
                detailsorderPay.setText("马上报名");
                detailsorderDel.setText("删除");

            }

        } else if (orderStauts.equals("待参与")) {
            detailsorderPay.setText("退款");
            detailsorderDel.setVisibility(View.GONE);
            orderPayLayout.setVisibility(View.GONE);
        } else if (orderStauts.equals("退款")) {

            detailsorderPay.setVisibility(View.GONE);
            orderPayLayout.setVisibility(View.GONE);
            detailsorderDel.setText("删除");
        } else if (orderStauts.equals("已完成")) {
            detailsorderPay.setVisibility(View.GONE);
            orderPayLayout.setVisibility(View.GONE);
            detailsorderDel.setText("删除");
        } else if (orderStauts.equals("订单取消")) {
            detailsorderPay.setVisibility(View.GONE);
            orderPayLayout.setVisibility(View.GONE);
            detailsorderDel.setText("删除");
        }
    }

    @Override
    public void onClick(View v) {
        // The pay button has no fixed action: the label written by setOrderDetailsBean chooses it.
        // "付款" starts a paid payment, "马上报名" makes a zero-price sign-up, and any other label, such
        // as "退款", requests a refund.
        switch (v.getId()) {
            case R.id.details_orderDel:
                OrderDetailsDel();
                break;
            case R.id.details_orderPay:
                if (detailsorderPay.getText().toString().equals("付款")) {
                    if (orderDetailsActivityPayWeixin.isChecked()) {
                        // Converts the total to an integer amount in hundredths for WeChat. For
                        // example, 12.5 becomes 1250; the cast drops any remaining fraction.
                        int weixinPrice = (int) (orderDetailsBean.getPthTotalPrice() * 100);
                        orderPresenter.WXpay(orderDetailsBean.getPthOrderNo(), "活动报名费", weixinPrice);
                    } else {
                        // Alipay gets the total as a decimal string instead, such as "12.5".
                        orderPresenter.getOrderInfoByAliPay("活动报名费", orderDetailsBean.getPthOrderNo(), orderDetailsBean.getPthTotalPrice() + "");
                    }

                } else if (detailsorderPay.getText().toString().equals("马上报名")) {
                    orderPresenter.payZero(orderDetailsBean.getPthOrderNo());

                } else {

                    // A refund is only requested for a positive total. The total string is passed
                    // twice, as both of the presenter's amount arguments.
                    if (orderDetailsBean.getPthTotalPrice() > 0) {
                        orderPresenter.Refund(orderDetailsBean.getPthOrderNo(), orderDetailsBean.getPthTotalPrice() + "",
                                orderDetailsBean.getPthTotalPrice() + "");
                    } else {
                        ToastUtil.showToast(ActivityOrderDetailsActivity.this, "该活动为免费任务，无法进行退款");
                    }
                }
                break;
            case R.id.orderDetailsActivityPayWeixin:
                orderDetailsActivityPayWeixin.setChecked(true);
                orderDetailsActivityPayZhifubao.setChecked(false);
                break;
            case R.id.orderDetailsActivityPayZhifubao:
                orderDetailsActivityPayWeixin.setChecked(false);
                orderDetailsActivityPayZhifubao.setChecked(true);
                break;
        }
    }


    /**
     * Confirms before deleting. The yes-listener carries the "取消" label and only closes the
     * dialog. The no-listener carries "确定" and sends delOrder with the intent's order number. The
     * result comes back as the "订单删除" reply.
     */
    private void OrderDetailsDel() {
        final ValraDorDialog valraDorDialog = new ValraDorDialog(this);
        valraDorDialog.setcontextStr("您确定要删除这个订单吗?");

        valraDorDialog.setYesOnclickListener("取消", new ValraDorDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (valraDorDialog != null && valraDorDialog.isShowing()) {
                    valraDorDialog.dismiss();
                }
            }
        });
        valraDorDialog.setNoOnclickListener("确定", new ValraDorDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                orderPresenter.delOrder(orderno);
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
     * Created as a field while the activity is being built on the main thread, so the default
     * constructor ties it to the main looper. This lets the Alipay result, sent from the worker
     * thread, reach the UI safely.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().postSticky(new EventOrderBean(orderType, "支付"));
                        ToastUtil.showToast(ActivityOrderDetailsActivity.this, payResult.getMemo());
                        AppManager.getAppManager().finishActivity(ActivityOrderDetailsActivity.this);
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.showToast(ActivityOrderDetailsActivity.this, payResult.getMemo());
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            ToastUtil.showToast(ActivityOrderDetailsActivity.this, payResult.getMemo());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void getCode(int code) {
        switch (code) {
            case -2:
                ToastUtil.showToast(ActivityOrderDetailsActivity.this, "您已取消支付");
                break;
            case -1:
                ToastUtil.showToast(ActivityOrderDetailsActivity.this, "支付失败");
                break;
            case 0:
                EventBus.getDefault().postSticky(new EventOrderBean(orderType, "支付"));
                ToastUtil.showToast(ActivityOrderDetailsActivity.this, "支付成功");
                AppManager.getAppManager().finishActivity(ActivityOrderDetailsActivity.this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Broadcasts the action "ActivityOrderDetailsActivity" before finishing, so a registered
     * receiver can reload its order list; it is sent even when nothing changed.
     */
    private void setRefrsh() {
        Intent intent = new Intent();
        intent.setAction("ActivityOrderDetailsActivity");
        sendBroadcast(intent);
        AppManager.getAppManager().finishActivity(ActivityOrderDetailsActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setRefrsh();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
