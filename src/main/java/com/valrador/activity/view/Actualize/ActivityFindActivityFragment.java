/*
 * Shows a pull-to-refresh, paged list of activities, with requests sent through an
 * ActivityPresenter and results returned through the IActivityView callbacks. Four fields hold the
 * query state (sort code, city, class id and page), and list requests pass them back to the
 * presenter. Sort buttons, refresh, load-more, a sticky EventBus city event and the filter pop-up
 * each change some of those fields and then request again, except that pop-up picks wait for
 * confirm. OnSucceedList branches on the request-type string: list results clear the adapter first
 * when page 1 was asked for, and city and class results feed the pop-up adapters. The pop-up is
 * built on its first opening and reused after that.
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
import com.valrador.adapter.activity.ActivityActivityListAdapter;
import com.valrador.adapter.activity.ActivityDemandPopCityAdapter;
import com.valrador.adapter.activity.ActivityDemandPopTypeAdapter;
import com.valrador.adapter.activity.ActivityPopActivityTypeAdapter;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.home.HomeDemandTypeBean;
import com.valrador.bean.home.HotCityBean;
import com.valrador.bean.me.MeActivityListBean;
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
 * Acts as the view half of the presenter pair, so all three requests started in onCreateView
 * report back through OnError and OnSucceedList on this object.
 */
