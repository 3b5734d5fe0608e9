/*
 * Lists the logged-in user's collected demands, loads further pages from the list footer, and
 * opens a demand's detail screen on tap. onCreateView requests page 1 through the presenter, and
 * each footer pull increments curPage and requests that page with the same user number and an
 * empty second argument. OnSucceedList and OnError share curPage with the load-more listener: page
 * 1 clears the adapter before its rows are set, an empty page 1 swaps the list for the no-data
 * view, and a failed later page steps curPage back. Both callbacks end the footer's loading state.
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
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.adapter.me.MeMyCollentctionDemandListAdapter;
import com.valrador.base.BaseAppction;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.DemandBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏的需求列表
 */
public class MeMyCollectionDeamandFragment extends BaseFragment implements IMeView{

    /**
     * notNetWork and notData are placeholder views that the callbacks toggle: any response hides
     * notNetWork, a transport error shows it, and an empty first page shows notData.
     */
    private View view,notNetWork,notData;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView memyBiddingRecy;
    private IMePresenter mePresenter;
    /**
     * Number of the page most recently requested: raised before each load-more request, lowered
     * again when that page fails, and compared with 1 to choose between clearing the list and
     * appending to it.
     */
    private int curPage = 1;
    private BaseBean baseBean;
    private List<DemandBean> demandBeans = new ArrayList<>();
    /**
     * Taken from BaseAppction.loginUserBean once at creation, so every later page reads the user
     * number from this same object.
     */
    private LoginUserBean loginUserBean;
    private MeMyCollentctionDemandListAdapter meMyCollentctionDemandListAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.me_myrecy,container,false);
        mePresenter = new MePresenter(this,getActivity());
        loginUserBean = BaseAppction.loginUserBean;
        // First request goes out with an empty second argument and page 1; the same arguments,
        // apart from the page, are reused by onLoadMore.
        mePresenter.list_active_coll(loginUserBean.getPthUserNo(),"",curPage);
        initView();
        setData();
        setOation();
        return view;
    }
    private void initView(){
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        memyBiddingRecy = (RecyclerView) view.findViewById(R.id.me_myBiddingRecy);

        notNetWork = view.findViewById(R.id.notNetWork);
        notData = view.findViewById(R.id.notData);
    }
    private void setData(){
        // With pull-down refresh off, page 1 is requested only from onCreateView; the footer
        // drives every later page.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        memyBiddingRecy.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        meMyCollentctionDemandListAdapter = new MeMyCollentctionDemandListAdapter(getActivity(),demandBeans);
        memyBiddingRecy.setAdapter(meMyCollentctionDemandListAdapter);
    }
    private void setOation(){
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, e.g. after page 1 a pull sends page 2; if
                // page 2 fails, OnSucceedList or OnError brings curPage back to 1, so the next
                // pull asks for page 2 again.
                curPage++;
                mePresenter.list_active_coll(loginUserBean.getPthUserNo(),"",curPage);
            }
        });
        memyBiddingRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent= new Intent();
                intent.setClass(getActivity(),ActivityDemandDetailsActivity.class);
                // Row data comes from the adapter's list, which is what the tapped position
                // indexes.
                intent.putExtra("pthOrNo", meMyCollentctionDemandListAdapter.getDemandBeans().get(position).getPthOrNo());
                intent.putExtra("pthUserNo", meMyCollentctionDemandListAdapter.getDemandBeans().get(position).getPthUserNo());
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
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        // Any response, successful or not, means the server was reached, so the no-network
        // placeholder is hidden first.
        notNetWork.setVisibility(View.GONE);
        switch (ReqType){
            case "收藏需求列表":
                if(baseBean.getStatus() == 1001 && baseBean.getData() != null){
                    demandBeans = (List<DemandBean>) baseBean.getData();
                    // Three outcomes for a successful reply: rows present show the list; an empty
                    // page 1 shows the no-data view; an empty later page only toasts that there is
                    // no more data and leaves curPage as it is, e.g. an empty page 3 leaves
                    // curPage at 3.
                    if(demandBeans.size()>0){
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        notData.setVisibility(View.GONE);
                        // Clearing happens only for page 1, so a first-page reply replaces old
                        // rows while later pages are added without clearing.
                        if(curPage == 1){
                            meMyCollentctionDemandListAdapter.removeDemandBeans();
                        }
                        meMyCollentctionDemandListAdapter.setDemandBeans(demandBeans);
                    }else{
                        if(curPage == 1){
                            smartRefreshLayout.setVisibility(View.GONE);
                            notData.setVisibility(View.VISIBLE);
                        }else{
                            ToastUtil.showToast(getActivity(), "暂无更多数据");
                        }
                    }
                }else{
                    // Same step-back as in OnError: a non-1001 status or null data on page 2
                    // returns curPage to 1, while page 1 stays at 1.
                    if(curPage > 1){
                        curPage--;
                    }
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                // Called on every path through this case so the footer stops its loading animation
                // whether the page succeeded, was empty or failed.
                smartRefreshLayout.finishLoadMore();
                break;
            default: break;
        }
    }

    @Override
    public void OnError(Throwable e) {
        smartRefreshLayout.finishLoadMore();
        // A failed load-more asks for the same page again on the next pull.
        if(curPage > 1){
            curPage--;
        }
        // On a transport error only the placeholders change; the list's own visibility stays as
        // the last response left it.
        notNetWork.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
    }

    @Override
    public void showProgress(boolean enable) {

    }

    @Override
    public void showLoading() {

    }
}
