/*
 * Lists the events the logged-in user has published, page by page. The first page is requested in
 * onCreateView, and each load-more from the footer requests the next page. Replies come back to
 * OnSucceedList under "发布活动列表" and either fill the adapter or show the empty view or a toast,
 * while a failure shows the no-network view. Tapping a row opens the event details screen with
 * that row's event number, user number and two money values.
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
import com.valrador.adapter.me.MeMyReleaseActivityListAdapter;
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
 * 我发起的
 */
public class MeMyReleaseActivityFragment extends BaseFragment implements IMeView {


    /**
     * The inflated root is kept as a field because initView looks up the child views through it.
     */
    private View view, notData, notNetWork;
    private RecyclerView memyBiddingRecy;
    private IMePresenter mePresenter;
    private BaseBean baseBean;
    private SmartRefreshLayout smartRefreshLayout;
    private List<MeActivityListBean> meActivityListBeans = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private LoadingDialog.Builder builder;
    /**
     * One counter for all requests, because this list has no status filter.
     */
    private int curPage = 1;
    private MeMyReleaseActivityListAdapter meMyReleaseActivityListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.me_myrecy, container, false);
        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();
        mePresenter = new MePresenter(this, getActivity());
        // The page-1 request goes out before initView runs. The reply handlers use those views, so
        // they depend on the reply coming back after onCreateView has returned.
        mePresenter.ReleaseEventList(BaseAppction.loginUserBean.getPthUserNo(), curPage);
        initView();
        setData();
        setOation();
        return view;
    }

    private void initView() {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        memyBiddingRecy = view.findViewById(R.id.me_myBiddingRecy);
        notNetWork = view.findViewById(R.id.notNetWork);
        notData = view.findViewById(R.id.notData);

    }


    private void setData() {
        // Refresh is off, so curPage only ever grows while this fragment lives.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        memyBiddingRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        meMyReleaseActivityListAdapter = new MeMyReleaseActivityListAdapter(getActivity(), meActivityListBeans);
        memyBiddingRecy.setAdapter(meMyReleaseActivityListAdapter);

    }

    private void setOation() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request, so the first load-more asks for page
                // 2.
                curPage++;
                mePresenter.ReleaseEventList(BaseAppction.loginUserBean.getPthUserNo(), curPage);
            }
        });


        memyBiddingRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityActivityDetailsActivity.class);
                // position indexes the adapter's current list, so the four extras describe the
                // tapped row.
                intent.putExtra("PthEventNo", meMyReleaseActivityListAdapter.getMeActivityListBeans().get(position).getPthEventNo());
                intent.putExtra("pthUserNo", meMyReleaseActivityListAdapter.getMeActivityListBeans().get(position).getPthUserNo());
                intent.putExtra("mintmonery", meMyReleaseActivityListAdapter.getMeActivityListBeans().get(position).getMintmonery());
                intent.putExtra("maxtmonery", meMyReleaseActivityListAdapter.getMeActivityListBeans().get(position).getMaxtmonery());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void showLoading() {
        loadingDialog.show();

    }

    @Override
    public void showProgress(boolean enable) {
        // Only the false case acts: it closes the dialog opened by showLoading.
        if (!enable) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void OnError(Throwable e) {
        // Stops the footer spinner and swaps the list for the no-network view.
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
        // Any reply, even one with a failure status, hides the no-network view.
        notNetWork.setVisibility(View.GONE);
        switch (ReqType) {
            case "发布活动列表":
                // Success needs status 1001 and non-null data; otherwise the server message is
                // shown as a toast.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    meActivityListBeans = (List<MeActivityListBean>) baseBean.getData();
                    if (meActivityListBeans.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        notData.setVisibility(View.GONE);
                        meMyReleaseActivityListAdapter.setMeActivityListBeans(meActivityListBeans);
                    } else {
                        // Page 1 being empty means there are no events at all, so the empty view
                        // replaces the list. A later empty page just means the end was reached.
                        // curPage is not rolled back, so another load-more asks for the page after
                        // it.
                        if (curPage == 1) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            notData.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showToast(getActivity(), "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                // Called for every outcome of this request type, so the load-more footer always
                // stops.
                smartRefreshLayout.finishLoadMore();
                break;
        }


    }


}
