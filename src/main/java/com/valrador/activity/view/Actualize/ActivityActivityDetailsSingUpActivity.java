/*
 * Shows the paged list of people signed up for one event. onCreate reads the event number from the
 * launching intent, asks ActivityPresenter for page 1 and then builds the views. Results come back
 * through OnSucceedList under the tag 活动报名列表; they fill the adapter and put the total count in the
 * title. Load-more raises curPage and requests the next page, and OnError lowers it again. The
 * loading dialog opens in showLoading and closes only when showProgress gets false.
 */
package com.valrador.activity.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.valrador.R;
import com.valrador.activity.presenter.Actualize.ActivityPresenter;
import com.valrador.activity.presenter.Interface.IActivityPresenter;
import com.valrador.activity.view.Interface.IActivityView;
import com.valrador.adapter.activity.ActivityActivityDetailsSingUpAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.ActivityUserBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;


public class ActivityActivityDetailsSingUpActivity extends BasePermissionActivity implements IActivityView {

    private BaseBean baseBean;
    /**
     * Starts empty. Each successful response replaces it with that response's data, which is then
     * handed to the adapter.
     */
    private List<ActivityUserBean> activityUserBeans = new ArrayList<>();
    private Intent intent;
    private RecyclerView singUpRecy;
    private TitleView titleView;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private SmartRefreshLayout smartRefreshLayout;
    private IActivityPresenter activityPresenter;

    private String PthEventNo = "";
    /**
     * This is the page most recently requested, starting at 1; OnError never takes it below 1, so
     * a failed first load stays at 1.
     */
    private int curPage = 1;
    private ActivityActivityDetailsSingUpAdapter activityActivityDetailsSingUpAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details_singup_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        // Builds the dialog before the presenter call, because ApplyList runs showLoading, which
        // calls loadingDialog.show().
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        activityPresenter = new ActivityPresenter(this);
        intent = getIntent();
        if(intent != null){
            // This becomes null when the intent has no PthEventNo extra, because getStringExtra
            // then returns null and replaces the empty default.
            PthEventNo = intent.getStringExtra("PthEventNo");
        }
        // Requests page 1 before initView and setData run. BaseAppction.loginUserBean must already
        // be set, or this line throws NullPointerException.
        activityPresenter.ApplyList(PthEventNo, BaseAppction.loginUserBean.getPthUserNo(), curPage);
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        singUpRecy = findViewById(R.id.singUpRecy);
        titleView = findViewById(R.id.titleView);
    }

    private void setData() {
        // Only load-more is enabled, so paging moves forward only.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // This is a zero count shown until a successful response sets the server's countsize.
        titleView.setTitle("已参与(0)");
        activityActivityDetailsSingUpAdapter = new ActivityActivityDetailsSingUpAdapter(this, activityUserBeans);
        singUpRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        singUpRecy.setAdapter(activityActivityDetailsSingUpAdapter);
    }

    private void setOpation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through AppManager, which this screen was added to in onCreate.
                AppManager.getAppManager().finishActivity(ActivityActivityDetailsSingUpActivity.this);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request; OnError gives it back.
                curPage++;
                activityPresenter.ApplyList(PthEventNo, BaseAppction.loginUserBean.getPthUserNo(), curPage);
            }
        });
    }

    @Override
    public void OnError(Throwable e) {
        // String.valueOf turns a null message into the text null instead of throwing.
        Log.e("xxx", String.valueOf(e.getMessage()));
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (curPage > 1) {
            curPage--;
        }
        // Stops the footer's loading state on failure too.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "活动报名列表":
                // Treats status 1001 with non-null data as the case that updates the list;
                // otherwise the server's message is shown.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // This unchecked cast succeeds for any List. A wrong element type only fails
                    // later, when an item is read as ActivityUserBean.
                    activityUserBeans = (List<ActivityUserBean>) baseBean.getData();
                    // An empty page leaves the adapter as it was and only shows a toast. For
                    // example, asking for page 3 when two pages exist gives 暂无更多数据.
                    if (activityUserBeans.size() > 0) {
                        activityActivityDetailsSingUpAdapter.setActivityUserBeans(activityUserBeans);
                    } else {
                        ToastUtil.showToast(this, "暂无更多数据");
                    }
                    // The title takes the server's countsize, not activityUserBeans.size().
                    titleView.setTitle("已参与(" + baseBean.getCountsize() + ")");
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                // Both finish calls run on success and on server error alike, so the footer does
                // not keep loading after a response.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                break;
            default:
                break;
        }

    }

    @Override
    public void showProgress(boolean b) {
        // true is ignored because showLoading has already opened the dialog; only false closes it.
        if (!b) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