public class ActivityFindActivityFragment extends BaseFragment  implements IActivityView , View.OnClickListener {
    private LinearLayout DataLayout;
    private View notData ;
    private View notNetWork ;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView findactivityRecy ;
    private ActivityActivityListAdapter activityActivityListAdapter ;
    private RadioButton activitycomprehensiveRadio;
    private RadioButton activitytimeRadio;
    private RadioButton activitymoneyRadio;
    private RadioButton activityscreenRadio;
    /**
     * Holds whatever rows the last list response carried, not the whole shown list; the adapter
     * keeps what is on screen.
     */
    private List<MeActivityListBean> activityBeans = new ArrayList<>();
    /**
     * Sort code sent with every list request: "1" from the comprehensive button, "2" from time,
     * "3" from money.
     */
    private String sorTing = "1";
    /**
     * City filter; null until a city is picked, and "" once "不限" is picked, in the pop-up or
     * through setpthCitity.
     */
    private  String  pthAddressDq = null;
    /**
     * Class id filter as a string; "0" is the start value and the value reset restores.
     */
    private String pthClass = "0" ;
    /**
     * Page to request; set back to 1 by any change of sort or filter, raised by one for each
     * load-more.
     */
    private int curPage = 1;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private IActivityPresenter activityPresenter;
    private BaseBean baseBean ;
    private  List<HotCityBean> hotCityBeans = new ArrayList<>();
    /**
     * Labels for the pop-up's left column; position 0 shows cities and position 1 shows activity
     * classes, matching the switches on Type.
     */
    private   String[] Screens   = {"选择城市"  ,  "活动类型"  } ;
    private   List<HomeDemandTypeBean> homeDemandTypeBeans = new ArrayList<>();
    private    RecyclerView popwindowactivitydemandRecy ;
    private  PopupWindow  screenWindow ;
    private  View screenView  ,backView;
    private RecyclerView  popwindowactivitydemandTypeRecy;
    /**
     * Which left-column entry is active in the pop-up, so a right-column tap knows whether it
     * picks a city (0) or a class (1).
     */
    private int Type = 0 ;
    private ActivityDemandPopTypeAdapter activityDemandPopTypeAdapter ;
    private  ActivityDemandPopCityAdapter activityDemandPopCityAdapter ;
    private TextView screenconfirm  ,  screenReset  ;
    private  ActivityPopActivityTypeAdapter  activityPopActivityTypeAdapter ;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog is built before any request so showLoading can show it as soon as the
        // presenter calls back.
        View view = inflater.inflate(R.layout.activity_findactivity_fragment, container, false);
        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();
        // The presenter gets this fragment as its view, so the three requests below answer through
        // OnSucceedList.
        activityPresenter = new ActivityPresenter(this);
        // Registering before the requests lets a sticky city event already posted be delivered at
        // once to resultCity.
        EventBus.getDefault().register(this);
        // Three requests go out at once: activity classes, page one of the list with the start
        // filters, and hot cities. Their answers come back tagged by type, so their order does not
        // matter.
        activityPresenter.list_Class("1");
        activityPresenter.listEvent(sorTing , pthAddressDq , pthClass , curPage);
        activityPresenter.listCity();
        // Views are looked up only after the requests are issued; the callbacks touch these views,
        // so this relies on results arriving later than this method returns.
        initView(view);
        setData();
        setOpation();
        return view;
    }
    /**
     * Sticky, on the main thread: a city posted before this fragment registered is still
     * delivered, and the list request it starts runs on the UI thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void resultCity(String city){
        setpthCitity(city);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in onCreateView, so a recreated view registers
        // again cleanly.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        DataLayout = view.findViewById(R.id.DataLayout);
        notData  = view.findViewById(R.id.notData);
        notNetWork = view.findViewById(R.id.notNetWork);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        findactivityRecy = view.findViewById(R.id.findactivity_Recy);
        activityscreenRadio = view.findViewById(R.id.activity_screenRadio);
        activitymoneyRadio = view.findViewById(R.id.activity_moneyRadio);
        activitytimeRadio = view.findViewById(R.id.activity_timeRadio);
        activitycomprehensiveRadio = view.findViewById(R.id.activity_comprehensiveRadio);
    }
    private void setData(){
        // Seeds the city list with a "不限" entry first, so hot cities added later follow it and
        // position 0 stays "no city limit", the entry reset selects.
        hotCityBeans.add(new HotCityBean(1 , "不限" , "1990-01-01")) ;
        findactivityRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        activityActivityListAdapter = new ActivityActivityListAdapter(getActivity() , activityBeans);
        findactivityRecy.setAdapter(activityActivityListAdapter);
        // Footer drives load-more and header drives pull-to-refresh; both listeners are set in
        // setOpation.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
    }
    private void setOpation() {
        activitycomprehensiveRadio.setOnClickListener(this);
        activitytimeRadio.setOnClickListener(this);
        activitymoneyRadio.setOnClickListener(this);
        activityscreenRadio.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 with the current sort and filters, which makes
                // OnSucceedList clear the old rows.
                curPage = 1;
                activityPresenter.listEvent( sorTing , pthAddressDq , pthClass , curPage);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if it comes back empty, OnSucceedList shows a
                // toast instead of the empty state, since curPage is no longer 1.
                curPage = curPage +  1 ;
                activityPresenter.listEvent( sorTing , pthAddressDq , pthClass , curPage);
            }
        });

        findactivityRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens details only when ToolsUtil.startLoginActivity returns true; otherwise
                // nothing else happens here.
                if (ToolsUtil.startLoginActivity(getActivity())){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ActivityActivityDetailsActivity.class);
                    // Reads from the adapter's list, not activityBeans, because the adapter holds
                    // every shown row while activityBeans holds only the last page.
                    intent.putExtra("PthEventNo", activityActivityListAdapter.getActivityBeans().get(position).getPthEventNo());
                    intent.putExtra("pthUserNo", activityActivityListAdapter.getActivityBeans().get(position).getPthUserNo());
                    intent.putExtra("mintmonery", activityActivityListAdapter.getActivityBeans().get(position).getMintmonery());
                    intent.putExtra("maxtmonery", activityActivityListAdapter.getActivityBeans().get(position).getMaxtmonery());
                    startActivity(intent);
                }
            }
            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }
    @Override
    protected void lazyLoadData() {

    }

    /**
     * A failed request only stops both refresh spinners; shown data and curPage are left as they
     * are.
     */
    @Override
    public void OnError(Throwable e) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Every response is cast to BaseBean; status 1001 with non-null data counts as success in
        // each branch below, otherwise the server message is toasted.
        baseBean = (BaseBean) bean;
        // Any answer, good or bad, hides the no-network view.
        notNetWork.setVisibility(View.GONE);
        switch (ReqType) {
            case "热门城市":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // Added after the seeded "不限", so on success the list is "不限" followed by the
                    // hot cities in server order.
                    hotCityBeans.addAll((List<HotCityBean>)  baseBean.getData());
                    // the pop-up adapter only exists once the filter window has been opened
                    if (hotCityBeans.size() > 0 && activityDemandPopCityAdapter != null){
                        activityDemandPopCityAdapter.setCityLists(hotCityBeans);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "活动列表":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // Replaces the field with this page only; the running list lives in the
                    // adapter.
                    activityBeans = (List<MeActivityListBean>)  baseBean.getData();
                    if (activityBeans.size() > 0) {
                        notData.setVisibility(View.GONE);
                        DataLayout.setVisibility(View.VISIBLE);
                        // Page 1 means a refresh, sort or filter change, so the old rows are
                        // cleared first; later pages are handed over without clearing.
                        if (curPage == 1) {
                            activityActivityListAdapter.delData();
                        }
                        activityActivityListAdapter.setActivityBeans(activityBeans);
                    } else {
                        // An empty first page shows the empty-state view, while an empty later
                        // page just says there is no more data.
                        if (curPage == 1) {
                            notData.setVisibility(View.VISIBLE);
                            DataLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity() ,  baseBean.getMessage());
                }
                // Both spinners are stopped whatever the outcome, since the same list branch
                // answers both refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                break ;
            case "活动类别":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // Replaces the class list; the pop-up adapter is updated only if the pop-up
                    // has already been built.
                    homeDemandTypeBeans = (List<HomeDemandTypeBean>)  baseBean.getData();
                    if (activityPopActivityTypeAdapter != null) {
                        activityPopActivityTypeAdapter.setHomeDemandTypeBeans(homeDemandTypeBeans);
                    }
                } else {
                    ToastUtil.showToast(getActivity() ,  baseBean.getMessage());
                }
                break ;
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // Only the hide request is acted on; showing is done by showLoading.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.activity_comprehensiveRadio :
                // Each sort button sets its code, goes back to page 1, re-requests with the
                // current filters, then checks itself and unchecks the other two. For example,
                // time gives sorTing "2", curPage 1.
                sorTing = "1" ;
                curPage = 1 ;
                activityPresenter.listEvent(sorTing , pthAddressDq , pthClass , curPage) ;
                activitycomprehensiveRadio.setChecked(true);
                activitytimeRadio.setChecked(false);
                activitymoneyRadio.setChecked(false);
                break ;
            case  R.id.activity_moneyRadio :
                sorTing = "3" ;
                curPage = 1 ;
                activityPresenter.listEvent(sorTing , pthAddressDq , pthClass , curPage) ;
                activitycomprehensiveRadio.setChecked(false);
                activitytimeRadio.setChecked(false);
                activitymoneyRadio.setChecked(true);
                break ;
            // The filter button only opens the pop-up; no request is made until confirm is tapped
            // there.
            case  R.id.activity_screenRadio :
                Showscreen(v);
                break ;
            case  R.id.activity_timeRadio :
                sorTing = "2" ;
                curPage = 1 ;
                activityPresenter.listEvent(sorTing , pthAddressDq , pthClass , curPage) ;
                activitycomprehensiveRadio.setChecked(false);
                activitytimeRadio.setChecked(true);
                activitymoneyRadio.setChecked(false);
                break ;
        }
    }

    /**
     * Handles a city from the sticky event. For example, "全国" becomes "不限", which becomes "", so
     * the list is requested with no city limit; any other name, such as a real city, is sent
     * unchanged. The page always resets to 1 first.
     */
    public void  setpthCitity(String  cityName){
        pthAddressDq = cityName;
        if (pthAddressDq.equals("全国")){
            pthAddressDq = "不限";
        }
        curPage =1 ;
        // "不限" is kept as an empty city, as the pop-up keeps it, so refresh, load-more and sort
        // send no city limit either.
        if (pthAddressDq.equals("不限")){
            pthAddressDq = "" ;
            activityPresenter.listEvent(sorTing , "" , pthClass , curPage) ;
        }else {
            activityPresenter.listEvent(sorTing , pthAddressDq , pthClass , curPage) ;
        }
    }


    /**
     * Opens the filter pop-up under the given view, building it and its adapters on the first call
     * only; the fields it writes are the same ones list requests read.
     */
    private  void   Showscreen(View  view){
        if (screenWindow == null ){
            screenView   =  getLayoutInflater().inflate(R.layout.popwindow_activity_demand_screen, null);
            backView = screenView.findViewById(R.id.backView);
            screenconfirm =   (TextView) screenView.findViewById(R.id.screenconfirm);
            screenReset =   (TextView) screenView.findViewById(R.id.screenReset);
            popwindowactivitydemandRecy =  screenView.findViewById(R.id.popwindow_activity_demand_Recy);
            popwindowactivitydemandTypeRecy =  screenView.findViewById(R.id.popwindow_activity_demand_TypeRecy);
            WindowManager windowManager  = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display  =  windowManager.getDefaultDisplay();
            // The pop-up spans the whole display width and is as tall as its content.
            screenWindow  = new PopupWindow( screenView , display.getWidth()  , ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置种类适配器
            activityDemandPopTypeAdapter = new ActivityDemandPopTypeAdapter(getActivity() , Screens);
            popwindowactivitydemandTypeRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            popwindowactivitydemandTypeRecy.setAdapter(activityDemandPopTypeAdapter);
            //设置城市适配器
            activityDemandPopCityAdapter = new  ActivityDemandPopCityAdapter(getActivity() , hotCityBeans);
            //设置一级分类适配器
            homeDemandTypeBeans.add(0,  new HomeDemandTypeBean(0,""  ,  "不限"));
            activityPopActivityTypeAdapter = new  ActivityPopActivityTypeAdapter(getActivity() , homeDemandTypeBeans);
            popwindowactivitydemandRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            popwindowactivitydemandRecy.setAdapter(activityDemandPopCityAdapter);
            popwindowactivitydemandTypeRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    activityDemandPopTypeAdapter.isSelected(position);
                    // Remembering the column lets the right-hand list's click handler tell a city
                    // pick from a class pick.
                    Type = position;
                    switch (position){
                        case  0  :
                            popwindowactivitydemandRecy.setAdapter(activityDemandPopCityAdapter);
                            break ;
                        case  1  :
                            popwindowactivitydemandRecy.setAdapter(activityPopActivityTypeAdapter);
                            break ;
                    }
                }
                @Override
                public void onLongClick(View view, int posotion) {

                }
            }));
            popwindowactivitydemandRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Right-column taps only update fields and highlight the row; nothing is
                    // requested until confirm.
                    switch (Type){
                        case  0  :
                            // "不限" becomes an empty city, the same value setpthCitity and reset
                            // use for no limit.
                            if (activityDemandPopCityAdapter.getHotCityBeans().get(position).getPthCname().equals("不限")){
                                pthAddressDq = "" ;
                            }else {
                                pthAddressDq = activityDemandPopCityAdapter.getHotCityBeans().get(position).getPthCname();
                            }
                            activityDemandPopCityAdapter.isSelected(position);
                            break ;
                        case  1  :
                            // The class id is sent as a string, for example id 5 becomes "5".
                            pthClass = homeDemandTypeBeans.get(position).getPthCid() + "" ;
                            activityPopActivityTypeAdapter.isSelected(position);
                            break ;
                    }
                }
                @Override
                public void onLongClick(View view, int posotion) {
                }
            }));
        }

        // Runs on every opening: marks any city row whose name equals the current city, so a city
        // set through the sticky event shows as picked.
        for ( int  i = 0 ; i < activityDemandPopCityAdapter.getHotCityBeans().size() ; i++){
            if (activityDemandPopCityAdapter.getHotCityBeans().get(i).getPthCname().equals(pthAddressDq)){
                activityDemandPopCityAdapter.isSelected(i);
            }
        }
        screenWindow.setFocusable(true);
        screenWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the pop-up
        // close it.
        screenWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown below the filter button, shifted down by 3.
        ToolsUtil.showAsDropDown(screenWindow , view , 0 ,3);
        // Listeners are set again each time the pop-up opens, replacing the ones set before.
        screenconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends every pending filter in one request from page 1, then closes the
                // pop-up if it is showing.
                curPage = 1 ;
                activityPresenter.listEvent(sorTing , pthAddressDq , pthClass , curPage);
                if (screenWindow != null && screenWindow.isShowing()){
                    screenWindow.dismiss();
                }
            }
        });
        screenReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset puts both lists back on their first row ("不限") and clears the fields, but
                // sends nothing; confirm is still needed.
                activityDemandPopCityAdapter.isSelected(0);
                activityPopActivityTypeAdapter.isSelected(0);
                curPage = 1 ;
                pthAddressDq = "" ;
                pthClass = "0" ;
            }
        });



        // backView only closes the pop-up; picks made are kept in the fields and sent with the
        // next request.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenWindow != null && screenWindow.isShowing()){
                    screenWindow.dismiss();
                }
            }
        });



    }

}
