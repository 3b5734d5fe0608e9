/*
 * Shows a paged list of suppliers of the type passed in the launching intent's "pthComType" extra,
 * and uses that type as the title. onCreate builds the loading dialog and the presenter. initView
 * asks for page 1, setData binds the adapter, and setOpation wires load-more paging and item taps
 * that open the supplier's homepage. Responses and failures come back through the ISupplierView
 * callbacks. These switch between the list, the no-data view and the no-network view, and share
 * curPage with the load-more listener.
 */
package com.valrador.supplier.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrador.R;
import com.valrador.adapter.supplier.SupplierCompanyAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.supplier.SupplierBean;
import com.valrador.supplier.presenter.Actualize.SupplierPresenter;
import com.valrador.supplier.presenter.Interface.ISupplierPresenter;
import com.valrador.supplier.view.Interface.ISupplierView;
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

public class SupplierListActivity extends BasePermissionActivity implements ISupplierView {
    private View notData,notNetWork;
    private RecyclerView supplierListRecy;
    private TitleView titleView;
    /**
     * Starts empty and is the list the adapter is built with; each successful page later reassigns
     * it to that page's data only, so it never holds more than one page.
     */
    private List<SupplierBean> supplierBeans = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private BaseBean baseBean;
    private ISupplierPresenter supplierPresenter;
    private SupplierCompanyAdapter supplierCompanyAdapter;
    /**
     * One-based page number. The load-more listener increments it before each request, a failed
     * later page decrements it again, and a value of 1 decides whether the adapter is cleared or
     * the empty and no-network views are used.
     */
    private int curPage = 1;
    private Intent intent;
    /**
     * Sent with every list request and shown as the title.
     */
    private String pthComType = "";
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_list_activity);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        supplierPresenter = new SupplierPresenter(this);
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        intent = getIntent();
        if (intent != null) {
            pthComType = intent.getStringExtra("pthComType");
        }
        // Requests page 1; this is the only first-page request, because pull-to-refresh is
        // disabled below.
        supplierPresenter.list_user_ku(pthComType,curPage);
        supplierListRecy = (RecyclerView) findViewById(R.id.supplier_ListRecy);
        titleView = (TitleView) findViewById(R.id.titleView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        notData = findViewById(R.id.notData);
        notNetWork = findViewById(R.id.notNetWork);
    }

    private void setData() {
        supplierListRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        supplierCompanyAdapter = new SupplierCompanyAdapter(this, supplierBeans);
        supplierListRecy.setAdapter(supplierCompanyAdapter);
    }

    private void setOpation() {
        titleView.setTitle("" + pthComType);
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(SupplierListActivity.this);
            }
        });
        // Only the load-more footer is active, so the list grows page by page and is never
        // reloaded from the top.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, the first pull asks for page 2; if that
                // request fails, OnError steps curPage back to 1, so the next pull asks for page 2
                // again.
                curPage++;
                supplierPresenter.list_user_ku(pthComType,curPage);
            }
        });
        supplierListRecy.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(SupplierListActivity.this, SupplierpersonalhomepageActivity.class);
                // Indexes the adapter's own list rather than supplierBeans, which holds only the
                // latest page.
                intent.putExtra("pthUserNo", supplierCompanyAdapter.getSupplierBeans().get(position).getPthUserNo());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    @Override
    public void OnError(Throwable e) {
        // A failed first page replaces the list with the no-network view; a failed later page
        // keeps the list and is asked for again by the next load-more. Either ends the footer's
        // loading state.
        if (curPage == 1) {
            notNetWork.setVisibility(View.VISIBLE);
            notData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            curPage--;
        }
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        notNetWork.setVisibility(View.GONE);
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "供应商列表":
                // A result counts as a list only when its status is 1001 and its data is non-null;
                // any other status shows the server message as a toast.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    supplierBeans = (List<SupplierBean>) baseBean.getData();
                    if (supplierBeans.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        notData.setVisibility(View.GONE);
                        // Page 1 clears the adapter before its data is set; later pages are handed
                        // over without clearing.
                        if (curPage == 1) {
                            supplierCompanyAdapter.removeSupplierBeans();
                        }
                        supplierCompanyAdapter.setSupplierBeans(supplierBeans);
                    } else {
                        // An empty first page swaps the list for the no-data view, while an empty
                        // later page only shows a toast and leaves the list as it is.
                        if (curPage == 1) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            notData.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showToast(this, "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                // Runs for every outcome of this request type, so the footer stops loading even
                // when the status is not 1001.
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // Only hides the dialog here; showLoading is what shows it.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
