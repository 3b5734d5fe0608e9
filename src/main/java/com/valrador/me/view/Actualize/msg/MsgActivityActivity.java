/*
 * Lists push messages requested with category argument "2" in a RecyclerView inside a
 * SmartRefreshLayout that only loads more. onCreate asks for page 1. Each load-more increments
 * curPage and asks for that page, and OnSucceedList passes each non-empty page to
 * MeMsgListAdapter. An empty first page shows the no-data view, and an empty later page only
 * toasts. A failed request replaces the list with the no-network view.
 */
package com.valrador.me.view.Actualize.msg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrador.R;
import com.valrador.adapter.me.MeMsgListAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.me.MsgDetailsBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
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

public class MsgActivityActivity extends BasePermissionActivity implements View.OnClickListener, IMeView {


    private TitleView titleView;
    private RecyclerView msgRecy;
    private IMePresenter iMePresenter;
    private MeMsgListAdapter meMsgListAdapter;
    /**
     * Starts empty, and the adapter is built with it. Each successful response then points this
     * field at the page it returned.
     */
    private List<MsgDetailsBean> msgDetailsBeans = new ArrayList<>();
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private BaseBean baseBean;
    /**
     * The page number starts at 1, and only load-more increments it.
     */
    private int curPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * These two placeholders stand in for the list: notNetWork after a failure, notData when page
     * 1 is empty.
     */
    private View notNetWork;
    private View notData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity_layout);
        // The title bar is found here, and the other views in initView. Both must be found before
        // setData and setOpation use them.
        titleView = (TitleView) findViewById(R.id.titleView);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        iMePresenter = new MePresenter(this, this);
        // Page 1 is requested before initView, and initView is where the list and placeholder
        // views are looked up.
        iMePresenter.listPush(BaseAppction.loginUserBean.getPthUserNo(), "2", curPage);
        initView();
        setData();
        setOpation();
    }

    private void setOpation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MsgActivityActivity.this);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // curPage advances before the request is sent, and OnError leaves it as it is.
                curPage++;
                iMePresenter.listPush(BaseAppction.loginUserBean.getPthUserNo(), "2", curPage);
            }
        });
    }

    private void setData() {
        titleView.setTitle("活动通知");

        // Pull-to-refresh is off, so the footer's load-more is the only gesture.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        meMsgListAdapter = new MeMsgListAdapter(this, msgDetailsBeans);
        msgRecy.setAdapter(meMsgListAdapter);
    }

    private void initView() {
        notNetWork = findViewById(R.id.notNetWork);
        notData = findViewById(R.id.notData);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        msgRecy = (RecyclerView) findViewById(R.id.msg_Recy);
        msgRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnError(Throwable e) {
        smartRefreshLayout.setVisibility(View.GONE);
        // finishLoadMore ends the footer's loading state, so a later load-more can start.
        smartRefreshLayout.finishLoadMore();
        notData.setVisibility(View.GONE);
        notNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        // Any response hides the no-network view, including one whose status is not 1001.
        notNetWork.setVisibility(View.GONE);
        switch (ReqType) {
            case "活动通知":
                if (baseBean.getStatus() == 1001) {
                    msgDetailsBeans = (List<MsgDetailsBean>) baseBean.getData();
                    if (msgDetailsBeans.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        // The adapter receives only the items of this page. Example: if page 2
                        // returns 5 items, those 5 are passed.
                        meMsgListAdapter.setMsgDetailsBeans(msgDetailsBeans);
                    } else {
                        // curPage separates a list that is empty from the start (page 1, notData
                        // shown) from reading past the end. Past the end, a toast appears and the
                        // adapter is not called.
                        if (curPage == 1) {
                            notData.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showToast(this, "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                // Runs after both the success and the failure status of this request, so the
                // footer stops loading either way.
                smartRefreshLayout.finishLoadMore();
                break;

        }


    }

    @Override
    public void showProgress(boolean enable) {
        // Only false acts here. showLoading is what opens the dialog.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
