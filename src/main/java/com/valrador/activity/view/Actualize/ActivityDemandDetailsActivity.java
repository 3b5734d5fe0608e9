/*
 * Shows the details screen for one demand, chosen by the "pthOrNo" extra of the launching intent.
 * onCreate sends two presenter requests, one for the demand details and one for the first page of
 * bidders. Each reply comes back through OnSucceedList(Object, String) and is routed by its
 * request-type string. The details reply then sends two more requests about the publisher. Clicks
 * on collect, follow and bid call presenter methods, and their replies update the local bean flags
 * and the button text. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * can set stateCount, which is passed on when the bidders screen is opened.
 */
package com.valrador.activity.view.Actualize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.activity.presenter.Actualize.ActivityPresenter;
import com.valrador.activity.presenter.Interface.IActivityPresenter;
import com.valrador.activity.view.Interface.IActivityView;
import com.valrador.adapter.activity.ActivityDemandDetailsItemAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.ActivityIsSupplierBean;
import com.valrador.bean.activity.ActivityUserDataBean;
import com.valrador.bean.activity.BiddersBean;
import com.valrador.bean.activity.DemandDetailsBean;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.CircleImageView;
import com.valrador.tools.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 需求详情
 */
public class ActivityDemandDetailsActivity extends BasePermissionActivity implements View.OnClickListener, IActivityView {

    private TitleView demandDetailsTitleView;//标题栏
    private ImageView demandDetailsLogo;//logo
    private RecyclerView detailsBiddingRecy;//已竞标
    private RadioButton demanddetailsBidding;//显示多少人竞标

    /**
     * Handed to the adapter when it is built; the bidders reply later points this field at a new
     * list rather than filling this one.
     */
    private List<BiddersBean> biddersBeans = new ArrayList<>();

    private IActivityPresenter iActivityPresenter;
    private Intent intent;
    /**
     * Key of the demand on this screen, read once in onCreate; every presenter call about this
     * demand passes it.
     */
    private String pthOrNo;
    /**
     * Nothing in this class changes it from 1, so each bidders reply clears the adapter before
     * adding the new list.
     */
    private int curPage = 1;

    private ActivityDemandDetailsItemAdapter activityDemandDetailsItemAdapter;
    /**
     * Holds the most recent reply of any type; each branch of OnSucceedList reads it right after
     * the cast.
     */
    private BaseBean baseBean;

    private TextView demandDetailsTitle;//标题
    private RadioButton demandDetailsStartTime;//开始时间
    private RadioButton demandDetailsAddress;//地址
    private RadioButton demandDetailsNumber;//人数
    private RadioButton demandDetailsPrice;//预算
    /**
     * Stays null until the "需求详情" reply arrives; the sign-up, collect, more and bidders clicks all
     * read it.
     */
    private DemandDetailsBean demandDetailsBean;

    private CircleImageView demandDetailsLogoCard;
    private TextView demandDetailsCommpayName;
    private TextView demandDetailsintroduction;

    private RadioButton demandDetailsstar;//收藏
    private RadioButton demandDetailsSignUp;//竞标

    private ActivityIsSupplierBean activityIsSupplierBean;

    private TextView demandDetailsfollow;

    /**
     * Set by the "公司信息展示" reply; the follow click and both follow replies read and update it.
     */
    private ActivityUserDataBean activityUserDataBean;

    private WebView demandDetails_WebView;

    private TextView demand_details_BiddingCount;
    /**
     * Starts at -1 and is replaced by the adapter's count on each bidders reply; BiddersReceiver
     * can set it to 1. The click on the bidders entry sends it to the bidders screen.
     */
    int stateCount = -1;

    private BiddersReceiver biddersReceiver;
    private IntentFilter intentFilter;

    private RadioButton demand_More;//更多

    private LinearLayout demandText_Layout;//详情布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_details);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);

        // The receiver is registered before any request goes out and stays registered until
        // onDestroy.
        biddersReceiver = new BiddersReceiver();
        intentFilter = new IntentFilter();
        // Only broadcasts with this exact action string reach BiddersReceiver, which checks the
        // same string again.
        intentFilter.addAction("ActivityDemandDetailsBiddersActivity");
        registerReceiver(biddersReceiver, intentFilter);

        iActivityPresenter = new ActivityPresenter(this);

        intent = getIntent();
        if (intent != null) {
            // If there is no intent, pthOrNo stays null and is still passed to both requests
            // below.
            pthOrNo = intent.getStringExtra("pthOrNo");
        }

