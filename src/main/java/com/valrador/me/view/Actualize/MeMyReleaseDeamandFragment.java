/*
 * Shows the logged-in user's released demands as a paged list that only grows through pull-up
 * load-more. onCreateView asks the presenter for page 1 and then wires the views, adapter and
 * listeners. The presenter answers through OnSucceedList or OnError, which hand the page to the
 * adapter, switch between the list, empty and no-network views, and end the footer animation.
 * Tapping a row opens a details screen, and the rate action opens a scoring screen for a result
 * that marks that row in place. curPage is shared by load-more, success and error, so a failed
 * page is asked for again on the next pull.
 */
package com.valrador.me.view.Actualize;

import android.app.Activity;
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
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.adapter.me.MeMyReleaseDemandListAdapter;
import com.valrador.base.BaseAppction;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.DemandBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MeMyReleaseDeamandFragment extends BaseFragment implements IMeView {
    private View view;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView memyBiddingRecy;
    private MeMyReleaseDemandListAdapter meMyReleaseDemandListAdapter;
    /**
     * The adapter is built with this list, but OnSucceedList reassigns the field to each page's
     * list, so row lookups go through the adapter's getDemandBeans instead.
     */
    private List<DemandBean> demandBeans = new ArrayList<>();
    /**
     * Pages are 1-based; load-more raises this before asking and the failure paths lower it again,
     * e.g. 2 falls back to 1 if page 2 fails.
     */
    private int curPage = 1;

    private IMePresenter mePresenter;
    private LoginUserBean loginUserBean;
    private BaseBean baseBean;

    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;

    private View notNetWork, notData;
    /**
     * Stays -1 until a rate action is tapped; onActivityResult uses it to find the row to update.
     */
    private int pingJiaPos = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.me_myrecy, container, false);
        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();
        mePresenter = new MePresenter(this, getActivity());
        loginUserBean = BaseAppction.loginUserBean;
        // Page 1 is asked for here with an empty second argument; later pages come only from the
        // load-more listener.
        mePresenter.list_active_me(loginUserBean.getPthUserNo(), "", curPage);

        initView();
        setData();
        setOation();
        return view;
    }

    private void initView() {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        memyBiddingRecy = (RecyclerView) view.findViewById(R.id.me_myBiddingRecy);
        notNetWork = view.findViewById(R.id.notNetWork);
        notData = view.findViewById(R.id.notData);
    }

    private void setData() {
        // Pull-to-refresh is off, so the list is never reloaded from the top; only the load-more
        // footer is used.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        memyBiddingRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        meMyReleaseDemandListAdapter = new MeMyReleaseDemandListAdapter(getActivity(), demandBeans);
        memyBiddingRecy.setAdapter(meMyReleaseDemandListAdapter);
    }

    private void setOation() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance first so the request names the next page, e.g. 1 becomes 2 before page 2
                // is asked for.
                curPage++;
                mePresenter.list_active_me(loginUserBean.getPthUserNo(), "", curPage);
            }
        });

        meMyReleaseDemandListAdapter.setOnCallBack(new MeMyReleaseDemandListAdapter.onCallBack() {
            // One Intent is reused by both actions; each tap resets the target class and its own
            // keys, and extras put by the other action stay on it.
            Intent intent = new Intent();

            @Override
            public void GoDetails(int pos) {
                intent.setClass(getActivity(), ActivityDemandDetailsActivity.class);
                intent.putExtra("pthOrNo", meMyReleaseDemandListAdapter.getDemandBeans().get(pos).getPthOrNo());
                intent.putExtra("pthUserNo", meMyReleaseDemandListAdapter.getDemandBeans().get(pos).getPthUserNo());
                startActivity(intent);
            }

            @Override
            public void GoPinJia(int pos) {
                pingJiaPos = pos;
                intent.setClass(getActivity(), MeIssueScoreActivity.class);
                intent.putExtra("pthOrNo", meMyReleaseDemandListAdapter.getDemandBeans().get(pos).getPthOrNo());
                // Request code 1366 is the one onActivityResult matches to apply the rating.
                startActivityForResult(intent, 1366);
            }
        });
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void OnError(Throwable e) {
        // The footer animation is stopped whatever page failed.
        smartRefreshLayout.finishLoadMore();
        // A failed load-more asks for the same page again on the next pull.
        if (curPage > 1)
            curPage--;
        // The no-network view replaces the empty view; the list itself is left as it was.
        notNetWork.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // The cast requires the presenter to pass a BaseBean for every request type.
        baseBean = (BaseBean) bean;
        notNetWork.setVisibility(View.GONE);
        switch (ReqType) {
            case "发布需求列表":
                // A page counts only with status 1001 and non-null data; anything else lowers
                // curPage and toasts the server message.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    demandBeans = (List<DemandBean>) baseBean.getData();
                    if (demandBeans.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        notData.setVisibility(View.GONE);

                        // On page 1 the adapter's rows are cleared before the new page is handed
                        // over; later pages are handed over without clearing.
                        if (curPage == 1)
                            meMyReleaseDemandListAdapter.removeDemandBeans();
                        meMyReleaseDemandListAdapter.setDemandBeans(demandBeans);
                    } else if (curPage == 1) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        notData.setVisibility(View.VISIBLE);
                    } else
                        ToastUtil.showToast(getActivity(), "暂无更多数据");
                } else {
                    if (curPage > 1)
                        curPage--;
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }

                // The footer is finished on every outcome of this request type.
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // Only hiding is handled here; the dialog is shown through showLoading.
        if (!enable)
            loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1366:
                    // pingJiaPos was set by GoPinJia; the row's evaluate status becomes "1" and
                    // only that row is redrawn.
                    meMyReleaseDemandListAdapter.getDemandBeans().get(pingJiaPos).setPthEvaluateStatus("1");
                    meMyReleaseDemandListAdapter.notifyItemChanged(pingJiaPos);
                    break;
            }
        }
    }
}
