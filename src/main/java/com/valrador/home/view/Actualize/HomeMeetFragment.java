/*
 * Builds the meeting home screen: a banner carousel, a paged grid of categories, four featured
 * images, a latest-demand list and a news list with load-more paging. onCreateView creates a
 * HomePresenter bound to this view, finds the views, sends the first requests, then attaches
 * adapters and click handlers. Categories are requested separately in lazyLoadData. Every reply
 * comes back through OnSucceedList, which dispatches on the ReqType string and writes into fields
 * that adapters and click handlers read later, while OnError swaps the content for a no-network
 * view. A sticky EventBus subscription refetches the latest demands when the city changes; it is
 * registered in initView and removed in onDestroyView.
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
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.adapter.ViewPagerAdapter;
import com.valrador.adapter.home.HomeMeetTypeAdapter;
import com.valrador.adapter.home.HomeNewDemandAdapter;
import com.valrador.adapter.home.HomeNewsAdapter;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.bean.home.BannerBean;
import com.valrador.bean.home.HomeDemandTypeBean;
import com.valrador.bean.home.NewsBean;
import com.valrador.bean.home.NewsDemandBean;
import com.valrador.bean.home.SpecialImageBean;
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

public class HomeMeetFragment extends BaseFragment implements IHomeView,View.OnClickListener {

    View view;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * Presenter that sends every request; its replies arrive in OnSucceedList and its failures in
     * OnError.
     */
    private IHomePresenter iHomePresenter;
    /**
     * Holds the most recent reply cast in OnSucceedList; each reply overwrites it, so its status
     * and message always refer to the reply being handled.
     */
    private BaseBean baseBean;

    /**
     * Image paths copied from bannerBeans in the same order and handed to the banner, so a
     * carousel position also indexes bannerBeans.
     */
    private List<String> bannerBeansStr = new ArrayList<>();
    private List<BannerBean> bannerBeans=new ArrayList<>();//广告图片
    private List<NewsBean>newsBeans=new ArrayList<>();//新闻资讯数据
    /**
     * News page to request; starts at 1 and is incremented once per load-more, never reset in this
     * class.
     */
    private int curPage=1;
    private List<NewsDemandBean> newsDemandBeans=new ArrayList<>();//最新需求数据
    private List<HomeDemandTypeBean> homeDemandTypeBeans= new ArrayList<>();
    /**
     * Takes getCountsize() from a successful latest-demand reply and is forwarded to the full
     * demand list screen; stays 1 until that reply arrives.
     */
    private int pageRecord=1;//最新需求分页显示数
    /**
     * Number of category grid pages, set together with ivPoints in the 类别 case; the page listener
     * loops this many times over ivPoints, so both must keep the same length.
     */
    private int totalPage;
    /**
     * Categories per grid page, used both to count pages and passed with the page index to each
     * HomeMeetTypeAdapter.
     */
    private int mPageSize=10;
    private ViewPager homeviewpager;
    private LinearLayout group;
    private List<View> viewPagerList=new ArrayList<>();
    private Banner homeBanner;
    private HomeNewsAdapter homeNewsAdapter;
    private ImageView[] ivPoints;
    private RecyclerView homenewsRecy,homenewdemandRecy;
    private HomeNewDemandAdapter homeNewDemandAdapter;
    private LinearLayout homenews,homenewdemand;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Featured items; the four image click handlers read this field at click time, so a newer
     * reply changes where they lead.
     */
    private List<SpecialImageBean> specialImageBeans=new ArrayList<>();
    private ImageView homeImageView1,homeImageView2,homeImageView3,homeImageView4;
    private View notNetWork;
    private LinearLayout meet_HotDemandLayout;
    private ImageView open_Vip;

    /**
     * Inflate the layout for this fragment
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the presenter and loading dialog must exist before initView sends
        // requests, so showLoading has a dialog to show, and initView must find the views before
        // setData and setOpation attach adapters and listeners to them.
        view =inflater.inflate(R.layout.fragment_home_meet, container, false);
        iHomePresenter=new HomePresenter(this);
        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();
        initView();
        setData();
        setOpation();
        return view;
    }

    private void initView() {
        open_Vip=view.findViewById(R.id.open_Vip);
        meet_HotDemandLayout=view.findViewById(R.id.meet_HotDemandLayout);
        notNetWork=view.findViewById(R.id.notNetWork);
        smartRefreshLayout=view.findViewById(R.id.smartRefreshLayout);
        homenewsRecy=view.findViewById(R.id.home_newsRecy);
        homenews=view.findViewById(R.id.home_news);
        homeImageView4=view.findViewById(R.id.home_ImageView4);
        homeImageView3=view.findViewById(R.id.home_ImageView3);
        homeImageView2=view.findViewById(R.id.home_ImageView2);
        homeImageView1=view.findViewById(R.id.home_ImageView1);
        homenewdemandRecy=view.findViewById(R.id.home_newdemandRecy);
        homenewdemand=view.findViewById(R.id.home_newdemand);
        homeviewpager=view.findViewById(R.id.home_viewpager);
        group=view.findViewById(R.id.points);
        homeBanner=view.findViewById(R.id.homeBanner);

        // First requests; each reply is handled by the OnSucceedList case named in the trailing
        // comment. The city value 全国 is sent as an empty string, the same mapping resultCity uses.
        iHomePresenter.list_News(curPage,1);//新闻资讯
        iHomePresenter.list_active_hotHome(SharedpreferencesUtil.getlastCity(getActivity()).equals("全国") ? "" : SharedpreferencesUtil.getlastCity(getActivity()));//最新需求
        iHomePresenter.list_bannerAPP_p("1");//广告图
        iHomePresenter.listAppProject("1");//精选专题
        // A sticky subscriber gets the last posted EventHomeBean as soon as it registers, so
        // resultCity may run at once and request the latest demands a second time.
        EventBus.getDefault().register(this);
    }


    /**
     * 接收切换定位城市更换最新需求
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void resultCity(EventHomeBean eventHomeBean){
        // Only an event whose isTrue() is false triggers a refetch; the city is read again from
        // preferences rather than from the event, and 全国 becomes an empty filter.
        if (!eventHomeBean.isTrue()){
            if (SharedpreferencesUtil.getlastCity(getActivity()).equals("全国")){
                iHomePresenter.list_active_hotHome("");//最新需求
            }else {
                iHomePresenter.list_active_hotHome(SharedpreferencesUtil.getlastCity(getActivity()));//最新需求
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; because each onCreateView registers again,
        // unregistering here keeps a recreated view from registering the same subscriber twice,
        // which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }

    private void setData() {
        // Both lists wrap the field lists created at construction, and nested scrolling is off so
        // the outer layout does the scrolling.
        homenewdemandRecy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        homenewdemandRecy.setNestedScrollingEnabled(false);//禁止滑动冲突
        homeNewDemandAdapter=new HomeNewDemandAdapter(getActivity(),newsDemandBeans);
        homenewdemandRecy.setAdapter(homeNewDemandAdapter);

        homenewsRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        homenewsRecy.setNestedScrollingEnabled(false);//禁止滑动冲突
        homeNewsAdapter=new HomeNewsAdapter(getActivity(),newsBeans);
        homenewsRecy.setAdapter(homeNewsAdapter);

        // Pull-to-refresh is disabled; only the load-more footer is used, and it drives news
        // paging through curPage.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        homeBanner.setImageLoader(new GlideImageLoader());;//设置轮播图片加载框架
        // Images are not set here; they arrive with the 广告图 reply, after which the carousel
        // advances every 1500 ms.
        homeBanner.setDelayTime(1500);//设置轮播时间
        homeBanner.setIndicatorGravity(1);
    }

    private void setOpation() {
        homenewdemand.setOnClickListener(this);
        open_Vip.setOnClickListener(this);
        // position indexes bannerBeans, which bannerBeansStr mirrors. A path equal to 测一测 opens
        // the budget test screen, a path containing http: is opened in the web screen under the
        // Urlhtml extra, and any other path does nothing.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent=new Intent();
                if (bannerBeans.get(position).getPthUrl().equals("测一测")){
                    intent.setClass(getActivity(), ActivityBugetTestActivity.class);
                    startActivity(intent);
                }
                else if (bannerBeans.get(position).getPthUrl().contains("http:")){
                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                    intent.putExtra("Urlhtml",bannerBeans.get(position).getPthUrl());
                    startActivity(intent);
                }
            }
        });
        // Highlights the dot of the selected page: with totalPage 3 and page 1 selected, dot 1
        // gets line_b and dots 0 and 2 get line_g. ivPoints is created only in the 类别 case.
        homeviewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < totalPage; j++) {
                    if (j==i){
                        ivPoints[j].setImageResource(R.mipmap.line_b);//选中的页面
                    }else {
                        ivPoints[j].setImageResource(R.mipmap.line_g);//其他默认显示的页面
                    }
                }

            }
        });
        homenews.setOnClickListener(this);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number advances before the request is sent; the news reply, the
                // featured reply and OnError each call finishLoadMore to stop the footer.
                curPage++;
                iHomePresenter.list_News(curPage,1);
            }
        });
        /**
         * 新闻资讯点击监听
         */
        homenewsRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.setClass(getActivity(),NewsDetailsActivity.class);
                // The id is taken from the adapter's list at the tapped position and passed on as
                // pthNewsId.
                intent.putExtra("pthNewsId",homeNewsAdapter.getNewsBeans().get(position).getPthNewsId());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
        /**
         * 最新需求点击监听
         */
        homenewdemandRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Demand details open only when ToolsUtil.startLoginActivity returns true; the
                // order number and the user number both come from the adapter's list at the tapped
                // position.
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    Intent intent=new Intent();
                    intent.setClass(getActivity(),ActivityDemandDetailsActivity.class);
                    intent.putExtra("pthOrNo",homeNewDemandAdapter.getNewsDemandBeans().get(position).getPthOrNo());
                    intent.putExtra("pthUserNo",homeNewDemandAdapter.getNewsDemandBeans().get(position).getPthUserNo());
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
        // Categories are requested here instead of in initView; the reply builds the category
        // pager in the 类别 case.
        iHomePresenter.list_Class("2");//分类
    }

    @Override
    public void OnError(Throwable e) {
        // Any failure stops the load-more footer and replaces the whole content with the
        // no-network view; the next successful reply reverses this.
        smartRefreshLayout.finishLoadMore();
        notNetWork.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    /**
     * 返回处理请求回调
     * @param bean
     * @param ReqType
     */
    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // All five cases cast the reply to BaseBean; status 1001 with non-null data counts as
        // success, and anything else shows the reply's message as a toast.
        baseBean = (BaseBean) bean;
        // Any successful reply hides the no-network view and shows the content again.
        notNetWork.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        switch (ReqType){
            case "我要办会=精选专题":
                // Fills up to four fixed image views. The size checks are cumulative, so two items
                // fill views 1 and 2 and leave 3 and 4 unchanged, and items past the fourth are
                // ignored. Each handler opens its item's URL in the web screen only when it
                // contains http:.
                if(baseBean.getStatus()==1001&&baseBean.getData()!=null) {
                    specialImageBeans=(List<SpecialImageBean>) baseBean.getData();
                    if (specialImageBeans.size()>=1) {
                        Glide.with(getActivity()).load(specialImageBeans.get(0).getPthImage()).apply(ToolsUtil.setRequestOptions()).into(homeImageView1);
                        homeImageView1.setOnClickListener(new View.OnClickListener()
                            {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(0).getPthUrl().contains("http:")) {
                                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml", specialImageBeans.get(0).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    if (specialImageBeans.size()>=2) {
                        Glide.with(getActivity()).load(specialImageBeans.get(1).getPthImage()).apply(ToolsUtil.setRequestOptions()).into(homeImageView2);
                        homeImageView2.setOnClickListener(new View.OnClickListener()
                            {@Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(1).getPthUrl().contains("http:")) {
                                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml", specialImageBeans.get(1).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    if (specialImageBeans.size()>=3) {
                        Glide.with(getActivity()).load(specialImageBeans.get(2).getPthImage()).apply(ToolsUtil.setRequestOptions()).into(homeImageView3);
                        homeImageView3.setOnClickListener(new View.OnClickListener()
                            {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                if (specialImageBeans.get(2).getPthUrl().contains("http:")) {
                                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml", specialImageBeans.get(2).getPthUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    if (specialImageBeans.size()>=4) {
                        Glide.with(getActivity()).load(specialImageBeans.get(3).getPthImage()).apply(ToolsUtil.setRequestOptions()).into(homeImageView4);
                        homeImageView4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                if (specialImageBeans.get(3).getPthUrl().contains("http:")) {
                                    intent.setClass(getActivity(), UseragreementWebActivity.class);
                                    intent.putExtra("Urlhtml", specialImageBeans.get(3).getPthUrl());
                                    startActivity(intent);
                                }

                            }
                        });
                    }
                }else{
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                break;
            case "新闻资讯":
                if(baseBean.getStatus()==1001&&baseBean.getData()!=null) {
                    // The field is replaced by the reply's list and handed to the adapter, which
                    // the news click handler reads back through getNewsBeans.
                    newsBeans=(List<NewsBean>) baseBean.getData();
                    homeNewsAdapter.setNewsBeans(newsBeans);
                }else{
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                break;
            case "类别":
                if(baseBean.getStatus()==1001&&baseBean.getData()!=null) {
                    homeDemandTypeBeans = (List<HomeDemandTypeBean>) baseBean.getData();
                    //一共有几页，按每页mPageSize个向上取整
                    totalPage = (int) Math.ceil(homeDemandTypeBeans.size() * 1.0 / mPageSize);


                    // Worked example: 23 categories with mPageSize 10 give ceil(2.3) = 3 pages,
                    // and 0 categories give 0 pages, no grids and an empty dot array. The pager
                    // list is cleared first so a repeated reply rebuilds the pages instead of
                    // adding to them.
                    viewPagerList.clear();
                    for (int i = 0; i < totalPage; i++) {
                        // Each page gets its own adapter over the full category list plus its page
                        // index i and mPageSize. The pager adapter is rebuilt on every pass, so
                        // after the loop it covers all totalPage grids.
                        HomeMeetTypeAdapter homeMeetTypeAdapter=new HomeMeetTypeAdapter(getActivity(), homeDemandTypeBeans,i,mPageSize);

                        GridView gridView= (GridView) View.inflate(getActivity(),R.layout.home_type_grid,null);
                        gridView.setAdapter(homeMeetTypeAdapter);
                        viewPagerList.add(gridView);
                        //把GridView添加到UiList中
                        homeviewpager.setAdapter(new ViewPagerAdapter(viewPagerList));
                    }
                    // One dot per page, sized to totalPage so the page listener can index it; dot
                    // 0 starts highlighted to match the pager's first page.
                    ivPoints=new ImageView[totalPage];
                    for (int i = 0; i < totalPage; i++) {
                        //循环加点
                        ivPoints[i] = new ImageView(getActivity());
                        if (i == 0) {
                            ivPoints[i].setImageResource(R.mipmap.line_b);//一开始进来页面就需要引导点显示第一张
                        } else {
                            ivPoints[i].setImageResource(R.mipmap.line_g);
                        }
                        ivPoints[i].setPadding(8, 8,8,8);
                        //根据页面的个数循环添加ImageView
                        group.addView(ivPoints[i]);
                    }
                }else{
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "广告图":
                if(baseBean.getStatus()==1001&&baseBean.getData()!=null) {
                    bannerBeans = (List<BannerBean>) baseBean.getData();
                    // Paths are listed in bannerBeans order, so a banner position indexes the
                    // matching bean in OnBannerClick.
                    bannerBeansStr.clear();
                    for (int i = 0; i < bannerBeans.size(); i++) {
                        bannerBeansStr.add(bannerBeans.get(i).getPthImagePath());
                    }
                    // setImages followed by start loads the new paths into the carousel and begins
                    // rotation.
                    homeBanner.setImages(bannerBeansStr);
                    homeBanner.start();
                }else{
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "最新需求" :
                if(baseBean.getStatus()==1001&&baseBean.getData()!=null){
                    newsDemandBeans=(List<NewsDemandBean>) baseBean.getData();
                    // The adapter's old items are removed before the new list is set, so each
                    // successful reply replaces the shown demands.
                    homeNewDemandAdapter.removeNewsDemandBeans();
                    homeNewDemandAdapter.setNewsDemandBeansBe(newsDemandBeans);
                    // Kept for the demand header click, which passes it to the full list screen as
                    // pageRecord.
                    pageRecord=baseBean.getCountsize();
                } else{
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                // Visibility is decided even after a failed reply, from the list kept from the
                // last success; the section stays hidden while that list is empty.
                if(newsDemandBeans.size()>0){
                    meet_HotDemandLayout.setVisibility(View.VISIBLE);
                }else{
                    meet_HotDemandLayout.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public void showProgress(boolean enable) {
        // Only false is acted on, closing the dialog opened by showLoading; true does nothing
        // here.
        if(!enable){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        // Routes the three views registered in setOpation: the demand header opens the full list
        // with pageRecord, the news header opens the news list, and the VIP button opens
        // membership only when ToolsUtil.startLoginActivity returns true.
        switch (v.getId()){
            case R.id.home_newdemand:
                intent.setClass(getActivity(), HomeHotDemandListActivity.class);
                intent.putExtra("pageRecord", pageRecord);
                startActivity(intent);
                break;
            case R.id.home_news:
                intent.setClass(getActivity(), NewsinformationActivity.class);
                startActivity(intent);
                break;
            case R.id.open_Vip:
                if (ToolsUtil.startLoginActivity(getActivity())) {
                    intent.setClass(getActivity(), OpenMemberShipActivity.class);
                    startActivity(intent);
            }
                break;
        }
    }
}
