/*
 * Shows one event's details and lets the logged-in user favourite it, follow its publisher, view
 * its sign-ups and buy tickets. onCreate reads the event number, publisher number and price range
 * from the launching Intent and asks the presenter for the event details and the publisher info.
 * Each reply arrives in OnSucceedList under a request-type string, and the event-details reply in
 * turn requests the sign-up list. Signing up runs through two popups, a ticket picker and then a
 * name-and-phone form, which share the selected index, count, unit price and total held in fields.
 * Their results fill one order bean that is sent to the presenter and, on success, handed to the
 * order screen. A broadcast with the action "OrderPaySuccessActivity" marks the event as signed up
 * and reloads the sign-up list.
 */
package com.valrador.activity.view.Actualize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.activity.presenter.Actualize.ActivityPresenter;
import com.valrador.activity.presenter.Interface.IActivityPresenter;
import com.valrador.activity.view.Interface.IActivityView;
import com.valrador.adapter.activity.ActivityActivityDetailsItemAdapter;
import com.valrador.adapter.activity.ActivityPartListAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.ActivityUnderOrderBean;
import com.valrador.bean.activity.ActivityUserBean;
import com.valrador.bean.activity.ActivityUserDataBean;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.bean.me.MeActivityDetailsBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.CircleImageView;
import com.valrador.tools.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动详情
 */

public class ActivityActivityDetailsActivity extends BasePermissionActivity implements IActivityView, View.OnClickListener {

    /**
     * Radio buttons used as tappable labels: star toggles the favourite, SignUp starts the ticket
     * flow, Bidding opens the screen listing who signed up.
     */
    private RadioButton ActivityDetailsstar, ActivityDetailsSignUp,ActivityDetailsBidding;
    private CircleImageView ActivityDetailsLogoCard;

    private TitleView TitleView;

    private ActivityActivityDetailsItemAdapter activityActivityDetailsItemAdapter;
    private RecyclerView ActivityDetailsBiddingRecy;

    /**
     * Price range taken from the Intent, used only to build the price label; defaults to 0 when
     * the extra is absent.
     */
    private double mintmonery = 0, maxtmonery = 0;

    /**
     * Event number and publisher number; getStringExtra replaces the empty defaults with null when
     * an extra is missing.
     */
    private String PthEventNo = "", pthUserNo = "";

    private WebView ActivityDetailsWebView;
    private LinearLayout ActivityDetailsLayout;

    private Intent intent;
    private IntentFilter intentFilter;
    private RefrshActivityReceiver refrshActivityReceiver;
    private TextView ActivityDetailsTitle, ActivityDetailsfollow, demandDetailsintroduction, ActivityDetailsCommpayName,
            ActivityDetailsBiddingCount;
    private ImageView ActivityDetailsLogo;

    private RadioButton ActivityDetailsPrice, ActivityDetailsNumber, ActivityDetailsAddress, ActivityDetailsStartTime;


    /**
     * Replaced as a whole by each sign-up list reply rather than appended to.
     */
    private List<ActivityUserBean> activityUserBeans = new ArrayList<>();
    /**
     * Page number sent with every sign-up list request; nothing in this class changes it from 1.
     */
    private int curPage = 1;

    //活动购票窗口
    private PopupWindow detailsPartWindow;
    private View detailsPartView;
    private TextView partNum, partreduce, partCount, partincrease, partTime;
    private ImageView partColse;
    private RecyclerView partRecy;
    private Button partNext;
    private ActivityPartListAdapter activityPartListAdapter;
    /**
     * Tickets shown in the picker; starts empty and is swapped for the event's own ticket list
     * each time the picker opens.
     */
    List<MeActivityDetailsBean.PthTicketnoBean> pthTicketnoBeans = new ArrayList<>();

    /**
     * Ticket count, unit price and total; the total is always recomputed as count times unit
     * price, e.g. 3 tickets at 25.5 give 76.5.
     */
    private int partBuyCount = 1;
    private double partBuyPirce = 0;
    private double partSumPrice = 0;


    //填写用户信息窗口
    private PopupWindow detailsSetWindow;
    private View detaSetView;
    private EditText setUserName, setUserPhone;
    private TextView setCountPrice;
    private Button setSubmit;
    private ImageView setColse;
    /**
     * Trade number returned by a successful order request.
     */
    private String out_trade_no = "";

