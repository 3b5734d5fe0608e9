/*
 * Shows a paged list of recommended events for the last chosen city under a fixed title. onCreate
 * builds the loading dialog and the HomePresenter and requests page 1 with listEventTuiJian. It
 * then binds the views, attaches the adapter in setData and adds load-more and item taps in
 * setOpation. Replies arrive through OnSucceedList(Object, String) for the "精彩活动" request type, or
 * through OnError. When a later page fails, curPage goes back down, so the next load-more asks for
 * the same page.
 */
package com.valrador.home.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrador.R;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.adapter.activity.ActivityActivityListAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.me.MeActivityListBean;
import com.valrador.home.presenter.Actualize.HomePresenter;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MarvellousActivityActivity extends BasePermissionActivity implements IHomeView {

    /**
     * The presenter gets this activity as its IHomeView, so its results come back through the
     * callbacks below.
     */
    private IHomePresenter homePresenter;
    /**
     * Page number of the last request; 1 is the first page, whose rows replace the adapter's
     * content.
     */
    private int curPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView TypeDemandRecy;
    private ActivityActivityListAdapter activityActivityListAdapter;
    /**
     * Replaced by each page received; the adapter holds the rows actually shown.
     */
    private List<MeActivityListBean> meActivityListBeans = new ArrayList<>();
    private TitleView titleView;
    private BaseBean baseBean;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private View notNetWork,notData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marvellous_activity_activity);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        homePresenter = new HomePresenter(this);

        // The stored city is passed as read, without the empty or "全国" check the two type-list
        // screens apply.
        homePresenter.listEventTuiJian(curPage, SharedpreferencesUtil.getlastCity(this));

        initView();
        setData();
        setOpation();

    }

    private void initView() {
        notNetWork = findViewById(R.id.notNetWork);
        notData = findViewById(R.id.notData);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        TypeDemandRecy = findViewById(R.id.TypeDemandRecy);
        titleView = findViewById(R.id.titleView);
    }

    private void setData() {
        // The refresh gesture is off, so only the footer's load-more fetches pages.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        titleView.setTitle("精彩活动");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MarvellousActivityActivity.this);
            }
        });
        // The adapter starts with the empty list; rows arrive through setActivityBeans in the
        // reply handler.
        activityActivityListAdapter = new ActivityActivityListAdapter(this,meActivityListBeans);
        TypeDemandRecy.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        TypeDemandRecy.setAdapter(activityActivityListAdapter);
    }

    private void setOpation() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The city is read again on every load-more, so a city changed while paging
                // applies from the next page on. A failed page lowers curPage again.
                curPage++;
                homePresenter.listEventTuiJian(curPage, SharedpreferencesUtil.getlastCity(MarvellousActivityActivity.this));
            }
        });

        TypeDemandRecy.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The details open only when startLoginActivity returns true.
                if (ToolsUtil.startLoginActivity(MarvellousActivityActivity.this)){
                    Intent intent  = new Intent();
                    intent.setClass(MarvellousActivityActivity.this,ActivityActivityDetailsActivity.class);
                    // The row comes from the adapter's list, since meActivityListBeans holds only
                    // the last page.
                    intent.putExtra("PthEventNo",activityActivityListAdapter.getActivityBeans().get(position).getPthEventNo());
                    intent.putExtra("pthUserNo",activityActivityListAdapter.getActivityBeans().get(position).getPthUserNo());
                    intent.putExtra("mintmonery",activityActivityListAdapter.getActivityBeans().get(position).getMintmonery());
                    intent.putExtra("maxtmonery",activityActivityListAdapter.getActivityBeans().get(position).getMaxtmonery());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnError(Throwable e) {
        // finishLoadMore ends the footer's loading state after a failed page. A failed later page
        // keeps the rows shown; only a failed first page shows the no-network view.
        if (curPage > 1) {
            // For example, a failed request for page 3 sets curPage back to 2, so the next
            // load-more asks for page 3 again.
            curPage--;
        } else {
            // Only a failure on the first page reaches here; the list gives way to the no-network
            // view.
            notNetWork.setVisibility(View.VISIBLE);
            notData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        // Replies with any other request type are ignored, leaving the rows and the footer
        // unchanged.
        switch (ReqType){
            case "精彩活动":
                // Status 1001 with non-null data counts as a page; anything else shows the reply's
                // message and rolls back the page number.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    meActivityListBeans = (List<MeActivityListBean>) baseBean.getData();
                    if (meActivityListBeans.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        notData.setVisibility(View.GONE);
                        // Page 1 clears the adapter so its rows replace the old ones; later pages
                        // are handed over without clearing.
                        if (curPage == 1) {
                            activityActivityListAdapter.delData();
                        }
                        activityActivityListAdapter.setActivityBeans(meActivityListBeans);
                    } else {
                        // No rows: page 1 shows the empty view, while a later page keeps the rows
                        // and only shows a toast.
                        if (curPage == 1) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            notData.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showToast(this, "暂无更多数据");
                        }
                    }
                }else {
                    ToastUtil.showToast(this,baseBean.getMessage());
                    // Keeps curPage at 1 or above; e.g. an error status on page 2 leaves curPage
                    // at 1, so the next load-more retries page 2.
                    if (curPage > 1) {
                        curPage--;
                    }
                }
                // Both finish calls run for every handled reply, so the footer stops loading on an
                // error status too.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {

        // Only false acts, closing the dialog that showLoading opened.
        if (!enable){
            loadingDialog.dismiss();
        }

    }

    @Override
    public void showLoading() {
        loadingDialog.show();

    }
}
