/*
 * Shows a paged list of news items in a RecyclerView wrapped in a SmartRefreshLayout that only
 * loads more. setData asks the HomePresenter for page 1, and each load-more gesture advances
 * curPage and requests the next page. Replies come back through OnSucceedList, which hands each
 * page to HomeNewsAdapter, while OnError swaps the list for the no-network view. showLoading and
 * showProgress drive the LoadingDialog built in onCreate, and tapping a row opens
 * NewsDetailsActivity with that row's pthNewsId.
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
import com.valrador.adapter.home.HomeNewsAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.home.NewsBean;
import com.valrador.home.presenter.Actualize.HomePresenter;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;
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

public class NewsinformationActivity extends BasePermissionActivity implements IHomeView {
    private TitleView titleView;
    /**
     * Holds the list from the most recent successful reply; OnSucceedList reassigns it each time,
     * so it is not a running total of loaded rows.
     */
    private List<NewsBean> newsBeans = new ArrayList<>();
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * One-based number of the last requested page; OnSucceedList uses it to tell an empty first
     * page from an empty later page.
     */
    private int curPage = 1;
    private IHomePresenter iHomePresenter;
    private BaseBean baseBean;
    private HomeNewsAdapter homeNewsAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView NewsinformationRecy;
    private View notNetWork,notData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_newsinformation);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        // The dialog is created before the presenter exists, so it is ready for any showLoading or
        // showProgress callback.
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        iHomePresenter = new HomePresenter(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        NewsinformationRecy = (RecyclerView) findViewById(R.id.NewsinformationRecy);
        titleView = (TitleView) findViewById(R.id.titleView);
        notNetWork=findViewById(R.id.notNetWork);
        notData=findViewById(R.id.notData);
    }

    private void setData() {
        // Requests the first page; onLoadMore repeats the same call with the advanced page number
        // and the same second argument.
        iHomePresenter.list_News(curPage, 1);
        titleView.setTitle("新闻资讯");
        NewsinformationRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts out with the empty list and receives each page later through
        // setNewsBeans.
        homeNewsAdapter = new HomeNewsAdapter(this, newsBeans);
        NewsinformationRecy.setAdapter(homeNewsAdapter);
    }

    private void setOpation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(NewsinformationActivity.this);
            }
        });
        // Pull-to-refresh is switched off, so the only gesture is load-more at the bottom, drawn
        // with a ClassicsFooter.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so the first load-more asks for
                // page 2.
                curPage++;
                iHomePresenter.list_News(curPage, 1);
            }
        });
        NewsinformationRecy.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.setClass(NewsinformationActivity.this,NewsDetailsActivity.class);
                // The id is read from the adapter's getNewsBeans list at the tapped position and
                // passed under the same "pthNewsId" key that NewsDetailsActivity reads.
                intent.putExtra("pthNewsId",homeNewsAdapter.getNewsBeans().get(position).getPthNewsId());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));

    }

    @Override
    public void OnError(Throwable e) {
        // The footer is stopped first so it does not keep spinning, and then the list and the
        // no-data view both give way to the no-network view.
        smartRefreshLayout.finishLoadMore();
        notNetWork.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Any reply arriving here hides a no-network view left by an earlier OnError.
        notNetWork.setVisibility(View.GONE);
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "新闻资讯":
                // Status 1001 with data is the success path. An empty page when curPage is 1 shows
                // the no-data view in place of the list, while an empty later page, such as page 3
                // with size 0, is only passed to the adapter.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    newsBeans = (List<NewsBean>) baseBean.getData();
                    if (curPage==1&&newsBeans.size()==0){
                        notData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                    homeNewsAdapter.setNewsBeans(newsBeans);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                // finishLoadMore runs for both success and failure statuses, so the footer stops
                // either way.
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void showProgress(boolean enable) {
        // Only a false value is acted on, by dismissing the dialog; showing it is left to
        // showLoading.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
