/*
 * Builds a recruitment home tab that shows a banner carousel, a paged grid of categories, four
 * featured images, recommended events and a news list that loads more pages. The fragment creates
 * a HomePresenter with itself as the view, fires the initial requests from initView, and gets
 * every reply back through OnSucceedList, which branches on the request-type string. Shared list
 * fields hold the latest reply of each kind; the click listeners read them when tapped, not when
 * registered. City changes arrive as sticky EventBus events and only re-request the events list.
 */
package com.valrador.home.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.adapter.ViewPagerAdapter;
import com.valrador.adapter.home.HomeNewsAdapter;
import com.valrador.adapter.home.HomeRecruitTypeAdapter;
import com.valrador.adapter.home.HomeRecruitativityAdapter;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.bean.home.BannerBean;
import com.valrador.bean.home.HomeDemandTypeBean;
import com.valrador.bean.home.NewsBean;
import com.valrador.bean.home.SpecialImageBean;
import com.valrador.bean.me.MeActivityListBean;
import com.valrador.home.presenter.Actualize.HomePresenter;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;
import com.valrador.me.view.Actualize.ActivityBugetTestActivity;
import com.valrador.me.view.Actualize.OpenMemberShipActivity;
import com.valrador.me.view.Actualize.UseragreementWebActivity;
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

