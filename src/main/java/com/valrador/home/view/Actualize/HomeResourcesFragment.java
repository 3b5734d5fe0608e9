/*
 * Shows the sponsorship home tab: a banner carousel, a list of sponsor offers that can be swapped
 * for a new batch and applied to, and a two-column grid of past sponsorship cases that pages in on
 * load-more. onCreateView sends three requests through HomePresenter. The presenter answers
 * through the IHomeView callbacks, where OnSucceedList tells the replies apart by their
 * request-type string and fills the banner or the matching adapter. A tap on the banner or a case
 * opens another screen, and a tap on an offer sends a request whose reply comes back through the
 * same callback.
 */
package com.valrador.home.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.valrador.R;
import com.valrador.adapter.home.HomeResouurceSponsorAdapter;
import com.valrador.adapter.home.HomeSponsorshipcaseAdapter;
import com.valrador.base.BaseAppction;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.home.BannerBean;
import com.valrador.bean.home.CaseListBean;
import com.valrador.bean.home.HuanZanBean;
import com.valrador.home.presenter.Actualize.HomePresenter;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;
import com.valrador.me.view.Actualize.ActivityBugetTestActivity;
import com.valrador.me.view.Actualize.OpenMemberShipActivity;
import com.valrador.me.view.Actualize.UseragreementWebActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞助 Fragment
 *
 */

public class HomeResourcesFragment extends BaseFragment implements View.OnClickListener, IHomeView {

    /**
     * Root view inflated in onCreateView; initView looks up every widget inside it.
     */
    private View view;
    /**
     * Last reply cast in OnSucceedList; it is only read inside that call.
     */
    private BaseBean baseBean;
    private IHomePresenter homePresenter;

    private Banner homeBanner;

    private ImageView open_Vip;
    private View notNetWork;
    private SmartRefreshLayout smartRefreshLayout;
    private RadioButton resourceHuanRadio;

    private HomeResouurceSponsorAdapter homeResouurceSponsorAdapter;
    private RecyclerView resourceRecy;
    private List<HuanZanBean> huanZanBeans = new ArrayList<>();

    private HomeSponsorshipcaseAdapter homeSponsorshipcaseAdapter;
    private RecyclerView resourceSponsorshipCase;
    private List<CaseListBean> caseListBeans = new ArrayList<>();

    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;

    /**
     * Page of sponsorship cases to ask for next; it starts at 1, and each load-more raises it by
     * one before the request goes out.
     */
    private int curPage = 1;
    /**
     * Row of the offer list whose application is in flight. It is -1 until the first tap on an
     * unapplied offer, and it is read back when the "申请赞助" reply arrives so that row can be
     * marked.
     */
    private int zanPOS = -1;


