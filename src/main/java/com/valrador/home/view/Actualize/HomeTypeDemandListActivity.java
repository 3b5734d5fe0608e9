/*
 * Shows a paged list of demands for one type name from the Intent, limited to the last chosen
 * city. onCreate creates the ActivityPresenter and binds the views. setData then sends the first
 * list_active_demand request and attaches the adapter, and setOpation adds item taps and
 * load-more. Load-more raises curPage and repeats the request with the same filters. Replies reach
 * OnSucceedList(Object, String) or OnError, which fill the adapter or swap in the empty or
 * no-network view; there is no loading dialog, so showProgress and showLoading do nothing.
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
import com.valrador.activity.presenter.Actualize.ActivityPresenter;
import com.valrador.activity.presenter.Interface.IActivityPresenter;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.activity.view.Interface.IActivityView;
import com.valrador.adapter.activity.ActivityDemandListAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.DemandBean;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*
* 传递过来的二级类型的需求
*/
public class HomeTypeDemandListActivity extends BasePermissionActivity implements IActivityView {
    private Intent intent;
    /**
     * Type name from the Intent, used both as the title and as the filter sent to
     * list_active_demand.
     */
    private String pthTypeLx = "";
    private IActivityPresenter activityPresenter;
    private BaseBean baseBean;
    private TitleView titleView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView TypeDemandRecy;
    /**
     * Holds only the latest page received; the adapter keeps the rows that are shown.
     */
    private List<DemandBean> demandBeans = new ArrayList<>();
    /**
     * Page sent with each request; 1 marks the first page, whose rows replace the adapter's
     * content.
     */
    private int curPage = 1;
    private ActivityDemandListAdapter activityDemandListAdapter;
    /**
     * Fixed first argument of every list_active_demand call.
     */
    private String DEFAULT_PRAM = "ALL";
    /**
     * City filter, set in setData to the stored city or to an empty string.
     */
    private String pthCitity = "";
    /**
     * Stays empty and is passed unchanged to every request.
     */
    private String pthNumber = "";
    private View notNetWork,notData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_type_demand_list_activity);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        activityPresenter = new ActivityPresenter(this);
        initView();
        setData();
        setOpation();

    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        TypeDemandRecy = findViewById(R.id.TypeDemandRecy);
        titleView = findViewById(R.id.titleView);
        notNetWork = findViewById(R.id.notNetWork);
        notData = findViewById(R.id.notData);
    }

    private void setData() {
        intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and that null then serves as
            // both the title and the type filter.
            pthTypeLx = intent.getStringExtra("pthTypeLx");
        }
        titleView.setTitle(pthTypeLx);
        // 如果选择不是全国并且不为空，添加当前选中城市。
        if (!SharedpreferencesUtil.getlastCity(this).equals("全国") &&
                !SharedpreferencesUtil.getlastCity(this).equals("") && SharedpreferencesUtil.getlastCity(this) != null){
            pthCitity = SharedpreferencesUtil.getlastCity(this);
        }else {
            pthCitity = "";
        }
        // First request, sent with curPage 1, so its reply clears the adapter before filling it.
        activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(HomeTypeDemandListActivity.this);
            }
        });
        // The refresh gesture is disabled; the footer's load-more is the only way to fetch more
        // rows.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        activityDemandListAdapter = new ActivityDemandListAdapter(this, demandBeans);
        TypeDemandRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        TypeDemandRecy.setAdapter(activityDemandListAdapter);
    }

    private void setOpation() {
        TypeDemandRecy.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the details only when startLoginActivity returns true.
                if (ToolsUtil.startLoginActivity(HomeTypeDemandListActivity.this)){
                    Intent intent = new Intent();
                    intent.setClass(HomeTypeDemandListActivity.this, ActivityDemandDetailsActivity.class);
                    // The tapped row is read from the adapter's list rather than demandBeans,
                    // which holds only the last page.
                    intent.putExtra("pthOrNo",activityDemandListAdapter.getDemandBeans().get(position).getPthOrNo());
                    intent.putExtra("pthUserNo",activityDemandListAdapter.getDemandBeans().get(position).getPthUserNo());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));

        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the call so the request asks for the next page, e.g. from 2 to 3.
                curPage++;
                activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);
            }
        });

    }

    @Override
    public void OnError(Throwable e) {
        // Any failure hides the list and shows the no-network view, even when earlier pages had
        // loaded; finishLoadMore ends the footer's loading state.
        notNetWork.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType){
            // Only the "需求列表" reply is handled; other request types leave the screen and the
            // footer unchanged.
            case "需求列表":
                // Needs status 1001 and non-null data; otherwise the reply's message appears as a
                // toast and the rows stay as they were.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    demandBeans = (List<DemandBean>) baseBean.getData();
                    if (demandBeans.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        notData.setVisibility(View.GONE);
                        // The adapter is cleared only for page 1; later pages go to setDemandBeans
                        // without clearing.
                        if (curPage == 1) {
                            activityDemandListAdapter.removeDemandBeans();
                        }
                        activityDemandListAdapter.setDemandBeans(demandBeans);
                    } else {
                        // No rows: page 1 shows the empty view, while a later page keeps the list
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
                }
                // Both finish calls end the footer's loading state after any handled reply,
                // including one with an error status.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {

    }

    @Override
    public void showLoading() {

    }
}