public class HomeRecruitFragment extends BaseFragment implements IHomeView ,View.OnClickListener{
    private View view;
    private ViewPager recruitviewpager;
    private LinearLayout group;
    private LinearLayout recruitactivities;
    private RecyclerView recruitactivitiesRecy;
    private LinearLayout recruitnews;
    private RecyclerView recruitnewsRecy;
    /**
     * The four featured-image slots, filled in index order 0 to 3 by the featured-image branch of
     * OnSucceedList.
     */
    private ImageView homeImageView4, homeImageView3, homeImageView2, homeImageView1;
    private List<NewsBean> newsBeans = new ArrayList<>();
    private Banner homeBanner;
    private List<String> bannerBeansStr = new ArrayList<>();
    private List<BannerBean> bannerBeans = new ArrayList<>();
    private BaseBean baseBean;
    private List<HomeDemandTypeBean> homeDemandTypeBeans = new ArrayList<>();
    /**
     * Number of grid pages in the categories ViewPager; onPageSelected loops over it, so it must
     * match the length of ivPoints.
     */
    private int totalPage;
    /**
     * One indicator dot per category page, added to the points layout in page order.
     */
    private ImageView[] ivPoints;
    /**
     * News page counter; starts at 1, goes up by one on each load-more and is never reset in this
     * fragment.
     */
    private int curPage = 1;
    /**
     * Number of categories per grid page; used to work out totalPage and passed to each
     * HomeRecruitTypeAdapter with its page index.
     */
    private int mPageSize = 10;
    /**
     * GridViews, one per category page, that back the ViewPagerAdapter.
     */
    private List<View> viewPagerList = new ArrayList<>();
    private IHomePresenter iHomePresenter;
    private HomeNewsAdapter homeNewsAdapter;
    private HomeRecruitativityAdapter homeRecruitativityAdapter;
    private List<MeActivityListBean> meActivityListBeans = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private View notNetWork;
    private List<SpecialImageBean> specialImageBeans = new ArrayList<>();
    /**
     * The builder is kept as a field; the dialog it creates is reused by showLoading and
     * showProgress.
     */
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private LinearLayout recruit_Layout;
    private ImageView open_Vip;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is stored because initView looks up every child view through it.
        view = inflater.inflate(R.layout.fragment_home_recruit, container, false);
        // The presenter must exist before initView, which sends the first requests through it.
        iHomePresenter = new HomePresenter(this);
        builder=new LoadingDialog.Builder(getActivity());
        loadingDialog=builder.create();
        // Views have to be bound before setData configures them and setOpation attaches listeners
        // to them.
        initView();
        setData();
        setOpation();
        return view;
    }

    private void initView() {
        open_Vip=view.findViewById(R.id.open_Vip);
        recruit_Layout=view.findViewById(R.id.recruit_Layout);
        notNetWork=view.findViewById(R.id.notNetWork);
        smartRefreshLayout=view.findViewById(R.id.smartRefreshLayout);
        recruitnewsRecy=view.findViewById(R.id.recruit_newsRecy);
        recruitnews=view.findViewById(R.id.recruit_news);
        homeImageView4=view.findViewById(R.id.home_ImageView4);
        homeImageView3=view.findViewById(R.id.home_ImageView3);
        homeImageView2=view.findViewById(R.id.home_ImageView2);
        homeImageView1=view.findViewById(R.id.home_ImageView1);
        recruitactivitiesRecy=view.findViewById(R.id.recruit_activitiesRecy);
        recruitactivities=view.findViewById(R.id.recruit_activities);
        recruitviewpager=view.findViewById(R.id.recruit_viewpager);
        group=view.findViewById(R.id.points);
        homeBanner=view.findViewById(R.id.homeBanner);
        // Starts the four initial requests: news page curPage, the banner, recommended events for
        // the saved city, and the featured images; their replies all come back through
        // OnSucceedList.
        iHomePresenter.list_News(curPage,1);
        iHomePresenter.list_bannerAPP_p("3");
        iHomePresenter.listEventTuiJian(1,SharedpreferencesUtil.getlastCity(getActivity()));
        iHomePresenter.listAppProject("3");
        // Registration happens on every onCreateView and is balanced by onDestroyView; EventBus
        // refuses a second registration of the same subscriber, so the two must stay paired.
        EventBus.getDefault().register(this);
    }
    /**
     * Because the subscription is sticky, the last posted EventHomeBean is delivered straight away
     * on registration, as well as any later ones, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void resultCity(EventHomeBean eventHomeBean) {
        if (!eventHomeBean.isTrue()){
            // Page 1 of the new city's events; curPage pages the news and stays as it is.
            iHomePresenter.listEventTuiJian(1,SharedpreferencesUtil.getlastCity(getActivity()));
        }
    }

    /**
     * Unregisters when the view goes away, so a later onCreateView can register again and the
     * views of the destroyed layout get no more events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void setData() {
        homeBanner.setImageLoader(new GlideImageLoader());
        // The carousel advances every 1500 ms.
        homeBanner.setDelayTime(1500);
        homeBanner.setIndicatorGravity(1);
        homeRecruitativityAdapter=new HomeRecruitativityAdapter(getActivity(),meActivityListBeans);
        recruitactivitiesRecy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Nested scrolling is turned off for both lists, so they don't pass nested scroll events
        // to their parent.
        recruitactivitiesRecy.setNestedScrollingEnabled(false);
        recruitactivitiesRecy.setAdapter(homeRecruitativityAdapter);
        homeNewsAdapter=new HomeNewsAdapter(getActivity(),newsBeans);
        recruitnewsRecy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        recruitnewsRecy.setNestedScrollingEnabled(false);
        recruitnewsRecy.setAdapter(homeNewsAdapter);
        // Pull-to-refresh is off; only pulling up for more news is enabled, with a ClassicsFooter
        // as the load-more indicator.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

    }

    /**
     * Any failed request stops the load-more footer, so it doesn't keep spinning, and swaps the
     * content for the no-network view; the next successful reply swaps them back.
     */
    @Override
    public void OnError(Throwable e) {
        smartRefreshLayout.finishLoadMore();
        notNetWork.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the shared dialog; showProgress only dismisses it when passed false.
     */
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    private void setOpation() {
        recruitactivities.setOnClickListener(this);
        recruitnews.setOnClickListener(this);
        open_Vip.setOnClickListener(this);
        // The banner position indexes bannerBeans, which the banner branch replaces together with
        // the image list, so positions line up with the images shown.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent=new Intent();
                // A path equal to the literal "测一测" opens ActivityBugetTestActivity; a path
                // containing "http:" opens it in UseragreementWebActivity under the "Urlhtml"
                // extra; any other value does nothing.
                if (bannerBeans.get(position).getPthUrl().equals("测一测")){
                    intent.setClass(getActivity(), ActivityBugetTestActivity.class);
                    startActivity(intent);
                }else if (bannerBeans.get(position).getPthUrl().contains("http:")){
                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                    intent.putExtra("Urlhtml",bannerBeans.get(position).getPthUrl());
                    startActivity(intent);
                }
            }
        });
        // Lights the dot for the selected page with line_b and turns every other dot to line_g.
        recruitviewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                for (int i= 0; i< totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.mipmap.line_b);
                    } else {
                        ivPoints[i].setImageResource(R.mipmap.line_g);
                    }
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the news page counter before requesting the next news page.
                curPage++;
                iHomePresenter.list_News(curPage,1);
            }
        });
        // Tapping a news row opens NewsDetailsActivity with that item's pthNewsId.
        recruitnewsRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.setClass(getActivity(), NewsDetailsActivity.class);
                // Reads the list from the adapter, not the newsBeans field, so the position refers
                // to the rows the adapter actually shows.
                intent.putExtra("pthNewsId",homeNewsAdapter.getNewsBeans().get(position).getPthNewsId());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
        // Tapping an event opens its details page with the event number, user number and the two
        // money values, but only when ToolsUtil.startLoginActivity returns true.
        recruitactivitiesRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ToolsUtil.startLoginActivity(getActivity())){
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), ActivityActivityDetailsActivity.class);
                    intent.putExtra("PthEventNo", homeRecruitativityAdapter.getActivityBeans().get(position).getPthEventNo());
                    intent.putExtra("pthUserNo", homeRecruitativityAdapter.getActivityBeans().get(position).getPthUserNo());
                    intent.putExtra("mintmonery", homeRecruitativityAdapter.getActivityBeans().get(position).getMintmonery());
                    intent.putExtra("maxtmonery", homeRecruitativityAdapter.getActivityBeans().get(position).getMaxtmonery());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    /**
     * Overrides the BaseFragment hook and sends the categories request with the argument "1".
     */
    @Override
    protected void lazyLoadData() {
        iHomePresenter.list_Class("1");
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    /**
     * Casts every reply to BaseBean and stores it in the shared baseBean field. In each branch,
     * status 1001 with non-null data applies the data; anything else shows the server message as a
     * toast.
     */
    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean= (BaseBean) bean;
        // Any successful response hides the no-network view and shows the content again, whatever
        // the request type.
        notNetWork.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        // Each case string must match the request-type tag the presenter sends; an unmatched tag
        // falls through with no effect beyond the visibility swap above.
        switch (ReqType){
            case "新闻资讯":
                if (baseBean.getStatus()== 1001&&baseBean.getData()!=null){
                    // The fragment passes each page's list to setNewsBeans; whether pages are
                    // appended or replaced is decided by the adapter.
                    newsBeans= (List<NewsBean>) baseBean.getData();
                    homeNewsAdapter.setNewsBeans(newsBeans);
                }else {
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                break;
            case "广告图":
                if (baseBean.getStatus()== 1001&&baseBean.getData()!=null){
                    bannerBeans= (List<BannerBean>) baseBean.getData();
                    // The URL list is rebuilt from scratch so that it stays index-aligned with
                    // bannerBeans for OnBannerClick.
                    bannerBeansStr.clear();
                    for (int i=0;i<bannerBeans.size();i++){
                        bannerBeansStr.add(bannerBeans.get(i).getPthImagePath());
                    }
                    homeBanner.setImages(bannerBeansStr);
                    homeBanner.start();
                }else {
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                break;
            case "类别":
                if (baseBean.getStatus()== 1001&&baseBean.getData()!=null){
                    homeDemandTypeBeans= (List<HomeDemandTypeBean>) baseBean.getData();
                    // Rounds up so a partial last page still gets a grid: 23 categories with 10
                    // per page gives ceil(2.3) = 3 pages, 20 gives 2, and 0 gives 0 pages and no
                    // dots.
                    totalPage = (int) Math.ceil(homeDemandTypeBeans.size() * 1.0/ mPageSize);
                    // Clears the old grids so that a repeated reply doesn't pile up pages.
                    viewPagerList.clear();
                    for (int i=0;i<totalPage;i++){
                        GridView gridView = (GridView) View.inflate(getActivity(), R.layout.home_type_grid, null);
                        HomeRecruitTypeAdapter homeRecruitTypeAdapter = new HomeRecruitTypeAdapter(getActivity(), homeDemandTypeBeans, i, mPageSize);
                        gridView.setAdapter(homeRecruitTypeAdapter);
                        viewPagerList.add(gridView);
                        // The adapter is rebuilt with the growing list on each pass, so after the
                        // loop the pager holds all totalPage grids.
                        recruitviewpager.setAdapter(new ViewPagerAdapter(viewPagerList));
                    }
                    // The first dot starts highlighted to match page 0, which the pager shows
                    // first.
                    ivPoints = new ImageView[totalPage];
                    for (int i = 0; i < totalPage; i++) {
                        ivPoints[i] = new ImageView(getActivity());
                        if (i == 0) {
                            ivPoints[i].setImageResource(R.mipmap.line_b);
                        } else {
                            ivPoints[i].setImageResource(R.mipmap.line_g);
                        }
                        ivPoints[i].setPadding(8, 8, 8, 8);
                        group.addView(ivPoints[i]);
                    }
                }else {
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                break;
            case "我要办会=精选专题":
                if (baseBean.getStatus()== 1001&&baseBean.getData()!=null){
                    // Each featured slot is filled only when the list is long enough, so with two
                    // items only homeImageView1 and homeImageView2 get images and click listeners,
                    // and the others are left as they were.
                    specialImageBeans= (List<SpecialImageBean>) baseBean.getData();
                    if (specialImageBeans.size()>=1){
                        Glide.with(getActivity())
                                .load(specialImageBeans.get(0).getPthImage())
                                .apply(ToolsUtil.setRequestOptions())
                                .into(homeImageView1);
                        homeImageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                // Reads the specialImageBeans field when tapped, so a later reply
                                // changes where this slot leads; a URL without "http:" makes the
                                // tap do nothing.
                                if (specialImageBeans.get(0).getPthUrl().contains("http:")){
                                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml",specialImageBeans.get(0).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    if (specialImageBeans.size()>=2){
                        Glide.with(getActivity())
                                .load(specialImageBeans.get(1).getPthImage())
                                .apply(ToolsUtil.setRequestOptions())
                                .into(homeImageView2);
                        homeImageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(1).getPthUrl().contains("http:")){
                                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml",specialImageBeans.get(1).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    if (specialImageBeans.size()>=3){
                        Glide.with(getActivity())
                                .load(specialImageBeans.get(2).getPthImage())
                                .apply(ToolsUtil.setRequestOptions())
                                .into(homeImageView3);
                        homeImageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(2).getPthUrl().contains("http:")){
                                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml",specialImageBeans.get(2).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    if (specialImageBeans.size()>=4){
                        Glide.with(getActivity())
                                .load(specialImageBeans.get(3).getPthImage())
                                .apply(ToolsUtil.setRequestOptions())
                                .into(homeImageView4);
                        homeImageView4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(3).getPthUrl().contains("http:")){
                                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml",specialImageBeans.get(3).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }else {
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                // The load-more footer is also stopped here, as well as in the news branch and
                // OnError.
                smartRefreshLayout.finishLoadMore();
                break;
            case "精彩活动":
                if (baseBean.getStatus()== 1001&&baseBean.getData()!=null){
                    meActivityListBeans= (List<MeActivityListBean>) baseBean.getData();
                    // Only page 1 is asked for here, so each reply replaces the list.
                    homeRecruitativityAdapter.delData();
                    homeRecruitativityAdapter.setActivityBeans(meActivityListBeans);
                }else {
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                // The events section is shown only when the latest list is non-empty; after a
                // failed status the list from the last success decides.
                if (meActivityListBeans.size()>0){
                    recruit_Layout.setVisibility(View.VISIBLE);
                }else {
                    recruit_Layout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Only dismissal is handled; showProgress(true) does nothing, and showing is left to
     * showLoading.
     */
    @Override
    public void showProgress(boolean enable) {
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    /**
     * One shared handler for the three header views registered in setOpation, dispatched on view
     * id.
     */
    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.recruit_activities:
                intent.setClass(getActivity(), MarvellousActivityActivity.class);
                startActivity(intent);
                break;
            case R.id.recruit_news:
                intent.setClass(getActivity(), NewsinformationActivity.class);
                startActivity(intent);
                break;
            // Opening membership needs ToolsUtil.startLoginActivity to return true; the events and
            // news sections open their lists with no such check.
            case R.id.open_Vip:
                if (ToolsUtil.startLoginActivity(getActivity())){
                    intent.setClass(getActivity(), OpenMemberShipActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

}
