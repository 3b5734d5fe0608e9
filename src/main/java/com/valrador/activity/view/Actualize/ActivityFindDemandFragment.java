/*
 * Shows a paged list of activity demands, with three sort buttons and a popup filter for city,
 * activity type and head count. Every query passes the same shared state to the presenter: the
 * sort key, the three filter strings and the current page. The presenter answers through
 * OnSucceedList with a request-type tag, so one callback handles both the hot-city list and the
 * demand list. A page of 1 marks a fresh query whose reply replaces the list, while higher pages
 * are appended. The filter popup is built on first open, and its adapters and selections are
 * reused after that.
 */
package com.valrador.activity.view.Actualize;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.activity.presenter.Actualize.ActivityPresenter;
import com.valrador.activity.presenter.Interface.IActivityPresenter;
import com.valrador.activity.view.Interface.IActivityView;
import com.valrador.adapter.activity.ActivityDemandListAdapter;
import com.valrador.adapter.activity.ActivityDemandPopCityAdapter;
import com.valrador.adapter.activity.ActivityDemandPopTwoTypeAdapter;
import com.valrador.adapter.activity.ActivityDemandPopTypeAdapter;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.DemandBean;
import com.valrador.bean.home.HotCityBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 寻活动 -- 活动needs
 */
public class ActivityFindDemandFragment extends BaseFragment implements View.OnClickListener, IActivityView {

    /*viee获取*/
    private View view, backView, screenView, notData, notNetWork;
    private LinearLayout finddemandscreen,DataLayout;
    private RadioButton finddemand_Comprehensive, finddemand_Time, finddemand_Yusuan;
    private RecyclerView finddemandRecy, popwindowactivitydemandTypeRecy, popwindowactivitydemandRecy;

    private TextView screenconfirm, screenReset;
    private SmartRefreshLayout smartRefreshLayout;

    /*弹出窗口*/
    private PopupWindow screenWindow;//活动needs 筛选

    /*对象*/
    private BaseBean baseBean;
    private IActivityPresenter activityPresenter;
    private ActivityDemandPopCityAdapter activityDemandPopCityAdapter;
    private ActivityDemandPopTwoTypeAdapter activityDemandPopTypesAdapter;
    private ActivityDemandPopTwoTypeAdapter activityDemandPopnumberAdapter;
    private ActivityDemandPopTypeAdapter activityDemandPopTypeAdapter;
    private ActivityDemandListAdapter activityDemandListAdapter;
    /**
     * Each demand reply replaces this reference with that reply's list, and the list adapter
     * receives the rows through setDemandBeans.
     */
    private List<DemandBean> demandBeans = new ArrayList();
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;

    /*值类型*/
    private String DEFAULT_PRAM = "ALL";//默认请求类型
    /**
     * An empty string means no city has been chosen, and reset also returns it to empty; a city
     * that arrives as "全国" is stored as "不限" by setpthCitity.
     */
    private String pthCitity = "";//选中城市名字
    private String pthTypeLx = "";//活动类型
    private String pthNumber = "";//活动人数
    /**
     * OnSucceedList reads this value when the reply arrives, and 1 there clears the adapter before
     * adding rows.
     */
    private int curPage = 1;//页数
    /**
     * Index 0 holds the placeholder entry added in setData, and server cities are appended after
     * it, so reset's selection of row 0 always means this placeholder.
     */
    private List<HotCityBean> hotCityBeans = new ArrayList<>();//热门城市列表
    private String[] screenTypes = {"选择城市", "活动类型", "活动人数"};//类型
    private String[] typeLists = {"不限", "公司年会", "研讨会/论坛", "发布会/庆典", "工作会", "营销/路演", "展会/展览", "巡展", "培训会/讲座", "沙龙/晚宴", "同学会/好友聚会", "婚宴", "赛事", "答谢会", "商旅团建/拓展", "招商会/推介会"};//活动类型
    private String[] numberLists = {"不限", "100人以下", "100-300人", "300-500人", "800-1000人"};//活动人数

