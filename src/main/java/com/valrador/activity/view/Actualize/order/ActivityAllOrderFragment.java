/*
 * Shows one page of orders filtered by a status taken from the "orderType" argument, with "全部"
 * turned into the empty string. Requests go through IOrderPresenter.OrderList with the user
 * number, the status and a page number. Replies arrive at OnSucceedList with type "订单列表", or at
 * OnError. One page counter per status is kept, plus curPage, the page being requested. A
 * load-more raises the counter, and a failure or non-success reply lowers it again. A sticky
 * EventOrderBean sets the status and, for the operations 支付, 删除 and 退款, resets the affected
 * counters and reloads page 1. lazyLoadData makes the first request.
 */
package com.valrador.activity.view.Actualize.order;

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
import com.valrador.activity.presenter.Actualize.OrderPresenter;
import com.valrador.activity.presenter.Interface.IOrderPresenter;
import com.valrador.activity.view.Interface.IOrderView;
import com.valrador.adapter.activity.ActivityOrderAllAdapter;
import com.valrador.base.BaseAppction;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.order.OrderListBean;
import com.valrador.bean.event.EventOrderBean;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动订单列表，根据状态分列表
 */
public class ActivityAllOrderFragment extends BaseFragment implements IOrderView {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView allorderRecy;
    /**
     * Replaced by each reply's data, so it holds only the latest page; clicks read rows from the
     * adapter instead.
     */
    private List<OrderListBean> orderListBeans = new ArrayList<>();
    private ActivityOrderAllAdapter activityOrderAllAdapter;
    private IOrderPresenter iOrderPresenter;
    private BaseBean baseBean;
    private View notNetWork;
    private View notData;
    /**
     * Stays "" until receiveOrderEvent runs, so a request made before any event is sent as the
     * all-orders status.
     */
    private String orderStatus = "";
    /**
     * Page counters, one per status: "" (全部), 待付款, 待参与, 退款, and 已完成 or any other status.
     */
    private int curPageAll = 1;
    private int curPagePay = 1;
    private int curPageSingup = 1;
    private int curPageRefund = 1;
    private int curPageComplete = 1;
    /**
     * Mirrors the counter of the current status for the request in flight; OnSucceedList and
     * backPage read it to tell page 1 from later pages.
     */
    private int curPage = 1;
    private LoadingDialog loadingDialog;
    private LoadingDialog.Builder builder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_allorder_fragment, container, false);
        // The presenter reports back through this fragment's IOrderView methods.
        iOrderPresenter = new OrderPresenter(this);
        initView(view);
        builder = new LoadingDialog.Builder(getActivity());
        // Built before any request, since showLoading and showProgress may be called as soon as a
        // load starts.
        loadingDialog = builder.create();
        // Registering delivers the last sticky EventOrderBean at once, so orderStatus (this page's
        // own status, from its arguments) is already set before any list request is made.
        EventBus.getDefault().register(this);
        setData();
        setOpation();
        return view;
    }

    //eventBus接受订单状态
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveOrderEvent(EventOrderBean eventOrderBean) {
        // Arguments must be set before this runs, as ActivityOrderActivity does; without them
        // getArguments() returns null and this line throws.
        orderStatus = getArguments().getString("orderType");
        if (orderStatus.equals("全部")) {
            orderStatus = "";
        }
        // Each operation resets the counters of the lists it can change, then reloads page 1 of
        // the current status only if that status is one of them. Example: paying while on 待付款
        // resets curPageAll, curPagePay and curPageSingup and reloads page 1. Any other operation
        // name only updates orderStatus.
        if (eventOrderBean.getOpationTypeName().equals("支付")) {
            //支付判断是否当前页需要更新信息
            if (orderStatus.equals("") || orderStatus.equals("待付款") || orderStatus.equals("待参与")) {
                curPageAll = 1;
                curPagePay = 1;
                curPageSingup = 1;
                curPage = 1;
                // Needs BaseAppction.loginUserBean to be set, like every OrderList call here.
                iOrderPresenter.OrderList(BaseAppction.loginUserBean.getPthUserNo(), orderStatus, curPage);
            }
        } else if (eventOrderBean.getOpationTypeName().equals("删除")) {
            //删除判断是否当前页需要更新信息
            if (orderStatus.equals("") || orderStatus.equals("待付款") || orderStatus.equals("退款") || orderStatus.equals("已完成")) {
                curPageAll = 1;
                curPagePay = 1;
                curPageRefund = 1;
                curPageComplete = 1;
                curPage = 1;
                iOrderPresenter.OrderList(BaseAppction.loginUserBean.getPthUserNo(), orderStatus, curPage);
            }
        } else if (eventOrderBean.getOpationTypeName().equals("退款")) {
            //退款判断是否当前页需要更新信息
            if (orderStatus.equals("") || orderStatus.equals("待参与") || orderStatus.equals("退款")) {
                curPageAll = 1;
                curPageSingup = 1;
                curPageRefund = 1;
                curPage = 1;
                iOrderPresenter.OrderList(BaseAppction.loginUserBean.getPthUserNo(), orderStatus, curPage);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void setOpation() {
        allorderRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int posotion) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityOrderDetailsActivity.class);
                // Rows come from the adapter's list, which holds every loaded page, so the
                // position matches what is shown.
                intent.putExtra("orderno", activityOrderAllAdapter.getOrderListBeans().get(posotion).getPthOrderNo());
                intent.putExtra("orderStauts", activityOrderAllAdapter.getOrderListBeans().get(posotion).getPthStatus());
                // Passes "" for the 全部 tab, because the status has already been converted.
                intent.putExtra("orderType", orderStatus);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
        // This is the only paging path, since pull-to-refresh is turned off in setData. Example:
        // two load-mores on 退款 leave curPageRefund and curPage at 3.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //“全部”状态已在接收事件时转为空串
                if (orderStatus.equals("")) {
                    curPageAll++;
                    curPage = curPageAll;
                } else if (orderStatus.equals("待付款")) {
                    curPagePay++;
                    curPage = curPagePay;
                } else if (orderStatus.equals("待参与")) {
                    curPageSingup++;
                    curPage = curPageSingup;
                } else if (orderStatus.equals("退款")) {
                    curPageRefund++;
                    curPage = curPageRefund;
                } else {
                    curPageComplete++;
                    curPage = curPageComplete;
                }
                iOrderPresenter.OrderList(BaseAppction.loginUserBean.getPthUserNo(), orderStatus, curPage);
            }
        });
    }


    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        allorderRecy = view.findViewById(R.id.allorderRecy);
        notNetWork = view.findViewById(R.id.notNetWork);
        notData = view.findViewById(R.id.notData);
    }

    private void setData() {
        // Pull-down refresh is off; page 1 is reloaded only by receiveOrderEvent.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        activityOrderAllAdapter = new ActivityOrderAllAdapter(getActivity(), orderListBeans);
        allorderRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        allorderRecy.setAdapter(activityOrderAllAdapter);
    }

    @Override
    protected void lazyLoadData() {
        // Uses whatever curPage holds; on first load it is 1, and orderStatus was already set when
        // registering delivered the sticky event.
        iOrderPresenter.OrderList(BaseAppction.loginUserBean.getPthUserNo(), orderStatus, curPage);
    }

    @Override
    public void OnError(Throwable e) {
        // The no-network view replaces the list until a later success hides it again.
        notData.setVisibility(View.GONE);
        notNetWork.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        smartRefreshLayout.finishLoadMore();
        backPage();
    }

    /**
     * A failed load-more gives its page back, so the next load-more asks for it again.
     */
    private void backPage() {
        // Page 1 is never lowered. Example: a load-more on 待付款 from page 2 to 3 fails, leaving
        // curPage and curPagePay both at 2.
        if (curPage > 1) {
            curPage--;
            if (orderStatus.equals("")) {
                curPageAll--;
            } else if (orderStatus.equals("待付款")) {
                curPagePay--;
            } else if (orderStatus.equals("待参与")) {
                curPageSingup--;
            } else if (orderStatus.equals("退款")) {
                curPageRefund--;
            } else {
                curPageComplete--;
            }
        }
    }


    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // The presenter's object is cast to BaseBean; the list sits in its data.
        baseBean = (BaseBean) bean;
        notNetWork.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        switch (ReqType) {
            case "订单列表":
                // Status 1001 with data is the success case; anything else shows the server
                // message and gives the page back.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    orderListBeans = (List<OrderListBean>) baseBean.getData();
                    if (orderListBeans.size() > 0) {
                        // Page 1 (the first load or an event reload) calls Del first; later pages
                        // go straight to setOrderListBeans.
                        if (curPage == 1) {//切换tab时候更新数据
                            activityOrderAllAdapter.Del();
                        }
                        activityOrderAllAdapter.setOrderListBeans(orderListBeans);
                    } else {
                        // An empty page 1 shows the empty view; an empty later page keeps the list
                        // and only shows a toast.
                        if (curPage == 1) {
                            notData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            notData.setVisibility(View.GONE);
                            ToastUtil.showToast(getActivity(), "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                    backPage();
                }
                // Reached on every branch of this case, so the load-more footer always stops.
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void showProgress(boolean b) {
        // Only false dismisses the dialog; showing it is left to showLoading.
        if (!b) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
