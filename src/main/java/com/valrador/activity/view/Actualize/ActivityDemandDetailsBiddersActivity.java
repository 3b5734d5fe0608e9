/*
 * Shows the bidders on one demand and lets that demand's owner pick the winning bidder. The demand
 * number, a state count and the owner's user number come from the launching Intent. The presenter
 * is asked for page one of the bidder list, and its reply comes back through OnSucceedList, tagged
 * by a request-type string. The title bar's right button works in two steps: the first press turns
 * on selection mode in the adapter, and the second sends the checked bidder to the presenter.
 * Leaving, by the title back button or the back key, broadcasts whether a winner was set and then
 * finishes through AppManager.
 */
package com.valrador.activity.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.valrador.R;
import com.valrador.activity.presenter.Actualize.ActivityPresenter;
import com.valrador.activity.presenter.Interface.IActivityPresenter;
import com.valrador.activity.view.Interface.IActivityView;
import com.valrador.adapter.activity.ActivityDemandDetailsBiddersAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.BiddersBean;
import com.valrador.supplier.view.Actualize.SupplierpersonalhomepageActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleRightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已竞标列表
 */
public class ActivityDemandDetailsBiddersActivity extends BasePermissionActivity implements IActivityView {

    private String pthOrNo = "";
    /**
     * Stays -1 when the extra is absent; any value above 0 opens the page with selection already
     * fixed and no right button.
     */
    private int stateCount = -1;
    private String pthUserNo = "";
    /**
     * Only ever 1 here, so only the first page of bidders is requested.
     */
    private int curPage = 1;

    private RecyclerView BiddersRecy;
    private List<BiddersBean> biddersBeans = new ArrayList<>();
    private ActivityDemandDetailsBiddersAdapter activityDemandDetailsBiddersAdapter;
    /**
     * True once the adapter is in selection mode; the right button reads it to choose between
     * entering selection and submitting.
     */
    private boolean isBianJi = false;
    /**
     * Index into the adapter's bidder list of the checked row, or -1 when nothing has been picked.
     */
    private int chekedPos = -1;
    private BaseBean baseBean;
    private IActivityPresenter activityPresenter;
    private TitleRightView titleRightView;
    private SmartRefreshLayout smartRefreshLayout;
    Intent getIntent;
    /**
     * Set only by a successful winner selection and sent with the broadcast in Back.
     */
    private boolean isBidding=false;//是否已经竞标了


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_details_bidders_recy);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        getIntent = getIntent();
        if (getIntent != null) {
            pthOrNo = getIntent.getStringExtra("pthOrNo");
            stateCount = getIntent.getIntExtra("stateCount", -1);
            pthUserNo = getIntent.getStringExtra("pthUserNo");
        }
        activityPresenter = new ActivityPresenter(this);
        // The list is requested before initView and setData run, and its reply is applied through
        // the adapter that setData creates.
        activityPresenter.list_cy(pthOrNo, curPage);
        //init View
        initView();
        //init Data
        setData();

        //set Opation
        setOpation();
    }

    //privite method
    private void initView() {
        titleRightView = findViewById(R.id.titleRightView);
        BiddersRecy = findViewById(R.id.Bidders_Recy);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    private void setData() {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        titleRightView.setTitle("已竞标列表");
        titleRightView.setTitle_rightTitle("选择中标公司");
        BiddersRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activityDemandDetailsBiddersAdapter = new ActivityDemandDetailsBiddersAdapter(this, biddersBeans);
        BiddersRecy.setAdapter(activityDemandDetailsBiddersAdapter);
        // A positive stateCount means a winner is already chosen, so rows show in selection mode
        // and the button is hidden. Otherwise the button stays only when the logged-in user owns
        // the demand.
        if (stateCount > 0) {
            isBianJi = true;
            activityDemandDetailsBiddersAdapter.setBianJi(true);
            titleRightView.setTitle_rightTitle("");
        } else {
            if (!pthUserNo.equals(BaseAppction.loginUserBean.getPthUserNo())) {
                titleRightView.setTitle_rightTitle("");
            }
        }
    }

    private void setOpation() {
        titleRightView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Back();
            }
        });
        //选择中标公司
        titleRightView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First press: switch to selection mode and relabel the button as a confirm
                // action.
                if (!isBianJi) {
                    isBianJi = true;
                    titleRightView.setTitle_rightTitle("确定");
                    activityDemandDetailsBiddersAdapter.setBianJi(isBianJi);
                } else {
                    // Submitting with nothing checked only shows a toast and sends no request.
                    if (chekedPos == -1) {
                        ToastUtil.showToast(ActivityDemandDetailsBiddersActivity.this, "您还没有选择中标的公司，请先选择你需要中标的公司");
                    } else {
                        // Sends the demand number, the checked bidder's pthCyId and the logged-in
                        // user's number.
                        activityPresenter.edit_active_cysucce(pthOrNo, activityDemandDetailsBiddersAdapter.getBiddersBeans().get(chekedPos).getPthCyId(), BaseAppction.loginUserBean.getPthUserNo());
                    }
                }
            }
        });
        //单选供应商
        activityDemandDetailsBiddersAdapter.setOnCallBack(new ActivityDemandDetailsBiddersAdapter.onCallBack() {
            @Override
            public void setBidders(int pos) {
                // Records the position so the confirm press can find the bidder; olnyCheked keeps
                // a single row checked.
                chekedPos = pos;
                activityDemandDetailsBiddersAdapter.olnyCheked(pos);
            }

            @Override
            public void goSuplier(int pos) {
                // Opens the tapped bidder's supplier home page, keyed by that bidder's pthUserNo.
                Intent intent = new Intent();
                intent.setClass(ActivityDemandDetailsBiddersActivity.this, SupplierpersonalhomepageActivity.class);
                intent.putExtra("pthUserNo", activityDemandDetailsBiddersAdapter.getBiddersBeans().get(pos).getPthUserNo());
                startActivity(intent);
            }
        });
    }

    //acivityView
    @Override
    public void showLoading() {

    }

    @Override
    public void showProgress(boolean result) {

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnError(Throwable e) {

    }

    /**
     * Both replies arrive here and are told apart only by ReqType, so these case strings must
     * match the tags the presenter sends.
     */
    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            //已经竞标的列表
            case "已竞标列表":
                // Status 1001 is treated as success; any other status, or empty data, shows the
                // server message instead.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // Replaces the local list reference with the server list before handing it to
                    // the adapter.
                    biddersBeans = (List<BiddersBean>) baseBean.getData();
                    activityDemandDetailsBiddersAdapter.setBiddersBeans(biddersBeans);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            //选择中标公司
            case "选择中标公司":
                if (baseBean.getStatus() == 1001) {
                    // Marks the winner as set so Back reports it, hides the right button and
                    // leaves the rows in selection mode.
                    isBidding=true;
                    ToastUtil.showToast(this, "设置竞标公司成功");
                    titleRightView.setTitle_rightTitle("");
                    isBianJi=true;
                    activityDemandDetailsBiddersAdapter.setBianJi(isBianJi);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
        }
    }

    private void Back() {
        Intent intent = new Intent();
        // Receivers match on this action string and read the boolean extra isBidding.
        intent.setAction("ActivityDemandDetailsBiddersActivity");
        intent.putExtra("isBidding",isBidding);
        sendBroadcast(intent);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is taken over, so the broadcast is also sent on hardware
        // back; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