        // Both requests use the id of the logged-in user from BaseAppction.loginUserBean. The
        // views that the reply handlers touch are looked up in initView, which runs later in this
        // same onCreate.
        iActivityPresenter.load_active(pthOrNo, BaseAppction.loginUserBean.getPthUserNo());
        iActivityPresenter.list_cy(pthOrNo, curPage);

        initView();
        setData();
        setOpation();
    }


    private void initView() {
        demand_More = findViewById(R.id.demand_More);
        demand_details_BiddingCount = findViewById(R.id.demand_details_BiddingCount);
        demandText_Layout = findViewById(R.id.demandText_Layout);
        demandDetailsSignUp = findViewById(R.id.demandDetails_SignUp);
        demandDetailsstar = findViewById(R.id.demandDetails_star);
        demandDetailsfollow = findViewById(R.id.demandDetails_follow);
        demandDetailsintroduction = findViewById(R.id.demandDetails_introduction);
        demandDetailsCommpayName = findViewById(R.id.demandDetails_CommpayName);
        demandDetailsLogoCard = findViewById(R.id.demandDetails_LogoCard);
        demandDetailsPrice = findViewById(R.id.demandDetails_Price);
        demandDetailsNumber = findViewById(R.id.demandDetails_Number);
        demandDetailsAddress = findViewById(R.id.demandDetails_Address);
        demandDetailsStartTime = findViewById(R.id.demandDetails_StartTime);
        demandDetailsTitle = findViewById(R.id.demandDetails_Title);
        demandDetailsLogo = findViewById(R.id.demandDetails_Logo);
        demandDetailsTitleView = findViewById(R.id.demandDetails_TitleView);

        detailsBiddingRecy = findViewById(R.id.details_BiddingRecy);
        demanddetailsBidding = findViewById(R.id.demand_details_Bidding);//已竞标人数

        demandDetails_WebView = findViewById(R.id.demandDetails_WebView);

        // Bidders scroll sideways in a single row; the adapter is attached in setData.
        detailsBiddingRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        activityDemandDetailsItemAdapter = new ActivityDemandDetailsItemAdapter(this, biddersBeans);
    }

    private void setData() {
        detailsBiddingRecy.setAdapter(activityDemandDetailsItemAdapter);
    }

    private void setOpation() {
        demanddetailsBidding.setOnClickListener(this);
        demandDetailsstar.setOnClickListener(this);
        demandDetailsSignUp.setOnClickListener(this);
        demandDetailsfollow.setOnClickListener(this);
        demand_More.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent serves both navigation cases; its target class is set inside the chosen case.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.demandDetails_SignUp://报名
                // A publisher cannot bid on its own demand. The check compares the publisher id in
                // demandDetailsBean with the logged-in user, so it needs the details reply to have
                // arrived.
                if (demandDetailsBean.getPthUserNo().equals(BaseAppction.loginUserBean.getPthUserNo())) {
                    ToastUtil.showToast(this, "您不能竞标自己的需求");
                } else {
                    // The presenter call is made only when pthRenZhen equals 3; any other value
                    // shows a toast asking the user to get verified as a supplier.
                    if (BaseAppction.loginUserBean.getPthRenZhen() == 3) {
                        iActivityPresenter.add_active_cy(pthOrNo, BaseAppction.loginUserBean.getPthUserNo());
                    } else {
                        ToastUtil.showToast(this, "请先认证供应商");
                    }
                }
                break;
            case R.id.demandDetails_follow://关注
                // Following yourself is refused by comparing the publisher id from the
                // company-info reply with the logged-in user.
                if (BaseAppction.loginUserBean.getPthUserNo().equals(activityUserDataBean.getPthUserNo())) {
                    ToastUtil.showToast(this, "您不能关注您自己");
                } else {
                    // The call chosen depends on the local follow flag, which the "关注" and "取消关注"
                    // replies keep in step. A followed publisher gets edit_GuanZhu; one not
                    // followed gets add_GuanZhu.
                    if (activityUserDataBean.isPthGuanZhu()) {
                        iActivityPresenter.edit_GuanZhu(activityUserDataBean.getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo());
                    } else {
                        iActivityPresenter.add_GuanZhu(activityUserDataBean.getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo());
                    }
                }
                break;
            case R.id.demandDetails_star://收藏
                // Collect works as a toggle on the local isColl flag: not collected calls
                // add_active_coll, collected calls edit_active_coll.
                if (!demandDetailsBean.isColl()) {
                    iActivityPresenter.add_active_coll(pthOrNo, BaseAppction.loginUserBean.getPthUserNo());
                } else {
                    iActivityPresenter.edit_active_coll(pthOrNo, BaseAppction.loginUserBean.getPthUserNo());
                }
                break;
            case R.id.demand_More:
                intent.setClass(this, ActivityDetailsMoreActivity.class);
                // The whole details bean travels as an extra, so the "more" screen gets it without
                // asking the server again.
                intent.putExtra("demandDetailsBean",demandDetailsBean);
                startActivity(intent);
                break;
            case R.id.demand_details_Bidding://跳转竞标详情
                intent.setClass(this, ActivityDemandDetailsBiddersActivity.class);
                // Along with stateCount, the bidders screen gets the demand key and the publisher
                // id.
                intent.putExtra("stateCount", stateCount);
                intent.putExtra("pthOrNo", pthOrNo);
                intent.putExtra("pthUserNo", demandDetailsBean.getPthUserNo());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Every reply is cast to BaseBean first, so each branch below works on the same envelope.
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "需求详情":
                // Details are shown only when the status is 1001 and data is present; any other
                // reply shows the server's message as a toast.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    demandDetailsBean = (DemandDetailsBean) baseBean.getData();
                    setDemandDetailsBean(demandDetailsBean);
                    // Both publisher requests depend on the publisher id in this reply, so they
                    // can only be sent from here.
                    iActivityPresenter.load_home_user(demandDetailsBean.getPthUserNo());
                    iActivityPresenter.load_active_user(demandDetailsBean.getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo());
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "已竞标列表":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    biddersBeans = (List<BiddersBean>) baseBean.getData();
                    // An empty page hides the entry that opens the bidders screen, and any bidders
                    // come back show it.
                    if (biddersBeans.size() <= 0) {
                        demanddetailsBidding.setVisibility(View.GONE);
                    } else {
                        demanddetailsBidding.setVisibility(View.VISIBLE);
                    }
                    // On page 1 the adapter's old rows are dropped first, so sending list_cy again
                    // after a new bid refreshes the list and does not append duplicates.
                    if (curPage == 1) {
                        activityDemandDetailsItemAdapter.DelData();
                    }
                    activityDemandDetailsItemAdapter.setBiddersBeans(biddersBeans);
                    // stateCount is taken from the adapter after it holds the new list, and any
                    // earlier value, including one set by BiddersReceiver, is overwritten.
                    stateCount = activityDemandDetailsItemAdapter.getStateCount();
                    // The count is the size of this reply's list. For example, 3 bidders shows
                    // "已竞标（3）".
                    demand_details_BiddingCount.setText("已竞标（" + biddersBeans.size() + "）");
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "收藏需求":
                if (baseBean.getStatus() == 1001) {
                    demandDetailsstar.setChecked(true);
                    demandDetailsstar.setText("已收藏");
                    // The bean flag is updated along with the button so the next collect click
                    // picks the opposite presenter call.
                    demandDetailsBean.setColl(true);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "取消收藏需求":
                if (baseBean.getStatus() == 1001) {
                    demandDetailsstar.setChecked(false);
                    demandDetailsstar.setText("收藏");
                    demandDetailsBean.setColl(false);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "参与竞标":
                if (baseBean.getStatus() == 1001) {
                    demandDetailsSignUp.setText("已报名");
                    demandDetailsBean.setCnyun(true);
                    // The current page of bidders is requested again so the new bidder shows up in
                    // the row.
                    iActivityPresenter.list_cy(pthOrNo, curPage);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "供应商信息展示":
                if (baseBean.getStatus() == 1001) {
                    // Stored from the "供应商信息展示" reply when the status is 1001, without the null
                    // check the other data branches make.
                    activityIsSupplierBean = (ActivityIsSupplierBean) baseBean.getData();
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "关注":
                //关注
                if (baseBean.getStatus() == 1001) {
                    // The local flag flips along with the label so the next follow click sends the
                    // opposite request.
                    activityUserDataBean.setPthGuanZhu(true);
                    demandDetailsfollow.setText("已关注");
                    ToastUtil.showToast(this, "关注成功");
                    // Not sticky: the sticky EventHomeBean is the chosen city.
                    EventBus.getDefault().post(new EventHomeBean("", true));
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "取消关注":
                //取消关注
                if (baseBean.getStatus() == 1001) {
                    activityUserDataBean.setPthGuanZhu(false);
                    demandDetailsfollow.setText("+关注");
                    ToastUtil.showToast(this, "取消成功");
                    // The same non-sticky event is posted as on follow, so other screens also
                    // learn that an unfollow happened.
                    EventBus.getDefault().post(new EventHomeBean("", true));
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "公司信息展示":
                //公司信息返回
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    activityUserDataBean = (ActivityUserDataBean) baseBean.getData();
                    // This reply fills the same name and introduction views that
                    // setDemandDetailsBean filled earlier, so the publisher's own data replaces
                    // the demand's copy.
                    setActivityUserDataBean(activityUserDataBean);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置需求详情
     */
    private void setDemandDetailsBean(DemandDetailsBean demandDetailsBean) {
        // The title and back handler are set only when the details reply arrives, not in initView.
        demandDetailsTitleView.setTitle("需求详情");
        demandDetailsTitleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through AppManager, where onCreate registered this activity, and
                // not through a plain finish().
                AppManager.getAppManager().finishActivity(ActivityDemandDetailsActivity.this);
            }
        });

        Glide.with(this)
                .load(demandDetailsBean.getPthUserImg())
                .apply(ToolsUtil.setRequestOptions())
                .into(demandDetailsLogo);

        demandDetailsTitle.setText(demandDetailsBean.getPthTitle());
        demandDetailsStartTime.setText(demandDetailsBean.getPthStarttime() + "开始");
        demandDetailsAddress.setText(demandDetailsBean.getPthCitity());
        demandDetailsNumber.setText(demandDetailsBean.getPthNumber());
        demandDetailsPrice.setText(demandDetailsBean.getPthYusuan());

        // These two views are filled from the demand first; setActivityUserDataBean later
        // overwrites them when the company-info reply comes.
        demandDetailsCommpayName.setText(demandDetailsBean.getPthCommdName());
        demandDetailsintroduction.setText(demandDetailsBean.getPthJianJie());

        if (demandDetailsBean.isColl()) {
            demandDetailsstar.setChecked(true);
            demandDetailsstar.setText("已收藏");
        } else {
            demandDetailsstar.setChecked(false);
            demandDetailsstar.setText("收藏");
        }

        // Button text reflects whether the current user has already bid, as the server reports it.
        if (demandDetailsBean.isCnyun()) {
            demandDetailsSignUp.setText("已竞标");
        } else {
            demandDetailsSignUp.setText("立即竞标");
        }

        // The details layout is hidden when the rich text is empty or null, but the WebView below
        // is still loaded either way.
        if ("".equals(demandDetailsBean.getPthText()) || null == demandDetailsBean.getPthText()) {
            demandText_Layout.setVisibility(View.GONE);
        }

        // The server text is wrapped into a full page and loaded as UTF-8 HTML with no base URL.
        demandDetails_WebView.loadData(getHtmlData(demandDetailsBean.getPthText()), "text/html; charset=UTF-8", null);

    }


    /**
     * 设置发布者信息
     */
    private void setActivityUserDataBean(ActivityUserDataBean activityUserDataBean) {
        Glide.with(this)
                .load(activityUserDataBean.getPthUserImg())
                .apply(ToolsUtil.setRequestOptions())
                .into(demandDetailsLogoCard);

        demandDetailsCommpayName.setText(activityUserDataBean.getPthUserName());
        demandDetailsintroduction.setText(activityUserDataBean.getPthUserJianJie());
        // The follow label comes from the server's flag, the same flag the follow click reads to
        // choose its request.
        if (activityUserDataBean.isPthGuanZhu()) {
            demandDetailsfollow.setText("已关注");
        } else {
            demandDetailsfollow.setText("+关注");
        }

    }


    /**
     * Builds a full HTML page around a body fragment. The viewport meta fits the page to the
     * device width and blocks zooming, and the style caps images at the container width while
     * keeping their aspect ratio.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


    @Override
    public void showProgress(boolean b) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the receiver lives exactly as long
        // as this activity.
        unregisterReceiver(biddersReceiver);
    }

    /**
     * An inner, non-static class, so it can write the outer activity's stateCount directly.
     */
    public class BiddersReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String Action = intent.getAction();
            if ("ActivityDemandDetailsBiddersActivity".equals(Action)) {
                // Only a true isBidding changes anything: it sets stateCount to 1. A false or
                // missing extra leaves the current value alone.
                boolean isBidding = intent.getBooleanExtra("isBidding", false);
                if (isBidding) {
                    stateCount = 1;
                }
            }
        }

    }

}
