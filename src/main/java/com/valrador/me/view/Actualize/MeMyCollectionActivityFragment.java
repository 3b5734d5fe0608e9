/*
 * Shows the logged-in user's collected activities in a vertical list and opens an activity's
 * detail screen when a row is tapped. onCreateView creates the presenter and requests the first
 * page for the logged-in user before the views are built. The reply comes back through
 * OnSucceedList, which hands the new list to the adapter created in setData. A tap reads the row
 * from the adapter's own list, so the extras match the rows on screen.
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
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏的活动列表
 */
public class MeMyCollectionActivityFragment extends BaseFragment implements IMeView{

    private View view;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView memyBiddingRecy;
    private IMePresenter mePresenter;
    /**
     * Page number sent with the list request; in this fragment it is read only in onCreateView, so
     * only page 1 is ever requested here.
     */
    private int curPage = 1;
    private BaseBean baseBean;
    /**
     * Empty list given to the adapter at construction; OnSucceedList reassigns this field to the
     * server's list rather than filling it.
     */
    private List<MeActivityListBean> meActivityListBeans = new ArrayList<>();
    private MeMyReleaseActivityListAdapter meMyReleaseActivityListAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.me_myrecy,container,false);
        mePresenter = new MePresenter(this,getActivity());
        // Reads the user number from BaseAppction.loginUserBean, so a logged-in user bean must
        // exist before this fragment's view is created.
        mePresenter.harvestList(BaseAppction.loginUserBean.getPthUserNo(),curPage);
        initView();
        setData();
        setOation();
        return view;
    }
    private void initView(){
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);

        memyBiddingRecy = (RecyclerView) view.findViewById(R.id.me_myBiddingRecy);
    }
    private void setData(){
        // Pull-down refresh is turned off; the footer is the only refresh element attached.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        memyBiddingRecy.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        meMyReleaseActivityListAdapter = new MeMyReleaseActivityListAdapter(getActivity(),meActivityListBeans);
        memyBiddingRecy.setAdapter(meMyReleaseActivityListAdapter);
    }
    private void setOation(){
        memyBiddingRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent= new Intent();
                intent.setClass(getActivity(),ActivityActivityDetailsActivity.class);
                // Rows are read from the adapter's list because OnSucceedList passes the adapter a
                // new list object; the four extras carry the tapped row's event number, owner
                // number and its two money values.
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
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Every response object is cast to BaseBean before the request type is checked, so an
        // object of any other type throws ClassCastException here.
        baseBean = (BaseBean) bean;
        switch (ReqType){
            case "我收藏的活动列表":
                // Only status 1001 with non-null data updates the list; any other reply shows the
                // server's message, and the adapter keeps whatever rows it already had.
                if(baseBean.getStatus() == 1001 && baseBean.getData() != null){
                    // Unchecked cast: the data is taken to be a list of MeActivityListBean, and a
                    // wrong element type only fails later when a row is read.
                    meActivityListBeans = (List<MeActivityListBean>) baseBean.getData();
                    meMyReleaseActivityListAdapter.setMeActivityListBeans(meActivityListBeans);
                }else{
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                break;
            default: break;
        }
    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void showProgress(boolean enable) {

    }

    @Override
    public void showLoading() {

    }
}