    //活动详情
    private MeActivityDetailsBean meActivityDetailsBean;
    //活动发起者信息
    private ActivityUserDataBean activityUserDataBean;

    /**
     * Latest presenter reply, overwritten on every call to OnSucceedList.
     */
    private BaseBean baseBean;


    /**
     * One order bean reused for every submission; each submit overwrites its fields before it is
     * sent and passed on.
     */
    private ActivityUnderOrderBean activityUnderOrderBean = new ActivityUnderOrderBean();


    //接口适配器
    private IActivityPresenter activityPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before setData and setOpation, which use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details_layout);
        ToolsUtil.highApiEffects(this);

        AppManager.getAppManager().addActivity(this);

        intent = getIntent();
        // Pairs with unregisterReceiver in onDestroy; the receiver lives only while this screen
        // exists.
        intentFilter = new IntentFilter();
        intentFilter.addAction("OrderPaySuccessActivity");
        refrshActivityReceiver = new RefrshActivityReceiver();
        registerReceiver(refrshActivityReceiver, intentFilter);


        if (intent != null) {
            PthEventNo = intent.getStringExtra("PthEventNo");
            pthUserNo = intent.getStringExtra("pthUserNo");

            // Both default to 0, which makes the label show a single price of 0.
            mintmonery = intent.getDoubleExtra("mintmonery", 0);
            maxtmonery = intent.getDoubleExtra("maxtmonery", 0);
        }

        activityPresenter = new ActivityPresenter(this);
        // Reply comes back under "活动详情"; both requests identify the viewer by the logged-in user's
        // number.
        activityPresenter.getPthIdEvent(PthEventNo, BaseAppction.loginUserBean.getPthUserNo());
        // Reply comes back under "公司信息展示" and fills the publisher card.
        activityPresenter.load_active_user(pthUserNo, BaseAppction.loginUserBean.getPthUserNo());

        initView();

        setData();

        setOpation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate so the receiver is not left registered after the
        // screen is gone.
        unregisterReceiver(refrshActivityReceiver);
    }

    private void initView() {
        ActivityDetailsSignUp = (RadioButton) findViewById(R.id.ActivityDetails_SignUp);
        ActivityDetailsstar = (RadioButton) findViewById(R.id.ActivityDetails_star);
        ActivityDetailsBiddingRecy = (RecyclerView) findViewById(R.id.ActivityDetails_BiddingRecy);
        ActivityDetailsBidding=(RadioButton)findViewById(R.id.ActivityDetails_Bidding);
        ActivityDetailsBiddingCount = (TextView) findViewById(R.id.ActivityDetails_BiddingCount);
        ActivityDetailsLayout = (LinearLayout) findViewById(R.id.ActivityDetails_Layout);
        ActivityDetailsWebView = (WebView) findViewById(R.id.ActivityDetails_WebView);
        ActivityDetailsfollow = (TextView) findViewById(R.id.ActivityDetails_follow);
        demandDetailsintroduction = (TextView) findViewById(R.id.demandDetails_introduction);
        ActivityDetailsCommpayName = (TextView) findViewById(R.id.ActivityDetails_CommpayName);
        ActivityDetailsLogoCard = (CircleImageView) findViewById(R.id.ActivityDetails_LogoCard);

        ActivityDetailsPrice = (RadioButton) findViewById(R.id.ActivityDetails_Price);
        ActivityDetailsNumber = (RadioButton) findViewById(R.id.ActivityDetails_Number);
        ActivityDetailsAddress = (RadioButton) findViewById(R.id.ActivityDetails_Address);
        ActivityDetailsStartTime = (RadioButton) findViewById(R.id.ActivityDetails_StartTime);
        ActivityDetailsTitle = (TextView) findViewById(R.id.ActivityDetails_Title);
        ActivityDetailsLogo = (ImageView) findViewById(R.id.ActivityDetails_Logo);

        TitleView = (TitleView) findViewById(R.id.TitleView);
    }

    private void setData() {
        TitleView.setTitle("活动详情");

        // The adapter starts on the empty list; the sign-up reply later hands it the real list.
        // Entries scroll horizontally.
        activityActivityDetailsItemAdapter = new ActivityActivityDetailsItemAdapter(this, activityUserBeans);
        ActivityDetailsBiddingRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ActivityDetailsBiddingRecy.setAdapter(activityActivityDetailsItemAdapter);

    }

    private void setOpation() {

        TitleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes through AppManager, which registered this screen in onCreate.
                AppManager.getAppManager().finishActivity(ActivityActivityDetailsActivity.this);
            }
        });

        ActivityDetailsfollow.setOnClickListener(this);
        ActivityDetailsstar.setOnClickListener(this);
        ActivityDetailsSignUp.setOnClickListener(this);
        ActivityDetailsBidding.setOnClickListener(this);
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
        switch (ReqType) {
            case "活动详情":

                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // The data cast depends on the request type: details, publisher info, a user
                    // list or a trade number string.
                    meActivityDetailsBean = (MeActivityDetailsBean) baseBean.getData();

                    setMeActivityDetailsBean();

                    // The sign-up list is requested only after details arrive because it needs the
                    // event number from them.
                    activityPresenter.ApplyList(meActivityDetailsBean.getPth_eventno(), BaseAppction.loginUserBean.getPthUserNo(), curPage);
                } else {
                    ToastUtil.showToast(ActivityActivityDetailsActivity.this, baseBean.getMessage());
                }

                break;

            case "公司信息展示":

                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {

                    activityUserDataBean = (ActivityUserDataBean) baseBean.getData();
                    setActivityUserDataBean(activityUserDataBean);

                } else {
                    ToastUtil.showToast(ActivityActivityDetailsActivity.this, baseBean.getMessage());
                }
                break;

            case "关注":
                if (baseBean.getStatus() == 1001) {
                    // The cached flag is flipped so the next tap on follow sends the opposite
                    // request.
                    activityUserDataBean.setPthGuanZhu(true);
                    ActivityDetailsfollow.setText("已关注");
                    ToastUtil.showToast(this, "关注成功");

                    // Only a successful follow posts EventHomeBean on EventBus; unfollowing posts
                    // nothing.
                    EventBus.getDefault().post(new EventHomeBean("", true));
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }

                break;

            case "取消关注":

                if (baseBean.getStatus() == 1001) {
                    activityUserDataBean.setPthGuanZhu(false);
                    ActivityDetailsfollow.setText("+关注");
                    ToastUtil.showToast(this, "取消成功");
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }

                break;

            case "添加收藏":
                if (baseBean.getStatus() == 1001) {
                    ActivityDetailsstar.setChecked(true);
                    ActivityDetailsstar.setText("已收藏");
                    // Keeps the cached state in step with the button so the next tap sends the
                    // opposite value.
                    meActivityDetailsBean.setState(1);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }

                break;

            case "取消收藏":

                if (baseBean.getStatus() == 1001) {
                    ActivityDetailsstar.setChecked(false);
                    ActivityDetailsstar.setText("收藏");
                    meActivityDetailsBean.setState(0);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }

                break;

            case "活动报名列表":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {

                    // Both labels derive from the list size, e.g. 4 entries give "已报名(4)" and
                    // "已报名4人"; the Bidding button is hidden when the list is empty.
                    activityUserBeans = (List<ActivityUserBean>) baseBean.getData();
                    activityActivityDetailsItemAdapter.setActivityUserBeans(activityUserBeans);

                    ActivityDetailsBiddingCount.setText("已报名(" + activityUserBeans.size() + ")");
                    ActivityDetailsNumber.setText("已报名" + activityUserBeans.size() + "人");

                    if (activityUserBeans.size() > 0) {
                        ActivityDetailsBidding.setVisibility(View.VISIBLE);
                    } else {
                        ActivityDetailsBidding.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;

            case "活动添加订单":
                if (baseBean.getStatus() == 1001) {

                    // The reply data is the trade number string; it is stored on the order bean
                    // before the bean travels with the Intent.
                    out_trade_no = (String) baseBean.getData();
                    activityUnderOrderBean.setOut_trade_no(out_trade_no);
                    Intent intent = new Intent();
                    intent.setClass(this, ActivityActivityUnderOrderActivity.class);
                    intent.putExtra("MeActivityDetailsBean", meActivityDetailsBean);
                    intent.putExtra("ActivityUserDataBean", activityUserDataBean);
                    intent.putExtra("ActivityUnderOrderBean", activityUnderOrderBean);
                    startActivity(intent);

                    // The form is dismissed and dropped so the next sign-up inflates a fresh one.
                    if (detailsSetWindow != null && detailsSetWindow.isShowing()) {
                        detailsSetWindow.dismiss();
                        detailsSetWindow = null;
                    }
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;

        }
    }

    /**
     * 设置活动信息
     */
    private void setMeActivityDetailsBean() {
        // Fills the event header from the details reply: poster, theme, time span, address, price,
        // favourite and sign-up state.
        Glide.with(this).load(meActivityDetailsBean.getPth_posters()).apply(ToolsUtil.setRequestOptions()).into(ActivityDetailsLogo);
        ActivityDetailsTitle.setText(meActivityDetailsBean.getPth_theme());
        ActivityDetailsStartTime.setText("活动时间:" + meActivityDetailsBean.getPth_timestart() + "~" + meActivityDetailsBean.getPth_timeend());
        ActivityDetailsAddress.setText(meActivityDetailsBean.getPth_addressdq() + meActivityDetailsBean.getPth_addressxq());

        // The equals check comes first so a null body does not throw; either empty case hides the
        // details section.
        if ("".equals(meActivityDetailsBean.getPth_xq()) || meActivityDetailsBean.getPth_xq() == null) {
            ActivityDetailsLayout.setVisibility(View.GONE);
        }

        // The body is wrapped by getHtmlData so the WebView scales it to the screen width.
        ActivityDetailsWebView.loadData(getHtmlData(meActivityDetailsBean.getPth_xq()), "text/html; charset=UTF-8", null);
        // E.g. min 20 and max 50 give "20.0元起", meaning "from 20"; min and max both 20 give
        // "20.0元". Double concatenation keeps the ".0".
        if (maxtmonery != mintmonery) {
            ActivityDetailsPrice.setText(mintmonery + "元起");
        } else {
            ActivityDetailsPrice.setText(mintmonery + "元");
        }

        // State 0 means not favourited; any other value shows the checked state.
        if (meActivityDetailsBean.getState() == 0) {
            ActivityDetailsstar.setChecked(false);
            ActivityDetailsstar.setText("收藏");
        } else {
            ActivityDetailsstar.setChecked(true);
            ActivityDetailsstar.setText("已收藏");
        }

        // Status 1 means the viewer already signed up, which also blocks the sign-up tap in
        // onClick.
        if (meActivityDetailsBean.getStatus() == 1) {
            ActivityDetailsSignUp.setText("已报名");
        } else {
            ActivityDetailsSignUp.setText("报名");
        }

    }

    /**
     * Wraps an HTML fragment in a full page whose viewport meta fits the device width and whose
     * style caps images at 100% width. The body is inserted unchanged, so a null body becomes the
     * text "null", though that case hides the section anyway.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * 设置用户信息
     */
    private void setActivityUserDataBean(ActivityUserDataBean activityUserDataBean) {
        // Fills the publisher card: avatar, name, introduction and a follow label that reflects
        // the cached flag.
        Glide.with(this).load(activityUserDataBean.getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(ActivityDetailsLogoCard);
        ActivityDetailsCommpayName.setText(activityUserDataBean.getPthUserName());
        demandDetailsintroduction.setText(activityUserDataBean.getPthUserJianJie());
        if (activityUserDataBean.isPthGuanZhu()) {
            ActivityDetailsfollow.setText("已关注");
        } else {
            ActivityDetailsfollow.setText("+关注");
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
        // Only the Bidding case uses this Intent; the other cases go through the presenter or the
        // popups.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ActivityDetails_Bidding:
                intent.setClass(this,ActivityActivityDetailsSingUpActivity.class);
                // The sign-up list screen gets only the event number from the launching Intent.
                intent.putExtra("PthEventNo",PthEventNo);
                startActivity(intent);
                break;
            case R.id.ActivityDetails_SignUp:
                // Nothing to do until the event and its publisher have arrived.
                if (meActivityDetailsBean == null || activityUserDataBean == null) {
                    return;
                }
                // TextUtils.equals accepts nulls; publishers may not sign up for their own event.
                if (TextUtils.equals(activityUserDataBean.getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo())) {
                    ToastUtil.showToast(ActivityActivityDetailsActivity.this, "您不能报自己的活动哦");
                    return;
                }

                // A status of 1, from the details reply or a payment broadcast, means a second
                // sign-up is refused.
                if (meActivityDetailsBean.getStatus() == 1) {
                    ToastUtil.showToast(ActivityActivityDetailsActivity.this, "您已经报名过了哦");
                    return;
                }
                setdetailsPartWindow();
                break;

            case R.id.ActivityDetails_follow:
                if (activityUserDataBean == null) {
                    return;
                }
                // Compares the logged-in user with the publisher; following yourself is refused.
                if (BaseAppction.loginUserBean.getPthUserNo().equals(activityUserDataBean.getPthUserNo())) {
                    ToastUtil.showToast(ActivityActivityDetailsActivity.this, "您不能关注您自己");
                    return;
                }

                // The cached flag picks between unfollow and follow; the reply handlers update the
                // flag and label.
                if (activityUserDataBean.isPthGuanZhu()) {
                    activityPresenter.edit_GuanZhu(activityUserDataBean.getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo());
                } else {
                    activityPresenter.add_GuanZhu(activityUserDataBean.getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo());
                }
                break;

            case R.id.ActivityDetails_star:
                if (meActivityDetailsBean == null) {
                    return;
                }
                // Sends "1" to add a favourite when the state is 0 and "0" to remove it otherwise.
                if (meActivityDetailsBean.getState() == 0) {
                    activityPresenter.modifyHarvest(meActivityDetailsBean.getPth_eventno(), BaseAppction.loginUserBean.getPthUserNo(), "1");
                } else {
                    activityPresenter.modifyHarvest(meActivityDetailsBean.getPth_eventno(), BaseAppction.loginUserBean.getPthUserNo(), "0");
                }

                break;
        }
    }

    private void setdetailsPartWindow() {
        // The ticket popup is inflated once and kept, while its listeners are set again on each
        // opening, replacing the previous ones.
        if (detailsPartWindow == null) {
            detailsPartView = getLayoutInflater().inflate(R.layout.popwindow_activity_selected_part, null);
            // The final true makes the popup focusable so it takes key and touch input.
            detailsPartWindow = new PopupWindow(detailsPartView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


            partNext = (Button) detailsPartView.findViewById(R.id.partNext);

            partNum = (TextView) detailsPartView.findViewById(R.id.partNum);
            partreduce = (TextView) detailsPartView.findViewById(R.id.partreduce);
            partCount = (TextView) detailsPartView.findViewById(R.id.partCount);
            partincrease = (TextView) detailsPartView.findViewById(R.id.partincrease);
            partTime = (TextView) detailsPartView.findViewById(R.id.partTime);

            partRecy = (RecyclerView) detailsPartView.findViewById(R.id.partRecy);

            partColse = (ImageView) detailsPartView.findViewById(R.id.partColse);


            partRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            activityPartListAdapter = new ActivityPartListAdapter(this, pthTicketnoBeans);
            partRecy.setAdapter(activityPartListAdapter);


        }


        detailsPartWindow.setFocusable(true);
        // Outside touches plus a background drawable let a tap outside the popup dismiss it.
        detailsPartWindow.setOutsideTouchable(true);
        detailsPartWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        detailsPartView.getLocationOnScreen(location);

        // The popup fills the screen, centred over its own content view.
        detailsPartWindow.showAtLocation(detailsPartView, Gravity.CENTER, 0, 0);
        detailsPartWindow.showAsDropDown(detailsPartView, 0, 0);

        // Ticket data and price are refreshed first; the count is then read back from the text, so
        // a count left from an earlier opening carries over. The text must parse as an integer.
        setDetailsPartData();
        partBuyCount = Integer.parseInt(partCount.getText().toString());

        partreduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One ticket is the minimum; at 1 the count and total stay as they are and a toast
                // explains why.
                if (partBuyCount == 1) {
                    ToastUtil.showToast(ActivityActivityDetailsActivity.this, "您的购买数量不能少于一张");
                } else {
                    --partBuyCount;
                    partSumPrice = partBuyCount * partBuyPirce;
                }
                partCount.setText("" + partBuyCount);
                setPartSumPrice(partSumPrice);
            }
        });
        partincrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No upper bound is applied to the count here.
                ++partBuyCount;
                partSumPrice = partBuyCount * partBuyPirce;

                partCount.setText("" + partBuyCount);
                setPartSumPrice(partSumPrice);
            }
        });

        activityPartListAdapter.setOnCallBack(new ActivityPartListAdapter.onCallBack() {
            @Override
            public void Cheked(int pos) {

                // chepos records the chosen ticket for later pricing and order building; e.g.
                // count 2 with a 30.0 ticket gives a total of 60.0.
                chepos = pos;
                activityPartListAdapter.setSelectpos(pos);
                partBuyPirce = pthTicketnoBeans.get(pos).getPth_monery();
                partSumPrice = partBuyCount * partBuyPirce;
                setPartSumPrice(partSumPrice);

            }
        });

        partColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailsPartWindow != null && detailsPartWindow.isShowing()) {
                    detailsPartWindow.dismiss();
                    detailsSetWindow = null;
                }
            }
        });

        partNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is kept, so a reopened one shows the same ticket, count and total.
                if (detailsPartWindow != null && detailsPartWindow.isShowing()) {
                    // The current total is handed to the form popup before the picker closes.
                    setDetailsSetView(partSumPrice);
                    detailsPartWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds "合计 ￥" plus the formatted amount and colours only the first two characters, the
     * label, with text_color.
     */
    private void setPartSumPrice(double partSumPrice) {

        SpannableStringBuilder partNumStyle = new SpannableStringBuilder("合计 ￥" + ToolsUtil.doubleToString(partSumPrice));
        partNumStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        partNum.setText(partNumStyle);
    }

    private void setDetailsPartData() {

        // Does nothing until the details reply has arrived.
        if (meActivityDetailsBean != null) {

            if (meActivityDetailsBean.getPth_ticketno() != null) {
                // When the event has tickets, the picker's list and adapter switch to them;
                // otherwise the previous list is kept.
                pthTicketnoBeans = meActivityDetailsBean.getPth_ticketno();
                activityPartListAdapter.setPthTicketnoBeans(pthTicketnoBeans);
            }
            partTime.setText(meActivityDetailsBean.getPth_timestart() + "~" + meActivityDetailsBean.getPth_timeend());
            // Requires a ticket at index chepos; its price becomes the unit price and the total is
            // recomputed from the current count.
            partBuyPirce = pthTicketnoBeans.get(chepos).getPth_monery();

            partSumPrice = partBuyCount * partBuyPirce;
            setPartSumPrice(partSumPrice);
        }
    }

    /**
     * Index of the selected ticket; it starts at 0, so the first ticket is priced until the user
     * picks another.
     */
    private int chepos = 0;
    /**
     * One map is reused across submissions; each call overwrites the same eight keys.
     */
    private Map<String, RequestBody> addOrderParmas = new HashMap<>();

    /**
     * Converts each order field to a RequestBody through ToolsUtil under the key name used for the
     * order request.
     */
    private Map<String, RequestBody> getAddOrderParmas(ActivityUnderOrderBean activityUnderOrderBean) {


        addOrderParmas.put("pthUserName", ToolsUtil.toRequestBudy(activityUnderOrderBean.getPthUserName()));
        addOrderParmas.put("pthPhone", ToolsUtil.toRequestBudy(activityUnderOrderBean.getPthPhone()));
        addOrderParmas.put("pthTicketNo", ToolsUtil.toRequestBudy(activityUnderOrderBean.getPthTicketNo()));
        addOrderParmas.put("pthUnitPrice", ToolsUtil.toRequestBudy(activityUnderOrderBean.getPthUnitPrice()));
        addOrderParmas.put("pthTotalPrice", ToolsUtil.toRequestBudy(activityUnderOrderBean.getPthTotalPrice()));
        addOrderParmas.put("pthSum", ToolsUtil.toRequestBudy(activityUnderOrderBean.getPthSum()));
        addOrderParmas.put("pthUserNo", ToolsUtil.toRequestBudy(activityUnderOrderBean.getPthUserNo()));
        addOrderParmas.put("pthEventNo", ToolsUtil.toRequestBudy(activityUnderOrderBean.getPthEventNo()));

        return addOrderParmas;
    }

    private void setDetailsSetView(double partSumPrice) {

        // The form is inflated only when none exists; closing it or a successful order drops it so
        // the next opening starts with empty fields.
        if (detailsSetWindow == null) {

            detaSetView = getLayoutInflater().inflate(R.layout.popwindow_activity_setuserandphone, null);

            setUserName = (EditText) detaSetView.findViewById(R.id.setUserName);
            setUserPhone = (EditText) detaSetView.findViewById(R.id.setUserPhone);
            setCountPrice = (TextView) detaSetView.findViewById(R.id.setCountPrice);
            setSubmit = (Button) detaSetView.findViewById(R.id.setSubmit);
            setColse = (ImageView) detaSetView.findViewById(R.id.setColse);

            detailsSetWindow = new PopupWindow(detaSetView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }


        // Same focus and outside-touch setup as the ticket popup.
        detailsSetWindow.setFocusable(true);
        detailsSetWindow.setOutsideTouchable(true);
        detailsSetWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        detaSetView.getLocationOnScreen(location);

        detailsSetWindow.showAtLocation(detaSetView, Gravity.CENTER, 0, 0);
        detailsSetWindow.showAsDropDown(detaSetView, 0, 0);

        // Shows the total passed in, formatted with the same label colouring as the ticket popup.
        SpannableStringBuilder partNumCountStyle = new SpannableStringBuilder("合计 ￥" + ToolsUtil.doubleToString(partSumPrice));
        partNumCountStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setCountPrice.setText(partNumCountStyle);


        setSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a validated form fills the bean and sends the order; the reply returns
                // under "活动添加订单".
                if (isUnderOrder()) {
                    setActivityUnderOrderBean();
                    activityPresenter.addOrder(getAddOrderParmas(activityUnderOrderBean));
                }
            }
        });

        setColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailsSetWindow != null && detailsSetWindow.isShowing()) {
                    detailsSetWindow.dismiss();
                    detailsSetWindow = null;
                }
            }
        });

    }

    private boolean isUnderOrder() {

        // Checks run in order: name present, phone present, then phone format via isMobile11. The
        // first failure shows its toast and returns false.
        if (!ToolsUtil.hasText(setUserName.getText().toString())) {
            ToastUtil.showToast(ActivityActivityDetailsActivity.this, "请填写您的名字");
            return false;
        } else if (!ToolsUtil.hasText(setUserPhone.getText().toString())) {
            ToastUtil.showToast(ActivityActivityDetailsActivity.this, "请填写您的手机号码");
            return false;
        } else if (!ToolsUtil.isMobile11(setUserPhone.getText().toString())) {
            ToastUtil.showToast(ActivityActivityDetailsActivity.this, "您的手机格式有误");
            return false;
        }

        return true;
    }

    /**
     * 配置活动提交订单的参数
     */
    private void setActivityUnderOrderBean() {

        // The name and phone come straight from the form fields that isUnderOrder just checked.
        activityUnderOrderBean.setPthUserName(setUserName.getText().toString());
        activityUnderOrderBean.setPthPhone(setUserPhone.getText().toString());
        // Ticket id, unit price and name all come from the adapter's list at chepos, the same list
        // setDetailsPartData gave it.
        activityUnderOrderBean.setPthTicketNo(activityPartListAdapter.getPthTicketnoBeans().get(chepos).getPth_etid());
        activityUnderOrderBean.setPthUnitPrice(ToolsUtil.doubleToString(activityPartListAdapter.getPthTicketnoBeans().get(chepos).getPth_monery()));
        // The total and count come from the picker's state, e.g. 3 tickets at 25.5 give a total of
        // "76.5" (as formatted by doubleToString) and a count of "3".
        activityUnderOrderBean.setPthTotalPrice(ToolsUtil.doubleToString(partSumPrice));
        activityUnderOrderBean.setPthSum(partBuyCount + "");
        activityUnderOrderBean.setPthUserNo(BaseAppction.loginUserBean.getPthUserNo() + "");
        activityUnderOrderBean.setPthEventNo(meActivityDetailsBean.getPth_eventno() + "");

        // The ticket name is kept on the bean but is not among the order request's parameters.
        activityUnderOrderBean.setPthTicketName(activityPartListAdapter.getPthTicketnoBeans().get(chepos).getPth_name());
    }


    /**
     * 接收广播
     */
    class RefrshActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // After a payment succeeds: status 1 blocks a second sign-up, the adapter is emptied
            // and the sign-up list is requested again for the same page.
            if (intent.getAction().equals("OrderPaySuccessActivity")) {
                meActivityDetailsBean.setStatus(1);
                ActivityDetailsSignUp.setText("已报名");
                activityActivityDetailsItemAdapter.DelData();
                activityPresenter.ApplyList(meActivityDetailsBean.getPth_eventno(), BaseAppction.loginUserBean.getPthUserNo(), curPage);
            }

        }
    }


}