    /*条件*/
    private int Type = 0;//选择筛选条件位置

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The loading dialog is shown by showLoading and dismissed by showProgress(false).
        view = inflater.inflate(R.layout.activity_finddemand_fragment, container, false);
        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();
        // The presenter exists before registering, since a sticky city is delivered during
        // register() and requests the list at once.
        activityPresenter = new ActivityPresenter(this);
        //注册
        EventBus.getDefault().register(this);
        // initView sends the first requests, so it needs the presenter and the inflated view
        // already in place.
        initView();
        setData();
        setOpation();
        return view;
    }

    /**
     * 城市选择数据
     *
     * @param cityName
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void resultCity(String cityName) {
        // Because the subscription is sticky, the last posted city name is replayed whenever this
        // fragment registers, so a re-created view starts filtered by that city.
        setpthCitity(cityName);
    }

    @Override
    protected void lazyLoadData() {
    }

    /**
     * 注销
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in onCreateView, so later city posts
        // stop reaching a view that no longer exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取view
     */
    private void initView() {
        DataLayout = view.findViewById(R.id.DataLayout);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        finddemand_Comprehensive = view.findViewById(R.id.finddemand_Comprehensive);
        finddemand_Time = view.findViewById(R.id.finddemand_Time);
        finddemand_Yusuan = view.findViewById(R.id.finddemand_Yusuan);
        finddemandRecy = view.findViewById(R.id.finddemand_Recy);
        finddemandscreen = view.findViewById(R.id.finddemand_screen);
        notData = view.findViewById(R.id.notData);
        notNetWork = view.findViewById(R.id.notNetWork);

        // Page 1 with the "ALL" sort and the filters so far (a sticky city is already set).
        activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);//列表
        // The reply comes back tagged "热门城市" and is appended to hotCityBeans in OnSucceedList.
        activityPresenter.listCity();//热门城市
    }

    private void setData() {
        //热门城市数据
        hotCityBeans.add(new HotCityBean(1, "不限", "1990-01-01"));

        //设置刷新头/footer
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        // The adapter starts with the empty demandBeans list, and later rows reach it only through
        // setDemandBeans.
        activityDemandListAdapter = new ActivityDemandListAdapter(getActivity(), demandBeans);
        finddemandRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        finddemandRecy.setAdapter(activityDemandListAdapter);
    }


    /**
     * 监听
     */
    private void setOpation() {

        finddemandscreen.setOnClickListener(this);
        finddemand_Comprehensive.setOnClickListener(this);
        finddemand_Time.setOnClickListener(this);
        finddemand_Yusuan.setOnClickListener(this);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // A pull-down refresh restarts at page 1, so the reply replaces the shown rows
                // instead of being appended.
                curPage = 1;
                activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, and the incremented value is kept
                // whatever the reply holds.
                curPage = curPage + 1;
                activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);
            }
        });

        //item点击
        finddemandRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The details screen opens only when ToolsUtil.startLoginActivity returns true;
                // the order and user numbers come from the adapter's own list, so the position
                // matches the row that was tapped.
                if(ToolsUtil.startLoginActivity(getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ActivityDemandDetailsActivity.class);
                    intent.putExtra("pthOrNo", activityDemandListAdapter.getDemandBeans().get(position).getPthOrNo());
                    intent.putExtra("pthUserNo", activityDemandListAdapter.getDemandBeans().get(position).getPthUserNo());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    /**
     * 城市选择
     */
    public void setpthCitity(String cityName) {
        pthCitity = cityName;
        // "全国" is stored as "不限", the placeholder's name, so the selection loop in Showscreen
        // finds row 0.
        if (pthCitity.equals("全国")){
            pthCitity = "不限";
        }
        // Any city change restarts paging, so the reply replaces the list.
        curPage = 1;
        activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);
    }

    private void Showscreen(View view) {
        // The popup, its three option adapters and the item listeners are created only on the
        // first open; later opens reuse them, so earlier selections stay highlighted.
        if (screenWindow == null) {

            screenView = getLayoutInflater().inflate(R.layout.popwindow_activity_demand_screen, null);
            backView = screenView.findViewById(R.id.backView);
            screenconfirm = (TextView) screenView.findViewById(R.id.screenconfirm);
            screenReset = (TextView) screenView.findViewById(R.id.screenReset);
            popwindowactivitydemandRecy = (RecyclerView) screenView.findViewById(R.id.popwindow_activity_demand_Recy);
            popwindowactivitydemandTypeRecy = (RecyclerView) screenView.findViewById(R.id.popwindow_activity_demand_TypeRecy);
            //重新计算popupWindow的宽/高
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // The width is the full display width taken from the window manager, and the height
            // wraps the content.
            screenWindow = new PopupWindow(screenView, display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

            activityDemandPopTypeAdapter = new ActivityDemandPopTypeAdapter(getActivity(), screenTypes);//type数据
            popwindowactivitydemandTypeRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            popwindowactivitydemandTypeRecy.setAdapter(activityDemandPopTypeAdapter);

            //城市
            activityDemandPopCityAdapter = new ActivityDemandPopCityAdapter(getActivity(), hotCityBeans);
            //活动类型
            activityDemandPopTypesAdapter = new ActivityDemandPopTwoTypeAdapter(getActivity(), typeLists);
            //活动人数
            activityDemandPopnumberAdapter = new ActivityDemandPopTwoTypeAdapter(getActivity(), numberLists);
            popwindowactivitydemandRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            popwindowactivitydemandRecy.setAdapter(activityDemandPopCityAdapter);

            // The left column chooses which option adapter fills the right column: 0 is city, 1 is
            // type, 2 is head count. Type remembers this choice for the right-column handler.
            popwindowactivitydemandTypeRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    activityDemandPopTypeAdapter.isSelected(position);
                    Type = position;
                    switch (position) {
                        case 0:
                            popwindowactivitydemandRecy.setAdapter(activityDemandPopCityAdapter);
                            break;
                        case 1:
                            popwindowactivitydemandRecy.setAdapter(activityDemandPopTypesAdapter);
                            break;
                        case 2:
                            popwindowactivitydemandRecy.setAdapter(activityDemandPopnumberAdapter);
                            break;
                    }
                }

                @Override
                public void onLongClick(View view, int posotion) {

                }
            }));

            //数据监听
            popwindowactivitydemandRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap only records the choice and highlights it; no request is sent until
                    // confirm. For example, with Type 1 a tap on position 2 sets pthTypeLx to
                    // typeLists[2], "研讨会/论坛".
                    switch (Type) {
                        case 0://城市
                            pthCitity = activityDemandPopCityAdapter.getHotCityBeans().get(position).getPthCname();
                            activityDemandPopCityAdapter.isSelected(position);
                            break;
                        case 1://活动类型
                            // Position 0 in both string arrays is "不限", and that value is sent as
                            // is.
                            pthTypeLx = typeLists[position];
                            activityDemandPopTypesAdapter.isSelected(position);
                            break;
                        case 2://活动人数
                            pthNumber = numberLists[position];
                            activityDemandPopnumberAdapter.isSelected(position);
                            break;
                    }
                }

                @Override
                public void onLongClick(View view, int posotion) {

                }
            }));
        }
        //选中
        for (int i = 0; i < activityDemandPopCityAdapter.getHotCityBeans().size(); i++) {
            if (activityDemandPopCityAdapter.getHotCityBeans().get(i).getPthCname().equals(pthCitity)) {
                activityDemandPopCityAdapter.isSelected(i);
            }
        }

        // The popup is focusable and dismisses on outside touches; PopupWindow needs a background
        // drawable for the outside-touch dismissal to work on many platform versions.
        screenWindow.setFocusable(true);
        screenWindow.setOutsideTouchable(true);
        screenWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup hangs below the tapped filter view with offsets 0 and 3.
        ToolsUtil.showAsDropDown(screenWindow, view, 0, 3);

        /*确定*/
        screenconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm queries page 1 with the current sort key and all three filters, then
                // closes the popup.
                curPage = 1;
                activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);
                if (screenWindow != null && screenWindow.isShowing()) {
                    screenWindow.dismiss();
                }
            }
        });
        /*重置*/
        screenReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset moves every adapter's highlight back to row 0 and clears the three filter
                // strings, but it sends no request; the cleared filters apply on the next confirm,
                // sort or refresh.
                activityDemandPopCityAdapter.isSelected(0);
                activityDemandPopTypesAdapter.isSelected(0);
                activityDemandPopnumberAdapter.isSelected(0);
                pthCitity = "";
                pthTypeLx = "";
                pthNumber = "";
            }
        });
        // Closing through backView sends no query, yet any choices made stay in the fields and are
        // used by the next request of any kind.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenWindow != null && screenWindow.isShowing()) {
                    screenWindow.dismiss();
                }
            }
        });
    }

    /**
     * 监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each sort button sets the sort key, restarts at page 1, queries, and unchecks the other
        // two buttons so that only one looks active. The filter row opens the popup anchored to
        // itself.
        switch (v.getId()) {
            case R.id.finddemand_Comprehensive://综合
                curPage = 1;
                DEFAULT_PRAM = "ALL";
                activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);
                finddemand_Yusuan.setChecked(false);
                finddemand_Time.setChecked(false);
                break;
            case R.id.finddemand_Time://时间
                curPage = 1;
                DEFAULT_PRAM = "TIME";
                activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);
                finddemand_Yusuan.setChecked(false);
                finddemand_Comprehensive.setChecked(false);
                break;
            case R.id.finddemand_Yusuan://预算
                curPage = 1;
                DEFAULT_PRAM = "YUSUAN";
                activityPresenter.list_active_demand(DEFAULT_PRAM, pthCitity, pthTypeLx, pthNumber, curPage);
                finddemand_Time.setChecked(false);
                finddemand_Comprehensive.setChecked(false);
                break;
            case R.id.finddemand_screen://筛选
                Showscreen(v);
                break;
        }
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Both request types reply here and are told apart by the ReqType tag; any reply hides the
        // no-network view.
        baseBean = (BaseBean) bean;
        notNetWork.setVisibility(View.GONE);
        switch (ReqType) {
            case "热门城市":
                // Cities are used only when the status is 1001 and the data is non-null; otherwise
                // the server message is shown as a toast.
                if (baseBean.getStatus() == 1001&&baseBean.getData()!=null) {
                    hotCityBeans.addAll((List<HotCityBean>) baseBean.getData());
                    //筛选窗口未打开时适配器尚未创建
                    if (hotCityBeans.size() > 0 && activityDemandPopCityAdapter != null) {
                        activityDemandPopCityAdapter.setCityLists(hotCityBeans);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "需求列表":
                if (baseBean.getStatus() == 1001&&baseBean.getData()!=null) {
                    // The same success test as for cities applies: status 1001 with non-null data.
                    demandBeans = (List<DemandBean>) baseBean.getData();
                    if (demandBeans.size() > 0) {
                        notData.setVisibility(View.GONE);
                        DataLayout.setVisibility(View.VISIBLE);
                        // For example, a refresh that returns 10 rows clears the adapter and shows
                        // 10; a following page 2 with 10 rows is appended, giving 20.
                        if (curPage == 1) {//刷新
                            activityDemandListAdapter.removeDemandBeans();
                        }
                        activityDemandListAdapter.setDemandBeans(demandBeans);
                    } else {
                        // An empty first page swaps the list for the empty-data view, while an
                        // empty later page keeps the rows and shows a "no more data" toast.
                        if (curPage == 1) {
                            notData.setVisibility(View.VISIBLE);
                            DataLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                // Both finish calls run, because the reply cannot tell whether a refresh or a
                // load-more started it; they also run when the status check fails.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void OnError(Throwable e) {
        // On a failed request the spinners stop and the shown rows stay unchanged.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showProgress(boolean enable) {
        // Only a false argument closes the dialog; true does nothing here, and showLoading is what
        // opens it.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
