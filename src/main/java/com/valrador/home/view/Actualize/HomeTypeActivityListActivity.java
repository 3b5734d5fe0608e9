/*
 * Shows a paged list of events filtered by the category id and name from the Intent, the last
 * chosen city and a fixed sort value. onCreate builds the loading dialog and the ActivityPresenter
 * and binds the views. setData then sends the first listEvent request and attaches the adapter,
 * and setOpation adds item taps and load-more. Each load-more raises curPage and repeats listEvent
 * with the same filters. Replies come back through OnSucceedList(Object, String) or OnError, which
 * fill the adapter or switch between the list, the empty view and the no-network view.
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
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.activity.view.Interface.IActivityView;
import com.valrador.adapter.activity.ActivityActivityListAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.me.MeActivityListBean;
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

/*
* 传递过来的二级类型的活动
*/
public class HomeTypeActivityListActivity extends BasePermissionActivity implements IActivityView  {
    private Intent intent;
    private String pthClassName = "";
    private IActivityPresenter activityPresenter;
    private BaseBean baseBean;
    private TitleView titleView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView TypeDemandRecy;
    /**
     * Holds only the most recent page from the presenter; the rows on screen live in the adapter,
     * which gets each page through setActivityBeans.
     */
    private List<MeActivityListBean> activityBeans = new ArrayList<>();
    /**
     * Page number sent with each listEvent call. It starts at 1 and rises by one per load-more; a
     * value of 1 marks the first page, which clears the adapter before filling it.
     */
    private int curPage = 1;
    private ActivityActivityListAdapter activityActivityListAdapter;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * Sort value passed unchanged to every listEvent call.
     */
    private String sorTing = "1";
    /**
     * City filter; setData sets it to the stored city or to an empty string before any request is
     * sent.
     */
    private String pthAddressDq = null;
    /**
     * Category id as text; setData turns the int extra into a string, so a missing extra gives
     * "0".
     */
    private String pthClass = "0";

    private View notNetWork,notData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there reads from it.
        setContentView(R.layout.home_type_demand_list_activity);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);

        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        // The presenter gets this activity as its IActivityView, so its results come back through
        // the callbacks below.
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
            pthClassName = intent.getStringExtra("pthClassName");
            // getIntExtra gives 0 when the extra is absent, and concatenation with "" turns the
            // int into the string passed to listEvent, e.g. 12 becomes "12".
            pthClass = ""+intent.getIntExtra("pthClass",0);

        }
        titleView.setTitle(pthClassName);
        // 如果选择不是全国并且不为空，添加当前选中城市。
        if (!SharedpreferencesUtil.getlastCity(this).equals("全国") &&
                !SharedpreferencesUtil.getlastCity(this).equals("") && SharedpreferencesUtil.getlastCity(this) != null){
            pthAddressDq = SharedpreferencesUtil.getlastCity(this);
        }else {
            pthAddressDq = "";
        }
        // First request, sent with curPage still 1, so its reply replaces whatever the adapter
        // holds.
        activityPresenter.listEvent(sorTing,pthAddressDq,pthClass,curPage);
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(HomeTypeActivityListActivity.this);
            }
        });
        // Pull-to-refresh is off; new pages come only from the footer's load-more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        activityActivityListAdapter = new ActivityActivityListAdapter(this,activityBeans);
        TypeDemandRecy.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        TypeDemandRecy.setAdapter(activityActivityListAdapter);
    }

    private void setOpation() {
        TypeDemandRecy.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen opens only when startLoginActivity returns true.
                if (ToolsUtil.startLoginActivity(HomeTypeActivityListActivity.this)){
                    Intent intent = new Intent();
                    intent.setClass(HomeTypeActivityListActivity.this,ActivityActivityDetailsActivity.class);
                    // The tapped row is read from the adapter's list, because activityBeans holds
                    // only the last page received.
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
        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so the call asks for the next
                // page, e.g. 1 becomes 2.
                curPage++;
                activityPresenter.listEvent(sorTing, pthAddressDq, pthClass, curPage);
            }
        });

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnError(Throwable e) {
        // Any failure swaps the list for the no-network view, whatever page was loading, and
        // finishLoadMore stops the footer's loading state.
        notNetWork.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        // Only the "活动列表" reply is handled; any other request type leaves the rows and the footer
        // as they are.
        switch (ReqType){
            case "活动列表":
                // A page counts only with status 1001 and non-null data; otherwise the reply's
                // message is shown as a toast.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    activityBeans = (List<MeActivityListBean>) baseBean.getData();
                    if (activityBeans.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        notData.setVisibility(View.GONE);
                        // On the first page the adapter is emptied so the new rows replace the old
                        // ones; later pages are passed on without clearing.
                        if (curPage == 1) {
                            activityActivityListAdapter.delData();
                        }
                        activityActivityListAdapter.setActivityBeans(activityBeans);
                    } else {
                        // Empty result: on page 1 the empty view replaces the list, while on page
                        // 3, for example, the rows already shown stay and only a toast appears.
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
                // Both finish calls run after every handled reply, so the footer leaves its
                // loading state even on an error status.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {

        // Only false acts here, closing the dialog; true does nothing, because showLoading is what
        // opens it.
        if (!enable){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
