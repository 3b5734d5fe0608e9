/*
 * Lists the events the logged-in user took part in, filtered by one status code taken from its
 * "Activitystatus" argument. The first page is requested when the base class calls lazyLoadData,
 * and further pages come from the load-more footer, which raises the counter for this page's
 * status. Replies arrive in OnSucceedList under "参与的活动" and fill the adapter, or switch to the
 * empty or no-network views. Tapping a row opens the event details screen with four values from
 * that row.
 */
package com.valrador.me.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrador.R;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.adapter.activity.ActivityActivityListAdapter;
import com.valrador.base.BaseAppction;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.me.MeActivityListBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的
 */
public class MeMyParticipateInAllFragment extends BaseFragment implements IMeView {


    private RecyclerView memyBiddingRecy;
    private IMePresenter mePresenter;
    private BaseBean baseBean;
    private ActivityActivityListAdapter activityActivityListAdapter;
    private List<MeActivityListBean> meActivityListBeans = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private LoadingDialog.Builder builder;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * notData and notNetWork are placeholder views shown in place of the list when a reply is
     * empty or a request fails.
     */
    private View notData, notNetWork;
    /**
     * curPage is the page number actually sent. curPageAll, curPageUnderway and curPageEnded are
     * the per-filter counters it is copied from.
     */
    private int curPage = 1,curPageAll = 1,curPageUnderway = 1,curPageEnded = 1;
    /**
     * Holds the server status code, not the tab label: "" for all, "3" or "4" otherwise.
     */
    private String Activitystatus = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.me_myrecy, container, false);
        // The presenter gets this fragment as the view that receives its callbacks.
        mePresenter = new MePresenter(this, getActivity());
        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();
        initView(view);
        // This page's tab label, given by MeMyParticipateInActivity, sets the status it lists.
        setActivitystatus(getArguments().getString("Activitystatus"));
        // setData and setOpation need the views found by initView, so they must run after it.
        setData();
        setOpation();
        return view;
    }

    public void setActivitystatus(String Activitystatus) {
        this.Activitystatus = Activitystatus;
        // Maps the label to a code: "全部" gives "", "进行中" gives "3", and any other label, including
        // "已结束", gives "4". A null label throws NullPointerException here.
        if (Activitystatus.equals("全部")) {
            this.Activitystatus = "";
        } else if ("进行中".equals(Activitystatus)) {
            this.Activitystatus = "3";
        } else {
            this.Activitystatus = "4";
        }
    }

    private void setOpation() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only one branch ever runs in a given instance, because its status never changes
                // after creation. For example, on the "3" page curPageUnderway goes from 1 to 2,
                // curPage becomes 2, and page 2 is requested.
                if (Activitystatus.equals("")) {
                    curPageAll++;
                    curPage = curPageAll;
                } else if (Activitystatus.equals("3")) {
                    curPageUnderway++;
                    curPage = curPageUnderway;
                } else {
                    curPageEnded++;
                    curPage = curPageEnded;
                }
                mePresenter.PationEventList(BaseAppction.loginUserBean.getPthUserNo(), Activitystatus, curPage);
            }
        });
        // position indexes the adapter's current list, so the extras come from the row that was
        // tapped.
        memyBiddingRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityActivityDetailsActivity.class);
                intent.putExtra("PthEventNo", activityActivityListAdapter.getActivityBeans().get(position).getPthEventNo());
                intent.putExtra("pthUserNo", activityActivityListAdapter.getActivityBeans().get(position).getPthUserNo());
                intent.putExtra("mintmonery", activityActivityListAdapter.getActivityBeans().get(position).getMintmonery());
                intent.putExtra("maxtmonery", activityActivityListAdapter.getActivityBeans().get(position).getMaxtmonery());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));


    }

    private void setData() {
        // Pull-to-refresh is off, so paging only moves forward; nothing here resets the counters
        // to 1.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        memyBiddingRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        activityActivityListAdapter = new ActivityActivityListAdapter(getActivity(), meActivityListBeans);
        memyBiddingRecy.setAdapter(activityActivityListAdapter);

    }

    private void initView(View view) {
        notData = view.findViewById(R.id.notData);
        notNetWork = view.findViewById(R.id.notNetWork);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        memyBiddingRecy = view.findViewById(R.id.me_myBiddingRecy);
    }


    @Override
    protected void lazyLoadData() {
        // Loads with this page's status code.
        mePresenter.PationEventList(BaseAppction.loginUserBean.getPthUserNo(), Activitystatus, curPage);
    }

    @Override
    public void showLoading() {
        // showProgress(false) later dismisses this dialog; showProgress(true) does nothing.
        loadingDialog.show();
    }

    @Override
    public void showProgress(boolean enable) {
        if (!enable) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void OnError(Throwable e) {
        // finishLoadMore stops the footer spinner. The whole list is then hidden behind the
        // no-network view, including rows already loaded.
        smartRefreshLayout.finishLoadMore();
        notNetWork.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {

        baseBean = (BaseBean) bean;
        // Any reply hides the no-network view, even one with an error status.
        notNetWork.setVisibility(View.GONE);
        switch (ReqType) {
            case "参与的活动":
                // 1001 with non-null data counts as success; any other status only shows the
                // server message.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // The field is rebound to the returned page. How earlier pages are kept is
                    // left to the adapter's setActivityBeans.
                    meActivityListBeans = (List<MeActivityListBean>) baseBean.getData();
                    if (meActivityListBeans.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        notData.setVisibility(View.GONE);
                        activityActivityListAdapter.setActivityBeans(meActivityListBeans);
                    } else {
                        // An empty first page shows the empty view. An empty later page only shows
                        // a "no more data" toast, and curPage stays at that number, so the next
                        // load-more asks for the page after it.
                        if (curPage == 1) {
                            notData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                // Runs for every reply of this request type, so the footer never stays spinning
                // after a reply.
                smartRefreshLayout.finishLoadMore();
                break;
        }


    }
}
