/*
 * Lists the signed-in user's bids for this fragment's state value, one page at a time, through the
 * presenter's list_active_cy. lazyLoadData builds the presenter, binds views and sends page 1,
 * creates the adapter, and then sets up load-more and item taps. The IMeView callbacks receive
 * replies, adjust curPage, choose between the list, no-data and no-network views, and end the
 * footer's loading state. The code matches the other two bidding fragments apart from
 * pthActivState.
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
import com.valrador.adapter.me.MeMyBiddingAdapter;
import com.valrador.base.BaseAppction;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.DemandBean;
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

/*
  我的竞标--已结束
 */
public class MeMyBiddingcompleteFragment extends BaseFragment  implements IMeView {

    /**
     * Set in onCreateView; initView reads its children from it, so lazyLoadData must come after.
     */
    private View view;
    private SmartRefreshLayout smartRefreshLayout;//刷新和加载
    private RecyclerView memyBiddingRecy;//竞标记录
    private IMePresenter iMePresenter;
    private BaseBean baseBean;
    /**
     * The adapter's starting list; each successful reply then points this field at that reply's
     * page alone.
     */
    private List<DemandBean> demandBeans=new ArrayList<>();
    private MeMyBiddingAdapter meMyBiddingAdapter;
    private LoadingDialog.Builder builder ;
    private LoadingDialog loadingDialog;
    private View notNetWork;//没有网络
    private View notData;//没有数据
    /**
     * 1-based page sent with each request; raised on load-more and lowered on failures.
     */
    private int curPage=1;//页数
    /**
     * Sent unchanged as the state argument of each list_active_cy call.
     */
    private String pthActivState="4";//已结束
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.me_myrecy, container, false);
        // One dialog is built here and shared by showLoading and showProgress.
        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();
        return view;
    }

    @Override
    protected void lazyLoadData() {
        // Must run before initView, which already uses the presenter.
        iMePresenter = new MePresenter(this, getActivity());
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        smartRefreshLayout=view.findViewById(R.id.smartRefreshLayout);
        memyBiddingRecy=view.findViewById(R.id.me_myBiddingRecy);
        notNetWork=view.findViewById(R.id.notNetWork);
        notData=view.findViewById(R.id.notData);
        // The first request, for page 1, is sent before the adapter exists.
        iMePresenter.list_active_cy(BaseAppction.loginUserBean.getPthUserNo(),pthActivState,curPage);
    }

    private void setData() {
        memyBiddingRecy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        meMyBiddingAdapter=new MeMyBiddingAdapter(getActivity(), demandBeans);
        memyBiddingRecy.setAdapter(meMyBiddingAdapter);
    }

    private void setOpation() {
        // Refresh is disabled, so after the first load new data comes only from the footer.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented first, e.g. page 1 loaded, then one pull requests page 2.
                curPage++;
                iMePresenter.list_active_cy( BaseAppction.loginUserBean.getPthUserNo(),pthActivState,curPage);
            }
        });
        memyBiddingRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.setClass(getActivity(), ActivityDemandDetailsActivity.class);
                // Uses the adapter's list because position indexes all rows shown, while
                // demandBeans holds only the last page.
                intent.putExtra("pthOrNo",meMyBiddingAdapter.getDemandBeans().get(position).getPthOrNo());
                intent.putExtra("pthUserNo",meMyBiddingAdapter.getDemandBeans().get(position).getPthUserNo());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    @Override
    public void showProgress(boolean enable) {
        // True is ignored here; showing happens in showLoading.
        if (!enable)
            loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void OnError(Throwable e) {
        // Stops the footer animation on any failed request.
        smartRefreshLayout.finishLoadMore();
        // A failed load-more asks for the same page again on the next pull.
        if (curPage>1)
            curPage--;
        // The no-network view is shown and the no-data view is hidden.
        notNetWork.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Every reply is cast to BaseBean and hides the no-network view first.
        baseBean= (BaseBean) bean;
        notNetWork.setVisibility(View.GONE);
        switch (ReqType){
            case "竞标列表":
                // Only status 1001 with non-null data fills the list; anything else goes to the
                // else branch.
                if (baseBean.getStatus()==1001&&baseBean.getData()!=null)
                {
                    demandBeans = (List<DemandBean>) baseBean.getData();
                    if (demandBeans.size()>0)
                    {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        notData.setVisibility(View.GONE);
                        // On page 1 the old rows are removed so the reply replaces them; later
                        // pages are passed to setDemandBeans as they are.
                        if (curPage==1)
                            meMyBiddingAdapter.removeDemandBeans();
                        meMyBiddingAdapter.setDemandBeans(demandBeans);
                    }else {
                        // An empty first page shows the no-data view instead of the list; an empty
                        // later page only shows a toast.
                        if (curPage==1){
                            smartRefreshLayout.setVisibility(View.GONE);
                            notData.setVisibility(View.VISIBLE);
                        }else ToastUtil.showToast(getActivity(),"暂无更多数据");
                    }
                }else {
                    // For a rejected reply, the page is stepped back and the server's message
                    // shown.
                    if (curPage>1)
                        curPage--;
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                // Reached on every path of this request type, so the footer never stays loading
                // after a reply.
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }
}
