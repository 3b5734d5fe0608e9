/*
 * Home screen fragment that fills its sections from five requests sent through an IHomePresenter:
 * news, recommended suppliers, banners, recommended cases and special-topic images. Each answer
 * comes back through OnSucceedList with a request-type string that picks which list and view to
 * update, and OnError swaps the content for a no-network view. Supplier follow taps remember the
 * tapped row so the answer can flip that row. An EventBus subscription reloads either the
 * suppliers or the city's cases. onCreateView must build the presenter first, then initView,
 * setData and setOpation in that order.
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
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.adapter.home.HomeActivityTypeAdapter;
import com.valrador.adapter.home.HomeNewsAdapter;
import com.valrador.adapter.home.HomeQualitysupplierAdapter;
import com.valrador.adapter.home.HomeRecommendedCaseAdapter;
import com.valrador.base.BaseAppction;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.bean.home.BannerBean;
import com.valrador.bean.home.HomeDemandTypeBean;
import com.valrador.bean.home.NewsBean;
import com.valrador.bean.home.SpecialImageBean;
import com.valrador.bean.supplier.SupplierPersonalBean;
import com.valrador.bean.supplier.SupplierTuijianBean;
import com.valrador.home.presenter.Actualize.HomePresenter;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;
import com.valrador.me.view.Actualize.ActivityBugetTestActivity;
import com.valrador.me.view.Actualize.OpenMemberShipActivity;
import com.valrador.me.view.Actualize.UseragreementWebActivity;
import com.valrador.supplier.view.Actualize.SupplierpersonalhomepageActivity;
import com.valrador.tools.SharedpreferencesUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivityFragment extends BaseFragment implements IHomeView, View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView looks up every child through it.
     */
    View view;
    private RecyclerView homenewsRecy, homeactivityRecy, atcityQualitycaseRecy, atcityQualityRecy;
    private List<NewsBean> newsBeans = new ArrayList<>();
    private HomeNewsAdapter homeNewsAdapter;
    private IHomePresenter iHomePresenter;
    /**
     * News page number, starting at 1; each load-more gesture raises it before asking for the next
     * page.
     */
    private int curPage = 1;
    private List<SupplierTuijianBean> suplierTuijianBeans = new ArrayList<>();
    private HomeQualitysupplierAdapter homeQualitysupplierAdapter;
    /**
     * Row of the supplier whose follow button was last tapped, -1 until the first tap; the follow
     * and unfollow answers read it to know which row to change.
     */
    private int homesupliertuijianPos = -1;
    private HomeActivityTypeAdapter homeActivityTypeAdapter;
    private HomeRecommendedCaseAdapter homeRecommendedCaseAdapter;
    private Banner homeBanner;
    /**
     * Image paths for the banner, filled from bannerBeans in the same order.
     */
    private List<String> bannerBeansStr = new ArrayList<>();
    private List<BannerBean> bannerBeans = new ArrayList<>();
    /**
     * Last response cast in OnSucceedList; it is overwritten by every answer.
     */
    private BaseBean baseBean;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView open_Vip;
    private LinearLayout home_news;
    private View notNetWork;
    private List<HomeDemandTypeBean> homeDemandTypeBeans = new ArrayList<>();
    private List<SupplierPersonalBean.AnlisBean> anlisBeans=new ArrayList<>();
    private LinearLayout activity_Layout,homenews;
    private ImageView  homeImageView4, homeImageView3, homeImageView2, homeImageView1;
    private LoadingDialog loadingDialog;
    private LoadingDialog.Builder builder;
    private List<SpecialImageBean> specialImageBeans=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_activity, container, false);
        // The presenter must exist before initView, because initView sends the first requests
        // through it.
        iHomePresenter = new HomePresenter(this);
        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();
        initView();
        // setData builds the adapters that setOpation attaches callbacks to, so swapping these two
        // calls would hit a null homeQualitysupplierAdapter.
        setData();
        setOpation();
        return view;
    }

    private void initView() {
        open_Vip = (ImageView) view.findViewById(R.id.open_Vip);
        activity_Layout = (LinearLayout) view.findViewById(R.id.activity_Layout);
        notNetWork = view.findViewById(R.id.notNetWork);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        home_news = (LinearLayout) view.findViewById(R.id.home_news);
        homenewsRecy = (RecyclerView) view.findViewById(R.id.home_newsRecy);
        homeBanner = (Banner) view.findViewById(R.id.homeBanner);
        homenews = (LinearLayout) view.findViewById(R.id.home_news);
        homeImageView4=(ImageView) view.findViewById(R.id.home_ImageView4);
        homeImageView3=(ImageView) view.findViewById(R.id.home_ImageView3);
        homeImageView2=(ImageView) view.findViewById(R.id.home_ImageView2);
        homeImageView1=(ImageView) view.findViewById(R.id.home_ImageView1);
        atcityQualitycaseRecy = (RecyclerView) view.findViewById(R.id.atcity_QualitycaseRecy);
        atcityQualityRecy = (RecyclerView) view.findViewById(R.id.atcity_QualityRecy);
        homeactivityRecy=(RecyclerView)view.findViewById(R.id.home_activity_Recy);
        // First news page uses curPage, which is 1 here, so load more starts from page 2.
        iHomePresenter.list_News(curPage, 1);
        // Recommended suppliers are requested for the logged-in user's number; this reads
        // BaseAppction.loginUserBean directly.
        iHomePresenter.list_user_tuijian(BaseAppction.loginUserBean.getPthUserNo(), curPage);
        iHomePresenter.list_bannerAPP_p("2");
        // The case list is first loaded for the stored city; "全国" is sent as an empty city, as in
        // resultCity.
        iHomePresenter.listAnLiTuiJianAPP(SharedpreferencesUtil.getlastCity(getActivity()).equals("全国") ? "" : SharedpreferencesUtil.getlastCity(getActivity()));
        iHomePresenter.listAppProject("2");
    }

    private void setData() {
        // Registering here delivers any sticky EventHomeBean to resultCity at once; onDestroyView
        // unregisters, so each created view registers exactly once.
        EventBus.getDefault().register(this);
        homeBanner.setImageLoader(new GlideImageLoader());
        // Banner pages change every 1500 milliseconds.
        homeBanner.setDelayTime(1500);
        homeBanner.setIndicatorGravity(1);
        // Activity types are laid out five per row.
        homeactivityRecy.setLayoutManager(new GridLayoutManager(getActivity(),5));
        homeActivityTypeAdapter=new HomeActivityTypeAdapter(getActivity());
        homeactivityRecy.setAdapter(homeActivityTypeAdapter);
        homeRecommendedCaseAdapter = new HomeRecommendedCaseAdapter(getActivity(), anlisBeans);
        atcityQualitycaseRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so this list scrolls with the outer layout rather than on
        // its own; the news list below does the same.
        atcityQualitycaseRecy.setNestedScrollingEnabled(false);
        atcityQualitycaseRecy.setAdapter(homeRecommendedCaseAdapter);

        homeQualitysupplierAdapter = new HomeQualitysupplierAdapter(getActivity(), suplierTuijianBeans);
        atcityQualityRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        atcityQualityRecy.setAdapter(homeQualitysupplierAdapter);
        homeNewsAdapter = new HomeNewsAdapter(getActivity(), newsBeans);
        homenewsRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        homenewsRecy.setNestedScrollingEnabled(false);
        homenewsRecy.setAdapter(homeNewsAdapter);
        // Pull-to-refresh is off; the refresh layout is used only for its load-more footer.
        smartRefreshLayout.setEnableRefresh(false);//设置刷新是否打开
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
    }

    private void setOpation() {
        open_Vip.setOnClickListener(this);
        home_news.setOnClickListener(this);
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                if (bannerBeans.get(position).getPthUrl().equals("测一测")) {
                    intent.setClass(getActivity(), ActivityBugetTestActivity.class);
                    startActivity(intent);
                } else if (bannerBeans.get(position).getPthUrl().contains("http:")) {
                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                    intent.putExtra("Urlhtml", bannerBeans.get(position).getPthUrl());
                    startActivity(intent);
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                curPage++;
                iHomePresenter.list_News(curPage, 1);
            }
        });
        homeQualitysupplierAdapter.setOnCallBack(new HomeQualitysupplierAdapter.onCallBack() {
            @Override
            public void GoHomePage(int pos) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SupplierpersonalhomepageActivity.class);
                intent.putExtra("pthUserNo", suplierTuijianBeans.get(pos).getPthUserNo());
                startActivity(intent);
            }

            @Override
            public void Guanzu(int pos) {
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    // Saved before the request so the "关注" or "取消关注" answer updates this row.
                    homesupliertuijianPos = pos;
                    if (BaseAppction.loginUserBean.getPthUserNo().equals(homeQualitysupplierAdapter.getSuplierTuijianBeans().get(pos).getPthUserNo())) {
                        ToastUtil.showToast(getActivity(), "您不能关注您自己");
                    } else if (homeQualitysupplierAdapter.getSuplierTuijianBeans().get(pos).isGuanZhu()) {
                        iHomePresenter.edit_GuanZhu(homeQualitysupplierAdapter.getSuplierTuijianBeans().get(pos).getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo());
                    } else {
                        iHomePresenter.add_GuanZhu(homeQualitysupplierAdapter.getSuplierTuijianBeans().get(pos).getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo());
                    }
                }
            }
        });
        homenewsRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsDetailsActivity.class);
                intent.putExtra("pthNewsId", homeNewsAdapter.getNewsBeans().get(position).getPthNewsId());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
        atcityQualitycaseRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TuijianCaseDetailsActivity.class);
                // The whole case object is passed to the details screen under "anlisBean" rather
                // than an id.
                intent.putExtra("anlisBean", homeRecommendedCaseAdapter.getAnlisBeans().get(position));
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

    /**
     * Called for a failed request of any kind: the load-more spinner is stopped and the whole
     * content area is replaced by the no-network view until a later success.
     */
    @Override
    public void OnError(Throwable e) {
        smartRefreshLayout.finishLoadMore();
        notNetWork.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        // Any successful response hides the no-network view again and shows the content.
        notNetWork.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        switch (ReqType) {
            case "新闻资讯":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // The received page replaces the shown news rather than being added to it.
                    newsBeans = (List<NewsBean>) baseBean.getData();
                    homeNewsAdapter.setNewsBeans(newsBeans);
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;

            case "推荐供应商列表":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // Rebinding the field keeps it pointing at the adapter's list, which
                    // GoHomePage indexes.
                    suplierTuijianBeans = (List<SupplierTuijianBean>) baseBean.getData();
                    homeQualitysupplierAdapter.setSuplierTuijianBeans(suplierTuijianBeans);
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "推荐案例":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    anlisBeans = (List<SupplierPersonalBean.AnlisBean>) baseBean.getData();
                    homeRecommendedCaseAdapter.setAnlisBeans(anlisBeans);
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                // Checked after either branch, so on a failed answer the section stays as the
                // previous list left it; an empty list hides the whole case section.
                if (anlisBeans.size()>0){
                    activity_Layout.setVisibility(View.VISIBLE);
                }else {
                    activity_Layout.setVisibility(View.GONE);
                }
                break;
            case "广告图":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    bannerBeans = (List<BannerBean>) baseBean.getData();
                    // Image paths are listed in the same order as bannerBeans, so a banner click
                    // position is used to index bannerBeans.
                    bannerBeansStr.clear();
                    // Example: three banners give three paths, at positions 0, 1 and 2.
                    for (int i = 0; i < bannerBeans.size(); i++) {
                        bannerBeansStr.add(bannerBeans.get(i).getPthImagePath());
                    }
                    homeBanner.setImages(bannerBeansStr);
                    // start() is called again on every banner answer so the new image list is
                    // shown.
                    homeBanner.start();
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "取消关注":
                // Only the status is checked here, since the answer carries no list to read.
                if (baseBean.getStatus() == 1001) {
                    // Flips the follow flag in place at the remembered row and redraws just that
                    // row, not the whole list.
                    homeQualitysupplierAdapter.getSuplierTuijianBeans().get(homesupliertuijianPos).setGuanZhu(false);
                    homeQualitysupplierAdapter.notifyItemChanged(homesupliertuijianPos);
                    ToastUtil.showToast(getActivity(), "取消成功");
                    // A true event makes resultCity reload the recommended suppliers. It is not
                    // sticky, so the sticky city event stays the one a new subscriber gets.
                    EventBus.getDefault().post(new EventHomeBean("", true));
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "关注":
                if (baseBean.getStatus() == 1001) {
                    homeQualitysupplierAdapter.getSuplierTuijianBeans().get(homesupliertuijianPos).setGuanZhu(true);
                    // Same in-place update as the unfollow case, with the flag set to true.
                    homeQualitysupplierAdapter.notifyItemChanged(homesupliertuijianPos);
                    ToastUtil.showToast(getActivity(), "关注成功");
                    EventBus.getDefault().post(new EventHomeBean("", true));
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "我要办会=精选专题":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // Up to four images fill the four fixed slots in order. Example: a list of two
                    // fills homeImageView1 and homeImageView2, while slots 3 and 4 keep whatever
                    // they showed before and any earlier click listeners.
                    specialImageBeans=(List<SpecialImageBean>)baseBean.getData();
                    if (specialImageBeans.size()>=1){
                        Glide.with(getActivity()).load(specialImageBeans.get(0).getPthImage())
                                .apply(ToolsUtil.setRequestOptions())
                                .into(homeImageView1);
                        // The listener reads specialImageBeans when clicked, so a later answer
                        // changes where an old listener leads; only URLs containing "http:" open
                        // the web activity.
                        homeImageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(0).getPthUrl().contains("http:")){
                                    intent.setClass(getActivity(),UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml",specialImageBeans.get(0).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }if (specialImageBeans.size()>=2){
                        Glide.with(getActivity()).load(specialImageBeans.get(1).getPthImage())
                                .apply(ToolsUtil.setRequestOptions())
                                .into(homeImageView2);
                        homeImageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(1).getPthUrl().contains("http:")){
                                    intent.setClass(getActivity(),UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml",specialImageBeans.get(1).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }if (specialImageBeans.size()>=3){
                        Glide.with(getActivity()).load(specialImageBeans.get(2).getPthImage())
                                .apply(ToolsUtil.setRequestOptions())
                                .into(homeImageView3);
                        homeImageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(2).getPthUrl().contains("http:")){
                                    intent.setClass(getActivity(),UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml",specialImageBeans.get(2).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }if (specialImageBeans.size()>=4){
                        Glide.with(getActivity()).load(specialImageBeans.get(3).getPthImage())
                                .apply(ToolsUtil.setRequestOptions())
                                .into(homeImageView4);
                        homeImageView4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(3).getPthUrl().contains("http:")){
                                    intent.setClass(getActivity(),UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml",specialImageBeans.get(3).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                break;

        }
        smartRefreshLayout.finishLoadMore();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void resultCity(EventHomeBean eventHomeBean) {
        if (eventHomeBean.isTrue()) {
            iHomePresenter.list_user_tuijian(BaseAppction.loginUserBean.getPthUserNo(), 1);
        } else {
            if (SharedpreferencesUtil.getlastCity(getActivity()).equals("全国")) {
                iHomePresenter.listAnLiTuiJianAPP("");
            } else {
                iHomePresenter.listAnLiTuiJianAPP(SharedpreferencesUtil.getlastCity(getActivity()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events reaching a fragment whose views are gone; the next onCreateView registers
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgress(boolean enable) {
        if (!enable){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }



    @Override
    public void onClick(View v) {
        // Built before the switch; a click on any other view leaves it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.open_Vip://开通会员

                // The membership screen opens only when ToolsUtil.startLoginActivity returns true,
                // whereas the news list below opens with no such check.
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), OpenMemberShipActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_news://新闻资讯
                intent.setClass(getActivity(), NewsinformationActivity.class);
                startActivity(intent);
                break;
        }
    }
}