    /**
     * Banner entries from the latest "广告图" reply; the click listener indexes into them by carousel
     * position.
     */
    private List<BannerBean> bannerBeans = new ArrayList<>();
    private List<String> bannerBeansStr = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_resources, container, false);
        homePresenter = new HomePresenter(this);

        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();

        // These requests go out before initView runs; their replies are handled in OnSucceedList,
        // which uses the widgets and adapters that initView and setData build below.
        homePresenter.listShop();
        homePresenter.listAnLi(curPage);
        homePresenter.list_bannerAPP_p("4");


        initView();
        setData();
        setOpation();

        return view;
    }



    /**
     * 初始化控件方法
     */
    private void initView() {

        homeBanner = view.findViewById(R.id.homeBanner);
        open_Vip = view.findViewById(R.id.open_Vip);
        notNetWork = view.findViewById(R.id.notNetWork);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        resourceSponsorshipCase = view.findViewById(R.id.resource_SponsorshipCase);
        resourceRecy = view.findViewById(R.id.resource_Recy);


        resourceHuanRadio = view.findViewById(R.id.resource_HuanRadio);



    }

    /**
     * 设置数据方法
     */
    private void setData() {
        // Pull-to-refresh is off, so the layout serves only for its load-more footer, which asks
        // for the next case page.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));


        resourceRecy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        homeResouurceSponsorAdapter = new HomeResouurceSponsorAdapter(getActivity(),huanZanBeans);
        // Nested scrolling is off so the offer list scrolls with the outer layout rather than on
        // its own.
        resourceRecy.setNestedScrollingEnabled(false);
        resourceRecy.setAdapter(homeResouurceSponsorAdapter);

        resourceSponsorshipCase.setLayoutManager(new GridLayoutManager(getActivity(),2));
        homeSponsorshipcaseAdapter = new HomeSponsorshipcaseAdapter(getActivity(),caseListBeans);
        resourceSponsorshipCase.setAdapter(homeSponsorshipcaseAdapter);


        homeBanner.setImageLoader(new GlideImageLoader());
        // The carousel advances every 1500 ms.
        homeBanner.setDelayTime(1500);
        homeBanner.setIndicatorGravity(1);
    }

    /**
     * 设置操作方法
     */
    private void setOpation() {


        open_Vip.setOnClickListener(this);
        resourceHuanRadio.setOnClickListener(this);

        //图片轮播 的点击监听事件
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                // The link field picks the action. The exact text "测一测" opens the budget test
                // screen, and a value containing "http:" opens as a web page passed in the
                // "Urlhtml" extra. Any other value does nothing.
                if (bannerBeans.get(position).getPthUrl().equals("测一测")) {
                    intent.setClass(getActivity(),ActivityBugetTestActivity.class);
                    startActivity(intent);
                }else if (bannerBeans.get(position).getPthUrl().contains("http:")){
                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                    intent.putExtra("Urlhtml",bannerBeans.get(position).getPthUrl());
                    startActivity(intent);
                }
            }
        });



        //加载更多数据
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so starting from page 1 the first
                // load-more asks for page 2.
                curPage++;
                homePresenter.listAnLi(curPage);
            }
        });


        //赞助案例 的点击监听事件
        resourceSponsorshipCase.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ZanCaseDetailsActivity.class);
                        // The case is read from the adapter's own list, so the tapped position
                        // matches what the grid shows.
                        intent.putExtra("pthAno", homeSponsorshipcaseAdapter.getCaseListBeans().get(position).getPthAno());
                        startActivity(intent);
                    }

                    @Override
                    public void onLongClick(View view, int posotion) {

                    }
                }));

        //Recyclerview 的点击监听事件
        resourceRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only offers with pthUserTrue 0 can be applied for. The position is kept
                        // in zanPOS so the "申请赞助" reply can flag this row.
                        if (homeResouurceSponsorAdapter.getHuanZanBeans().get(position).getPthUserTrue() == 0) {
                            zanPOS = position;
                            // The application carries the logged-in user's number from
                            // BaseAppction.loginUserBean and the offer's pthAid.
                            homePresenter.addGsShop(BaseAppction.loginUserBean.getPthUserNo(),homeResouurceSponsorAdapter.getHuanZanBeans().get(position).getPthAid());
                        }
                    }

                    @Override
                    public void onLongClick(View view, int posotion) {

                    }
                }));

    }


    /**
     * Nothing is loaded lazily here; every request is made in onCreateView.
     */
    @Override
    protected void lazyLoadData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_Vip:
                // The membership screen opens only when ToolsUtil.startLoginActivity returns true.
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OpenMemberShipActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.resource_HuanRadio:
                // Asks for a new batch of offers; the "换一换" reply replaces the shown list.
                homePresenter.listShop();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnError(Throwable e) {
        // Stops the load-more footer and swaps the content for the no-network view; curPage is
        // left unchanged.
        smartRefreshLayout.finishLoadMore();
        notNetWork.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Any reply hides the no-network view again. Success means status 1001, plus non-null data
        // for the three list replies. Any other reply shows the server message as a toast.
        baseBean = (BaseBean) bean;
        notNetWork.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        switch (ReqType) {
            case "广告图":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    bannerBeans = (List<BannerBean>) baseBean.getData();

                    //单独抽离 banner的imageURL
                    bannerBeansStr.clear();
                    // Image paths are copied in the same order as bannerBeans, so carousel
                    // position i maps to bannerBeans.get(i) in the click listener.
                    for (int i = 0; i < bannerBeans.size(); i++) {
                        bannerBeansStr.add(bannerBeans.get(i).getPthImagePath());
                    }

                    homeBanner.setImages(bannerBeansStr);
                    homeBanner.start();
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "换一换":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    huanZanBeans = (List<HuanZanBean>) baseBean.getData();
                    // The adapter's old rows are cleared before the new batch is set.
                    homeResouurceSponsorAdapter.delData();
                    homeResouurceSponsorAdapter.setHuanZanBeans(huanZanBeans);
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "赞助案例":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    caseListBeans = (List<CaseListBean>) baseBean.getData();
                    homeSponsorshipcaseAdapter.setCaseListBeans(caseListBeans);
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                // This runs on success and failure alike, so the footer stops after any case
                // reply.
                smartRefreshLayout.finishLoadMore();
                break;
            case "申请赞助":
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(getActivity(), "申请成功，请耐心等待工作人员联系");

                    // Marks the applied row with pthUserTrue 1 and redraws it, so the click
                    // listener will not send a second application for that row.
                    homeResouurceSponsorAdapter.getHuanZanBeans().get(zanPOS).setPthUserTrue(1);
                    homeResouurceSponsorAdapter.notifyItemChanged(zanPOS);
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void showProgress(boolean enable) {
        // Only hides the dialog; showing it goes through showLoading, so a true argument does
        // nothing.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }



}
